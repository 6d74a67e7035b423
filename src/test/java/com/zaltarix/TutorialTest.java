/*
 * Checks TutorialActivity. It has three pages, with the start button only on the last one.
 * Pressing start sends the installed package names to ApiStub under the user's uuid and opens the
 * daily app, which then skips those apps.
 */
package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltarix.ui.modules.main.DailyAppActivity;
import com.zaltarix.ui.modules.tutorial.TutorialActivity;
import com.zaltarix.ui.modules.tutorial.TutorialAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TutorialTest extends ApiTest {

  private TutorialActivity activity;

  private View page(int position) {
    ViewPager pager = activity.findViewById(R.id.pager);
    // Passing false makes the change immediate, so the pager creates the page's fragment and view
    // before getView is read.
    pager.setCurrentItem(position, false);
    // getItem returns the fragment that the pager holds, so its view is the one on screen.
    return ((TutorialAdapter) pager.getAdapter()).getItem(position).getView();
  }

  @Test public void showsThreePagesWithStartOnTheLastOnly() {
    activity = Robolectric.setupActivity(TutorialActivity.class);
    int[] titles = {R.string.txt_onboarding_title_big_app, R.string.txt_onboarding_title_deals,
        R.string.txt_onboarding_title_for_you};
    assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    for (int i = 0; i < 3; i++) {
      View page = page(i);
      assertEquals(activity.getString(titles[i]), text(page, R.id.txtTutorialTitle));
      // Page 2 is the last of three, so only its start button is visible.
      assertEquals(i == 2 ? View.VISIBLE : View.GONE, page.findViewById(R.id.btnStart).getVisibility());
    }
  }

  @Test public void startSendsTheInstalledAppsAndOpensTheDailyApp() throws Exception {
    String uuid = registeredUser();
    install("com.example.notes");
    install("org.other.app");
    activity = Robolectric.setupActivity(TutorialActivity.class);
    page(2).findViewById(R.id.btnStart).performClick();
    // Waits until ApiStub has recorded the app list under the user's uuid.
    waitFor(() -> api.userApps.containsKey(uuid));
    String sent = api.userApps.get(uuid).toString();
    // The sent array is checked by its quoted entries, so their order does not matter.
    assertTrue(sent.contains("\"com.example.notes\"") && sent.contains("\"org.other.app\""));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(DailyAppActivity.class.getName(), next.getComponent().getClassName());
    // com.example.notes is installed, so Pocket Notes is skipped and the next app in the
    // catalogue, Sky Today, becomes the daily app.
    assertEquals("Sky Today", text(loadedDailyApp().getWindow().getDecorView(), R.id.txtAppName));
  }
}
