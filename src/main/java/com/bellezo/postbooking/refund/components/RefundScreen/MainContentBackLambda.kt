/*
 * Callback that finishes the held activity directly, without going through onBackPressed; a null
 * activity makes it a no-op.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import android.app.Activity

internal class MainContentBackLambda(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
