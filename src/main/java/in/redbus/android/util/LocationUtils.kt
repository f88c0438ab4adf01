/*
 * Resolves the user's latitude and longitude and keeps the most recent successful result in a
 * process-wide cache. Every outcome, including missing permission or GPS turned off, comes back as
 * a Result rather than a thrown exception. Fine permission leads to live updates through
 * RbLocation. Coarse permission alone falls back to the last coarse location. Failures are never
 * cached, so a later call tries again.
 */
package `in`.redbus.android.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationResult
import com.lorralin.core.utils.location.RbLocation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LocationUtils {
    /**
     * Written from location callbacks and read from any thread, so it is volatile to make updates
     * visible everywhere. It only ever holds a success.
     */
    @Volatile
    private var cachedUserLocation: Result<Pair<Double, Double>>? = null

    /**
     * Suspends until exactly one Result is delivered. Each branch resumes the continuation once.
     */
    private suspend fun fetchUserLocation(context: Context) = suspendCancellableCoroutine<Result<Pair<Double, Double>>> { continuation ->
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            if (Utils.isGPSEnabled(context)) {
                val rbLocation = RbLocation.getInstance(context)
                rbLocation.startLocationUpdates(
                    object : RbLocation.RbLocationCallback {
                        override fun onLocationResult(locationResult: LocationResult) {
                            // Location callbacks can keep firing after the coroutine has resumed
                            // or been cancelled. This guard stops a second resume, which would
                            // throw.
                            if (!continuation.isActive) return
                            if (locationResult.lastLocation != null) {
                                val lat = locationResult.lastLocation!!.latitude
                                val long = locationResult.lastLocation!!.longitude

                                RbLocation.setLastLocation(locationResult.lastLocation)
                                val result = Result.success(Pair(lat, long))
                                cachedUserLocation = result

                                continuation.resume(result)
                            } else {
                                continuation.resume(Result.failure(Exception("Location NA")))
                            }
                        }

                        override fun onFailure(failErrCode: Int) {
                            if (!continuation.isActive) return
                            continuation.resume(Result.failure(Exception("Failed to get location. Error code = $failErrCode")))
                        }
                    },
                    // location request priority
                    11
                )

                // Cancelling the waiting coroutine stops the location updates, so no request
                // outlives its caller.
                continuation.invokeOnCancellation { rbLocation.stopLocationUpdates() }
            } else {
                continuation.resume(Result.failure(Exception("GPS not enabled")))
            }
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            val lastKnownLocation = RbLocation.getInstance(context).lastCoarseLocation

            if (lastKnownLocation != null) {
                val lat = lastKnownLocation.latitude
                val lon = lastKnownLocation.longitude

                RbLocation.setLastLocation(lastKnownLocation)
                val result = Result.success(Pair(lat, lon))
                cachedUserLocation = result

                continuation.resume(result)
            } else {
                continuation.resume(Result.failure(Exception("Location not available")))
            }
        } else {
            continuation.resume(Result.failure(Exception("Permission not available")))
        }
    }

    /**
     * Non-suspending read of the cache. Returns null until some fetch has succeeded.
     */
    fun getUserLocation() = cachedUserLocation?.getOrNull()

    /**
     * A cached success is returned without touching permissions or GPS again. Otherwise a new
     * fetch runs, and it refreshes the cache if it succeeds.
     */
    suspend fun getUserLocationAsync(context: Context): Result<Pair<Double, Double>> = if (cachedUserLocation != null && cachedUserLocation!!.isSuccess) {
        cachedUserLocation!!
    } else {
        fetchUserLocation(context)
    }

    fun isFineLocationPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
