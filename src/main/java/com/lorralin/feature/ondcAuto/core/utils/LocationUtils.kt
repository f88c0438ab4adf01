/*
 * Gets the device position through the fused location provider, looks up addresses with Geocoder
 * and checks location permission and GPS state. getUserLastLocation wraps the provider's
 * last-known-location Task in a coroutine. getUserLocationAsync instead listens for live updates
 * until the first fix arrives. The Geocoder extension turns coordinates into an Address and always
 * returns one, even when the lookup fails. The permission helpers are offered both as a
 * nullable-Context extension and as a plain function.
 */
package com.lorralin.feature.ondcAuto.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Locale

import kotlin.coroutines.suspendCoroutine

object LocationUtils {
    /**
     * Returns null only when context is null; otherwise it returns a latitude/longitude pair or
     * throws whatever failure the Task reported.
     */
    suspend fun getUserLastLocation(context: Context?): Pair<Double, Double>? =
        withContext(Dispatchers.IO) {
            if (context == null) return@withContext null
            val geocoder2 = LocationServices.getFusedLocationProviderClient(context)
            // suspendCoroutine bridges the callback-based Task, and the complete listener below is
            // the path that resumes the coroutine.
            return@withContext suspendCoroutine<Pair<Double, Double>?> { continuation ->
                geocoder2
                    .lastLocation.addOnCompleteListener { task ->

                        val result = if (task.isComplete) {
                            if (task.isSuccessful) {
                                // task.result is null when the provider has no cached fix, so both
                                // halves can be null and the failure branch below is taken.
                                val map = task.result?.latitude to task.result?.longitude
                                if (map.first != null && map.second != null) {
                                    Result.success(map as Pair<Double, Double>)
                                } else {
                                    Result.failure(Exception("Invalid LatLng"))
                                }

                            } else {
                                Result.failure(task.exception ?: Exception())
                            }
                        } else if (task.isCanceled) {
                            Result.failure(task.exception ?: Exception("Cancelled"))
                        } else {
                            Result.failure(
                                task.exception ?: Exception("Something went wrong")
                            )
                        }
                        // Resuming with a failure Result throws that exception from
                        // getUserLastLocation into the caller's coroutine.
                        continuation.resumeWith(result)
                    }
                    .addOnFailureListener {
                        Result.failure<Pair<Double, Double>>(it)
                    }
            }
        }

    fun getUserLocation(): Pair<Double, Double>? {
       return null
    }

    @SuppressLint("MissingPermission")
    fun getUserLocationAsync(context: Context?, onLocationSuccess: (Double, Double) -> Unit) {
        if (context == null) return
        val geocoder2 = LocationServices.getFusedLocationProviderClient(context)
        geocoder2.requestLocationUpdates(
            LocationRequest.create(),
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    for (location in locationResult.locations) {
                        if (location != null) {
                            val latitude = location.latitude
                            val longitude = location.longitude
                            onLocationSuccess.invoke(latitude, longitude)
                            // Removing the updates here stops the provider from calling back
                            // again, and return skips any further locations in the same batch.
                            geocoder2.removeLocationUpdates(this)
                            return
                        }
                    }
                }
            },
            Looper.getMainLooper()
        )
    }

    /**
     * Asks for up to five addresses and keeps the first one; an empty or null list leaves a blank
     * Address that has no locality or admin area.
     */
    suspend fun Geocoder.getFromLocation(
        lat: Double,
        lng: Double,
        defaultLocality: String? = null
    ): Address = withContext(Dispatchers.IO) {
        var selectedLocation =
            Address(Locale.getDefault())
        try {
            val list =
                this@getFromLocation.getFromLocation(lat, lng, 5)
            if (list != null && list.firstOrNull() != null) {
                selectedLocation = list.first()
            }
        } catch (e: Exception) {
            // defaultLocality is read as "admin_locality": for example "Karnataka_Bengaluru" gives
            // adminArea "Karnataka" and locality "Bengaluru".
            if (defaultLocality != null) {
                selectedLocation.adminArea = defaultLocality.split("_")[0]
                selectedLocation.locality = defaultLocality.split("_")[1]
            } else {
                selectedLocation.locality = "NA"
                selectedLocation.adminArea = "NA"
            }
        }
        // The requested coordinates are set on every path, so even a fallback Address carries lat
        // and lng.
        selectedLocation.latitude = lat
        selectedLocation.longitude = lng
        return@withContext selectedLocation
    }

    // Call form of the Geocoder extension above, as its callers write it.
    @JvmName("getFromLocationOf")
    suspend fun getFromLocation(geocoder: Geocoder, lat: Double, lng: Double): Address = geocoder.getFromLocation(lat, lng)

    /**
     * A null context yields null from let, which is not PERMISSION_GRANTED, so the result is
     * false.
     */
    fun Context?.isFineLocationPermissionGranted() = this?.let {
        ContextCompat.checkSelfPermission(
            it,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } == PackageManager.PERMISSION_GRANTED

    /**
     * The extension and this function would both compile to a static method taking a Context, so
     * the JvmName keeps their JVM signatures apart.
     */
    @JvmName("isFineLocationPermissionGrantedFor")
    fun isFineLocationPermissionGranted(context: Context?) = context.isFineLocationPermissionGranted()


    /**
     * This checks only the GPS provider, so a device with only network location enabled reports
     * false.
     */
    fun isGPSEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
