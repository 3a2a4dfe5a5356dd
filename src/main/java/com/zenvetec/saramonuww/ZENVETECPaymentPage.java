/*
 * Saves a payout account: the nameapp and appid extras set the title and mode. Each submit click
 * posts the typed account to membership as type "payment", then toasts the reply's message or the
 * HTTP reason phrase. ZENVETECBank presets the extras to reuse the page.
 */
package com.zenvetec.saramonuww;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.saramonuww.api.RetrofitClient;
import com.zenvetec.saramonuww.api.api;
import com.zenvetec.saramonuww.model.MembershipSendData;
import com.zenvetec.saramonuww.model.RegistrationResponse;
import com.zenvetec.saramonuww.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Adds the payout account of the method that the extra appid names. */
public class ZENVETECPaymentPage extends AppCompatActivity {

    /** Indexed by appid: 1 to 3 come from the withdraw screen's cards, 4 is ZENVETECBank's. */
    private static final String[] MODES = {"", "paytm", "phonepe", "gpay", "bank"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        setTitle(getIntent().getStringExtra("nameapp"));
        // Example: appid "4" parses to 4 and selects "bank", while "0" selects an empty mode; a
        // missing extra or a value outside 0 to 4 throws during creation.
        String mode = MODES[Integer.parseInt(getIntent().getStringExtra("appid"))];
        EditText account = findViewById(R.id.account);

        // The account text is read at click time, not at creation, and each click builds a new
        // client and sends an empty amount.
        findViewById(R.id.submit).setOnClickListener(view -> RetrofitClient.getRetrofit().create(api.class).SubscribeMembership(new MembershipSendData(ShareprefManager.getData("TOKEN", this), ShareprefManager.getData("USERNAME", this), "", mode, account.getText().toString(), getString(R.string.subdomain), "payment")).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                // On a non-2xx reply, response.message() is the status text, such as "Not Found"
                // for 404.
                Toast.makeText(ZENVETECPaymentPage.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Toast.makeText(ZENVETECPaymentPage.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
