/*
 * Builds the launch intent for the Amazon Pay activity and reports the method as available.
 * getIntent always passes the wallet-linking flag, adds each order, transaction or pay URL value
 * only when it is non-null, and adds an auth flag when none of the three is given.
 */
package com.lorralin.payment.domain.communicator

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundation.communicators.AmazonPayCommunicator
import kotlinx.coroutines.CompletableDeferred

object AmazonPayCommunicatorImpl : AmazonPayCommunicator {

    @Suppress("UNCHECKED_CAST")
    override fun getIntent(
        activity: FragmentActivity,
        requestCode: Int,
        forWalletLinking: Boolean,
        orderId: String?,
        transactionId: String?,
        payUrl: String?
    ): Intent {
        // The activity class is looked up by name at runtime, so Class.forName throws
        // ClassNotFoundException if that class is not on the classpath; the cast to
        // Class<Activity> is unchecked.
        val clazz: Class<Activity> =
            Class.forName("com.lorralin.amazonpay.AmazonRedPayActivity") as Class<Activity>
        return Intent(activity, clazz).apply {
            putExtra("forWalletLinking", forWalletLinking)
            orderId?.let { putExtra("orderId", it) }
            transactionId?.let { putExtra("transactionId", it) }
            payUrl?.let { putExtra("payUrl", it) }
            // Example: orderId, transactionId and payUrl all null gives the extras
            // forWalletLinking and auth=1; any single non-null value leaves auth out.
            if (orderId == null && transactionId == null && payUrl == null){
                putExtra("auth", 1)
            }
        }
    }

    /**
     * Completes at once with success(true); no device or account check is made.
     */
    override fun isAvailable(completableDeferred: CompletableDeferred<kotlin.Result<Boolean>>) {
        completableDeferred.complete(
            kotlin.Result.success(true)
        )
    }
}
