/*
 * Reaches Settings the way a user does, from launcher to home screen to settings icon. It checks
 * the toolbar title, the banner ad, where each of the three entries leads, and the back arrow.
 * Other test classes reuse settings and openEntry to reach the passcode change, more apps and
 * privacy policy screens.
 */
package com.app.whatsweb.saverstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Opens Settings from the home screen. */
    static Activity settings() throws Exception {
        // The messenger package makes launch route to the home screen, whose settings icon opens
        // Settings.
        Device.install("com.whatsapp");
        Activity home = AppStart.next(AppStart.launch());
        home.findViewById(R.id.img_settings).performClick();
        return AppStart.next(home);
    }

    private static void click(Activity settings, int position) {
        ListView entries = settings.findViewById(android.R.id.list);
        // getView builds the row, then performItemClick fires the list's item listener as a tap
        // would; the position also serves as the row id.
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
    }

    /** Opens Settings, then the screen of its entry at that position. */
    static Activity openEntry(int position) throws Exception {
        Activity settings = settings();
        click(settings, position);
        return AppStart.next(settings);
    }

    @Test
    public void settingsShowToolbarAdAndEntries() throws Exception {
        Activity settings = settings();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals(settings.getString(R.string.settings_title), toolbar.getTitle());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());

        // Positions 0, 1 and 2 follow the order of the entries in the settings XML; only the
        // passcode entry sets ChangePasscode to true.
        Class<?>[] screens = {PasscodeActivity.class, MoreAppActivity.class, PrivacyPolicyActivity.class};
        for (int position = 0; position < screens.length; position++) {
            click(settings, position);
            // Each intent is used up here, so the next loop pass reads only its own.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[position].getName(), intent.getComponent().getClassName());
            assertEquals(position == 0, intent.getBooleanExtra("ChangePasscode", false));
        }

        ArrayList<View> backArrow = new ArrayList<>();
        // The back arrow has no id, so it is found through the toolbar's navigation content
        // description.
        toolbar.findViewsWithText(backArrow, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        backArrow.get(0).performClick();
        assertTrue(settings.isFinishing());
    }
}
