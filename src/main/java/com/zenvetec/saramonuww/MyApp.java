/*
 * Wraps the base context through LocaleHelper before multidex setup, and once the app starts it
 * registers the "EDUHUB" notification channel at default importance.
 */
package com.zenvetec.saramonuww;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // LocaleHelper.onAttach runs before super, so the application's resources come from the
        // context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel that NotificationBuilder posts to.
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder("EDUHUB", NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("EDUHUB").build());
    }

}
