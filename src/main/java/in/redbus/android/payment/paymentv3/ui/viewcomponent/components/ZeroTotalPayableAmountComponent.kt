/*
 * Shows a pay-now block for an order whose payable total is zero. The amount line shows the app
 * currency symbol followed by 0.00, and tapping the button dispatches
 * ZeroTotalPayableAmountAction.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

class ZeroTotalPayableAmountComponent(
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit
) : BaseViewComponent<OrderInfoState>() {
    /**
     * Built on first access from container, tag and the pay-now layout.
     */
    override val root: View by lazyAndroid {
        getRootViewGroup(container, tag, R.layout.paymentv3_paynow)
    }

    private val textAmountToPay: TextView by bind(R.id.text_amountToPay)
    private val buttonPayNow: AppCompatButton by bind(R.id.btnPayNow)


    /**
     * The class name is used as the tag, so every instance of this component shares one tag.
     */
    override val tag: Any
        get() = javaClass.name

    override val viewId: Int
        get() = root.id

    @SuppressLint("SetTextI18n")
    override fun render(state: OrderInfoState) {
        // The amount ignores the state and always reads zero, with the currency symbol placed
        // before " 0.00".
        textAmountToPay.text =
            App.getAppCurrencyUnicode() + " 0.00"
        buttonPayNow.setOnClickListener { onRenderClick(this, it) }
    }

    /**
     * Because root is lazy, calling this before any render builds the view only to remove it.
     */
    override fun removeComponent() {
        container.removeView(root)
    }

    companion object {
        /** The pay-now click, shared with BottomSheetClickHandler (kind 6). */
        @JvmStatic
        fun onRenderClick(component: ZeroTotalPayableAmountComponent, v: View?) {
            component.dispatchAction(PaymentScreenAction.ZeroTotalPayableAmountAction)
        }
    }
}
