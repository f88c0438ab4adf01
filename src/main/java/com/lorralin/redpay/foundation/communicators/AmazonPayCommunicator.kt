/*
 * Declares how callers get an Intent that starts the Amazon Pay flow, either for wallet linking or
 * for an order payment, and how they ask whether Amazon Pay is available; the companion holds
 * shared string keys whose values repeat their constant names.
 */
package com.lorralin.redpay.foundation.communicators

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import kotlin.Result
import kotlinx.coroutines.CompletableDeferred

interface AmazonPayCommunicator {

    fun getIntent(
        activity: FragmentActivity,
        requestCode: Int,
        forWalletLinking: Boolean,
        orderId: String?,
        transactionId: String?,
        payUrl: String?
    ): Intent

    /**
     * Answers through the supplied deferred instead of returning, so the caller awaits it;
     * wrapping the Boolean in Result keeps a failed check separate from a plain false.
     */
    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)

    companion object {
        const val CLIENT_ID = "clientId"
        const val REDIRECT_URI = "redirectUri"
        const val AUTH_CODE = "authCode"
        const val AUTH = "auth"
        const val CODE_VERIFIER = "codeVerifier"
        const val CHARGE_DATA = "chargeData"
        const val ORDER_ID = "orderId"
        const val TRANSACTION_ID = "transactionId"
        const val PAY_URL = "payUrl"
        const val FOR_WALLET_LINKING = "forWalletLinking"
    }
}
