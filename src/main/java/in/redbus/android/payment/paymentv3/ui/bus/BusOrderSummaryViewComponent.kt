/*
 * Shows one bus journey's summary (places, times, dates and duration) from an
 * OrderSummary.BusOrderSummary state, inflating a fixed layout into the given container. The bound
 * views are filled on every render. The arrow icon then depends on the constructor flags:
 * round-trip mode shows a second arrow, while a connected service swaps the arrow drawable and
 * widens it. Outside round-trip mode, a spoken description is also built for screen readers.
 */
package `in`.redbus.android.payment.paymentv3.ui.bus

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorralin.core.utils.flywheelUtils.BaseViewComponent

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.util.AccessibilityHelper

import kotlin.random.Random

class BusOrderSummaryViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup,
    private val isRoundTripEnabled: Boolean = false,
    private val isConnectedService: Boolean = false,
) :
    BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary>() {

    override val root: View by lazyAndroid {
        // The identifier "summary$id" uses the constructor id, which defaults to a random Int, so
        // two instances only share an identifier when the same id is passed to both.
        getRootViewGroup(container, identifier = "summary$id", R.layout.item_bus_order_summary)
    }

    private val textViewPlaceStart by bind<TextView>(R.id.text_place_start)
    private val textViewPlaceEnd by bind<TextView>(R.id.text_place_end)
    private val textViewTimeStart by bind<TextView>(R.id.text_time_start)
    private val textViewTimeEnd by bind<TextView>(R.id.text_time_end)
    private val textViewDuration by bind<TextView>(R.id.text_journey_duration)
    private val textViewDateStart by bind<TextView>(R.id.text_date_start)
    private val textViewDateEnd by bind<TextView>(R.id.text_date_end)
    private val imageArrowRoundTrip by bind<ImageView>(R.id.image_arrow_round_trip)
    private val imageArrow by bind<ImageView>(R.id.image_arrow)

    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary) {
        textViewPlaceStart.text = state.sourcePlace
        textViewPlaceEnd.text = state.destinationPlace
        textViewTimeStart.text = state.startTime
        textViewTimeEnd.text = state.endTime
        textViewDuration.text = state.duration
        textViewDateStart.text = state.startDate
        textViewDateEnd.text = state.endDate
        // Round-trip mode only shows the extra arrow. It skips the connected-service arrow and the
        // accessibility setup below.
        if (isRoundTripEnabled) {
            imageArrowRoundTrip?.visible()
        } else {
            if (isConnectedService) {
                imageArrow.setImageResource(R.drawable.ic_connecting_service_arrow)
                // The width is computed from the screen density, so for example 56 × 2.0 gives 112
                // px and 56 × 2.75 gives 154.0, truncated to 154 px.
                val layoutParams = imageArrow.layoutParams
                // 56dp converted to pixels
                layoutParams.width =
                    (56 * container.context.resources.displayMetrics.density).toInt()
            }
            imageArrowRoundTrip?.gone()
            // The description is built only while a screen reader is on and both startTime and
            // duration are non-empty. An empty value for either leaves the existing
            // contentDescription as it is.
            if (AccessibilityHelper.isScreenReaderOn() && !(state.startTime.isEmpty() || state.duration.isEmpty())) {
                root.requestFocus()
                root.sendAccessibilityEvent(8)
                root.isFocusableInTouchMode = true
                // The localized labels and values are joined directly with no added separators.
                // Only the start date is included, not the end date.
                root.contentDescription =
                    (root.context.getString(R.string.source_hint)) + state.sourcePlace + (root.context.getString(
                        R.string.destination
                    )) + state.destinationPlace + (root.context.getString(R.string.departure_time)) + state.startTime + (root.context.getString(
                        R.string.arrival_time
                    )) + state.endTime + (root.context.getString(R.string.text_duration)) + state.duration + (root.context.getString(
                        R.string.selected_doj
                    )) + state.startDate
            }
        }
    }

    override val tag: Any get() {
        // Every instance returns the same class-name tag, whatever id it was built with.
        return BusOrderSummaryViewComponent::class.java.name
    }

    override val viewId: Int get() {
        return root.id
    }

    override fun removeComponent() {
        container.removeView(root)
    }
}
