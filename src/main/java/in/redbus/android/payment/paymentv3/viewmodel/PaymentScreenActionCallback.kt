/*
 * Adapts a PaymentScreenViewModel into a plain (Action) -> Unit function by forwarding each action
 * to processAction.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import com.alrovex.flywheel.Action

internal class PaymentScreenActionCallback(private val model: PaymentScreenViewModel) :
    (Action) -> Unit {
    override fun invoke(action: Action) {
        this.model.processAction(action)
    }
}
