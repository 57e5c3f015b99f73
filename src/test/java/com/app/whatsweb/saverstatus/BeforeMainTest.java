/*
 * Checks the home screen that launch reaches when the messenger package is installed: its title,
 * scan card, web page, interstitial and video ads, promo dialog, icon routes, rate link,
 * double-back exit and view binding. Each test sets AppSettings values and device state through
 * Device before the screen is created, because the screen reads them at that point. The tests read
 * BeforeMain's package-private fields directly, so renaming those fields breaks these tests.
 */
package com.app.whatsweb.saverstatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.whatsweb.saverstatus.category.MainActivity;
import com.app.whatsweb.saverstatus.whats_cleaner.CleanerActivity;
import com.app.whatsweb.saverstatus.whats_clon.ClonActivity;
import com.app.whatsweb.saverstatus.whats_direct.DirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BeforeMainTest {

    /** Launches the app with the messenger installed, which opens the home screen. */
    private static BeforeMain home() throws Exception {
        // Without this package, launch routes elsewhere and the cast to BeforeMain fails.
        Device.install("com.whatsapp");
        return (BeforeMain) AppStart.next(AppStart.launch());
    }

    @Test
    public void homeScreenShowsItsParts() throws Exception {
        // A help_us_home_url value becomes the page that the home web view loads.
        Device.prefs("AppSettings").putString("help_us_home_url", "https://example.org/home").commit();
        BeforeMain home = home();
        assertEquals(home.getString(R.string.app_name), home.getTitle());
        assertEquals(View.VISIBLE, home.cv_scann.getVisibility());
        assertEquals("https://example.org/home", shadowOf(home.adsWebView).getLastLoadedUrl());
        assertNotNull(home.fallbackAd);
        // The fallback interstitial object exists, but opening the screen leaves it unloaded; the
        // string is the message a failure reports.
        assertFalse("the fallback interstitial was loaded and shown", home.fallbackAd.isLoaded());
    }

    @Test
    public void homePageAndFallbackAdFollowAppSettings() throws Exception {
        // help_home_status "0" keeps the web view from loading any page, and ads_flag "1" keeps
        // the fallback interstitial from being created.
        Device.prefs("AppSettings").putString("help_home_status", "0").putString("ads_flag", "1").commit();
        BeforeMain home = home();
        assertNull(shadowOf(home.adsWebView).getLastLoadedUrl());
        assertNull(home.fallbackAd);
    }

    @Test
    public void scanCardStaysHiddenWithoutAMessenger() throws Exception {
        // Starts BeforeMain directly with no messenger installed, so the providers that launch
        // would create are made by hand.
        AppStart.createProviders();
        BeforeMain home = (BeforeMain) AppStart.start(new Intent(Device.app(), BeforeMain.class));
        assertEquals(View.GONE, home.cv_scann.getVisibility());
    }

    @Test
    public void homePageLinksRouteBySubstring() throws Exception {
        BeforeMain home = home();
        // Links are routed by what they contain: a t.co link returns false and ends up loaded in
        // the web view, a link containing forex is loaded in place and returns true, and any other
        // link returns true and leaves through an ACTION_VIEW intent.
        WebViewClient client = shadowOf(home.adsWebView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(home.adsWebView, "https://t.co/abc"));
        assertEquals("https://t.co/abc", shadowOf(home.adsWebView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(home.adsWebView, "https://forex.example.org/"));
        assertEquals("https://forex.example.org/", shadowOf(home.adsWebView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(home.adsWebView, "https://example.org/news"));
        Intent leaving = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, leaving.getAction());
        assertEquals("https://example.org/news", leaving.getDataString());
    }

    @Test
    public void promoDialogOpensThePromotedApp() throws Exception {
        // The promo dialog needs promo_status "1"; the name fills the dialog and the URL is what
        // its install button opens.
        Device.prefs("AppSettings").putString("promo_status", "1").putString("promo_name", "Scanner")
                .putString("promo_url", "https://example.org/scanner").commit();
        BeforeMain home = home();
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(promo.isShowing());
        assertEquals("Scanner", ((TextView) promo.findViewById(R.id.promo_name)).getText().toString());
        promo.findViewById(R.id.promo_install_button).performClick();
        assertEquals("https://example.org/scanner", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Starts a fresh BeforeMain and reports whether the latest dialog is showing, then dismisses
     * it, so if a later start creates no dialog the old one reads as not showing.
     */
    private static boolean promoShown() throws Exception {
        AppStart.start(new Intent(Device.app(), BeforeMain.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        boolean shown = dialog != null && dialog.isShowing();
        if (shown) {
            dialog.dismiss();
        }
        return shown;
    }

    @Test
    public void promoDialogNeedsAllFourConditions() throws Exception {
        // Each step changes one condition. A missing messenger package, help_us_status "1",
        // promo_status "0" and SIM country "do" each keep the dialog away, and only the second
        // call, with all four met, shows it.
        AppStart.createProviders();
        Device.prefs("AppSettings").putString("promo_status", "1").commit();
        assertFalse(promoShown());
        Device.install("com.whatsapp");
        assertTrue(promoShown());
        Device.prefs("AppSettings").putString("help_us_status", "1").commit();
        assertFalse(promoShown());
        Device.prefs("AppSettings").putString("help_us_status", "0").putString("promo_status", "0").commit();
        assertFalse(promoShown());
        Device.prefs("AppSettings").putString("promo_status", "1").commit();
        Device.country("do");
        assertFalse(promoShown());
    }

    @Test
    public void homeIconsOpenTheirScreens() throws Exception {
        BeforeMain home = home();
        home.findViewById(R.id.img_settings).performClick();
        assertEquals(SettingActivity.class.getName(), PasscodeActivityTest.opened(home));
        // lastAdShownTime is still 0 because the settings route shows no video ad.
        assertEquals("settings opens without an ad", 0, home.lastAdShownTime);
        home.findViewById(R.id.img_message).performClick();
        assertEquals(ClonActivity.class.getName(), PasscodeActivityTest.opened(home));
        home.findViewById(R.id.img_status).performClick();
        assertEquals(MainActivity.class.getName(), PasscodeActivityTest.opened(home));
        home.findViewById(R.id.img_cleaner).performClick();
        assertEquals(CleanerActivity.class.getName(), PasscodeActivityTest.opened(home));
        home.findViewById(R.id.img_direct).performClick();
        assertEquals(DirectActivity.class.getName(), PasscodeActivityTest.opened(home));
        home.findViewById(R.id.img_rate).performClick();
        // Rate opens the store app's page for this package; the next test covers the web fallback.
        assertEquals("market://details?id=com.app.whatsweb.saverstatus", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebStore() throws Exception {
        BeforeMain home = home();
        // With intent checking on and only a browser installed, nothing takes the market intent,
        // so the app falls back to the http store page.
        Device.onlyBrowser();
        home.findViewById(R.id.img_rate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.app.whatsweb.saverstatus", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoAdShowsAtMostOnceInTwoSeconds() throws Exception {
        BeforeMain home = home();
        // The first tap shows the video ad and records the wall-clock time T, and idling the main
        // looper lets the next ad load. A tap soon after leaves T as it was, while a tap after the
        // 2000 ms sleep shows the ad again and records at least T + 2000.
        home.findViewById(R.id.img_message).performClick();
        long shownAt = home.lastAdShownTime;
        assertTrue(shownAt > 0);
        shadowOf(getMainLooper()).idle();
        assertTrue("the next video ad has loaded", home.videoAd.isLoaded());
        home.findViewById(R.id.img_status).performClick();
        assertEquals(shownAt, home.lastAdShownTime);
        Thread.sleep(2000); // the app reads the wall clock
        home.findViewById(R.id.img_status).performClick();
        assertTrue(home.lastAdShownTime >= shownAt + 2000);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        BeforeMain home = home();
        // The first back press shows the exit toast and opens a two-second window. After 2 s of
        // idling that window has closed, so the second press only opens a new one; the third
        // press, 1.9 s later, falls inside it and finishes the screen.
        home.onBackPressed();
        assertEquals(home.getString(R.string.exit_dialog), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void viewBindingUnbindsOnlyOnce() throws Exception {
        BeforeMain home = home();
        // Binding again returns a fresh Unbinder; unbinding sets bound fields such as adsWebView
        // to null, and a second unbind throws IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(home);
        unbinder.unbind();
        assertNull(home.adsWebView);
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }
}
