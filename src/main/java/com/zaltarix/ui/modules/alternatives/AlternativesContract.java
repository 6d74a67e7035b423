/*
 * Pairs the presenter's actions with the view's callbacks for the alternatives screen.
 * AlternativesActivity implements View, and AlternativesPresenter implements Actions.
 */
package com.zaltarix.ui.modules.alternatives;

import com.zaltarix.domain.model.GpApp;

import java.util.List;

public interface AlternativesContract {

  interface Actions {

    void init(String uuid);

    void tapOnItem(int position);
  }

  interface View {

    void setupApps(List<GpApp> apps);

    void goDownloadApp(String url);

    void showError(String message);
  }
}
