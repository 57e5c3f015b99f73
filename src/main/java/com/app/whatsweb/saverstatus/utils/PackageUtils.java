/*
 * Checks that a package is installed by asking the package manager for its info with no flags; an
 * unknown name throws NameNotFoundException, which becomes false.
 */
package com.app.whatsweb.saverstatus.utils;

import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
