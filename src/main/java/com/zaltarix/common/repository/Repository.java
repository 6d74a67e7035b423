package com.zaltarix.common.repository;

import com.zaltarix.common.filter.Filter;

/**
 * Hands every call on to the data source given at construction.
 */
public class Repository<T> {

  private final DataSource<T> dataSource;

  public Repository(DataSource<T> dataSource) {
    this.dataSource = dataSource;
  }

  public T get(Filter filter) {
    return dataSource.get(filter);
  }

  public void add(T entity) {
    dataSource.add(entity);
  }
}
