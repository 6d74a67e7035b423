/*
 * Adds the package name given at construction to the repository. Execute leaves the callback
 * uncalled, so no result or error comes back.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

public class StoreDailyAppInstall extends UseCase<String> {
  private final String packageName;

  public StoreDailyAppInstall(Repository<String> repository,
      String packageName) {
    super(repository);
    this.packageName = packageName;
  }

  @Override public void execute(Result<String> callback) {
    repository.add(packageName);
  }
}
