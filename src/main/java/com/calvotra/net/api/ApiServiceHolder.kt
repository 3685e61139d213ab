/*
 * Builds a Retrofit ApiService against a fixed base URL, converting bodies with Gson and returning
 * RxJava 2 types; every call constructs a new Retrofit instance.
 */
package com.calvotra.net.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiServiceHolder {

    fun createApiService(): ApiService{
        return Retrofit.Builder()
                .baseUrl("https://api.accounting.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
    }
}
