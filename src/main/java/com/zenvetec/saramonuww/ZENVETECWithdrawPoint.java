/*
 * Withdrawal screen. It shows the withdrawable amount and the wallet balance cached through
 * ShareprefManager, lets the user choose one of four payout modes, and links to screens for adding
 * each payout method. On submit it checks the entered points against the stored minimum and
 * maximum, and the current time against the stored withdraw window, before sending a "withdraw"
 * request through the api interface. At start it also loads the withdraw history into the recycler
 * view. A single progress overlay is hidden by each check, callback and history result.
 */
package com.zenvetec.saramonuww;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.saramonuww.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.saramonuww.api.RetrofitClient;
import com.zenvetec.saramonuww.api.api;
import com.zenvetec.saramonuww.model.MembershipSendData;
import com.zenvetec.saramonuww.model.PaymentResponse;
import com.zenvetec.saramonuww.model.PaymentSendData;
import com.zenvetec.saramonuww.model.RegistrationResponse;
import com.zenvetec.saramonuww.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {

    /**
     * These four buttons act as one radio group by hand: the shared listener keeps only one
     * checked.
     */
    RadioButton  rb1, rb2, rb3, rb4;
    /**
     * mode is the payout mode sent with the withdraw request; the listener sets it to "paytm",
     * "phonepe", "gpay" or "bank".
     */
    String   remark= "", mode="paytm";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        Button submit = findViewById(R.id.submit);
        RelativeLayout lay = findViewById(R.id.progress);


        // The token and user name are read once here and captured by both the submit handler and
        // the history request.
        String tok = ShareprefManager.getData("TOKEN",ZENVETECWithdrawPoint.this);
        String uname = ShareprefManager.getData("USERNAME",ZENVETECWithdrawPoint.this);

        TextView ww = findViewById(R.id.with);
        String s = ShareprefManager.getData("wbalance",this);
        ww.setText("You can withdraw only "+s);



        // The notification2 text is HTML rendered through Html.fromHtml. setSelected(true) is what
        // lets the text scroll if the layout gives this view marquee ellipsizing.
        if (! TextUtils.isEmpty(ShareprefManager.getData("notification2",ZENVETECWithdrawPoint.this))) {
            TextView m = findViewById(R.id.mtext);
            m.setVisibility(View.VISIBLE);
            m.setText(Html.fromHtml(ShareprefManager.getData("notification2",ZENVETECWithdrawPoint.this)));
            m.setSelected(true);
        }


        // Cards 5, 6 and 7 open the same ZENVETECPaymentPage and differ only in the title and the
        // appid values 1, 2 and 3.
        findViewById(R.id.card5).setOnClickListener(view -> {
            Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
            intent.putExtra("nameapp","Add Paytm");
            // appid, together with the nameapp title, tells ZENVETECPaymentPage which method is
            // being added.
            intent.putExtra("appid","1");
            startActivity(intent);
        });
        findViewById(R.id.card6).setOnClickListener(view -> {
            Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
            intent.putExtra("nameapp","Add Phonepe");
            intent.putExtra("appid","2");
            startActivity(intent);
        });
        findViewById(R.id.card7).setOnClickListener(view -> {
            Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
            intent.putExtra("nameapp","Add Google Pay");
            intent.putExtra("appid","3");
            startActivity(intent);
        });
        findViewById(R.id.card8).setOnClickListener(view -> {
            // Bank details open their own screen, with no extras.
            Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
            startActivity(intent);
        });


        rb1 = findViewById(R.id.pay1);
        rb2 = findViewById(R.id.pay2);
        rb3 = findViewById(R.id.pay3);
        rb4 = findViewById(R.id.pay4);
        // rb1 is checked before the listeners are attached, so no listener runs here, and mode is
        // set to match by hand.
        rb1.setChecked(true);
        mode = "paytm";
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            // Unchecking events are skipped, including the ones this listener causes through
            // setChecked(false) below, so those calls do not recurse.
            if (!isChecked) return;

            // For example, tapping rb3 calls setChecked(false) on rb1, rb2 and rb4, leaves rb3
            // checked, and then sets mode to "gpay".
            rb1.setChecked(buttonView == rb1);
            rb2.setChecked(buttonView == rb2);
            rb3.setChecked(buttonView == rb3);
            rb4.setChecked(buttonView == rb4);

            // Set the mode based on the selected RadioButton
            if (buttonView == rb1) {
                mode = "paytm";
            } else if (buttonView == rb2) {
                mode = "phonepe";
            } else if (buttonView == rb3) {
                mode = "gpay";
            } else if (buttonView == rb4) {
                mode = "bank";
            }
        };

        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);
        // Retrieve the saved wallet balance from SharedPreferences
        TextView balanceText = findViewById(R.id.tv_balance_amount);
        String savedBalance = ShareprefManager.getData("wallet", ZENVETECWithdrawPoint.this);

        // Display the saved balance, defaulting to "0.00" if it is null
        String balance = (savedBalance != null) ? savedBalance : "0.00";
        balanceText.setText("₹ " + balance); // Update the balance display here

        EditText edt = findViewById(R.id.name);

        submit.setOnClickListener(view -> {
            // The overlay appears first, and each validation branch below hides it again before
            // returning.
            lay.setVisibility(View.VISIBLE);
            if (edt.getText().toString().isEmpty()){
                Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                lay.setVisibility(View.GONE);
                return;
            }

            // MW and MAW are stored as integer text. Both bounds are inclusive: with a minimum of
            // 100 and a maximum of 5000, entries of 100 and 5000 pass while 99 and 5001 are
            // refused.
            int min = Integer.parseInt(ShareprefManager.getData("MW",ZENVETECWithdrawPoint.this));
            int max = Integer.parseInt(ShareprefManager.getData("MAW",ZENVETECWithdrawPoint.this));
            int amount = Integer.parseInt(edt.getText().toString());
            if (amount < min){
                Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Withdraw "+min, Toast.LENGTH_SHORT).show();
                lay.setVisibility(View.GONE);
                return;
            }
            if (amount > max){
                Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Withdraw "+max, Toast.LENGTH_SHORT).show();
                lay.setVisibility(View.GONE);
                return;
            }

            String wopen = ShareprefManager.getData("WOPEN",ZENVETECWithdrawPoint.this);
            String wclose = ShareprefManager.getData("WCLOSE",ZENVETECWithdrawPoint.this) ;
            try {
                // All three values are parsed with only HH:mm and no date, so they fall on the
                // same day and compare by time of day alone.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                Date date1 =  format.parse(wopen);
                Date date2 = format.parse(wclose);


                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                // The hour and minute are joined without padding, so 9:05 becomes "9:5", which the
                // parser still reads as 09:05.
                Date date = format.parse(hour+":"+minute);

                // Both ends of the window are exclusive: with WOPEN 10:00 and WCLOSE 18:00, a
                // request at 10:00 or 18:00 is refused and one at 10:01 is accepted.
                if (date.after(date1)  &&  date.before(date2)){
                    api api = RetrofitClient.getRetrofit().create(com.zenvetec.saramonuww.api.api.class);
                    // The request carries the token, the user name, the entered points as typed,
                    // the chosen mode, an empty string, the subdomain resource and the literal
                    // "withdraw".
                    Call<RegistrationResponse> call = api.SubscribeMembership(new MembershipSendData( tok,uname, edt.getText().toString(), mode, "", getString(R.string.subdomain), "withdraw"));
                    call.enqueue(new Callback<RegistrationResponse>() {
                        @Override
                        public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                            lay.setVisibility(View.GONE);
                            // On a non-2xx status the toast shows the HTTP reason phrase;
                            // otherwise it shows the message from the parsed body.
                            Toast.makeText(ZENVETECWithdrawPoint.this, response.isSuccessful() ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                            lay.setVisibility(View.GONE);
                            // Retrofit also calls onFailure when the response body cannot be
                            // converted, so that case too is reported as "No Internet".
                            Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet", Toast.LENGTH_SHORT).show();
                        }
                    });


                }
                else {
                    lay.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Time "+wopen+" to "+wclose, Toast.LENGTH_SHORT).show();

                }
            }catch (ParseException e){
                lay.setVisibility(View.GONE);
            }

        });




        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZENVETECWithdrawPoint.this);

        recyclerView.setLayoutManager(layoutManager);

        // The history loads once per onCreate; a successful withdraw does not reload it.
        api api = RetrofitClient.getRetrofit().create(com.zenvetec.saramonuww.api.api.class);

        // Only the token, the user name, the subdomain and the "withdraw" type are filled in; the
        // other fields are sent empty.
        retrofit2.Call<PaymentResponse>call = api.PAYMENT_RESPONSE_CALL(new PaymentSendData(tok,uname,"","","",getString(R.string.subdomain),"","withdraw"));
        call.enqueue(new Callback<PaymentResponse>() {

            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // The history appears only when the call succeeds and the body's status flag is
                // true; otherwise the recycler view stays empty.
                if (response.isSuccessful() && response.body().isStatus()) {
                    WithdrawAdapter adapter = new WithdrawAdapter(getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                }
                // This call hides the same overlay that submit uses, so it is hidden whether or
                // not history data arrived.
                lay.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
            lay.setVisibility(View.GONE);
            }

        });

    }




}
