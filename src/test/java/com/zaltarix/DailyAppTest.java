/*
 * Drives DailyAppActivity against ApiStub. It checks the fields shown for the loaded app, where
 * the FAB and the share item lead, how a stored download is tracked and then cleared, and the
 * order of tracking calls. Tracking is observed only through log lines tagged TRACKING, which
 * Robolectric's ShadowLog captures.
 */
package com.zaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltarix.data.sharedpreferences.DailyAppPreferencesDatasource;
import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;
import com.zaltarix.ui.modules.main.DailyAppActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class DailyAppTest extends ApiTest {

  /**
   * Returns the messages in the order they were logged.
   */
  private static List<String> tracked() {
    List<String> lines = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TRACKING")) {
      lines.add(item.msg);
    }
    return lines;
  }

  @Test public void showsTheFirstCatalogueAppNotInstalled() throws Exception {
    registeredUser();
    View screen = loadedDailyApp().getWindow().getDecorView();
    assertEquals("Pocket Notes", text(screen, R.id.txtAppName));
    assertEquals("Example Labs", text(screen, R.id.txtDeveloperName));
    assertEquals("Productivity", text(screen, R.id.txtGenre));
    // The first five values are the progress texts for the histogram, and the last is the average
    // number of stars.
    assertEquals(Arrays.asList("10", "0", "0", "0", "30", "4"), Arrays.asList(
        text(screen, R.id.txtProgress_one), text(screen, R.id.txtProgress_two),
        text(screen, R.id.txtProgress_three), text(screen, R.id.txtProgress_four),
        text(screen, R.id.txtProgress_five), text(screen, R.id.txtStarsAverage)));
    RecyclerView screenshots = screen.findViewById(R.id.recyclerView);
    // The first app in the catalogue is expected to have three screenshots.
    assertEquals(3, screenshots.getAdapter().getItemCount());
  }

  /**
   * Catches any exception that reaches an uncaught-exception handler, such as one from the worker
   * thread touching views, while the load result is shown.
   */
  @Test public void showingTheLoadedAppFromTheWorkerDoesNotCrash() throws Exception {
    List<Throwable> crashes = new ArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    try {
      registeredUser();
      // The blocked worker holds back the activity's use cases until setupActivity has finished
      // laying out the screen.
      CountDownLatch laidOut = holdWorker();
      Robolectric.setupActivity(DailyAppActivity.class);
      laidOut.countDown();
      // The main looper is not idled here, so anything the worker does runs while the main thread
      // is still.
      drain(false);
    } finally {
      // Restored in finally so that later tests keep the earlier handler even if a step throws.
      Thread.setDefaultUncaughtExceptionHandler(before);
    }
    // Comparing against an empty list makes a failure print the collected exceptions.
    assertEquals(new ArrayList<Throwable>(), crashes);
  }

  @Test public void unknownUserGetsNothingFilled() throws Exception {
    // ApiStub has no user with this uuid, so it answers 401 to the app's token-bearing requests.
    new UuidPreferencesDatasource(app).add("unknown-uuid");
    View screen = Robolectric.setupActivity(DailyAppActivity.class).getWindow().getDecorView();
    // Nothing becomes visible that could be waited for, so the test waits until the worker queue
    // is empty instead.
    drain();
    assertEquals("", text(screen, R.id.txtAppName));
    // assertNotEquals accepts either GONE or INVISIBLE.
    assertNotEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
  }

  @Test public void downloadOpensTheStoreAndStoresThePackage() throws Exception {
    registeredUser();
    DailyAppActivity activity = loadedDailyApp();
    activity.findViewById(R.id.fab).performClick();
    // The worker finishes storing the package before the stored value is read below.
    drain();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.example.notes", store.getDataString());
    assertEquals("com.example.notes", new DailyAppPreferencesDatasource(app).get(null));
  }

  /**
   * Both a stored package that is installed and one that is not must be cleared on launch, and
   * only the installed one must log a Google event.
   */
  @Test public void storedDownloadIsTrackedOnlyWhenInstalledThenErased() throws Exception {
    DailyAppPreferencesDatasource installs = new DailyAppPreferencesDatasource(app);
    // Registers the package with Robolectric's package manager, so that the app sees it as
    // installed.
    install("com.example.chess");
    for (String packageName : new String[] {"com.example.chess", "com.example.missing"}) {
      // Clearing the log on each pass keeps the first launch's lines out of the second check.
      ShadowLog.clear();
      installs.add(packageName);
      Robolectric.setupActivity(DailyAppActivity.class);
      drain();
      assertNull(installs.get(null));
      // For chess the event must be present, and for missing it must be absent.
      assertEquals(packageName.equals("com.example.chess"),
          tracked().contains("Tracking en Google: Event[" + packageName + "]"));
    }
  }

  @Test public void shareSendsTheAppNameThroughAChooser() throws Exception {
    registeredUser();
    DailyAppActivity activity = loadedDailyApp();
    shadowOf(activity).clickMenuItem(R.id.menu_item_share);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the real share intent in EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(activity.getString(R.string.txt_share_placeholder, "Pocket Notes"),
        share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test public void screenAndEventsGoToFirebaseThenGoogle() throws Exception {
    // No user is registered, because the screen and share tracking are expected without loaded
    // data.
    DailyAppActivity activity = Robolectric.setupActivity(DailyAppActivity.class);
    activity.shareText();
    // For each tracked action, Firebase is logged before Google, and the screen view comes before
    // the share event.
    assertEquals(Arrays.asList(
        "Tracking en Firebase: Screen[Daily App Screen]", "Tracking en Google: Screen[Daily App Screen]",
        "Tracking en Firebase: Event[daily app share]", "Tracking en Google: Event[daily app share]"),
        tracked());
  }
}
