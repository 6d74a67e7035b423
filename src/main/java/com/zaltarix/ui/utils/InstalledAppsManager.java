/*
 * Collects the package name of each package that PackageManager reports. Flags of 0 request no
 * extra details, and the names keep the manager's order.
 */
package com.zaltarix.ui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsManager {

    /**
     * Package names of the apps installed on the device.
     */
    public static List<String> getInstalledPackagenames(Context context) {
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            packageNames.add(info.packageName);
        }
        return packageNames;
    }
}
