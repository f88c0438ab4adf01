/*
 * Shows the add-on count text of an ActivitySummary in a single TextView.
 * PaymentScreenViewProvider creates that TextView, and addView attaches it to the component's
 * root. tag is the class name, viewId is the root's id, and removeComponent detaches root from the
 * container passed in.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider

@StabilityInferred(parameters = 0)
class AddOnCountViewComponent(
    private val container: ViewGroup
) : BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.ActivitySummary>() {

    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, "javaClass")
    }

    private val textView by lazyAndroid {
        addView(root,
            PaymentScreenViewProvider.getNumberOfAddonsSelectedTextView(container.context,
            "NumberOfAddonsSelectedTextView")) as TextView
    }

    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.ActivitySummary) {
        // render only sets the text; the view itself comes from the textView delegate.
        textView.text = state.addOnState.addOnsCountText
    }

    override val tag: Any get() = AddOnCountViewComponent::class.java.name

    override val viewId: Int get() = root.id
    override fun removeComponent() {
        container.removeView(root)
    }
}
