/*
 * Shows a ferry order summary inside a given container and switches the layout between a one-way
 * and a round-trip form. render first fills source and destination. It then chooses a branch from
 * journeyType: each branch makes its own set of views visible, fills them, and picks the arrow
 * icon. After the branch, it fills the operator name, onward time zone, onward start time and
 * duration, which every journey type shares. As in the other legacy summaries, root, viewId and
 * removeComponent share one lazily built view.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlin.random.Random

class FerryOrderSummaryLegacyViewComponent(
    private val componentId: Any = Random.nextInt(),
    private val container: ViewGroup,
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary>() {

    /**
     * The key is "summary" plus componentId, for example "summary7", and the view is inflated from
     * the ferry search item layout on first access.
     */
    private val rootView by lazyAndroid {
        getRootViewGroup(
            container,
            "summary$componentId",
            R.layout.fph_fragment_search_item_new,
        )
    }

    private val sourcePlaceView: TextView by bind(R.id.iv_source_place)
    private val destinationPlaceView: TextView by bind(R.id.iv_destination_place)
    private val journeyTypeView: TextView by bind(R.id.ferry_journey_type_textview)
    private val startDateView: TextView by bind(R.id.ferry_start_date_textview)
    private val onwardStartTimeView: TextView by bind(R.id.ferry_onward_start_time_textview)
    private val onwardTimeZoneView: TextView by bind(R.id.ferry_onward_timezone_textview)
    private val returnLabelView: TextView by bind(R.id.ferry_return_label_textview)
    private val returnDetailView: TextView by bind(R.id.ferry_return_detail_textview)
    private val returnTimeZoneView: TextView by bind(R.id.ferry_return_timezone_textview)
    private val returnTimeView: TextView by bind(R.id.ferry_return_time_textview)
    private val roundTripStartDateView: TextView by bind(R.id.ferry_roundtrip_start_date_textview)
    private val endDateView: TextView by bind(R.id.ferry_end_date_textview)
    private val arrowImageView: ImageView by bind(R.id.ferry_arrow_imageview)
    private val travelsNameView: TextView by bind(R.id.ferry_travels_name)
    private val durationView: TextView by bind(R.id.duration)
    private val roundTripDurationView: TextView by bind(R.id.ferry_duration_roudtrip_textview)

    override val root: View
        get() = rootView

    override val tag: Any
        get() = FerryOrderSummaryLegacyViewComponent::class.java.name

    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.FerrySummary) {
        sourcePlaceView.text = state.sourcePlace
        destinationPlaceView.text = state.destinationPlace
        // A trip is one way only when journeyType equals exactly "One Way Trip". Any other text,
        // including a change of case or spacing, or an empty value, takes the round-trip branch.
        val isOneWayTrip = state.journeyType == "One Way Trip"

        // One way shows the journey label and start date, hides the return label, return detail,
        // return time and return time zone views, and uses the right-pointing arrow.
        if (isOneWayTrip) {
            journeyTypeView.visible()
            startDateView.visible()
            returnLabelView.gone()
            returnDetailView.gone()
            returnTimeView.gone()
            returnTimeZoneView.gone()

            // For example, "One Way Trip" is shown as "One Way Trip : ".
            journeyTypeView.text = state.journeyType + " : "
            startDateView.text = state.startDate

            arrowImageView.setImageResource(R.drawable.ic_arrow_right_fill_white)

        } else {
            // Round trip shows the start and end dates and all four return views, and uses the
            // round-trip icon. Duration is written to roundTripDurationView here, and to
            // durationView after the branch as well.
            roundTripStartDateView.visible()
            endDateView.visible()
            returnTimeZoneView.visible()
            returnLabelView.visible()
            returnDetailView.visible()
            returnTimeView.visible()

            roundTripStartDateView.text = state.startDate
            endDateView.text = state.endDate
            returnTimeView.text = state.returnTime
            // The time zone gets a trailing separator: "IST" becomes "IST · ". The onward time
            // zone below is formatted the same way.
            returnTimeZoneView.text = "${state.returnTimeZone} · "
            roundTripDurationView.text = state.duration

            arrowImageView.setImageResource(R.drawable.ic_round_trip_payments)
        }
        // These four fields are set for both journey types.
        travelsNameView.text = state.travelsName
        onwardTimeZoneView.text = "${state.onwardTimeZone} · "
        onwardStartTimeView.text = state.onwardStartTime
        durationView.text = state.duration
    }

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }

}
