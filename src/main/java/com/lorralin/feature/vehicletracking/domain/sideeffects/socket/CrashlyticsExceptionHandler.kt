/*
 * Acts as a coroutine exception handler, registered under the CoroutineExceptionHandler key, that
 * prints uncaught exceptions and reports them to Crashlytics. It tags each report with the current
 * ticket id.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects.socket

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CrashlyticsExceptionHandler(
    private val effect: ListenForVehicleLocationUpdatesSideEffect,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        val firebaseCrashlytics: FirebaseCrashlytics = effect.firebaseCrashlytics
        // Set before recordException so the report carries the key; falls back to "NA" when no
        // ticket is loaded in state.
        firebaseCrashlytics.setCustomKey("TIN",
            effect.state().ticketValue?.ticketId ?: "NA")
        effect.firebaseCrashlytics.recordException(exception)
    }
}
