/*
 * Shows a system notification when a Firebase Cloud Messaging message arrives. onMessageReceived
 * reads the "body" value of a data payload and the body of a notification payload, and passes each
 * one it finds to showNotification. showNotification builds one high-priority notification that
 * opens SplashActivity when tapped. Every post uses id 1, so each new message replaces the one
 * shown before it.
 */
package com.vellarel.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.vellarel.Activites.SplashActivity;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "mytag";
    public static final String NOTIFICATION_CHANNEL_ID = "Notification";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // A message can carry both payloads, and then showNotification runs twice; the second call
        // replaces the first because both use id 1.
        if (remoteMessage.getData().size() > 0) {
            Utils.getInstance().d("data" + remoteMessage.getData());
            showNotification(remoteMessage.getData().get("body"));
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // With these flags an existing SplashActivity on top is reused, and any activities above
        // it are cleared, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and flags 0 mean every notification shares this same PendingIntent
        // target.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                0);

        builder.setSmallIcon(R.drawable.app_logo);
        builder.setContentTitle("DJ Sample");
        builder.setContentText(message);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_logo));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        // setDefaults assigns the whole defaults field rather than adding to it, so this
        // DEFAULT_ALL value is the one that takes effect, and it already includes lights.
        builder.setDefaults(Notification.DEFAULT_ALL);
        // CATEGORY_MESSAGE exists from API 21, the first level above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            builder.setCategory(Notification.CATEGORY_MESSAGE);
        }
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This post uses id 1, the same id as the post at the end, so that later post replaces it
        // rather than adding a second entry.
        notificationManager.notify(1, builder.build());

        // From Android O a notification needs a channel, so the channel is registered and its id
        // set on the builder before the final notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.setShowBadge(false);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(1, builder.build());
    }
}
