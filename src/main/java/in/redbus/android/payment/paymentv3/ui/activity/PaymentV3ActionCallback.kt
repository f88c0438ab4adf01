/*
 * Forwards every Action it is invoked with, unchanged, to the activity's payment screen view
 * model.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import com.alrovex.flywheel.Action

internal class PaymentV3ActionCallback(private val activity: PaymentV3Activity) : (Action) -> Unit {

    override operator fun invoke(action: Action) {
        activity.paymentScreenViewModel.processAction(action)
    }
}
