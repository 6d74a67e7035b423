/*
 * Builds repositories over the data sources from ProviderDatasource. The daily-app and
 * alternative-apps repositories are specialised classes that also get a cache data source
 * attached. The others are plain Repository wrappers around one data source. Each call returns a
 * new repository, but both caches are shared static instances, so cached state outlives any single
 * repository.
 */
package com.zaltarix.injector;

import android.content.Context;

import com.zaltarix.common.repository.Repository;
import com.zaltarix.data.AlternativeAppsRepository;
import com.zaltarix.data.DailyAppRepository;
import com.zaltarix.data.api.model.ApiUser;
import com.zaltarix.domain.model.GpApp;

import java.util.List;

public class ProviderRepository {

  public static Repository<GpApp> provideGpAppRepository() {
    DailyAppRepository repository = new DailyAppRepository(ProviderDatasource.provideAppsDataSource());
    // The cache is attached after construction and is the same object for every repository built
    // by this method.
    repository.addCacheDatasource(ProviderDatasource.provideDailyAppCache());
    return repository;
  }

  public static Repository<String> provideUuidRepository(Context context) {
    // The Context is passed straight through to the preferences-backed data source.
    return new Repository<>(ProviderDatasource.provideUuidDatasource(context));
  }

  public static Repository<String> provideDailyAppInstallRepository(Context context) {
    return new Repository<>(ProviderDatasource.provideDailyAppInstallDatasource(context));
  }

  public static Repository<ApiUser> provideApiUserRepository() {
    return new Repository<>(ProviderDatasource.provideUserDataSource());
  }

  public static Repository<List<String>> provideUserAppsRepository(Context context) {
    return new Repository<>(ProviderDatasource.provideUserAppsDatasource(context));
  }

  public static Repository<List<GpApp>> provideAlternativeAppsRepository() {
    AlternativeAppsRepository repo = new AlternativeAppsRepository(ProviderDatasource
        .provideAlternativeAppsDatasource());
    // The list cache comes from a static field, so repositories built by separate calls share it.
    repo.addCacheDatasource(ProviderDatasource.provideAlternativeAppsCache());
    return repo;
  }
}
