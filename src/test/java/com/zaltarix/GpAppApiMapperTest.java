/*
 * Checks GpAppApiMapper on ApiGpApp objects parsed by Gson. It covers the screenshot list, the
 * histogram mapped to star counts, null input, and Java serialization of the mapped GpApp.
 */
package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zaltarix.data.api.model.ApiGpApp;
import com.zaltarix.data.mapper.GpAppApiMapper;
import com.zaltarix.domain.model.GpApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpAppApiMapperTest {

  /**
   * Gson's fromJson on a string is lenient, which is why the test JSON can use single quotes and
   * unquoted names.
   */
  private static GpApp map(String json) {
    return new GpAppApiMapper().map(new Gson().fromJson(json, ApiGpApp.class));
  }

  @Test public void skipsEmptyImagesAndKeepsTheirOrder() {
    // image2 is empty and image3 is absent, so only i1 and i4 remain, in image-number order.
    GpApp app = map("{appId:'a.b', image1:'i1', image2:'', image4:'i4', histogram:'{}'}");
    assertEquals(Arrays.asList("i1", "i4"), app.getScreenshots());
    assertEquals("a.b", app.getPackageName());
  }

  @Test public void histogramStopsAtTheFirstMissingStar() {
    // Star 3 is missing, so the reading stops after stars 1 and 2. The entry for 4 is dropped.
    GpApp app = map("{histogram:'{\"1\":4,\"2\":5,\"4\":7}'}");
    assertEquals(2, app.getStars().size());
    // get(2) works with a size of 2 and returns 5, which shows the stars are keyed by star number
    // and not by list index.
    assertEquals(Integer.valueOf(5), app.getStars().get(2));
    // An unparseable histogram gives no stars and no exception.
    assertEquals(0, map("{histogram:'not json'}").getStars().size());
    // The cast selects the map overload that takes an ApiGpApp.
    assertNull(new GpAppApiMapper().map((ApiGpApp) null));
  }

  @Test public void mappedAppSurvivesSerializationWithItsStars() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The round trip passes only if GpApp and its stars collection can be serialized.
    new ObjectOutputStream(bytes).writeObject(map("{title:'Notes', histogram:'{\"1\":4,\"2\":5}'}"));
    GpApp app = (GpApp) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("Notes", app.getName());
    assertEquals(Integer.valueOf(5), app.getStars().get(2));
  }
}
