package `in`.redbus.greenride.network

import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the ride-sharing services. Their end points name their full URLs, so the base URL
 * only completes the builder.
 */
object NetworkProvider {

    private const val BASE_URL = "https://api.carpool.example/"

    @JvmStatic
    @get:JvmName("retrofitServiceInstance")
    val retrofitService: Retrofit by lazy { build(OkHttpClient()) }

    // Some callers use the function form; both give the same instance.
    @JvmStatic
    fun getRetrofitService(): Retrofit = retrofitService

    /**
     * A Retrofit whose every request carries the given basic-auth credentials.
     */
    @JvmStatic
    fun getBasicAuthRetrofit(username: String, password: String): Retrofit {
        val credentials = Credentials.basic(username, password)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
            }
            .build()
        return build(client)
    }

    private fun build(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
