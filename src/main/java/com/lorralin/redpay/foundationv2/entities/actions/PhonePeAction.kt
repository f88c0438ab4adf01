/*
 * Defines PhonePe actions, all RedPayActions, for starting the flow with instrument data and
 * token, opening the SDK, checking and loading transaction status, and reporting errors.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.content.Intent
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStatusResponse

sealed interface PhonePeAction : RedPayAction {
    data class StartPhonePeFlowAction(val paymentInstrumentData: PaymentInstrumentData, val token: String) :
        PhonePeAction

    /**
     * Also implements RedPayNavigateAction and carries the Intent to launch.
     */
    data class OpenPhonePeSdkAction(val intent: Intent) : PhonePeAction, RedPayNavigateAction

    data class PhonePeTransactionStatusLoadedAction(
        val transactionStatusResponse: TransactionStatusResponse,
        val activityResultCode: Int
    ) : PhonePeAction

    data class CheckPhonePeTransactionStatusAction(val resultCode: Int) : PhonePeAction

    /**
     * Implements ErrorAction by overriding its exception property.
     */
    data class PhonePeTransactionErrorAction(override val exception: Exception) : PhonePeAction, ErrorAction

}
