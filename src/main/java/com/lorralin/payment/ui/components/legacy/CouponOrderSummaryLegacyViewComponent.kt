/*
 * Shows a coupon order summary inside a given container. render copies the state's source place,
 * destination place, booking type and validity into four text views. root, viewId and
 * removeComponent all go through the same lazily built view, so reading viewId or removing the
 * component also builds that view if it does not exist yet.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import kotlin.random.Random

class CouponOrderSummaryLegacyViewComponent(
    private val componentId: Any = Random.nextInt(),
    private val container: ViewGroup,
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary>() {

    /**
     * Built on first access. The key passed on is "summary" followed by componentId: for example,
     * componentId 42 gives "summary42". Two instances given the same componentId therefore pass
     * the same key.
     */
    private val rootView by lazyAndroid {
        getRootViewGroup(
            container,
            "summary$componentId",
            R.layout.item_coupon_order_summary,
        )
    }

    private val sourcePlaceView: TextView by bind(R.id.text_place_start)
    private val destinationPlaceView: TextView by bind(R.id.text_place_end)
    private val bookingTypeView: TextView by bind(R.id.text_title)
    private val validityView: TextView by bind(R.id.text_journey_validity)

    override val root: View
        get() = rootView

    override val tag: Any
        get() = CouponOrderSummaryLegacyViewComponent::class.java.name

    /**
     * Each field is copied straight into its view, with no null check or formatting.
     */
    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.CouponOrderSummary) {
        sourcePlaceView.text = state.sourcePlace
        destinationPlaceView.text = state.destinationPlace
        bookingTypeView.text = state.bookingType
        validityView.text = state.validity
    }

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }

}
