/*
 * Builds a Retrofit client with Gson body conversion and RxJava 2 call adaptation, and returns its
 * ApiService proxy.
 */
package com.calvotra.api.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 请求基类 (与 net.api.ApiServiceHolder 同一后台)
 */
public class Api {

    /**
     * Each call builds a fresh Retrofit instance and proxy; nothing is held between calls.
     */
    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl("https://api.accounting.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
