package com.zaltarix.domain.executor;

import com.zaltarix.domain.usecase.UseCase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases one after another, in the order given, on a single background worker, so that
 * network calls stay off the main thread. Callbacks are called on that worker.
 */
public class UseCaseExecutor {

  private static UseCaseExecutor instance;

  private final ExecutorService worker = Executors.newSingleThreadExecutor();

  public static synchronized UseCaseExecutor getInstance() {
    if (instance == null) {
      instance = new UseCaseExecutor();
    }
    return instance;
  }

  /**
   * The callback may be null for use cases that never call it.
   */
  public <T> void execute(final UseCase<T> useCase, final UseCase.Result<T> callback) {
    worker.execute(new Runnable() {
      @Override public void run() {
        useCase.execute(callback);
      }
    });
  }
}
