/*
 * Adds the user given at construction to the repository, then reports that same user object as the
 * success result. The error callback is never called here.
 */
package com.zaltarix.domain.usecase;

import android.util.Log;

import com.zaltarix.common.repository.Repository;
import com.zaltarix.data.api.model.ApiUser;

public class RegisterUser extends UseCase<ApiUser> {
  private final ApiUser user;

  public RegisterUser(Repository<ApiUser> repository, ApiUser user) {
    super(repository);
    this.user = user;
  }

  @Override
  public void execute(Result<ApiUser> callback) {
    Log.d("DEBUG", "RegisterUser.execute");
    repository.add(user);
    callback.success(user);
  }
}
