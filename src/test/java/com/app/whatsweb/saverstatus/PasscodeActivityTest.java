/*
 * Exercises the passcode lock that the launcher opens. It covers routing straight through when no
 * passcode is set, unlocking from the digit keypad, back going to the home launcher, and setting a
 * code from Settings by typing it twice. The code and the flag that turns the lock on live in
 * MY_PREFS as Passcode and SetPasscode, and tests write both before launch to get a locked screen.
 * Typing clicks keypad buttons, and reading takes the text of the answer field.
 */
package com.app.whatsweb.saverstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.app.whatsweb.saverstatus.config.help_us;
import com.app.whatsweb.saverstatus.whats_direct.DirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeActivityTest {

    /**
     * Indexed by digit value, so DIGIT_KEYS[7] is the 7 key.
     */
    private static final int[] DIGIT_KEYS = {R.id.btn_calc_0, R.id.btn_calc_1, R.id.btn_calc_2, R.id.btn_calc_3,
            R.id.btn_calc_4, R.id.btn_calc_5, R.id.btn_calc_6, R.id.btn_calc_7, R.id.btn_calc_8, R.id.btn_calc_9};

    private static void type(Activity lock, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns a character into its index, so '3' gives 3; only the characters 0
            // to 9 are valid here.
            lock.findViewById(DIGIT_KEYS[digit - '0']).performClick();
        }
    }

    private static String typed(Activity lock) {
        return ((TextView) lock.findViewById(R.id.txt_answer)).getText().toString();
    }

    /** The class of the screen that the app opened last, or null when it opened none. */
    static String opened(Activity from) {
        // Uses up the recorded intent, so a second call for the same start returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Activity lockedWith(String passcode) throws Exception {
        // Both keys are written: the stored code and the flag that turns the lock on.
        Device.prefs("MY_PREFS").putString("Passcode", passcode).putBoolean("SetPasscode", true).commit();
        return AppStart.launch();
    }

    @Test
    public void launchWithoutPasscodeRoutesAtOnce() throws Exception {
        // With no passcode and no messenger package, the lock finishes at once and opens
        // DirectActivity.
        Activity lock = AppStart.launch();
        assertTrue(lock.isFinishing());
        assertEquals(DirectActivity.class.getName(), opened(lock));

        // Each later launch adds one change. Another package plus help_us_status "1" opens
        // BeforeMain, adding the messenger package opens help_us, and SIM country "do" opens
        // BeforeMain again.
        Device.install("com.facebook.orca");
        Device.prefs("AppSettings").putString("help_us_status", "1").commit();
        assertEquals(BeforeMain.class.getName(), opened(AppStart.launch()));

        Device.install("com.whatsapp");
        assertEquals(help_us.class.getName(), opened(AppStart.launch()));

        Device.country("do");
        assertEquals(BeforeMain.class.getName(), opened(AppStart.launch()));
    }

    @Test
    public void unlockTakesOnlyTheStoredPasscode() throws Exception {
        Activity lock = lockedWith("1234");
        assertFalse(lock.isFinishing());
        // Done with nothing typed neither finishes the screen nor shows a toast.
        lock.findViewById(R.id.btn_calc_done).performClick();
        assertFalse(lock.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // Five digits typed leave "1235", so the field holds at most four. A wrong code then shows
        // the right_password string as a toast and empties the field.
        type(lock, "12350");
        assertEquals("1235", typed(lock));
        lock.findViewById(R.id.btn_calc_done).performClick();
        assertEquals(lock.getString(R.string.right_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", typed(lock));

        // The stored code finishes the lock and opens the same screen that a launch without a
        // passcode opens.
        type(lock, "1234");
        lock.findViewById(R.id.btn_calc_done).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(DirectActivity.class.getName(), opened(lock));
    }

    @Test
    public void backOnTheLockScreenGoesHome() throws Exception {
        Activity lock = lockedWith("1234");
        // Back sends an intent with the HOME category and leaves the lock screen running.
        lock.onBackPressed();
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void zeroKeyAddsNoSecondZeroToALoneZero() throws Exception {
        Activity lock = lockedWith("1234");
        // Typing 0 then 0 shows "0", while 1, 0, 0 shows "100": a zero is dropped only when the
        // field holds a lone zero.
        type(lock, "00");
        assertEquals("0", typed(lock));
        lock.findViewById(R.id.btn_calc_clear).performClick();
        type(lock, "100");
        assertEquals("100", typed(lock));
    }

    @Test
    public void changePasscodeFromSettings() throws Exception {
        // Settings entry 0 opens this screen with ChangePasscode true.
        Activity change = SettingActivityTest.openEntry(0);
        View done = change.findViewById(R.id.btn_calc_done);
        // Done stays disabled until four digits are typed; the first Done accepts the code and
        // waits for it to be typed again.
        type(change, "123");
        assertFalse(done.isEnabled());
        type(change, "4");
        assertTrue(done.isEnabled());
        done.performClick();

        // A confirmation that differs shows the password_does_not_match toast and keeps the screen
        // open.
        type(change, "4321");
        done.performClick();
        assertEquals(change.getString(R.string.password_does_not_match), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // A matching confirmation saves Passcode and sets SetPasscode, so the next launch stays on
        // the lock and opens nothing.
        type(change, "1234");
        done.performClick();
        assertTrue(change.isFinishing());
        SharedPreferences prefs = Device.app().getSharedPreferences("MY_PREFS", 0);
        assertEquals("1234", prefs.getString("Passcode", null));
        assertTrue(prefs.getBoolean("SetPasscode", false));
        Activity lock = AppStart.launch();
        assertFalse(lock.isFinishing());
        assertNull(opened(lock));
    }
}
