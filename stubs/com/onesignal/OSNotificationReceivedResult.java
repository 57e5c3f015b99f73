// Stand-in for OneSignal's OSNotificationReceivedResult (OneSignal is not served here): an incoming
// notification's title and body.
package com.onesignal;

public class OSNotificationReceivedResult {

    /**
     * The real result carries these in a payload object.
     */
    public final String title;
    public final String body;

    OSNotificationReceivedResult(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
