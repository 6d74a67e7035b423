/*
 * Adds the uuid given at construction to the repository. Execute never invokes the callback,
 * whatever the outcome.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

public class StoreUserUuid extends UseCase<String> {
  private final String uuid;

  public StoreUserUuid(Repository<String> repository,
      String uuid) {
    super(repository);
    this.uuid = uuid;
  }

  @Override public void execute(Result<String> callback) {
    repository.add(uuid);
  }
}
