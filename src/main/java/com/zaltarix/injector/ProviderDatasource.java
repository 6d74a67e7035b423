/*
 * Builds the data sources the repositories sit on. The API sources get a fresh mapper, and the
 * preferences sources need a Context. Each provide method returns a new instance per call, except
 * the two cache methods, which hand out static singletons.
 */
package com.zaltarix.injector;

import android.content.Context;

import com.zaltarix.common.repository.DataSource;
import com.zaltarix.common.repository.InMemoryDataSource;
import com.zaltarix.data.api.AlternativeAppsApiDatasource;
import com.zaltarix.data.api.AppsApiDatasource;
import com.zaltarix.data.api.UserApiDatasource;
import com.zaltarix.data.api.UserAppsDatasource;
import com.zaltarix.data.api.model.ApiUser;
import com.zaltarix.data.sharedpreferences.DailyAppPreferencesDatasource;
import com.zaltarix.data.sharedpreferences.UuidPreferencesDatasource;
import com.zaltarix.domain.model.GpApp;

import java.util.List;

public class ProviderDatasource {

  public static DataSource<GpApp> provideAppsDataSource() {
    return new AppsApiDatasource(Provider.provideMapper());
  }

  public static DataSource<String> provideUuidDatasource(Context context) {
    return new UuidPreferencesDatasource(context);
  }

  public static DataSource<String> provideDailyAppInstallDatasource(Context context) {
    return new DailyAppPreferencesDatasource(context);
  }

  public static DataSource<ApiUser> provideUserDataSource() {
    return new UserApiDatasource();
  }

  /**
   * The user-apps source wraps its own new uuid preferences source, not the instance returned by
   * provideUuidDatasource.
   */
  public static DataSource<List<String>> provideUserAppsDatasource(Context context) {
    return new UserAppsDatasource(new UuidPreferencesDatasource(context));
  }

  public static DataSource<List<GpApp>> provideAlternativeAppsDatasource() {
    return new AlternativeAppsApiDatasource(Provider.provideMapper());
  }

  /**
   * This is one instance for the process, so every repository given this cache shares whatever
   * state it holds.
   */
  private static final DataSource<List<GpApp>> IN_MEMORY_DATA_SOURCE_LIST = new
      InMemoryDataSource<>();

  public static DataSource<List<GpApp>> provideAlternativeAppsCache() {
    return IN_MEMORY_DATA_SOURCE_LIST;
  }

  /**
   * Like the list cache, this single-app cache is one static instance returned to every caller of
   * provideDailyAppCache.
   */
  private static final DataSource<GpApp> IN_MEMORY_DATA_SOURCE_ELEM = new
      InMemoryDataSource<>();

  public static DataSource<GpApp> provideDailyAppCache() {
    return IN_MEMORY_DATA_SOURCE_ELEM;
  }
}
