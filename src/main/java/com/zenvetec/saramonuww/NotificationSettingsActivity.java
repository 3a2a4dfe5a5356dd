/*
 * Lets the user switch four push-notification topics on or off. onCreate restores each switch from
 * the "notification_settings" preferences, defaulting to on when nothing is stored. It attaches
 * the listeners only afterwards, so restoring the state does not fire any subscription calls. Each
 * listener saves the new state at once, then subscribes or unsubscribes the device from its
 * messaging topic, and shows a toast only when that request succeeds.
 */
package com.zenvetec.saramonuww;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationSettingsActivity extends AppCompatActivity {

    /** Each switch subscribes to or unsubscribes from its own topic. */
    private static final String TOPIC_JACKPOT = "manumtk_jackpot";
    private static final String TOPIC_MAIN = "manumtk";
    private static final String TOPIC_GAME = "manumtk_game";
    private static final String TOPIC_STAR = "manumtk_star";

    /**
     * Preference file and keys that hold each switch's last state across launches.
     */
    private static final String PREF_NAME = "notification_settings";
    private static final String KEY_MAIN = "main_enabled";
    private static final String KEY_GAME = "game_enabled";
    private static final String KEY_STAR = "star_enabled";
    private static final String KEY_JACKPOT = "jackpot_enabled";

    private Switch switchMain,switchGame,switchStar,switchJackpot;
    private SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        // Back opens ZENVETECMain_Screen in a fresh task, which clears this activity with the rest
        // of the stack rather than popping to the previous screen.
        Intent i = new Intent(NotificationSettingsActivity.this, ZENVETECMain_Screen.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);

        preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        switchMain = findViewById(R.id.switchMain);
        switchGame = findViewById(R.id.switchgm);
        switchStar = findViewById(R.id.switchstar);
        switchJackpot = findViewById(R.id.switchjc);

        // A missing key reads as true, so on first launch all four switches appear on.
        switchMain.setChecked(preferences.getBoolean(KEY_MAIN, true));
        switchGame.setChecked(preferences.getBoolean(KEY_GAME, true));
        switchStar.setChecked(preferences.getBoolean(KEY_STAR, true));
        switchJackpot.setChecked(preferences.getBoolean(KEY_JACKPOT, true));

        // Listeners are attached after setChecked above; attaching them earlier would run a
        // subscribe request for every switch each time the screen opens.
        setupSwitch(switchMain, KEY_MAIN, TOPIC_MAIN);
        setupSwitch(switchGame, KEY_GAME, TOPIC_GAME);
        setupSwitch(switchStar, KEY_STAR, TOPIC_STAR);
        setupSwitch(switchJackpot, KEY_JACKPOT, TOPIC_JACKPOT);
    }

    private void setupSwitch(Switch sw, String key, String topic) {
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The stored state follows the switch at once, whether or not the topic request below
            // later succeeds; apply writes the file asynchronously.
            preferences.edit().putBoolean(key, isChecked).apply();
            if (isChecked) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
                    // An unsuccessful task shows no toast, so the user gets feedback only on
                    // success.
                    if (task.isSuccessful()) {
                        Toast.makeText(NotificationSettingsActivity.this, "Enabled", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Toast.makeText(NotificationSettingsActivity.this, "Disabled", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
