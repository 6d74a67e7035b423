/*
 * Generic storage contract: add, update or remove entities, and fetch one or many matched by a
 * Filter.
 */
package com.zaltarix.common.repository;

import com.zaltarix.common.filter.Filter;

import java.util.List;

public interface DataSource<T> {
  void add(T entity);
  void update(T entity);
  void remove(T entity);
  void remove(Filter filter);
  T get(Filter filter);
  List<T> query(Filter filter);
}
