/*
 * Shows the pay-now button for a reschedule and starts payment when it is pressed. Each render
 * only sets the button's click listener, and the OrderInfoState passed in is not read. A click
 * sends two actions through dispatchAction, in order: first a progress message, then the request
 * to proceed with payment.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

class ReschedulePayNowViewComponent(
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit,
) : BaseViewComponent<OrderInfoState>() {

    /**
     * Inflated on first access. The class name, returned by tag, identifies the view here.
     */
    override val root: View by lazyAndroid {
        getRootViewGroup(container, tag, R.layout.bottom_sheet_payment_v3_reschedule_pay)
    }
    private val buttonPayNow by bind<AppCompatButton>(R.id.button_pay_now)

    override fun render(state: OrderInfoState) {
        buttonPayNow.setOnClickListener { view -> onPayNowClick(this, view) }
    }

    /**
     * A fixed class name, unlike the wallet section, whose tag is read from its root view.
     */
    override val tag: Any get() = ReschedulePayNowViewComponent::class.java.name

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }

    companion object {
        @JvmStatic
        internal fun onPayNowClick(component: ReschedulePayNowViewComponent, view: View) {
            // The progress message is sent first, so the wait text is requested before the payment
            // action. The pair means "show" with the localized please-wait text.
            component.dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(true to view.resources.getString(R.string.pleaseWait)))
            component.dispatchAction(PaymentScreenAction.ProceedToMakePaymentAction)
        }
    }
}
