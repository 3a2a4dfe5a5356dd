/*
 * Wires the withdraw, support and settings buttons, then posts an appdata request with the stored
 * token and username. A 2xx reply goes to ShareprefManager.saveData, but nothing waits for it, so
 * a screen opened before the reply lands reads whatever was stored earlier.
 */
package com.zenvetec.saramonuww;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.zenvetec.saramonuww.api.RetrofitClient;
import com.zenvetec.saramonuww.api.api;
import com.zenvetec.saramonuww.model.PaymentSendData;
import com.zenvetec.saramonuww.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Start screen: it stores the app's data from the backend where the other screens read it. */
public class ZENVETECMain_Screen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        findViewById(R.id.withdraw).setOnClickListener(view -> startActivity(new Intent(this, ZENVETECWithdrawPoint.class)));
        findViewById(R.id.support).setOnClickListener(view -> startActivity(new Intent(this, ZENVETECSupport.class)));
        findViewById(R.id.settings).setOnClickListener(view -> startActivity(new Intent(this, NotificationSettingsActivity.class)));

        // PaymentSendData takes token, username, amount, mode, number, subdomain, date and type;
        // only the credentials, the subdomain string and type "appdata" are filled, and getData
        // yields null for credentials never stored.
        RetrofitClient.getRetrofit().create(api.class).APP_DATA(new PaymentSendData(ShareprefManager.getData("TOKEN", this), ShareprefManager.getData("USERNAME", this), "", "", "", getString(R.string.subdomain), "", "appdata")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A non-2xx reply stores nothing and shows nothing.
                if (response.isSuccessful()) ShareprefManager.saveData(response.body(), ZENVETECMain_Screen.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Runs on the main thread because RetrofitClient posts callbacks there; every
                // transport failure shows this same text.
                Toast.makeText(ZENVETECMain_Screen.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
