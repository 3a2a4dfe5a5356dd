/*
 * Posts one notification on the "EDUHUB" channel that MyApp creates. It uses the given title and
 * body and alarm-tone sound, and tapping it reopens ZENVETECMain_Screen as a fresh task.
 */
package com.zenvetec.saramonuww;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {

    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage, String click, String type, String id) {

        Intent intent=new Intent(con,ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with an identical intent yields the same PendingIntent on every call, and
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent= PendingIntent.getActivity(con,0, intent,PendingIntent.FLAG_IMMUTABLE);
        // On Android O and later, sound and vibration are governed by the channel's settings, so
        // the defaults, sound and vibrate calls below mainly affect older versions.
        NotificationCompat.Builder builder=new NotificationCompat.Builder(con,"EDUHUB")
                .setSmallIcon(R.drawable.logo)//logo of icon
                .setContentText(body)//body of notification
                .setContentTitle(title)//title of notification
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)//this work on pre android O
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0, 500})
                .setContentIntent(pendingIntent)//opens the main screen on click
                .setAutoCancel(true);//dismiss the notification on click

        NotificationManagerCompat managerCompat=NotificationManagerCompat.from(con);
        // The fixed id 1 means each new notification replaces any earlier one still showing,
        // instead of stacking.
        managerCompat.notify(1,builder.build());//send notification



    }
}
