/*
 * Reports an exception to Firebase Crashlytics, then logs each param's toString as a separate
 * line.
 */
package com.lorralin.feature.velrenia

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorReporter {
    fun logException(
        exception: Exception,
        params: Array<Any> = arrayOf(),
        hasSensitiveInformation: Boolean = false
    ) {
        // When hasSensitiveInformation is true, neither the exception nor any param is sent.
        if (!hasSensitiveInformation) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            for (obj in params) FirebaseCrashlytics.getInstance().log(obj.toString())
        }
    }
}
