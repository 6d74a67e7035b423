/*
 * Same read-through caching as the alternative-apps repository, but for a single GpApp. With a
 * cache, a null cached value triggers a fetch through the base class and stores the result.
 * Without a cache, get always delegates to the base class.
 */
package com.zaltarix.data;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.DataSource;
import com.zaltarix.common.repository.Repository;
import com.zaltarix.domain.model.GpApp;

public class DailyAppRepository extends Repository<GpApp> {

  private DataSource<GpApp> cache;

  public DailyAppRepository(DataSource<GpApp> datasource) {
    super(datasource);
  }

  /**
   * Optional; passing null later switches back to uncached reads.
   */
  public void addCacheDatasource(DataSource<GpApp> cache) {
    this.cache = cache;
  }

  @Override public GpApp get(Filter filter) {

    GpApp item;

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
