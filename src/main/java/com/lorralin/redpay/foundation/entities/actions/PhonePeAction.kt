/*
 * A closed set of PhonePe actions, each a data class carrying one step's payload: instrument data
 * with a token, an Intent, a result code, a status response, or an exception.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.content.Intent
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.TransactionStatusResponse

internal sealed interface PhonePeAction: RedPayAction {
    data class StartPhonePeFlowAction(val paymentInstrumentData: PaymentInstrumentData, val token:String): PhonePeAction
    data class OpenPhonePeSdkAction(val intent: Intent): PhonePeAction, RedPayNavigateAction
    data class CheckPhonePeTransactionStatusAction(val resultCode: Int): PhonePeAction
    /**
     * Keeps the activity result code alongside the status response, so both values travel in one
     * action.
     */
    data class PhonePeTransactionStatusLoadedAction(val transactionStatusResponse: TransactionStatusResponse, val activityResultCode: Int): PhonePeAction
    data class PhonePeTransactionErrorAction(override val exception: Exception): PhonePeAction, ErrorAction
}
