/*
 * Pairs View, through which the presenter shows the app, opens the store and checks installs, with
 * Actions, which the screen calls on start, on a download tap and on a screenshot tap.
 */
package com.zaltarix.ui.modules.main;

import android.content.Context;

import com.zaltarix.domain.model.GpApp;

import java.util.List;

public interface MainContract {
    interface View {
        void tapDownloadCurrentApp();
        void goDownloadApp(String packageName);
        void setupAppInfo(GpApp item);
        void setupScreenshots(List<String> screenshots);
        void showFab(boolean show);
        Context getContext();
        boolean checkAppIsInstalled(String packageName);
        void trackInstalledApp(String packageName);
    }

    interface Actions {
        void downloadApp();
        void init(String uuid);
        void onTapScreenshot();
    }
}
