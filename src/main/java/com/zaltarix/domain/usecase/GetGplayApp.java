/*
 * Fetches one app from the repository using the filter given at construction. A non-null app goes
 * to success, and null goes to error with a fixed message.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.Repository;
import com.zaltarix.domain.model.GpApp;

public class GetGplayApp extends UseCase<GpApp> {

  private final Filter filter;

  public GetGplayApp(Repository<GpApp> repository, Filter filter) {
    super(repository);
    this.filter = filter;
  }

  @Override
  public void execute(Result<GpApp> callback) {
    GpApp result = repository.get(filter);
    if (result != null) {
      callback.success(result);
    } else {
      callback.error("no app received");
    }
  }
}
