/*
 * Checks that the app runs as MyApp and that the main screen's withdraw, support and settings
 * buttons start their screens. Also checks that LocaleHelper applies a saved language.
 */
package com.zenvetec.saramonuww;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void appStartsAtMainScreenWhoseButtonsOpenEachScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        ZENVETECMain_Screen main = mainScreen();
        open(main, R.id.withdraw, ZENVETECWithdrawPoint.class);
        open(main, R.id.support, ZENVETECSupport.class);
        open(main, R.id.settings, NotificationSettingsActivity.class);
    }

    @Test
    public void localeHelperAttachesTheSavedLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in place before onAttach reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Locale.Helper.Selected.Language", "fr").commit();
        Context context = LocaleHelper.onAttach(app);
        // The first locale of the returned configuration is the one setLocale applied.
        assertEquals("fr", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
