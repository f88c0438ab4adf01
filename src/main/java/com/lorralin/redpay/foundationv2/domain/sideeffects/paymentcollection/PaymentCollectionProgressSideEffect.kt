/*
 * Keeps a payment-collection-in-progress flag in step with the payment flow by watching every
 * dispatched RedPayAction. Starting a web, Google Pay, PhonePe or Amazon Pay flow dispatches an
 * update setting the flag true. Completion, failure, an unsuccessful collection, a forced cancel,
 * a Google Pay open error or a PhonePe transaction error dispatch it false. Any other action
 * leaves the flag untouched.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundationv2.entities.actions.GooglePayAction
import com.lorralin.redpay.foundationv2.entities.actions.PhonePeAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class PaymentCollectionProgressSideEffect(redPayServices: RedPayServices) :
    RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_PGP"

    init {
        // Starting undispatched subscribes to actions during construction, before init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayAction>().collect {
                handleActions(it)
            }
        }
    }

    /**
     * The start group is checked before the ending group, and an action in neither group
     * dispatches nothing.
     */
    private fun handleActions(action: RedPayAction) {
        if (
            action is WebPaymentAction.StartWebPaymentAction ||
            action is GooglePayAction.StartGooglePayFlowAction ||
            action is PhonePeAction.StartPhonePeFlowAction ||
            action is AmazonPayAction.StartAmazonPayFlowAction
        ) {
            // For example, StartGooglePayFlowAction sets the flag true here, and a later
            // ErrorOpeningGooglePayAction sets it back to false.
            dispatch(RedPayAction.UpdatePaymentCollectionProgressStateAction(true))
        } else if (
            action is RedPayAction.PaymentCollectionCompletionAction ||
            action is RedPayAction.PaymentCollectionFailedAction ||
            action is RedPayAction.PaymentCollectionUnSuccessfulAction ||
            action is RedPayAction.ForceCancelOngoingTransactionAction ||
            action is GooglePayAction.ErrorOpeningGooglePayAction ||
            action is PhonePeAction.PhonePeTransactionErrorAction
        ) {
            // make progress false
            dispatch(RedPayAction.UpdatePaymentCollectionProgressStateAction(false))
        }
    }
}
