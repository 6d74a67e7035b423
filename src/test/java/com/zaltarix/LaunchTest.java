/*
 * Launches SplashActivity against ApiStub and checks where it leads. With no stored uuid, it
 * registers a new user with device and locale fields and opens the tutorial. With a stored uuid,
 * it opens the daily app without registering.
 */
package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;
import com.zaltarix.ui.modules.main.DailyAppActivity;
import com.zaltarix.ui.modules.splash.SplashActivity;
import com.zaltarix.ui.modules.tutorial.TutorialActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends ApiTest {

  private Intent launch() throws Exception {
    ShadowActivity splash = shadowOf(Robolectric.setupActivity(SplashActivity.class));
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the first non-null one is kept in a
    // one-element array that the lambda can assign.
    waitFor(() -> (next[0] = splash.getNextStartedActivity()) != null);
    // Lets any remaining worker tasks finish before the test checks what was sent.
    drain();
    return next[0];
  }

  @Test public void firstLaunchRegistersTheDeviceAndOpensTheTutorial() throws Exception {
    Intent next = launch();
    String uuid = new UuidPreferencesDatasource(app).get(null);
    // The uuid that the app stored is the key of the body that ApiStub kept, which ties the
    // registration to this device.
    JsonObject user = api.users.get(uuid);
    assertEquals(Build.MODEL, user.get("model").getAsString());
    assertEquals(Build.MANUFACTURER, user.get("manufacturer").getAsString());
    assertEquals(Locale.getDefault().getCountry(), user.get("country").getAsString());
    assertEquals(Locale.getDefault().getLanguage(), user.get("lang").getAsString());
    assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test public void laterLaunchOpensTheDailyApp() throws Exception {
    new UuidPreferencesDatasource(app).add("stored-uuid");
    Intent next = launch();
    assertEquals(DailyAppActivity.class.getName(), next.getComponent().getClassName());
    // No POST user arrived, because the stored uuid was used as it is.
    assertTrue(api.users.isEmpty());
  }
}
