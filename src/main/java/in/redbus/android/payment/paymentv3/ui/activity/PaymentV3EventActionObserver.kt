/*
 * LiveData observer that passes each EventAction it receives straight to the activity's
 * processEvent.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.lifecycle.Observer
import com.alrovex.flywheel.EventAction

internal class PaymentV3EventActionObserver(private val activity: PaymentV3Activity) : Observer<EventAction> {

    override fun onChanged(eventAction: EventAction) {
        activity.processEvent(eventAction)
    }
}
