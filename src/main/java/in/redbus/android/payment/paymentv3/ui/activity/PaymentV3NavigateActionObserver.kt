/*
 * LiveData observer that passes each NavigateAction, together with the owning activity, to
 * PaymentScreenNavigator.processNavigateAction.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.lifecycle.Observer
import com.alrovex.flywheel.NavigateAction

internal class PaymentV3NavigateActionObserver(val activity: PaymentV3Activity) : Observer<NavigateAction> {

    override fun onChanged(action: NavigateAction) {
        PaymentScreenNavigator.processNavigateAction(action, activity)
    }
}
