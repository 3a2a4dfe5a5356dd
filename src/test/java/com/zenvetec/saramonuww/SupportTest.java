/*
 * Drives the support chat: picking a stored question must add the question as a user row and a
 * reply as a bot row, with the reply fetched from the chat.url address. It also checks that the
 * spinner holds a single entry before app data is stored. Finally, a reply without cnt and a
 * failed request must each still yield a bot row with a fixed text.
 */
package com.zenvetec.saramonuww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupportTest extends AppTestBase {

    /** Picks the first stored question and returns the reply row's text. */
    private static String ask(ZENVETECSupport support, RecyclerView chats) throws InterruptedException {
        // Counting first lets ask run several times on one chat, as the second test does.
        int before = chats.getAdapter().getItemCount();
        ((Spinner) support.findViewById(R.id.idEdtMessage)).setSelection(1);
        // Waits on both the adapter count and laid-out children, since the reply arrives
        // asynchronously and getChildAt sees only laid-out rows.
        await(() -> chats.getAdapter().getItemCount() == before + 2 && chats.getChildCount() == before + 2);
        // Example: on an empty chat the question is row 0 and the reply row 1.
        return ((TextView) chats.getChildAt(before + 1)).getText().toString();
    }

    @Test
    public void pickedQuestionIsShownAndAnsweredByTheBot() throws Exception {
        ZENVETECSupport support = open(mainScreen(), R.id.support, ZENVETECSupport.class);
        RecyclerView chats = support.findViewById(R.id.idRVChats);
        Spinner questions = support.findViewById(R.id.idEdtMessage);
        assertEquals(4, questions.getCount());
        String question = questions.getItemAtPosition(1).toString();
        assertEquals(0, chats.getAdapter().getItemCount());
        String reply = ask(support, chats);

        assertEquals(View.GONE, support.findViewById(R.id.query).getVisibility());
        assertEquals(question, ((TextView) chats.getChildAt(0)).getText().toString());
        assertNotEquals(chats.getAdapter().getItemViewType(0), chats.getAdapter().getItemViewType(1));
        assertEquals("We will answer \"" + question + "\" soon.", reply);
        assertEquals(0, questions.getSelectedItemPosition());
    }

    @Test
    public void replyWithoutCntAndErrorsAreShownAsBotMessages() throws Exception {
        // Before mainScreen stores app data, the spinner must hold one entry.
        assertEquals(1, ((Spinner) Robolectric.setupActivity(ZENVETECSupport.class).findViewById(R.id.idEdtMessage)).getCount());
        ZENVETECSupport support = open(mainScreen(), R.id.support, ZENVETECSupport.class);
        RecyclerView chats = support.findViewById(R.id.idRVChats);
        System.setProperty("chat.url", serverUrl + "/appdata");
        assertEquals("No response", ask(support, chats));
        System.setProperty("chat.url", serverUrl + "/missing");
        assertEquals("No Internet Connection", ask(support, chats));
    }
}
