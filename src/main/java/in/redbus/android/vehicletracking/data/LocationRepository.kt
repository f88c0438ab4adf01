/*
 * Gathers the tracking data sources behind one class: the device's last fused location, route
 * lookups through LocationApiService, a WebSocket for live vehicle positions, and text read from
 * app assets. The methods hold no state beyond the injected clients and context, so they can be
 * called in any order and independently of one another.
 */
package `in`.redbus.android.vehicletracking.data

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.vehicletracking.entities.poko.OsrmResponse
import io.reactivex.Single
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class LocationRepository(
    private val httpClient: OkHttpClient,
    private val locationClient: FusedLocationProviderClient,
    private val apiService: LocationApiService,
    private val appContext: Context,
) {
    /**
     * The task's outcome is delivered through onSuccess: a missing location, a failed task or a
     * cancellation all arrive as Result.failure rather than as an error on the Single.
     */
    fun getLastKnownLocation(): Single<Result<Pair<Double, Double>>> {
        return Single.create { emitter ->
            val task = locationClient.lastLocation
            // The listener fires once the task finishes; for example, a successful task whose
            // location is null yields a failure with the message "Invalid LatLng".
            task.addOnCompleteListener { rawResult ->
                if (rawResult.isComplete) {
                    if (!emitter.isDisposed) {
                        if (rawResult.isSuccessful) {
                            val lat = rawResult.result?.latitude
                            val lng = rawResult.result?.longitude
                            if (lat != null && lng != null) {
                                emitter.onSuccess(Result.success(Pair(lat, lng)))
                            } else {
                                emitter.onSuccess(Result.failure<Pair<Double, Double>>(Exception("Invalid LatLng")))
                            }
                            // Returning here keeps the fallback branches below from emitting a
                            // second value to the same emitter.
                            return@addOnCompleteListener
                        } else {
                            emitter.onSuccess(
                                Result.failure<Pair<Double, Double>>(
                                    rawResult.exception ?: Exception()
                                )
                            )
                            return@addOnCompleteListener
                        }
                    }
                }
                // Reached only when the task is not reported complete or the emitter was already
                // disposed; each branch re-checks disposal so nothing is emitted after the
                // subscriber has gone.
                if (rawResult.isCanceled && !emitter.isDisposed) {
                    emitter.onSuccess(
                        Result.failure<Pair<Double, Double>>(rawResult.exception ?: Exception("Cancelled"))
                    )
                    return@addOnCompleteListener
                }
                if (!emitter.isDisposed) {
                    emitter.onSuccess(
                        Result.failure<Pair<Double, Double>>(rawResult.exception ?: Exception("Something went wrong"))
                    )
                }
            }
        }
    }

    /**
     * Delegates directly, so the caller must build the complete route URL.
     */
    fun getRouteBetweenPoints(url: String): Single<NetworkResponse<OsrmResponse, Error>> =
        apiService.getRouteBetweenPoints(url)

    /**
     * OkHttp opens the socket asynchronously and sends connection events and messages to listener;
     * the socket stays open until the caller closes or cancels the returned WebSocket.
     */
    fun listenForVehicleLocationUpdates(listener: WebSocketListener): WebSocket {

        val request = Request.Builder()
            .url("wss://tracking.example:1029")
            .addHeader("Content-Type", "application/json")
            .addHeader("username", "USERNAME_PLACEHOLDER")
            .addHeader("password", "PASSWORD_PLACEHOLDER")
            .build()
        return httpClient.newWebSocket(request, listener)
    }

    // Returns the file content as a String, or the IOException if reading failed.
    fun loadJSONFromAsset(fileName: String): Any {
        var json: Any
        try {
            val inputStream = appContext.assets.open(fileName)
            // The buffer is sized from available() and filled by one read before being decoded as
            // UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = charset("UTF-8").let { String(buffer, it) }
        } catch (ex: IOException) {
            json = ex
            ex.printStackTrace()
        }
        return json
    }
}
