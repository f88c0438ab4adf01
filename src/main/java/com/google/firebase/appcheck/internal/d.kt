/*
 * Handles task failures for many callers, with a choosing the handler and b the captured target.
 * Case 0 reschedules a token refresh with a growing delay. Other cases pass the exception on,
 * report a status code, mark a feature unavailable, update listeners, or close an activity with a
 * toast.
 */
package com.google.firebase.appcheck.internal

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.config.RemoteConfigManager
import com.moengage.geofence.internal.GeofenceController
import com.lorralin.core.utils.location.RbLocation
import `in`.dortarix.mobility.common.MobilityCommonBridge
import `in`.redbus.android.busBooking.velrenia.VelreNiaNavigateCoordinator
import `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaGoogleWalletSideEffect
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.inappupdate.InAppUpdateHelper
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import java.util.concurrent.TimeUnit

// Shared failure listener: [a] selects the handler, [b] is the captured target.
internal class d(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (a) {
            0 -> run {
                val this_a = b as DefaultTokenRefresher
                // cancel() runs before d is replaced by the newly scheduled retry.
                this_a.cancel()
                // Retry delay in seconds: starts at 30, doubles on each failure, capped at 960.
                this_a.e =
                    if (this_a.e == -1L) 30
                    else {
                        if (this_a.e * 2 < 960)
                            this_a.e * 2
                        else
                            960
                    }

                // Example: successive failures wait 30, 60, 120, 240 and 480 seconds, then 960,
                // where it stays, since 480 × 2 = 960 is not below 960.
                this_a.d = this_a.c.schedule(
                    c_2(this_a, 1),
                    this_a.e,
                    TimeUnit.SECONDS
                )
            }

            // Fails the captured source with the same exception.
            1 -> (b as TaskCompletionSource<Any?>).setException(e)

            2 -> RemoteConfigManager.b(b as RemoteConfigManager, e)

            3 -> GeofenceController.b(b as GeofenceController, e)

            // Acts only while a callback is set: updates stop first, then status 6 or 8502 is
            // reported and any other code is ignored. A non-ApiException fails the cast after
            // updates have already stopped.
            4 -> {
                val callback = (b as RbLocation).callback
                if (callback != null) {
                    (b as RbLocation).stopLocationUpdates()
                    val statusCode = (e as ApiException).statusCode
                    if (statusCode != 6) {
                        if (statusCode == 8502)
                            callback.onFailure(8502)
                    } else
                        callback.onFailure(6)
                }
            }

            5 -> MobilityCommonBridge.B(b as MobilityCommonBridge, e)

            // Case 6 delegates to the coordinator's failure handling for the activity.
            6 -> VelreNiaNavigateCoordinator.handleFailure(b as AppCompatActivity)
            // Marks wallet support as unavailable by dispatching the update action with false.
            7 -> (b as VelreNiaGoogleWalletSideEffect).dispatch(VelreNiaAction.VelreNiaGoogleWalletAction.UpdateGoogleWalletAvailabilityAction(false))
            // Clears the pending-update state, then tells the force-update listener only when a
            // forced update is required; either listener may be null.
            8 -> {
                val owner = b as InAppUpdateHelper
               owner.inAppUpdateListener?.onUpdatePending(false)
                if (Utils.isAppForceUpdateRequired())
                    owner.inAppForceUpdateListener?.onInAppApiFailure();
            }

            else -> {
                // Finishes the activity first, then shows a short toast using it as the context.
                var activity: Activity = b as OnDemandModuleDownload
                activity.finish()
                Toast.makeText(
                    activity,
                    "Sorry, something went wrong. Please try after some time",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
