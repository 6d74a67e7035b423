/*
 * Checks the alternatives grid against ApiStub for a registered user. The test checks which apps
 * are listed and what tapping a cell does.
 */
package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zaltarix.ui.modules.alternatives.AlternativesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AlternativesTest extends ApiTest {

  private AlternativesActivity activity;

  private RecyclerView loadedGrid() throws Exception {
    registeredUser();
    activity = Robolectric.setupActivity(AlternativesActivity.class);
    RecyclerView grid = activity.findViewById(R.id.recyclerView);
    // No app is installed, so ApiStub gives the first catalogue app to the daily app screen and
    // returns the rest for the grid. The test waits for those four cells while idling the main
    // looper.
    waitFor(() -> grid.getChildCount() == 4);
    return grid;
  }

  @Test public void listsTheOtherAppsInTheGrid() throws Exception {
    RecyclerView grid = loadedGrid();
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getChildCount(); i++) {
      names.add(text(grid.getChildAt(i), R.id.txtAlternativeName));
    }
    assertEquals(Arrays.asList("Sky Today", "Quiet Chess", "Step Counter", "Kitchen Book"), names);
  }

  @Test public void tapOpensTheAppsUrlOrShowsTheError() throws Exception {
    RecyclerView grid = loadedGrid();
    // The second cell opens its store URL in a VIEW intent.
    grid.getChildAt(1).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("https://store.example/apps/com.example.chess", store.getDataString());
    grid.getChildAt(2).performClick();
    // The third cell is expected to have no URL, so the tap shows a toast in place of starting an
    // activity.
    assertEquals("url is null", ShadowToast.getTextOfLatestToast());
  }
}
