// Stand-in for OneSignal's NotificationExtenderService (OneSignal is not served here). Started with an
// incoming notification's "title" and "body" extras, it hands them to onNotificationProcessing; a
// subclass that returns false leaves the posting to this service.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "push";
    private static int lastNotificationId;
    private OSNotificationReceivedResult received;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    public static class DisplayedResult {
        /** The id the notification was posted under. */
        public int androidNotificationId;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Takes plain title and body extras; the real service builds the result from the push
        // payload.
        received = new OSNotificationReceivedResult(intent.getStringExtra("title"), intent.getStringExtra("body"));
        if (!onNotificationProcessing(received)) {
            displayNotification(new OverrideSettings());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected DisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(received.title)
                .setContentText(received.body);
        if (overrideSettings.extender != null) {
            builder = overrideSettings.extender.extend(builder);
        }
        DisplayedResult result = new DisplayedResult();
        result.androidNotificationId = ++lastNotificationId;
        manager.notify(result.androidNotificationId, builder.build());
        return result;
    }
}
