/*
 * Turns a request to open an external screen into two dispatched actions. The first fetches form
 * post data for the chosen payment instrument, and the second marks payment collection as
 * requested. The init block subscribes to the action stream, keeps only NavigateAction instances
 * and sends each one to handle. Every other navigate action is ignored.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class PaymentNavigateActionSideEffect(private val currencyCode: String,
                                      redPayServices: RedPayServices,
                                      stateReserve: StateReserve<RedPaymentScreenState>,
                                      dispatchers: DispatcherProvider): BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers)
{
    override val TAG: String get() = "PAY_SE_NAV"

    init
    {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension. The
        // subscription to actions is therefore in place before the constructor returns, not
        // whenever the dispatcher schedules it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<NavigateAction>().collect { action ->
                this@PaymentNavigateActionSideEffect.handle(action)
            }
        }
    }

    private fun handle(action:NavigateAction) {
        when(action)
        {
            is RedPayNavigateAction.OpenExternalScreenActionAction -> {
                // The instrument id, processing URL, post data and token are passed unchanged from
                // the navigate action into the fetch request.
                dispatch(RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.GetFormPostDataFromPaasAction(
                    action.minimalPaymentInstrumentData.instrumentId,
                    action.processPaymentUrl,
                    action.postData, action.token,
                ))

                // This action is dispatched second, after the form post data request.
                dispatch(RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionRequestedAction)
            }
            else -> { /*noop*/ }
        }
    }
}
