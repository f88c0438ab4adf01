/*
 * Checks and requests the READ_CONTACTS runtime permission on behalf of an activity; the rejection
 * check is a fixed answer and keeps no state.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object ContactPermissionUtils {

    /**
     * Maps the platform check to a Boolean, so any result other than PERMISSION_GRANTED, including
     * denied, counts as not granted.
     */
    fun isPermissionGranted(context: Context): Boolean {
        return when (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS,
            )) {
            PackageManager.PERMISSION_GRANTED -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun isPermissionRejected(): Boolean {
       // Rejection is not tracked, so it is always reported as rejected
            return true
    }

    /**
     * Shows the system prompt only while the permission is missing, so a second call after a grant
     * does nothing; the user's answer comes back in the activity's permission-result callback with
     * the request code passed here.
     */
    fun requestContactPermission(context: AppCompatActivity) {
       if (!isPermissionGranted(context))
           ActivityCompat.requestPermissions(
               context,
               arrayOf(Manifest.permission.READ_CONTACTS),
               555,
           )
    }

}
