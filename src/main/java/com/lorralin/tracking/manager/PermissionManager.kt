/*
 * Collects each required location permission the context has not been granted and reports code 20
 * or 21 together with that list. The listener passed there is kept, so a later
 * isGpsLocationEnabled call sends the device location result to the same listener.
 * isGpsLocationEnabled does nothing until checkAllRequiredPermission has run once.
 */
package com.lorralin.tracking.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.lorralin.tracking.constant.TrackingConstants
import com.lorralin.tracking.listener.PermissionValidateListener
import com.lorralin.tracking.utility.FuseRequestProvider

/**
 * Checks the location permissions the push service needs, then the device location setting; both
 * results go to the listener given to checkAllRequiredPermission.
 */
open class PermissionManager {

    /**
     * Last listener passed to checkAllRequiredPermission; null before the first call.
     */
    private var permissionListener: PermissionValidateListener? = null

    fun checkAllRequiredPermission(context: Context, listener: PermissionValidateListener) {
        permissionListener = listener
        val missingPermissionList = ArrayList<String>()
        for (permission in REQUIRED_PERMISSIONS) {
            // Fine and coarse location are checked one at a time, so either can appear alone in
            // the list.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissionList.add(permission)
            }
        }
        // The list goes with both codes and is empty when every permission is granted.
        listener.validatePermission(
            context,
            if (missingPermissionList.isEmpty()) TrackingConstants.ALL_REQUIRED_PERMISSION_GIVEN
            else TrackingConstants.REQUIRED_PERMISSION_MISSING,
            missingPermissionList
        )
    }

    fun isGpsLocationEnabled(context: Context) {
        permissionListener?.let { FuseRequestProvider.isDeviceLocationEnabled(context, it) }
    }

    private companion object {
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
