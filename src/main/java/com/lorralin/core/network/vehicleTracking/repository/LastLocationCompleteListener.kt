/*
 * Adapts a Play services location Task to a suspended coroutine. When the task finishes, its
 * outcome becomes a Kotlin Result that holds either a latitude/longitude pair or an exception, and
 * that Result resumes the continuation.
 */
package com.lorralin.core.network.vehicleTracking.repository

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation

internal class LastLocationCompleteListener(
    private val continuation: Continuation<Pair<Double, Double>>
) : OnCompleteListener<Location> {

    override fun onComplete(it: Task<Location>) {
        val location = when {
            it.isComplete -> {
                if (it.isSuccessful) {
                    val lat = it.result?.latitude
                    val lng = it.result?.longitude
                    // A successful task can still have a null Location, and that case becomes a
                    // failure rather than a pair of nulls.
                    if (lat == null || lng == null) {
                        Result.failure(Exception("Invalid LatLng"))
                    } else {
                        Result.success(lat to lng)
                    }
                } else {
                    // A failed task that has no exception still fails, using a bare Exception.
                    Result.failure(it.exception ?: Exception())
                }
            }
            it.isCanceled -> {
                Result.failure(it.exception ?: Exception("Cancelled"))
            }
            else -> {
                Result.failure(it.exception ?: Exception("Something went wrong"))
            }
        }
        // A failure Result makes the suspended caller throw that exception.
        continuation.resumeWith(location)
    }
}
