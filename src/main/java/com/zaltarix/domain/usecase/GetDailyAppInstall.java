/*
 * Reads a string from the repository with a null filter and always passes it to success, even when
 * it is null.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

public class GetDailyAppInstall extends UseCase<String> {

  public GetDailyAppInstall(Repository<String> repository) {
    super(repository);
  }

  @Override
  public void execute(Result<String> callback) {
    callback.success(repository.get(null));
  }
}
