/*
 * Replaces the display names of two payment instrument sections with localized strings whenever an
 * instruments response is loaded, then forwards the rewritten action; every other action goes to
 * next unchanged. The section list is copied and matching entries are swapped for data-class
 * copies, so the incoming response's list is left as it is.
 */
package com.lorralin.payment.domain.middlewares

import com.caldroid.R
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import `in`.redbus.android.base.ResourceRepository

class PaymentInstrumentsResponseMiddleware(private val resourceRepository: ResourceRepository, stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG: String
        get() = "PAY_MW_PIR"

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        if (action is RedPayPaymentInstrumentAction.PaymentInstrumentsResponseLoadedAction) {
            // A mutable copy lets sections be replaced by index while keeping their original
            // order.
            val tempSections = action.paymentInstrumentsResponse.instrumentSections.toMutableList()
            // Section 30 is the bank transfer section
            var oldIndex = tempSections.indexOfFirst { it.sectionId == 30 }
            with(resourceRepository) {
                // indexOfFirst gives -1 when no section has that id, and then the name is left as
                // sent. Only the first matching section is renamed.
                if (oldIndex != -1) {
                    tempSections[oldIndex] = tempSections[oldIndex].copy(sectionName = getString(R.string.pay_online_by_bank))
                }

                // Section 28 is the cash section
                oldIndex = tempSections.indexOfFirst { it.sectionId == 28 }
                if (oldIndex != -1) {
                    tempSections[oldIndex] = tempSections[oldIndex].copy(sectionName = getString(R.string.pay_by_cash))
                }
                // The rebuilt action is forwarded even when neither section matched. In that case
                // it carries an equal copy of the list.
                val updatedResponse = action.copy(
                    paymentInstrumentsResponse = action.paymentInstrumentsResponse.copy(instrumentSections = tempSections)
                )
                next(updatedResponse)
            }
        } else {
            next(action)
        }

    }
}
