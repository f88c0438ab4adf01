/*
 * Sends one log-metric request through the booking-flow repository and waits for its
 * NetworkResponse. Every outcome branch is empty, so success and each error kind are handled
 * alike, with no return value and no retry.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.util.Log
import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.network.NetworkResponse

internal suspend fun sendLogMetricDataRequest(
    effect: OndcAutoBookingFlowListenerSideEffect,
    ondcLogTrackingRequest: OndcLogMetricRequest
) {
    // Logs the current thread, which shows the dispatcher this suspend call runs on.
    Log.d(effect.logTag, "sendLogMetricDataRequest, currentThread: ${Thread.currentThread()}")
    effect.bookingFlowRepository.sendLogMetricsData(ondcLogTrackingRequest).let {
        when (it) {
            is NetworkResponse.Success<*> -> {
            }

            is NetworkResponse.ServerError<*> -> {

            }

            is NetworkResponse.InternalError -> {

            }

            is NetworkResponse.NetworkError -> {

            }

            else -> {

            }
        }
    }
}
