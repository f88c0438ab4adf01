package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.AmazonPayAction
import com.lorralin.redpay.foundation.entities.actions.GooglePayAction
import com.lorralin.redpay.foundation.entities.actions.PhonePeAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.WebPaymentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Keeps the payment-collection-in-progress flag in step with the action stream. Starting a web,
 * Google Pay, PhonePe or Amazon Pay flow dispatches an update with true, and six completion,
 * failure, cancel or error actions dispatch it with false. The stream is narrowed to RedPayAction
 * first, so a listed action reaches these checks only if it is also a RedPayAction.
 */
class PaymentCollectionProgressSideEffect(
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_PGP"

    init {
        // UNDISPATCHED starts collecting on the calling thread before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayAction>().collect { action ->
                when {
                    // Nothing here deduplicates, so each start action dispatches true again even
                    // if the flag is already set.
                    action is WebPaymentAction.StartWebPaymentAction ||
                            action is GooglePayAction.StartGooglePayFlowAction ||
                            action is PhonePeAction.StartPhonePeFlowAction ||
                            action is AmazonPayAction.StartAmazonPayFlowAction -> {
                        // The update is itself a RedPayAction but matches neither branch, so if it
                        // comes back through this stream it triggers nothing more.
                        dispatch(RedPayAction.UpdatePaymentCollectionProgressStateAction(true))
                    }

                    // Completion, failure, an unsuccessful result, a forced cancel, or a Google Pay
                    // or PhonePe error clears the flag. Any other action leaves it unchanged.
                    action is RedPayAction.PaymentCollectionCompletionAction ||
                            action is RedPayAction.PaymentCollectionFailedAction ||
                            action is RedPayAction.PaymentCollectionUnSuccessfulAction ||
                            action is RedPayAction.ForceCancelOngoingTransactionAction ||
                            action is GooglePayAction.ErrorOpeningGooglePayAction ||
                            action is PhonePeAction.PhonePeTransactionErrorAction -> {
                        // A false is sent even when the flag is already clear, because nothing
                        // here tracks the current value.
                        dispatch(RedPayAction.UpdatePaymentCollectionProgressStateAction(false))
                    }
                }
            }
        }
    }
}
