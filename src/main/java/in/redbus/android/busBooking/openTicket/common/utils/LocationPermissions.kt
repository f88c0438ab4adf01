/*
 * Kotlin callers get the location permission check as a Context extension, and Java callers get it
 * as a plain function; both read the same two ContextCompat results.
 */
package `in`.redbus.android.busBooking.openTicket.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * True when either the coarse or the fine location permission is granted.
 */
fun Context.hasLocationPermissions(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * JvmName gives the Java-facing function its own name, because the extension also compiles to a
 * static method taking one Context, and the two signatures would clash.
 */
@JvmName("hasLocationPermissionsOf")
fun hasLocationPermissions(context: Context): Boolean = context.hasLocationPermissions()
