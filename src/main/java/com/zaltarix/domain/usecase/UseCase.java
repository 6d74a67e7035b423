package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

/**
 * One piece of work on a repository, reporting through a Result callback.
 */
public abstract class UseCase<T> {

  protected final Repository<T> repository;

  public UseCase(Repository<T> repository) {
    this.repository = repository;
  }

  public abstract void execute(Result<T> callback);

  public interface Result<T> {
    void success(T result);
    void error(String message);
  }
}
