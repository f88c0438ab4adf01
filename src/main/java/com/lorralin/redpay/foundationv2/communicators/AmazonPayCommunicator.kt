/*
 * Contract for an Amazon Pay bridge. It builds the launch Intent for either a payment or a
 * wallet-linking flow, and it reports availability later by completing the deferred it is given.
 * The companion holds shared string keys for order, transaction, auth, redirect and charge values.
 */
package com.lorralin.redpay.foundationv2.communicators

import android.content.Intent
import androidx.fragment.app.FragmentActivity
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

    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)

    companion object {
        const val ORDER_ID = "orderId"
        const val TRANSACTION_ID = "transactionId"
        const val AUTH_CODE = "authCode"
        const val CODE_VERIFIER = "codeVerifier"
        const val CLIENT_ID = "clientId"
        const val REDIRECT_URI = "redirectUri"
        const val PAY_URL = "payUrl"
        const val CHARGE_DATA = "chargeData"
        const val AUTH = "auth"
        const val FOR_WALLET_LINKING = "forWalletLinking"
    }
}
