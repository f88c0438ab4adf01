/*
 * Holds process-wide networking singletons: a lazily created Gson and JSON media type, plus one
 * cached OkHttpClient, Retrofit and RedPayApiService. Callers build them in order: the client,
 * then a Retrofit on that client, then the service from that Retrofit. Once an instance is cached,
 * its getter returns it and ignores the arguments of later calls.
 */
package com.lorralin.redpay.foundation.di

import com.google.gson.Gson
import com.lorralin.redpay.foundation.data.repository.RedPayApiService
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
    private var cachedOkHttpClient: OkHttpClient? = null

    /**
     * Double-checked locking: the volatile field is read once without the lock, then again under
     * it, so threads racing on first use build only one client.
     */
    fun getOkHttpClient(interceptors: List<Interceptor>): OkHttpClient {
        return cachedOkHttpClient ?: synchronized(this) {
            cachedOkHttpClient ?: OkHttpClient.Builder()
                .apply { interceptors.forEach { addInterceptor(it) } }
                .build()
                .also { cachedOkHttpClient = it }
        }
    }

    @Volatile
    private var cachedRetrofit: Retrofit? = null

    fun getRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        return cachedRetrofit ?: synchronized(this) {
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .build()
                .also { cachedRetrofit = it }
        }
    }

    @Volatile
    private var cachedRedPayApiService: RedPayApiService? = null

    /**
     * The service comes from whichever Retrofit is passed first; later Retrofit arguments are
     * ignored.
     */
    fun getRedPayApiService(retrofit: Retrofit): RedPayApiService {
        return cachedRedPayApiService ?: synchronized(this) {
            retrofit.create(RedPayApiService::class.java)
        }.also { cachedRedPayApiService = it }
    }
}
