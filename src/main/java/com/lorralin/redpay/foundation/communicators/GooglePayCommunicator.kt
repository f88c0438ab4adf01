/*
 * Checks Google Pay availability through a deferred, launches it with a request code, and turns
 * the matching activity result into a Result holding a String.
 */
package com.lorralin.redpay.foundation.communicators

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlin.Result
import kotlinx.coroutines.CompletableDeferred

interface GooglePayCommunicator {
    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)
    fun openGooglePay(activity: FragmentActivity, input: String, requestCode: Int): Result<Unit>

    fun processOnActivityResult(resultCode: Int, data: Intent?): Result<String>
}
