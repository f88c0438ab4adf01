/*
 * Contract for a Google Pay bridge. Availability comes back through a deferred, launching returns
 * a Result, and the activity result is parsed into a nullable string Result.
 */
package com.lorralin.redpay.foundationv2.communicators

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred

interface GooglePayCommunicator {
    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)
    fun openGooglePay(
        activity: FragmentActivity,
        input: String,
        requestCode: Int
    ): Result<Unit>
    fun processOnActivityResult(resultCode: Int, data: Intent?): Result<String?>
    fun isGPayRetryEnabled(): Boolean
}
