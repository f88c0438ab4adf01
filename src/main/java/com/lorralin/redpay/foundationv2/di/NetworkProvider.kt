/*
 * Builds the shared HTTP stack for the payment module: one cached OkHttpClient, a Retrofit over it
 * with Gson conversion and ApiResponse call adapting, and the RedPayApiService created from that
 * Retrofit. Callers get the client first, pass it to getRetrofit, then pass the Retrofit to
 * getRedPayApiService.
 */
package com.lorralin.redpay.foundationv2.di

import com.google.gson.Gson
import com.lorralin.redpay.foundationv2.repository.RedPayApiService
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkProvider {

    private val gsonLazy = lazy { Gson() }
    val gson: Gson by gsonLazy

    private val mediaTypeLazy = lazy { "application/json; charset=utf-8".toMediaType() }
    val mediaType: MediaType by mediaTypeLazy

    @Volatile
    private var redPayApiService: RedPayApiService? = null

    @Volatile
    private var okHttpClient: OkHttpClient? = null

    fun getOkHttpClient(interceptors: List<Interceptor>): OkHttpClient {

        return okHttpClient ?: synchronized(this) {
            // Second check under the lock, so two racing threads build only one client; the return
            // exits getOkHttpClient itself because let and synchronized are inline.
            okHttpClient?.let { return it }
            val builder = OkHttpClient.Builder()
            interceptors.forEach {
                builder.addInterceptor(it)
            }
            // Once cached, later calls return this client and ignore whatever interceptors they
            // pass.
            return builder.build().also {
                okHttpClient = it
            }
        }
    }

    fun getRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        // Not cached: each call builds a new Retrofit.
        return synchronized(this) {
            Retrofit
                .Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .build()
        }
    }

    fun getRedPayApiService(retrofit: Retrofit): RedPayApiService {
        return synchronized(this) {
            retrofit.create(RedPayApiService::class.java)
        }.also {
            redPayApiService = it
        }
    }
}
