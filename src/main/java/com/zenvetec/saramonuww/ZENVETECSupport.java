/*
 * Support chat screen where the user picks a saved question from a spinner instead of typing.
 * Questions come from the "questions" string set in the "ZENVETECLogin" preferences and appear
 * after a "Select Query" prompt. Picking one appends it as a user message, sends it as an HTTP GET
 * through a Volley queue, and appends the reply's "cnt" field, or an error text, as a bot message.
 * The spinner returns to the prompt after each pick, so the same question can be chosen again.
 */
package com.zenvetec.saramonuww;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.saramonuww.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.saramonuww.model.MessageModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZENVETECSupport extends AppCompatActivity {

    private RecyclerView chatsRV;
    private Spinner querySpinner;
    private ImageButton sendMsgIB;

    /**
     * Sender labels stored on each MessageModel so that user and bot entries in the shared list
     * can be told apart.
     */
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";

    private boolean isDataload;
    private ArrayList<MessageModel> messageModalArrayList;
    private MessageRVAdapter messageRVAdapter;
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        chatsRV = findViewById(R.id.idRVChats);
        querySpinner = findViewById(R.id.idEdtMessage);

        // Retrieve questions from SharedPreferences
        SharedPreferences preferences = getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE);
        // getStringSet returns the empty default when nothing is stored, leaving only the prompt
        // in the spinner. A set has no fixed order, so the order of questions can vary between
        // launches.
        Set<String> questionSet = preferences.getStringSet("questions", new HashSet<>());  // Retrieve the questions
        // Prepare spinner strings
        List<String> spinnerArray = new ArrayList<>(questionSet.size() + 1);
        spinnerArray.add("Select Query");  // Default value
        spinnerArray.addAll(questionSet); // Add all saved questions

        // Create the adapter for the Spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);  // Custom dropdown view
        querySpinner.setAdapter(spinnerArrayAdapter);

        mRequestQueue = Volley.newRequestQueue(this);
        // Clearing the new queue's cache keeps replies from being served from Volley's disk cache
        // of earlier sessions.
        mRequestQueue.getCache().clear();

        messageModalArrayList = new ArrayList<>();
        // Log the stored questions
        Log.d("list is",spinnerArray.toString());

        // Set listener for the Spinner
        querySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onItemSelected also fires for position 0 when the spinner is first laid out;
                // matching the prompt text filters that call out.
                if (!parent.getSelectedItem().toString().equals("Select Query")) {
                    // Pass the selected query to sendMessage
                    sendMessage(parent.getSelectedItem().toString());
                    // Resetting to 0 fires onItemSelected again with the prompt, which the check
                    // above ignores. Without the reset, picking the same question twice would not
                    // count as a new selection.
                    querySpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        chatsRV.setAdapter(messageRVAdapter);
    }

    private void sendMessage(String userMsg) {
        TextView v = findViewById(R.id.query);
        // The R.id.query view is hidden on the first message sent and stays hidden after that.
        v.setVisibility(View.GONE);
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));
        // notifyDataSetChanged rebinds the whole list rather than inserting the one new row.
        messageRVAdapter.notifyDataSetChanged();
        // Setting a new layout manager with stackFromEnd lays the list out again, anchored at its
        // end, so the newest message is in view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        chatsRV.setLayoutManager(linearLayoutManager);
        // The message is URI-encoded so spaces, "&" or "=" in a question stay inside the msg
        // parameter.
        // The chat address is the system property chat.url.
        String url = System.getProperty("chat.url", "http://api.brainshop.ai/get") + "?bid=YOUR_BRAINSHOP_BID&key=YOUR_BRAINSHOP_KEY&uid=[uid]&msg=" + Uri.encode(userMsg);

        // Volley delivers both listeners on the main thread, so they can change the list and the
        // adapter directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString throws JSONException when "cnt" is missing, and the catch below
                    // then adds "No response" instead.
                    String botResponse = response.getString("cnt");
                    messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                    linearLayoutManager.setStackFromEnd(true);
                    chatsRV.setLayoutManager(linearLayoutManager);
                    messageRVAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                    messageRVAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including HTTP error statuses and timeouts as well as lost
                // connections, is shown with this same text.
                messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                messageRVAdapter.notifyDataSetChanged();
                // String.valueOf turns a null error message into "null", because Log.d does not
                // accept a null message.
                Log.d("abc",String.valueOf(error.getMessage()));
            }
        });
        // The queue runs requests concurrently, so after several quick picks the replies can
        // arrive in a different order from the questions.
        mRequestQueue.add(jsonObjectRequest);
    }
}
