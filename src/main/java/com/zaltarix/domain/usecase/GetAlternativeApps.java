/*
 * Asks the repository for the apps matching the filter given at construction and passes them to
 * the callback, or reports an error when the repository returns null.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.filter.Filter;
import com.zaltarix.common.repository.Repository;
import com.zaltarix.domain.model.GpApp;

import java.util.List;

public class GetAlternativeApps extends UseCase<List<GpApp>>{

  private final Filter filter;

  public GetAlternativeApps(Repository<List<GpApp>> repository, Filter filter) {
    super(repository);
    this.filter = filter;
  }

  @Override
  public void execute(Result<List<GpApp>> callback) {
    List<GpApp> result = repository.get(filter);
    // An empty list still counts as success; only null goes to error.
    if (result != null) {
      callback.success(result);
    } else {
      callback.error("no alternative apps received");
    }
  }
}
