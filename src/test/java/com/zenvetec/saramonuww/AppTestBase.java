package com.zenvetec.saramonuww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenvetec.saramonuww.storage.ShareprefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    String serverUrl;

    @Before
    public void startServer() throws Exception {
        serverUrl = StandInServer.start();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) fail("timed out");
    }

    /** Opens the main screen and waits until it has stored the app data. */
    static ZENVETECMain_Screen mainScreen() throws InterruptedException {
        ZENVETECMain_Screen main = Robolectric.setupActivity(ZENVETECMain_Screen.class);
        await(() -> ShareprefManager.getData("MW", main) != null);
        return main;
    }

    /** Clicks the view and starts the activity that the click asks for. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
