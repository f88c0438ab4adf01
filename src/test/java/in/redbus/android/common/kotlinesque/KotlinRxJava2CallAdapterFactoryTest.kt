/*
 * Runs the app's Retrofit call adapter against answers an OkHttp interceptor makes up, so no
 * request leaves the JVM. The Single methods pass through KotlinRxJava2CallAdapterFactory and come
 * back as the app's NetworkResponse or the core module's. A 200 becomes Success, a 404 becomes
 * ServerError with the parsed body and the status, and an IOException becomes NetworkError. The
 * plain Call goes to NetworkCallHandler instead, whose callback the test waits for.
 */
package `in`.redbus.android.common.kotlinesque

import com.lorralin.core.networkcommon.data.NetworkResponse as CoreNetworkResponse
import `in`.redbus.android.common.NetworkCallBack
import `in`.redbus.android.common.NetworkCallHandler
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit call adapters on answers made up by an interceptor: nothing leaves the JVM.
 */
class KotlinRxJava2CallAdapterFactoryTest {

    /**
     * Gson fills these from the made-up JSON; being data classes, they compare by value, as the
     * assertEquals checks need.
     */
    data class Route(val name: String?)
    data class ApiError(val message: String?)

    /**
     * Each path is declared once per NetworkResponse type, so the same answers exercise both
     * adapters; missingCall is a plain Call for NetworkCallHandler.
     */
    interface RouteService {
        @GET("route") fun route(): Single<NetworkResponse<Route, ApiError>>
        @GET("missing") fun missing(): Single<NetworkResponse<Route, ApiError>>
        @GET("offline") fun offline(): Single<NetworkResponse<Route, ApiError>>
        @GET("route") fun coreRoute(): Single<CoreNetworkResponse<Route, ApiError>>
        @GET("missing") fun coreMissing(): Single<CoreNetworkResponse<Route, ApiError>>
        @GET("offline") fun coreOffline(): Single<CoreNetworkResponse<Route, ApiError>>
        @GET("missing") fun missingCall(): Call<Route>
    }

    /**
     * Answers by path: /route gives 200 with a route and /missing gives 404 with a message. Any
     * other path throws IOException before a response exists, as a dropped connection would.
     */
    private val answers = Interceptor { chain ->
        val (code, json) = when (chain.request().url.encodedPath) {
            "/route" -> 200 to """{"name":"Chennai - Bangalore"}"""
            "/missing" -> 404 to """{"message":"No such route"}"""
            else -> throw IOException("offline")
        }
        // OkHttp's builder refuses a response without its request, protocol, code and message.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer")
            .body(json.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * The base URL is never reached: the interceptor answers every call without passing it on.
     */
    private val service = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(answers).build())
        .addCallAdapterFactory(KotlinRxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RouteService::class.java)

    @Test
    fun answersBecomeNetworkResponses() {
        assertEquals(NetworkResponse.Success(Route("Chennai - Bangalore")), service.route().blockingGet())
        // The 404's body is parsed as ApiError and paired with its status.
        assertEquals(NetworkResponse.ServerError(ApiError("No such route"), 404), service.missing().blockingGet())
        assertTrue(service.offline().blockingGet() is NetworkResponse.NetworkError)
    }

    @Test
    fun coreResponsesAreAdaptedToo() {
        assertEquals(CoreNetworkResponse.Success(Route("Chennai - Bangalore")), service.coreRoute().blockingGet())
        assertEquals(CoreNetworkResponse.ServerError(ApiError("No such route"), 404), service.coreMissing().blockingGet())
        assertTrue(service.coreOffline().blockingGet() is CoreNetworkResponse.NetworkError)
    }

    @Test
    fun callHandlerReportsTheHttpStatus() {
        // The callback can come after makeNetworkCall returns, so the test waits on the latch for
        // up to five seconds. Every callback counts it down, so a success or no-internet also ends
        // the wait, and the assertions below tell them apart.
        val done = CountDownLatch(1)
        var reported: NetworkError? = null
        NetworkCallHandler<Route>().makeNetworkCall(service.missingCall(), object : NetworkCallBack<Route> {
            override fun onSuccess(response: Route) = done.countDown()
            override fun onError(networkError: NetworkError) {
                reported = networkError
                done.countDown()
            }
            override fun onNoInternet() = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // A 404 comes out as CLIENT_ERROR carrying its status.
        assertEquals(NetworkErrorType.CLIENT_ERROR, reported)
        assertEquals(404, reported!!.statusErrorCode)
    }
}
