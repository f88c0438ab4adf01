/*
 * Builds the launch Intent for the Amazon Pay activity and reports the method as available without
 * running any check. isAvailable completes the caller's deferred at once with success(true).
 * getIntent copies each non-null order id, transaction id and pay URL into extras.
 */
package com.lorralin.feature.payment.domain.communicator

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.lorralin.redpay.foundationv2.communicators.AmazonPayCommunicator
import kotlinx.coroutines.CompletableDeferred

@StabilityInferred(parameters = 0)
internal object AmazonPayCommunicatorImpl : AmazonPayCommunicator {

    private const val CLASS_NAME_AMAZON_PAY_ACTIVITY =
        "com.lorralin.amazonpay.AmazonRedPayActivity"

    override fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>) {
        completableDeferred.complete(Result.success(true))
    }

    override fun getIntent(
        activity: FragmentActivity,
        requestCode: Int,
        forWalletLinking: Boolean,
        orderId: String?,
        transactionId: String?,
        payUrl: String?
    ): Intent {
        return Intent(
            activity,
            Class.forName(CLASS_NAME_AMAZON_PAY_ACTIVITY)
        ).apply {
            putExtra("forWalletLinking", forWalletLinking)
            orderId?.let {
                putExtra("orderId", it)
            }
            transactionId?.let {
                putExtra("transactionId", it)
            }
            payUrl?.let {
                putExtra("payUrl", it)
            }
            // A request with all three ids null is marked with auth=1, for example a
            // wallet-linking call; passing any one id leaves auth out.
            if (orderId==null && transactionId==null && payUrl==null) {
                putExtra("auth", 1)
            }
        }
    }
}
