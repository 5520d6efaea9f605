package com.talriza.hdwallfullbg4k.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.talriza.hdwallfullbg4k.common.Const;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;

    /**
     * Built once and shared. Callbacks are delivered on the main thread, as Retrofit does on a
     * device, so callers may touch views in onResponse.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Const.BASE_URL)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
