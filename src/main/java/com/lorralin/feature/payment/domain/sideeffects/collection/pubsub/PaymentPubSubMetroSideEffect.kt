/*
 * Metro variant of the pub/sub payment-status side effect. It gives the parent the order id from
 * the current order state. On a status response, it opens the Metro post-booking screen only when
 * the response carries an onward TIN.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.pubsub

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.payment.reqres.PaymentStatusResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices

class PaymentPubSubMetroSideEffect(
    private val gson: Gson,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : PaymentPubSubSideEffect(gson, featureConfig, redPayServices, stateReserve, dispatchers) {

    /**
     * Returns null while the reserve holds no order state.
     */
    override fun getOrderId(): String? {
        return state().redPayState.orderState?.orderId
    }

    override fun handleActionBasedOnStatus(response: PaymentStatusResponse, orderId: String) {
        // A null, empty or whitespace-only TIN (for example "" or "  ") dispatches nothing, so the
        // status is ignored. The let only unwraps the value that this check has already confirmed.
        if(!response.onwardTIN.isNullOrBlank()){
            response.onwardTIN?.let {
                dispatch(PaymentNavigateAction.OpenMetroPostBookingScreenAction(it))
            }
        }
    }
}
