/*
 * Fills a rail journey summary layout from a RailsOrderSummary state. render copies places, times,
 * duration and dates into text views, then styles the availability block from the first
 * availability entry. Every view field is bound against root, which is built lazily inside
 * container, so the fields resolve on first use. setUpStateBasedView picks green or orange
 * resources and passes them to setAvailabilityUI, which writes the entry's texts and makes the
 * block visible. removeComponent detaches root from container.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.RailAvailability
import `in`.redbus.android.payment.paymentv3.enums.Availability
import kotlin.random.Random

class RailsOrderSummaryViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup
) : BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.RailsOrderSummary>() {

    override val root: View by lazyAndroid {
        getRootViewGroup(container, "summary$id", R.layout.item_bus_order_summary)
    }
    private val textViewPlaceStart: TextView by bind(R.id.text_place_start)
    private val textViewPlaceEnd: TextView by bind(R.id.text_place_end)
    private val textViewTimeStart: TextView by bind(R.id.text_time_start)
    private val textViewTimeEnd: TextView by bind(R.id.text_time_end)
    private val textViewDuration: TextView by bind(R.id.text_journey_duration)
    private val textViewDateStart: TextView by bind(R.id.text_date_start)
    private val textViewDateEnd: TextView by bind(R.id.text_date_end)

    private val availabilityView: ConstraintLayout by bind(R.id.availabilityView)
    private val classTextView: TextView by bind(R.id.classNameTextView)
    private val availabilityStatusTextView: TextView by bind(R.id.availabilityStatusTextView)
    private val availabilityNumberTextView: TextView by bind(R.id.availabilityNumberTextView)

    override fun render(state: OrderItem.OrderItemDetail.OrderSummary.RailsOrderSummary) {
        textViewPlaceStart.text = state.sourcePlace
        textViewPlaceEnd.text = state.destinationPlace
        textViewTimeStart.text = state.startTime
        textViewTimeEnd.text = state.endTime
        textViewDuration.text = state.duration
        textViewDateStart.text = state.startDate
        textViewDateEnd.text = state.endDate
        // Only the first entry is used; a null or empty list skips the availability block, leaving
        // it in whatever state it already had.
        state.availabilityDetails?.takeIf { it.isNotEmpty() }
            ?.let { setUpStateBasedView(it.first()) }
    }

    private fun setUpStateBasedView(data: RailAvailability?) {
        val availablityType = data?.availablityType
        // Null data gives a null type, which matches neither status and so gets the orange
        // styling; only AVAILABLE or MSG statuses get green.
        if (availablityType == Availability.AVAILABLE.availabilityStatus || availablityType == Availability.MSG.availabilityStatus) {
            setupAvailableState(data)
        } else {
            setupNonAvailableState(data)
        }
    }

    private fun setupAvailableState(data: RailAvailability?) {
        setAvailabilityUI(
            data, R.color.color_38B87C, R.drawable.rounded_green_background
        )
    }

    private fun setupNonAvailableState(data: RailAvailability?) {
        setAvailabilityUI(
            data, R.color.color_FF9F1C, R.drawable.rounded_orange_background
        )
    }

    override val tag: Any
        get() = this.javaClass.name

    override val viewId: Int
        get() = root.id

    override fun removeComponent() {
        container.removeView(root)
    }
    /**
     * color and drawable are resource ids, not colour values; textColor resolves the colour
     * through the view's context, and null fields in data become null text.
     */
    fun setAvailabilityUI(data: RailAvailability?, color: Int, drawable: Int) {
        availabilityView.visibility = View.VISIBLE
        availabilityNumberTextView.text = data?.availablityNumber
        availabilityStatusTextView.text = data?.availablityStatus
        availabilityNumberTextView.textColor(color)
        availabilityStatusTextView.textColor(color)
        availabilityView.setBackgroundResource(drawable)
        classTextView.text = data?.className
    }
}
