/*
 * Drives the app as a chain of screens inside Robolectric. launch first creates every manifest
 * content provider, then resolves and starts the launcher activity. next starts whatever intent
 * the last screen fired and returns null when it fired none. The other test classes reuse launch,
 * start and next to reach a screen the way a user would, and createProviders on its own when they
 * start a screen directly.
 */
package com.app.whatsweb.saverstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric is this app's host: it creates the application; this class does the rest of
 * the host's part. It creates the manifest's content providers, starts the launcher activity and then
 * each screen that it opens in turn, and prints each screen's class and title.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Creates the manifest's content providers, as Android does when the app starts. */
    static void createProviders() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // GET_PROVIDERS fills the providers array; each provider class is loaded by its manifest
        // name and registered under its authority.
        for (ProviderInfo provider : pm.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** Creates the providers, then starts the MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        createProviders();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        // Finds the activity in this package that matches MAIN and LAUNCHER; its class name then
        // pins the intent to that one activity.
        ResolveInfo launcher = pm.resolveActivity(main, 0);
        return start(main.setClassName(packageName, launcher.activityInfo.name));
    }

    /** Starts the activity that the intent names. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the returned screen is
        // showing and has already fired any intent it starts while being created.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the app opened last, or returns null when it opened none. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started intent is used
        // once and the loop in start can end.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @Test
    public void start() throws Exception {
        // Prints one line per screen and stops at the first screen that starts no other.
        for (Activity screen = launch(); screen != null; screen = next(screen)) {
            System.out.println(screen.getClass().getName() + ": " + screen.getTitle());
        }
    }
}
