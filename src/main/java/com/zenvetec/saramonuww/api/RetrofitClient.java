/*
 * Builds a new Retrofit client on every call and reads backend.url at that moment, so a changed
 * property affects only later clients. Gson decodes replies, and callbacks are posted to the main
 * looper, so they may touch views.
 */
package com.zenvetec.saramonuww.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /** The backend's address is the system property backend.url. */
    public static Retrofit getRetrofit() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
