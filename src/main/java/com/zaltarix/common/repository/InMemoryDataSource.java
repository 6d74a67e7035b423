/*
 * Keeps entities in a linked list with the newest at the front; get ignores its filter and returns
 * that front entry, or null when the list is empty.
 */
package com.zaltarix.common.repository;

import com.zaltarix.common.filter.Filter;

import java.util.LinkedList;
import java.util.List;

public class InMemoryDataSource<T> implements DataSource<T> {

  private final List<T> values = new LinkedList<>();

  @Override public void add(T entity) {
    values.add(0, entity);
  }

  /**
   * Removes the first equal element, if any, and re-adds the entity at the front, so an update
   * also makes it the entry get returns.
   */
  @Override public void update(T entity) {
    values.remove(entity);
    add(entity);
  }

  @Override public void remove(T entity) {
    values.remove(entity);
  }

  @Override public void remove(Filter filter) {

  }

  @Override public T get(Filter filter) {
    return !values.isEmpty() ? values.get(0) : null;
  }

  @Override public List<T> query(Filter filter) {
    return null;
  }
}
