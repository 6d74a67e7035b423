/*
 * Reads a string from the repository with a null filter and always reports it as success, never
 * calling error, even for null.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

public class GetUserUuid extends UseCase<String> {

  public GetUserUuid(Repository<String> repository) {
    super(repository);
  }

  @Override
  public void execute(Result<String> callback) {
    //obtains user id
    callback.success(repository.get(null));
  }
}
