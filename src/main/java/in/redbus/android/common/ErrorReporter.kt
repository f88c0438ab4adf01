/*
 * Records the exception and the string form of each param in Firebase Crashlytics, but records
 * nothing when the caller marks the data as sensitive.
 */
package `in`.redbus.android.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorReporter {

    fun logException(exception: Exception, params: Array<Any> = emptyArray(), hasSensitiveInformation: Boolean = false) {
        if (!hasSensitiveInformation) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            for (param in params) {
                FirebaseCrashlytics.getInstance().log(param.toString())
            }
        }
    }

}
