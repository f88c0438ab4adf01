/*
 * Callback that delegates to the held activity's onBackPressed; a null activity makes it a no-op.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import android.app.Activity

internal class AppBarBackLambda(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.onBackPressed()
    }
}
