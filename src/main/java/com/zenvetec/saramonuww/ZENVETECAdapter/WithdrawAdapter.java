/*
 * Shows each Withdrawal of a payment reply as one text row in Android's built-in single-line item
 * layout, keeping the caller's list reference.
 */
package com.zenvetec.saramonuww.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.saramonuww.model.PaymentResponse.Withdrawal;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Withdrawal> withdrawals;

    public WithdrawAdapter(Context context, List<Withdrawal> withdrawals) {
        this.context = context;
        this.withdrawals = withdrawals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder depends
        // on.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is "₹ ", then amount, mode, status and date joined by two spaces, e.g. "₹ 150
        // phonepe  Pending  " followed by the date; a null field prints as "null".
        Withdrawal withdrawal = withdrawals.get(position);
        ((TextView) holder.itemView).setText("₹ " + withdrawal.amount + "  " + withdrawal.mode + "  " + withdrawal.status + "  " + withdrawal.date);
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }
}
