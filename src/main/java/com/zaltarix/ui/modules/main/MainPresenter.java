/*
 * Loads the daily app for a user id and pushes it to the view, and remembers which package a
 * download was started for, so a later start can report whether it got installed. init submits two
 * use cases to the shared executor: the app fetch, filtered by the user id, and the install check.
 * The shown code fixes no order for their completions. The loaded app is kept in item, which
 * downloadApp reads.
 */
package com.zaltarix.ui.modules.main;

import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.model.GpApp;
import com.zaltarix.domain.usecase.GetDailyAppInstall;
import com.zaltarix.domain.usecase.GetGplayApp;
import com.zaltarix.domain.usecase.StoreDailyAppInstall;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.Provider;
import com.zaltarix.injector.ProviderRepository;

public class MainPresenter implements MainContract.Actions {

    private final MainContract.View view;
    private final UseCaseExecutor executor;
    /**
     * Null until the app fetch succeeds; downloadApp dereferences it.
     */
    private GpApp item;

    public MainPresenter(MainContract.View view) {
        this.view = view;
        this.executor = UseCaseExecutor.getInstance();
    }

    @Override public void downloadApp() {
        view.goDownloadApp(item.getPackageName());
        // Records the package name so the next init can check whether it got installed; no result
        // callback is given.
        executor.execute(new StoreDailyAppInstall(ProviderRepository.provideDailyAppInstallRepository(view.getContext()), item.getPackageName()), null);
    }

    @Override public void init(String uuid) {
        executor.execute(new GetGplayApp(ProviderRepository.provideGpAppRepository(), Provider.provideFilterByUser(uuid)), new UseCase.Result<GpApp>() {
            @Override public void success(GpApp result) {
                item = result;
                view.setupAppInfo(item);
                // Screenshots are pushed only after the app info, and the FAB is shown last, once
                // item is set.
                view.setupScreenshots(item.getScreenshots());
                view.showFab(true);
            }

            @Override public void error(String message) {
            }
        });
        // Submitted right after the fetch, not after it completes, so both run independently.
        checkOldDailyAppWasInstalled();
    }

    /**
     * If a package name from an earlier download is stored, it is tracked when that app is now
     * installed, and the record is cleared by storing null. A null or empty result leaves it alone.
     */
    private void checkOldDailyAppWasInstalled() {
        executor.execute(new GetDailyAppInstall(ProviderRepository.provideDailyAppInstallRepository(view.getContext())), new UseCase.Result<String>() {
            @Override public void success(String packageName) {
                if(!(packageName == null || packageName.isEmpty())) {
                    if(view.checkAppIsInstalled(packageName)) view.trackInstalledApp(packageName);
                    eraseDailyAppInstalled();
                }
            }

            @Override public void error(String message) {
            }
        });
    }

    private void eraseDailyAppInstalled() {
        executor.execute(new StoreDailyAppInstall(ProviderRepository.provideDailyAppInstallRepository(view.getContext()), null), null);
    }

    /**
     * Screenshot taps currently do nothing.
     */
    @Override public void onTapScreenshot() {
    }
}
