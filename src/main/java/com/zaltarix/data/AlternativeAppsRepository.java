/*
 * Wraps the base repository with an optional read-through cache for a list of apps. When a cache
 * is set, get asks it first, and on a null result fetches through the base class and stores that
 * value in the cache. Without a cache, every get goes to the base class.
 */
package com.zaltarix.data;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.common.repository.Repository;
import com.zaltarix.domain.model.GpApp;

import java.util.List;

public class AlternativeAppsRepository extends Repository<List<GpApp>> {

  private DataSource<List<GpApp>> cache;

  public AlternativeAppsRepository(DataSource<List<GpApp>> datasource) {
    super(datasource);
  }

  /**
   * May be called at any time; passing null turns caching off again.
   */
  public void addCacheDatasource(DataSource<List<GpApp>> cache) {
    this.cache = cache;
  }

  @Override public List<GpApp> get(Filter filter) {

    List<GpApp> item;

    if (cache != null) {
      item = cache.get(filter);
      if (item == null) {
        item = super.get(filter);
        cache.add(item);
      }
    } else {
      item = super.get(filter);
    }

    return item;
  }
}
