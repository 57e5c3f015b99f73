/*
 * Sends a push intent with the extender action to this package and finds the manifest service that
 * takes it. It then runs that service's create and start command and checks the first notification
 * posted. Its title and text must come from the title and body extras, and its colour is compared
 * on the low 24 bits only.
 */
package com.app.whatsweb.saverstatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCustomizeTest {

    @Test
    public void incomingNotificationIsShownInTheAppColour() throws Exception {
        Intent push = new Intent("com.onesignal.NotificationExtender").setPackage(Device.app().getPackageName())
                .putExtra("title", "New status").putExtra("body", "A friend posted a status");
        String service = Device.app().getPackageManager().resolveService(push, 0).serviceInfo.name;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Masking with 0xFFFFFF drops the alpha byte, so only the RGB value is compared.
        assertEquals(0x00dbde, shown.color & 0xFFFFFF);
        assertEquals("New status", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A friend posted a status", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
