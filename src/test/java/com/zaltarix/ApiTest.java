package com.zaltarix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;
import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.ProviderDatasource;
import com.zaltarix.stub.ApiStub;
import com.zaltarix.ui.modules.main.DailyAppActivity;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the API stand-in for each test and points the app at it with api.url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

  protected ApiStub api;
  protected Application app;

  @Before public void startApi() throws Exception {
    api = new ApiStub(0);
    System.setProperty("api.url", api.url());
    app = RuntimeEnvironment.getApplication();
    // The app's caches are process-wide and outlive each test's application
    empty(ProviderDatasource.provideDailyAppCache());
    empty(ProviderDatasource.provideAlternativeAppsCache());
  }

  @After public void stopApi() throws Exception {
    drain();
    api.stop();
  }

  private static <T> void empty(DataSource<T> cache) {
    cache.remove(cache.get(null));
  }

  /** A user that the API knows, stored as the app stores it after the first launch. */
  protected String registeredUser() {
    String uuid = UUID.randomUUID().toString();
    api.users.put(uuid, new JsonObject());
    new UuidPreferencesDatasource(app).add(uuid);
    return uuid;
  }

  protected void install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  /** The daily app screen once the presenter has loaded the app and shown the FAB. */
  protected static DailyAppActivity loadedDailyApp() throws Exception {
    DailyAppActivity activity = Robolectric.setupActivity(DailyAppActivity.class);
    waitFor(() -> activity.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
    return activity;
  }

  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Idles the main looper while the worker runs, until the condition holds. */
  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Keeps the worker waiting until the returned latch is counted down. */
  protected static CountDownLatch holdWorker() {
    final CountDownLatch release = new CountDownLatch(1);
    UseCaseExecutor.getInstance().execute(new UseCase<Object>(null) {
      @Override public void execute(Result<Object> callback) {
        try {
          release.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }, null);
    return release;
  }

  /** Waits until the worker has run what was queued, and what that queued in turn. */
  protected static void drain() throws Exception {
    drain(true);
  }

  /** Without idling, nothing posted to the main looper runs while the worker goes on. */
  protected static void drain(boolean idle) throws Exception {
    for (int i = 0; i < 3; i++) {
      final CountDownLatch done = new CountDownLatch(1);
      UseCaseExecutor.getInstance().execute(new UseCase<Object>(null) {
        @Override public void execute(Result<Object> callback) {
          done.countDown();
        }
      }, null);
      if (idle) waitFor(() -> done.getCount() == 0);
      else assertTrue("timed out", done.await(10, TimeUnit.SECONDS));
    }
  }
}
