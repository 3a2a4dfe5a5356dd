/*
 * Binds a shared list of MessageModel to chat rows: getItemViewType returns the layout resource id
 * itself, which onCreateViewHolder inflates directly, and onBindViewHolder sets the message text.
 * The list reference is kept, not copied, so whoever adds messages must also notify the adapter.
 */
package com.zenvetec.saramonuww.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.saramonuww.R;
import com.zenvetec.saramonuww.model.MessageModel;

import java.util.ArrayList;

/** The chat list: user and bot messages each have their own row layout. */
public class MessageRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<MessageModel> messageModalArrayList;
    private final Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any sender other than "user" gets the bot row, and a null sender throws.
        return messageModalArrayList.get(position).getSender().equals("user") ? R.layout.message_user : R.layout.message_bot;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; each layout's root must be a TextView
        // because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(messageModalArrayList.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }
}
