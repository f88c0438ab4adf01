/*
 * Shows the total payable fare row on the payment screen and turns a tap on its details area into
 * a navigation action. The row's layout is inflated and attached to the container lazily, on the
 * first read of root, which viewId and removeComponent also trigger. Each render rebinds the tap
 * handler, the fare text and its spoken description. Taps go through the companion's
 * onRenderClick, which calls the private dispatcher that sends the open-order-detail action.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.accessibleTouchTarget
import `in`.redbus.android.kotlinExtensionFunctions.inflate
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.TotalFare
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.util.AccessibilityHelper

class TotalFareDetailsViewComponent(private val container: ViewGroup, private val dispatchAction: (Action) -> Unit) : BaseViewComponent<TotalFare>() {

    private val inflatedRoot: View by lazyAndroid{
        // findViewById checks the container itself first, so this normally inflates into the
        // container, which is then also the parent passed to addView.
        val rootLayout = container.findViewById<ViewGroup>(container.id).inflate(R.layout.item_payment_screen_fare)
        container.addView(rootLayout)
        rootLayout
    }

    private val textViewTotalFare by bind<TextView>(R.id.text_total_fare)
    private val constraintLayoutViewDetails by bind<ConstraintLayout>(R.id.constraintLayout_ps_view_details)

    override fun render(state: TotalFare) {
        // The listener is set again on every render, so repeated renders replace it rather than
        // stacking handlers.
        constraintLayoutViewDetails.setOnClickListener { onRenderClick(this, it) }
        textViewTotalFare.text = state.formattedTotalPayableFareWithCurrencySymbol
        // The label and the amount are joined with no separator, so a screen reader reads the
        // label text directly followed by the formatted fare.
        textViewTotalFare.contentDescription  = "${textViewTotalFare.context.getString(R.string.totalPayableAmount)}${state.formattedTotalPayableFareWithCurrencySymbol}"
        handleViewTouchArea()
    }

    private fun handleViewTouchArea(){
        // The details area gets an enlarged touch target only while touch exploration is on.
        if (AccessibilityHelper.isTouchExplorationEnabled())
            constraintLayoutViewDetails.accessibleTouchTarget()
    }
    private fun dispatchOpenBusOrderDetail() {
        dispatchAction.invoke(PaymentScreenAction.NavigateAction.OpenBusOrderDetailScreenAction)
    }

    override val root: View get() {
        return inflatedRoot
    }

    override val tag: Any get() {
        return javaClass.name
    }

    override val viewId: Int get() {
        return root.id
    }

    override fun removeComponent() {
       container.removeView(root)
    }

    companion object {
        /** The details row's click, shared with BottomSheetClickHandler (kind 5). */
        @JvmStatic
        fun onRenderClick(component: TotalFareDetailsViewComponent, v: View?) {
            // The view argument is not used; every tap leads to the same navigation action.
            component.dispatchOpenBusOrderDetail()
        }
    }
}
