/*
 * Shows one bus journey's route, times, dates and duration by copying strings from a
 * BusOrderSummary state into text views of an inflated summary layout. The root view is built
 * lazily through getRootViewGroup from the container, a key made from "summary" and id, and the
 * layout, and each bound view is looked up inside it. When round trip is off, render also hides
 * the round-trip arrow and, with a screen reader on, gives the root one combined spoken
 * description. A layover in the state swaps both arrows for a Compose arrow.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.ui.components.items.LayoverArrowComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AccessibilityHelper
import kotlin.random.Random

@StabilityInferred(parameters = 0)
class BusOrderSummaryLegacyViewComponent (
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup,
    private val isRoundTripEnabled: Boolean = false
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary>() {




    /**
     * Built only on first access of root, so nothing is inflated until a bound view, root, viewId
     * or removeComponent is used.
     */
    private val rootView by lazyAndroid {
        getRootViewGroup(
            container,
            "summary$id",
            R.layout.item_bus_order_summary
        )
    }

    private val sourcePlaceView: TextView by bind(R.id.text_place_start)
    private val destinationPlaceView: TextView by bind(R.id.text_place_end)
    private val startTimeView: TextView by bind(R.id.text_time_start)
    private val endTimeView: TextView by bind(R.id.text_time_end)
    private val durationView: TextView by bind(R.id.text_journey_duration)
    private val startDateView: TextView by bind(R.id.text_date_start)
    private val endDateView: TextView by bind(R.id.text_date_end)
    private val arrowView: ImageView by bind(R.id.image_arrow)
    private val roundTripArrowView: ImageView by bind(R.id.image_arrow_round_trip)
    private val layoverView: ComposeView by bind(R.id.arrow_layover)
    /**
     * Every member that needs the view goes through this getter, so the first one to run triggers
     * the lazy inflation.
     */
    override val root: View get() = rootView
    override val tag: Any
        get() = javaClass.name
    /**
     * Only detaches the root from the container; the lazy root is kept, so a later call to root
     * returns the same detached view.
     */
    override fun removeComponent() {
        container.removeView(root)
    }

    override val viewId: Int get() {
        return root.id
    }

    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary) {

        sourcePlaceView.text = state.sourcePlace
        destinationPlaceView.text = state.destinationPlace

        startTimeView.text = state.startTime
        endTimeView.text = state.endTime

        durationView.text = state.duration

        startDateView.text = state.startDate
        endDateView.text = state.endDate

        // Round trip only toggles the extra arrow here; the accessibility description below is
        // built only for the one-way case.
        if (isRoundTripEnabled){
            roundTripArrowView?.visible()
        } else {
            roundTripArrowView?.gone()

            // Give screen readers a single spoken summary of the whole journey
            if (AccessibilityHelper.isScreenReaderOn() && state.startTime.isNotEmpty() && state.duration.isNotEmpty()) {
                // Focus is requested and a focus event sent before the description is set, and the
                // description is replaced on every qualifying render.
                root.requestFocus()
                root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                root.isFocusableInTouchMode = true
                // Labels and values are joined with no separator in this order: source,
                // destination, departure, arrival, duration, start date; the end date is left out.
                root.contentDescription = root.context.getString(com.lorralin.mapsdk.R.string.source_hint)+state.sourcePlace+
                        root.context.getString(R.string.destination)+ state.destinationPlace+
                        root.context.getString(R.string.departure_time)+ state.startTime+
                        root.context.getString(R.string.arrival_time)+ state.endTime+
                        root.context.getString(R.string.text_duration)+ state.duration+
                        root.context.getString(R.string.selected_doj)+ state.startDate
            }
        }

        // Hides both arrows whatever the round-trip flag says; when there is no layover nothing
        // here resets the arrows or the layover view, so they keep whatever visibility they
        // already had.
        if(state.hasLayover) {
            arrowView.gone()
            roundTripArrowView.gone()
            layoverView.visible()
            layoverView.setContent { LayoverArrowComponent() }
        }
    }
}
