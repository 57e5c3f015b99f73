/*
 * Push notification extender that recolors each received notification before display.
 * onNotificationProcessing installs an extender that sets the accent color parsed from a hex
 * string. It then displays the notification with that override, logs its Android id and returns
 * true to mark the notification as handled.
 */
package com.app.whatsweb.saverstatus;

import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.math.BigInteger;

public class NotificationCustomize extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        NotificationExtenderService.OverrideSettings customizer = new NotificationExtenderService.OverrideSettings();
        customizer.extender = new NotificationCompat.Extender() {
            //  Customize Color
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                return builder.setColor(new BigInteger("00dbde", 16).intValue());
            }
        };

        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(customizer).androidNotificationId);

        return true;
    }
}
