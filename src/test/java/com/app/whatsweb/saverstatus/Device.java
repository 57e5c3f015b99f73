/*
 * Changes the simulated device through Robolectric shadows of the package manager, telephony,
 * connectivity and the application, and opens editors on private preference files. Each test uses
 * it to arrange installed packages, SIM country, network state and stored settings before the
 * screen under test reads them. Robolectric builds a fresh application for every test, so these
 * changes last for one test only.
 */
package com.app.whatsweb.saverstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Sets the device up for the tests through Robolectric's shadows. */
final class Device {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void install(String packageName) {
        // Only the package name is set, which is enough for a getPackageInfo lookup such as
        // PackageUtils.isPackageInstalled to find the package.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    static void country(String isoCode) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(isoCode);
    }

    static void online(boolean connected) {
        // A connected Wi-Fi network when true; null when false, which NetworkUtils reads as
        // offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    static SharedPreferences.Editor prefs(String name) {
        // Returns an uncommitted editor; callers chain their puts and commit, and the screen only
        // sees values committed before it reads them.
        return app().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /** From here on only installed apps take intents, and the one installed besides this app is a browser. */
    static void onlyBrowser() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        // Matches VIEW intents with http or https data in the default category, so market scheme
        // intents find no activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With checking on, starting an intent that no activity resolves throws instead of just
        // being recorded.
        shadowOf(app()).checkActivities(true);
    }
}
