/*
 * Feeds RemoteMessages straight into a created MyFirebaseMessagingService and reads the
 * notification it posts under id 1 from the shadow NotificationManager. One test sends a data
 * message and follows the notification's tap intent through SplashActivity on to HomeActivity. The
 * other builds a notification message from its raw bundle keys.
 */
package com.vellarel.FCM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.vellarel.Activites.HomeActivity;
import com.vellarel.Activites.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A push message becomes a notification whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Notification receive(RemoteMessage message) {
        // create() runs only onCreate; onMessageReceived is then called directly, as the messaging
        // framework would call it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification(1) looks the notification up by id, so the service has to post it under
        // id 1.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void aDataBodyIsShownOnTheChannelAndOpensTheApp() {
        Notification notification = receive(new RemoteMessage.Builder("sender@fcm.example").addData("body", "New mix out now").build());
        assertEquals("New mix out now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MyFirebaseMessagingService.NOTIFICATION_CHANNEL_ID, notification.getChannelId());

        // getSavedIntent reads the intent held by the PendingIntent without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        // Two seconds of looper time let the splash start its next screen, as it does at app
        // launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNotificationBodyIsShown() {
        Bundle payload = new Bundle();
        // With gcm.n.e set, RemoteMessage treats the bundle as carrying a notification whose body
        // comes from gcm.n.body rather than from the data map.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.body", "Party on Friday");
        Notification notification = receive(new RemoteMessage(payload));
        assertEquals("Party on Friday", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
