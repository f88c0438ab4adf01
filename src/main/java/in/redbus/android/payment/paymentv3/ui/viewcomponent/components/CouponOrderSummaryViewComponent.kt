/*
 * Shows a coupon order summary row from a CouponOrderSummary, placing the source and destination
 * places, bookingType as the title, and validity into the item_coupon_order_summary layout. The
 * root is tagged "summary" plus id; tag returns the class name, viewId returns the root id, and
 * removeComponent removes root from container.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class CouponOrderSummaryViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup,
) :
    BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary>() {

    /**
     * This uses the same tagging scheme as the bus pass summary, so separate instances that keep
     * the default random id usually get distinct tags.
     */
    override val root: View by lazyAndroid { getRootViewGroup(container, "summary$id", R.layout.item_coupon_order_summary) }
    private val textViewPlaceStart by bind<TextView>(ViewIds.text_place_start)
    private val textViewPlaceEnd by bind<TextView>(ViewIds.text_place_end)
    private val textViewTitle by bind<TextView>(ViewIds.text_title)
    private val textViewValidity by bind<TextView>(ViewIds.text_journey_validity)

    /**
     * render copies the four fields straight into the views with no added labels, unlike the bus
     * pass summary.
     */
    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary) {
        textViewPlaceStart.text = state.sourcePlace
        textViewPlaceEnd.text = state.destinationPlace
        textViewTitle.text = state.bookingType
        textViewValidity.text = state.validity
    }


    override val tag: Any get() {
        return CouponOrderSummaryViewComponent::class.java.name
    }

    override val viewId: Int get() {
        return root.id
    }
    override fun removeComponent() {
        container.removeView(root);

    }
}
