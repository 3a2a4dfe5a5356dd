package com.zenvetec.saramonuww;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApp extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before multidex setup, so the app works
        // through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(base));
        MultiDex.install(this);
    }

}
