package `in`.redbus.greenride.network

import com.lorralin.rbkeystore.urlprovider.ReleaseUrls
import `in`.redbus.android.util.Utils
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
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
            .client(client.newBuilder().addInterceptor(::atServer).build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * The "app.server.url" setting (the one the URL tables read) points these hosts at that server, the host as the
     * first path segment: http://localhost:8080/api.carpool.example/rides/RideOption/v2/search.
     */
    private fun atServer(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().url(ReleaseUrls.atServer(chain.request().url.toString()))
            // the signed-in session, as the app's other services send it: the rides profile status is the account's
            .apply { Utils.getAuthToken()?.let { header("AuthToken", it) } }.build())
}
