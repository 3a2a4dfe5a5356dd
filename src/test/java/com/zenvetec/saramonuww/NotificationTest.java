/*
 * Checks the push path and the notification settings screen. A received message must post
 * notification 1 on channel EDUHUB, which reopens the main screen with its task cleared. The
 * switches must restore saved state, save changes and subscribe or unsubscribe topics.
 */
package com.zenvetec.saramonuww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class NotificationTest extends AppTestBase {

    @Test
    public void pushMessagePostsNotificationOnEduhubThatOpensMainScreen() {
        // Only title and body are set, so click, type and id reach NotificationBuilder as null.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(Map.of("title", "Result", "body", "Withdrawals are open")));

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("EDUHUB"));
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("Result", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Withdrawals are open", notification.extras.getString(Notification.EXTRA_TEXT));
        // Robolectric's shadow exposes the intent the PendingIntent would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZENVETECMain_Screen.class.getName(), tap.getComponent().getClassName());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void settingsRestoreSaveSubscribeAndGoBack() throws Exception {
        // star_enabled is stored as false before the screen opens; the unchecked star switch then
        // shows that saved state was restored.
        RuntimeEnvironment.getApplication().getSharedPreferences("notification_settings", Context.MODE_PRIVATE).edit().putBoolean("star_enabled", false).commit();
        NotificationSettingsActivity settings = open(mainScreen(), R.id.settings, NotificationSettingsActivity.class);
        Switch main = settings.findViewById(R.id.switchMain);
        assertEquals(false, ((Switch) settings.findViewById(R.id.switchstar)).isChecked());

        // Off then on: each change must toast "Disabled" or "Enabled", store main_enabled and
        // update the manumtk subscription.
        for (boolean on : new boolean[] {false, true}) {
            main.setChecked(on);
            await(() -> (on ? "Enabled" : "Disabled").equals(ShadowToast.getTextOfLatestToast()));
            // The default !on makes the check fail when main_enabled was never written.
            assertEquals(on, settings.getSharedPreferences("notification_settings", Context.MODE_PRIVATE).getBoolean("main_enabled", !on));
            assertEquals(on, FirebaseMessaging.getInstance().isSubscribed("manumtk"));
        }
        ((Switch) settings.findViewById(R.id.switchgm)).setChecked(false);
        // Unchecking switchgm must not drop the manumtk subscription.
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("manumtk"));
        // Back must start the main screen, recorded as the next started activity.
        settings.onBackPressed();
        assertEquals(ZENVETECMain_Screen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
