/*
 * Loads alternative apps for a user id through the shared executor and keeps the loaded list so
 * that tapped positions can be turned into download URLs. The list is set only when the use case
 * succeeds, and tapOnItem reads it, so init has to run first. Failures from loading or tapping all
 * go to view.showError.
 */
package com.zaltarix.ui.modules.alternatives;

import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.model.GpApp;
import com.zaltarix.domain.usecase.GetAlternativeApps;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.Provider;
import com.zaltarix.injector.ProviderRepository;

import java.util.List;

public class AlternativesPresenter implements AlternativesContract.Actions {

  private final AlternativesContract.View view;
  private final UseCaseExecutor executor;
  /**
   * This is the same list handed to the view, so adapter positions index into it directly.
   */
  private List<GpApp> apps;

  public AlternativesPresenter(AlternativesContract.View view) {
    this.view = view;
    this.executor = UseCaseExecutor.getInstance();
  }

  /**
   * Stores the list before updating the view, so taps on the new grid resolve against it.
   */
  private void setApps(List<GpApp> apps) {
    this.apps = apps;
    view.setupApps(apps);
  }

  @Override
  public void init(String uuid) {
    executor.execute(
        new GetAlternativeApps(ProviderRepository.provideAlternativeAppsRepository(),
            Provider.provideFilterByUser(uuid)),
        new UseCase.Result<List<GpApp>>() {
          @Override
          public void success(List<GpApp> result) {
            setApps(result);
          }

          @Override
          public void error(String message) {
            view.showError(message);
          }
        });
  }

  @Override
  public void tapOnItem(int position) {
    // For example, with 3 apps, positions 0 to 2 are accepted, while 3 or -1 report that the
    // position does not exist.
    if (position >= 0 && position < apps.size()) {
      GpApp selected = apps.get(position);
      String url = selected.getBuyUrl();
      // Null and empty URLs both report an error instead of launching an intent.
      if (url != null && !url.isEmpty()) {
        view.goDownloadApp(url);
      } else {
        view.showError("url is null");
      }
    } else {
      view.showError("This position (" + position + ") does not exist");
    }
  }
}
