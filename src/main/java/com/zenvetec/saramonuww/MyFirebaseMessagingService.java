/*
 * Turns each push message into a notification by passing the message and its data fields title,
 * body, click, type and id to NotificationBuilder; an absent field arrives as null.
 */
package com.zenvetec.saramonuww;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        NotificationBuilder.displaynotification(this, data.get("title"), data.get("body"), remoteMessage, data.get("click"), data.get("type"), data.get("id"));
    }
}
