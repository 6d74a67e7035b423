/*
 * Adds the package-name list given at construction to the repository. Execute never invokes the
 * callback, so neither success nor error is reported.
 */
package com.zaltarix.domain.usecase;

import com.zaltarix.common.repository.Repository;

import java.util.List;

public class SendUserApps extends UseCase<List<String>> {

  private final List<String> packageNames;

  public SendUserApps(Repository<List<String>> repository, List<String> packageNames) {
    super(repository);
    this.packageNames = packageNames;
  }

  @Override
  public void execute(Result<List<String>> callback) {
    repository.add(packageNames);
  }
}
