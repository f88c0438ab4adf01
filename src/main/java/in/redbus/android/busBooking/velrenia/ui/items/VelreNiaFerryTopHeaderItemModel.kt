/*
 * Binds the header card of a ferry booking from a VelreNiaFerryHeaderItemState: operator name,
 * onward route, date, weekday, time, time zone and a view ticket button. The return section, its
 * divider, the header divider and the onward label appear only when ferryRoundTripInfo is
 * non-null. Their return fields come from that info and from the state's return time strings. Date
 * and weekday text for both legs is derived by the same VelreNiaUtilsV3 functions from a
 * dateTimeValue. unbind() does nothing.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaFerryTopHeaderItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.VelreNiaFerryHeaderItemState>(view) {

    private val returnSection by bind<ConstraintLayout>(R.id.return_section)
    private val operatorNameView by bind<TextView>(R.id.operatorName)
    private val onwardSourceText by bind<TextView>(R.id.onward_text_source_expanded)
    private val onwardDestinationText by bind<TextView>(R.id.onward_text_destination_expanded)
    private val onwardStartDateText by bind<TextView>(R.id.onward_text_journey_start_date)
    private val onwardStartDayText by bind<TextView>(R.id.onward_text_journey_start_day)
    private val returnSourceText by bind<TextView>(R.id.return_text_source_expanded)
    private val returnDestinationText by bind<TextView>(R.id.return_text_destination_expanded)
    private val returnStartDateText by bind<TextView>(R.id.return_text_journey_start_date)
    private val returnStartDayText by bind<TextView>(R.id.return_text_journey_start_day)
    private val returnDivider by bind<View>(R.id.view_divider_return)
    private val viewTicketButton by bind<AppCompatButton>(R.id.button_view_ticket_detail)
    private val onwardStartTimeText by bind<TextView>(R.id.text_start_time)
    private val onwardTimezoneText by bind<TextView>(R.id.timezone_txt)
    private val returnStartTimeText by bind<TextView>(R.id.return_text_start_time)
    private val returnTimezoneText by bind<TextView>(R.id.return_timezone_txt)
    private val headerDivider by bind<View>(R.id.view_divider_13)
    private val onwardLabelText by bind<TextView>(R.id.onward_txt_label)

    companion object {
        fun create(parent: ViewGroup) = VelreNiaFerryTopHeaderItemModel(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_bus_buddy_ferry_header,
                parent,
                false
            )
        )
    }

    override fun bind() {
        // The let lambda ends in an assignment and so returns Unit, never null. That means run
        // executes only when ferryRoundTripInfo itself is null.
        state.ferryRoundTripInfo?.let { info ->
            returnSection.visible()
            returnDivider.visible()
            headerDivider.visible()
            onwardLabelText.visible()
            // returnBPDetails is read with a safe call, so a round trip without return details
            // passes a null dateTimeValue to both formatters.
            returnStartDateText.text = VelreNiaUtilsV3.getDayOfMonthAndDay(info.returnBPDetails?.dateTimeValue)
            returnStartDayText.text = VelreNiaUtilsV3.getDayOfTheWeek(info.returnBPDetails?.dateTimeValue)
            returnSourceText.text = info.source
            returnDestinationText.text = info.destination
            // The return time and time zone are taken from the state, not from info.
            returnStartTimeText.text = state.returnDpTravelTime
            returnTimezoneText.text = state.returnTimeZoneDuration
        } ?: run {
            // For one-way trips all four round-trip views are gone. The return text views keep any
            // earlier values but stay hidden.
            returnSection.gone()
            returnDivider.gone()
            headerDivider.gone()
            onwardLabelText.gone()
        }
        // The onward fields are set on every bind, whatever the trip type.
        onwardSourceText.text = state.sourceName
        onwardDestinationText.text = state.destinationName
        operatorNameView.text = state.operatorName
        onwardStartTimeText.text = state.onwardDpTravelTime
        onwardTimezoneText.text = state.onwardTimeZoneDuration
        // Date and weekday both come from the state's dateTimeValue, while the return leg reads
        // its value from returnBPDetails.
        onwardStartDateText.text = VelreNiaUtilsV3.getDayOfMonthAndDay(state.dateTimeValue)
        onwardStartDayText.text = VelreNiaUtilsV3.getDayOfTheWeek(state.dateTimeValue)
        // A new listener is set on every bind, replacing the previous one. Index 3 is what
        // VelreNiaItemClickListener receives for this button.
        viewTicketButton.setOnClickListener(
            VelreNiaItemClickListener(
                this,
                3
            )
        )
    }

    /**
     * Nothing is released here, so the view ticket listener set in bind stays attached.
     */
    override fun unbind() {
    }

}
