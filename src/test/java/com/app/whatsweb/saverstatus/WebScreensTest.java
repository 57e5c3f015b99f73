/*
 * Runs one shared check on the More apps and Privacy policy screens. It covers the first page
 * loaded, a loader that shows while a page loads and hides after, followed links loading in place,
 * and back stepping through web history before anything else. Further tests cover store links,
 * which go to the store app when one can take them, and the offline error view with its retry
 * button.
 */
package com.app.whatsweb.saverstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** More apps and Privacy policy, each opened from its Settings entry. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Row positions in the Settings list; they must match the order of the entries there.
     */
    private static final int MORE_APPS = 1;
    private static final int PRIVACY_POLICY = 2;
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.app";

    /** Checks the loader around a page load, then that back steps from a followed link to the first page only. */
    private static void assertLoaderAndHistory(Activity screen, WebView web, View loader, String firstPage) {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(firstPage, shadow.getLastLoadedUrl());
        // The shadow keeps no history of its own, so each loaded page is pushed to let the
        // screen's back handling see it.
        shadow.pushEntryToHistory(firstPage);
        WebViewClient client = shadow.getWebViewClient();
        // The client's callbacks are called directly: the loader must be visible after
        // onPageStarted and gone after onPageFinished.
        client.onPageStarted(web, firstPage, null);
        assertEquals(View.VISIBLE, loader.getVisibility());
        client.onPageFinished(web, firstPage);
        assertEquals(View.GONE, loader.getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/next"));
        assertEquals("https://example.org/next", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://example.org/next");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the followed link on top, the first back calls goBack once; the second back does
        // not call it again, so the count stays at 1.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void moreAppsShowsTheDeveloperPage() throws Exception {
        MoreAppActivity more = (MoreAppActivity) SettingActivityTest.openEntry(MORE_APPS);
        // The expected first page is the store's developer path with the developer_name string
        // appended.
        assertLoaderAndHistory(more, more.mAMoreWvMoreApp, more.mLoader,
                "https://play.google.com/store/apps/dev?id=" + more.getString(R.string.developer_name));
    }

    @Test
    public void privacyPolicyShowsThePolicyPage() throws Exception {
        PrivacyPolicyActivity privacy = (PrivacyPolicyActivity) SettingActivityTest.openEntry(PRIVACY_POLICY);
        assertLoaderAndHistory(privacy, privacy.mAPrivacyWvPrivacy, privacy.mLoader, privacy.getString(R.string.privacy_policy_url));
    }

    @Test
    public void storeLinksOpenTheMarketAppOrLoadInPlace() throws Exception {
        MoreAppActivity more = (MoreAppActivity) SettingActivityTest.openEntry(MORE_APPS);
        WebViewClient client = shadowOf(more.mAMoreWvMoreApp).getWebViewClient();
        // A store details link returns true and starts a market scheme intent for the same id,
        // while a store link without details loads in place.
        assertTrue(client.shouldOverrideUrlLoading(more.mAMoreWvMoreApp, STORE_LINK));
        assertEquals("market://details?id=com.example.app", shadowOf(more).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(more.mAMoreWvMoreApp, "https://play.google.com/store/apps"));
        assertEquals("https://play.google.com/store/apps", shadowOf(more.mAMoreWvMoreApp).getLastLoadedUrl());

        // Once nothing takes the market intent, the same details link returns false and loads in
        // the web view.
        Device.onlyBrowser();
        assertFalse(client.shouldOverrideUrlLoading(more.mAMoreWvMoreApp, STORE_LINK));
        assertEquals(STORE_LINK, shadowOf(more.mAMoreWvMoreApp).getLastLoadedUrl());
    }

    @Test
    public void offlineScreensShowTheErrorViewUntilRetryFindsANetwork() throws Exception {
        // Pairs each Settings position with the id of that screen's web view.
        int[][] screens = {{MORE_APPS, R.id.aMore_wvMoreApp}, {PRIVACY_POLICY, R.id.aPrivacy_wvPrivacy}};
        for (int[] screen : screens) {
            // Offline from the start, the screen shows the error view, and a retry while still
            // offline keeps it showing.
            Device.online(false);
            Activity activity = SettingActivityTest.openEntry(screen[0]);
            View errorView = activity.findViewById(R.id.error_view);
            assertEquals(View.VISIBLE, errorView.getVisibility());
            activity.findViewById(R.id.error_retry).performClick();
            assertEquals(View.VISIBLE, errorView.getVisibility());

            // Once online, retry hides the error view, the button shows the error_view_retry text,
            // and the web view has loaded a page.
            Device.online(true);
            activity.findViewById(R.id.error_retry).performClick();
            assertEquals(View.GONE, errorView.getVisibility());
            assertEquals(activity.getString(R.string.error_view_retry), ((TextView) activity.findViewById(R.id.error_retry)).getText().toString());
            assertNotNull(shadowOf((WebView) activity.findViewById(screen[1])).getLastLoadedUrl());
        }
    }
}
