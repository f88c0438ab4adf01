/*
 * Wraps the fused location provider and the location permission checks. getUserLocationAsync
 * starts continuous updates on the main looper, reports the first non-null fix through a callback
 * and then unregisters. getUserLastLocation asks for the cached last fix off the main thread and
 * turns the task listener into a coroutine result. The permission helpers take a nullable context
 * and answer false when it is null, so callers can run them before requesting updates, whose
 * permission lint is suppressed.
 */
package com.lorralin.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocationUtils {
    fun getUserLocation() : Pair<Double, Double>? {
       return null
    }

    /**
     * Permission lint is suppressed here, so the caller must have checked
     * isLocationPermissionGranted first. With a null context nothing is requested and
     * onLocationSuccess never runs.
     */
    @SuppressLint("MissingPermission")
    suspend fun getUserLocationAsync(context : Context?, onLocationSuccess : (Double, Double) -> Unit) {
        context?.let {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            // Create a location request
            val locationRequest = LocationRequest.create()

            // Use the locationRequest directly as it's a non-nullable object
            fusedLocationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
                // Runs on the main looper for each delivered batch. It reports only the first
                // non-null location, then removes this same callback and breaks, so no later entry
                // in the batch is reported.
                override fun onLocationResult(locationResult: LocationResult) {
                    for (location in locationResult.locations) {
                        if (location != null) {
                            val latitude = location.latitude
                            val longitude = location.longitude
                            onLocationSuccess(latitude, longitude)
                            fusedLocationClient.removeLocationUpdates(this)
                            break
                        }
                    }
                }
            }, Looper.getMainLooper())
        }
    }

    /**
     * Switches to the IO dispatcher, gets the app context from the communicator, and suspends
     * until the lastLocation task completes. A missing app context is the one case that returns
     * null.
     */
    suspend fun getUserLastLocation(): Pair<Double, Double>? = withContext(Dispatchers.IO) {
        val appContext = AppCommunicatorHelper.coreCommunicatorInstance?.getAppContext() ?: return@withContext null
        val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(appContext)

        // The continuation resumes exactly once with the listener's Result. A failure Result
        // throws its exception out of this function instead of returning null.
        val result = suspendCoroutine<Pair<Double, Double>> { continuation ->
            fusedLocationClient.lastLocation.addOnCompleteListener {
                val result = if (it.isComplete) {
                    if (it.isSuccessful) {
                        val lat = it.result?.latitude
                        val lng = it.result?.longitude
                        // A successful task can still carry a null location when no fix is cached.
                        // That case becomes an Invalid LatLng failure.
                        if (lat != null && lng != null) {
                            val geoPoint = Pair(lat, lng)
                            geoPoint.toString()
                            Result.success(geoPoint)
                        } else {
                            Result.failure(Exception("Invalid LatLng"))
                        }
                    } else {
                        Result.failure(it.exception ?: Exception())
                    }
                } else if (it.isCanceled) {
                    Result.failure(it.exception ?: Exception("Cancelled"))
                } else {
                    Result.failure(it.exception ?: Exception("Something went wrong"))
                }
                continuation.resumeWith(result)
            }.addOnFailureListener {}
        }

        return@withContext result
    }
    /**
     * True when either fine or coarse permission is granted. && binds tighter than ||, so each
     * side checks the null context itself. Example: with only coarse granted, this is false ||
     * true, which is true.
     */
    fun isLocationPermissionGranted(context: Context?) : Boolean {
        return ((context != null) && (ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) || (context != null) && (ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Stricter than isLocationPermissionGranted: coarse-only access returns false.
     */
    fun isFineLocationPermissionGranted(context: Context?) : Boolean {
        return ((context != null) && (ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED))
    }
}
