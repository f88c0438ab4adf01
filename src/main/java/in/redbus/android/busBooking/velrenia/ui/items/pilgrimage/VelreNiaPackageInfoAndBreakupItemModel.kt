/*
 * Renders a pilgrimage package ticket: header, start, package and end cities with dates, boarding
 * and dropping times split into clock and AM/PM parts, stops, and a collapsible fare breakup. bind
 * copies the state into the views, rebuilds the fare rows from state.fareBreakup and resets the
 * card to collapsed on every call. The view more/less toggle keeps its expanded flag in the
 * button's tag and swaps which of the two total views is visible along with the fare rows. unbind
 * is empty, so the toggle listener stays until the next bind replaces it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaPackageInfoAndBreakupItemModel(
    itemView: View
) : BaseItemModel<VelreNiaItemState.VelreNiaPackageInfoAndBreakupItemState>(itemView) {


    private val ticketNumber: TextView by bind(R.id.ticket_number)
    private val packageTitle: TextView by bind(R.id.day_night_package_title)
    private val travelsName: TextView by bind(R.id.package_travels)
    private val dayNightText: TextView by bind(R.id.day_night_text)
    private val startCity: TextView by bind(R.id.start_city)
    private val packageCity: TextView by bind(R.id.package_city)
    private val endCity: TextView by bind(R.id.end_city)
    private val startDate: TextView by bind(R.id.start_date)
    private val packageDate: TextView by bind(R.id.package_date)
    private val endDate: TextView by bind(R.id.end_date)
    private val startTime: TextView by bind(R.id.start_time)
    private val endTime: TextView by bind(R.id.end_time)
    private val startTimeAmPm: TextView by bind(R.id.start_time_am_pm)
    private val endTimeAmPm: TextView by bind(R.id.end_time_am_pm)
    private val boardingPoint: TextView by bind(R.id.boarding_point)
    private val droppingPoint: TextView by bind(R.id.dropping_point)
    private val totalPayableAmount: TextView by bind(R.id.total_payable_amount)
    private val totalAmount: TextView by bind(R.id.total_amount)
    private val fareBreakupRow: LinearLayout by bind(R.id.fare_breakup_row)
    private val fareBreakupText: TextView by bind(R.id.fare_breakup_text)
    private val viewMoreLess: TextView by bind(R.id.view_more_less)
    private val packageDetail: TextView by bind(R.id.package_detail)

    /**
     * Aliases only: these getters return the same views as fareBreakupRow and viewMoreLess.
     */
    private val fareBreakupContainer: LinearLayout get() = fareBreakupRow

    private val viewMoreLessButton: TextView get() = viewMoreLess

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun bind() {
        ticketNumber.text = state.tin
        packageTitle.text = state.packageName
        travelsName.text = state.travelsName
        // Nights and days are joined with one space, with no label added here.
        dayNightText.text = "${state.nights} ${state.days}"
        startCity.text = state.sourceCity
        packageCity.text = state.packageCity
        endCity.text = state.destCity
        startDate.text = state.startDate
        packageDate.text = state.packageDate
        endDate.text = state.endDate
        // Splits boardingTime at its first space, e.g. "06:30 AM" gives "06:30" here and "AM" for
        // startTimeAmPm below; a space is expected, since indexOf returns -1 without one.
        startTime.text = state.boardingTime.substring(0, state.boardingTime.indexOf(" "))
        // An empty or whitespace-only droppingTime hides both end-time views instead of splitting
        // it.
        if (state.droppingTime.isNotEmpty() && !state.droppingTime.isBlank()) {
            endTime.visible()
            endTimeAmPm.visible()
            endTime.text = state.droppingTime.substring(0, state.droppingTime.indexOf(" "))
            // Everything after the first space becomes the suffix, e.g. "10:15 PM" gives "PM".
            endTimeAmPm.text = state.droppingTime.substring(state.droppingTime.indexOf(" ") + 1)
        } else {
            endTime.invisible()
            endTimeAmPm.invisible()
        }
        startTimeAmPm.text = state.boardingTime.substring(state.boardingTime.indexOf(" ") + 1)
        boardingPoint.text = state.bpLocation
        droppingPoint.text = state.dpLocation
        // Both totals get the same rupee-prefixed amount; the toggle only changes which one is
        // visible.
        totalPayableAmount.text = itemView.resources.getString(R.string.rupee) + state.totalAmountPaid
        totalAmount.text = itemView.resources.getString(R.string.rupee) + state.totalAmountPaid

        // Cleared first so a rebind does not append a second set of fare rows to those from the
        // previous state.
        fareBreakupContainer.removeAllViews()

        state.fareBreakup.forEach { fare ->
            val item = LayoutInflater.from(fareBreakupContainer.context).inflate(R.layout.fare_breakup_info, null)
            // The removal icon from the row layout is hidden but INVISIBLE keeps its space.
            item.findViewById<View>(R.id.remove_icon).visibility = View.INVISIBLE
            item.findViewById<TextView>(R.id.fare_type).text = fare.key
            item.findViewById<TextView>(R.id.fare_amount).text = itemView.resources.getString(R.string.rupee) + fare.value
            // Lowercasing makes matching case-insensitive: a key such as "Early Bird Offer"
            // contains "offer" and gets the discount colour, while other keys keep the layout's
            // default colour on the fresh row.
            val key = fare.key.lowercase()
            if (key.contains("discount")) {
                item.findViewById<TextView>(R.id.fare_type)
                    .setTextColor(ContextCompat.getColor(fareBreakupContainer.context, R.color.pilgrimage_discount_color))
                item.findViewById<TextView>(R.id.fare_amount)
                    .setTextColor(ContextCompat.getColor(fareBreakupContainer.context, R.color.pilgrimage_discount_color))
            } else if (key.contains("offer")) {
                item.findViewById<TextView>(R.id.fare_type)
                    .setTextColor(ContextCompat.getColor(fareBreakupContainer.context, R.color.pilgrimage_discount_color))
                item.findViewById<TextView>(R.id.fare_amount)
                    .setTextColor(ContextCompat.getColor(fareBreakupContainer.context, R.color.pilgrimage_discount_color))
            }
            fareBreakupContainer.addView(item)
        }
        fareBreakupText.visibility = View.GONE

        // Initially hide the fare breakup view and set button text to "view more"
        viewMoreLessButton.text = itemView.resources.getString(R.string.text_view_more)
        totalAmount.visibility = View.VISIBLE
        totalPayableAmount.visibility = View.GONE
        fareBreakupContainer.visibility = View.GONE
        // The tag holds the expanded flag; resetting it to false keeps the toggle in step with the
        // collapsed views set just above.
        viewMoreLessButton.tag = false

        // Set the onClick listener for the "view more/view less" button
        viewMoreLessButton.setOnClickListener {
            // Only a tag equal to false expands; any other tag collapses. First tap expands and
            // stores true, the second collapses and stores false.
            if (viewMoreLessButton.tag == false) {
                fareBreakupContainer.visibility = View.VISIBLE
                totalAmount.visibility = View.GONE
                totalPayableAmount.visibility = View.VISIBLE
                viewMoreLessButton.tag = true
            } else {
                fareBreakupContainer.visibility = View.GONE
                totalAmount.visibility = View.VISIBLE
                totalPayableAmount.visibility = View.GONE
                viewMoreLessButton.tag = false
            }
        }
    }

    /**
     * Nothing is released here; the toggle listener stays on the button until the next bind sets a
     * new one.
     */
    override fun unbind() {
    }

    companion object {
        /**
         * Inflates without attaching, leaving that to the caller.
         */
        fun create(parent: ViewGroup): VelreNiaPackageInfoAndBreakupItemModel {
            return VelreNiaPackageInfoAndBreakupItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pilgrimage_ticket,
                    parent,
                    false
                )
            )
        }
    }
}
