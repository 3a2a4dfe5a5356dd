/*
 * Exercises the withdraw screens against the server started in AppTestBase: limits, the time
 * window, history, error toasts and payout pages. The server keys data by username, so each test
 * uses its own user.
 */
package com.zenvetec.saramonuww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;

public class WithdrawTest extends AppTestBase {

    /**
     * Stores USERNAME before the main screen opens, so every request carries that user.
     */
    private static ZENVETECMain_Screen mainScreenAs(String username) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit().putString("USERNAME", username).commit();
        return mainScreen();
    }

    /**
     * Chooses a payout option, types the points, clicks submit and returns the latest toast;
     * server replies come later and need await.
     */
    private static String submit(ZENVETECWithdrawPoint withdraw, int payoutButton, String points) {
        ((RadioButton) withdraw.findViewById(payoutButton)).setChecked(true);
        ((EditText) withdraw.findViewById(R.id.name)).setText(points);
        withdraw.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void requestInsideTheWindowIsSentAndListedInTheHistory() throws Exception {
        ZENVETECMain_Screen main = mainScreenAs("asha");
        ZENVETECWithdrawPoint withdraw = open(main, R.id.withdraw, ZENVETECWithdrawPoint.class);
        assertEquals("You can withdraw only 5000", ((TextView) withdraw.findViewById(R.id.with)).getText().toString());
        assertEquals("₹ 7500.00", ((TextView) withdraw.findViewById(R.id.tv_balance_amount)).getText().toString());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.mtext).getVisibility());

        while (LocalTime.now().toSecondOfDay() / 60 % 1439 == 0) Thread.sleep(1000); // appdata.json's window is open from 00:01 to 23:58
        // The wait above skips minutes 0 and 1439, both 0 mod 1439, so the submit lands inside the
        // window.
        submit(withdraw, R.id.pay2, "150");
        // No phonepe account is saved for asha, so the server inserts an empty number, leaving two
        // spaces before "requested".
        await(() -> "Withdraw of 150 to phonepe  requested".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView history = open(main, R.id.withdraw, ZENVETECWithdrawPoint.class).findViewById(R.id.recycler_view);
        await(() -> history.getChildCount() == 1);
        // The date is today's ISO date, matching the server's LocalDate.now().
        assertEquals("₹ 150  phonepe  Pending  " + LocalDate.now(), ((TextView) history.getChildAt(0)).getText().toString());

        // Later clients post under /down/, where the server has no context, so each call gets 404
        // "Not Found".
        System.setProperty("backend.url", serverUrl + "/down/");
        ZENVETECWithdrawPoint failed = open(main, R.id.withdraw, ZENVETECWithdrawPoint.class);
        await(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
        submit(failed, R.id.pay2, "150");
        await(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void amountLimitsAreInclusiveAndClosedWindowRefusesAndEmptyHistoryListsNothing() throws Exception {
        ZENVETECMain_Screen main = mainScreenAs("nobody");
        // Open and close are both 00:00; the test expects every in-range amount to be refused with
        // the time message.
        main.getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit().putString("WOPEN", "00:00").putString("WCLOSE", "00:00").commit();
        ZENVETECWithdrawPoint withdraw = open(main, R.id.withdraw, ZENVETECWithdrawPoint.class);

        // Boundary trace: 99 fails the minimum and 5001 the maximum, while 100 and 5000 pass both
        // limits to reach the time check, so both limits are inclusive.
        assertEquals("Fill Points", submit(withdraw, R.id.pay1, ""));
        assertEquals("Minimum Withdraw 100", submit(withdraw, R.id.pay1, "99"));
        assertEquals("Withdraw Time 00:00 to 00:00", submit(withdraw, R.id.pay1, "100"));
        assertEquals("Withdraw Time 00:00 to 00:00", submit(withdraw, R.id.pay1, "5000"));
        assertEquals("Maximum Withdraw 5000", submit(withdraw, R.id.pay1, "5001"));

        // User nobody has no withdrawals, so the server answers status false with an empty list,
        // and the screen must leave the list without an adapter.
        await(() -> withdraw.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNull(((RecyclerView) withdraw.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void eachCardOpensItsPayoutPageWhoseAccountReachesTheBackend() throws Exception {
        // Cards 5 to 8 map to modes paytm, phonepe, gpay and bank; the bank card must open
        // ZENVETECBank, whose appid 4 gives mode bank.
        ZENVETECWithdrawPoint withdraw = open(mainScreenAs("ravi"), R.id.withdraw, ZENVETECWithdrawPoint.class);
        addAccount(open(withdraw, R.id.card5, ZENVETECPaymentPage.class), "Add Paytm", "paytm", "98765");
        addAccount(open(withdraw, R.id.card6, ZENVETECPaymentPage.class), "Add Phonepe", "phonepe", "98766");
        addAccount(open(withdraw, R.id.card7, ZENVETECPaymentPage.class), "Add Google Pay", "gpay", "98767");
        addAccount(open(withdraw, R.id.card8, ZENVETECBank.class), "Add Bank", "bank", "12345 SBIN0001");
    }

    private static void addAccount(ZENVETECPaymentPage page, String title, String mode, String account) throws InterruptedException {
        assertEquals(title, page.getTitle().toString());
        ((EditText) page.findViewById(R.id.account)).setText(account);
        page.findViewById(R.id.submit).performClick();
        // The server confirms with mode, " account ", number and " saved", e.g. "paytm account
        // 98765 saved".
        await(() -> (mode + " account " + account + " saved").equals(ShadowToast.getTextOfLatestToast()));
    }
}
