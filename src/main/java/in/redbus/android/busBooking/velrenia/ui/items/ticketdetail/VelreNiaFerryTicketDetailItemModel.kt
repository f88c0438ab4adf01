/*
 * Binds a ferry ticket header state into the inflated ticket detail layout: route, operator,
 * times, dates, ticket number, PNR, trip ID and fare for the onward leg, plus a return leg section
 * shown only when the state carries round-trip info. Each bind builds a fresh PassengerInfoAdapter
 * for the nested seat list. Its holders are VelreNiaPassengerInfoItemModel instances that receive
 * a per-position copy of each passenger state and this model's dispatchAction. Both create
 * factories inflate with attachToRoot false, leaving attachment to the RecyclerView.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alrovex.flywheel.Action

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.customviews.TicketView
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaFerryTicketDetailItemModel(
    view: View,
) : BaseItemModel<VelreNiaItemState.VelreNiaFerryHeaderItemState>(view) {

    private val operatorName by bind<TextView>(R.id.operatorName)
    private val onwardSourceText by bind<TextView>(R.id.onward_text_source_expanded)
    private val onwardDestinationText by bind<TextView>(R.id.onward_text_destination_expanded)
    private val onwardJourneyDate by bind<TextView>(R.id.onward_text_journey_start_date)
    private val onwardJourneyDay by bind<TextView>(R.id.onward_text_journey_start_day)
    private val returnSourceText by bind<TextView>(R.id.return_text_source_expanded)
    private val returnDestinationText by bind<TextView>(R.id.return_text_destination_expanded)
    private val returnJourneyDate by bind<TextView>(R.id.return_text_journey_start_date)
    private val returnJourneyDay by bind<TextView>(R.id.return_text_journey_start_day)
    private val startTimeText by bind<TextView>(R.id.text_start_time)
    private val timezoneText by bind<TextView>(R.id.timezone_txt)
    private val returnStartTimeText by bind<TextView>(R.id.return_text_start_time)
    private val returnTimezoneText by bind<TextView>(R.id.return_timezone_txt)
    private val firstDivider by bind<View>(R.id.view_divider_12)
    private val returnSection by bind<ConstraintLayout>(R.id.return_section)
    private val ticketNumberText by bind<TextView>(R.id.text_ticketNumber)
    private val pnrLabel by bind<TextView>(R.id.label_pnr)
    private val pnrText by bind<TextView>(R.id.text_pnr)
    private val fareText by bind<TextView>(R.id.text_fare)
    private val seatInfoRecyclerView by bind<RecyclerView>(R.id.recyclerView_seatInfo)
    private val tripIdLabel by bind<TextView>(R.id.label_tripId)
    private val tripIdText by bind<TextView>(R.id.text_tripId)
    private val ticketRootView by bind<TicketView>(R.id.ticket_root_view)
    private val secondDivider by bind<View>(R.id.view_divider_13)
    private val onwardLabel by bind<TextView>(R.id.onward_txt_label)

    override fun bind() {
        state.apply {
            // When ferryRoundTripInfo is present, the return section, both dividers and the onward
            // label become visible and the return leg is filled in. The lambda parameter is the
            // round-trip object; its dates come from its nested returnBPDetails, which may be null
            // and is then passed on as null.
            ferryRoundTripInfo?.let { returnBPDetails ->
                firstDivider.visible()
                returnSection.visible()
                secondDivider.visible()
                onwardLabel.visible()
                returnJourneyDate.text =
                    VelreNiaUtilsV3.getDayOfMonthAndDay(returnBPDetails.returnBPDetails?.dateTimeValue)
                returnJourneyDay.text =
                    VelreNiaUtilsV3.getDayOfTheWeek(returnBPDetails.returnBPDetails?.dateTimeValue)
                returnSourceText.text = returnBPDetails.source
                returnDestinationText.text = returnBPDetails.destination
                // The return time and time-zone text come from the header state itself, not from
                // the round-trip object.
                returnStartTimeText.text = returnDpTravelTime
                returnTimezoneText.setText(returnTimeZoneDuration)
            } ?: run {
                returnSection.gone()
                firstDivider.gone()
                secondDivider.gone()
                onwardLabel.gone()
            }
            onwardSourceText.text = sourceName
            onwardDestinationText.text = destinationName
            // The label is needed because inside apply the state's operatorName shadows this view
            // field; without it the name would resolve to the state's property instead of the
            // TextView.
            this@VelreNiaFerryTicketDetailItemModel.operatorName.text = operatorName
            startTimeText.text = onwardDpTravelTime
            timezoneText.setText(onwardTimeZoneDuration)
            onwardJourneyDate.text = VelreNiaUtilsV3.getDayOfMonthAndDay(dateTimeValue)
            onwardJourneyDay.text = VelreNiaUtilsV3.getDayOfTheWeek(dateTimeValue)
            // backgroundColor is used as a color resource ID and resolved against the ticket
            // view's context before being set as the secondary color.
            ticketRootView.setSecondaryColor(
                ContextCompat.getColor(
                    ticketRootView.context,
                    backgroundColor,
                )
            )
            if (shouldReDrawElements) {
                ticketRootView.initializeElements()
            }
            ticketNumberText.text = ticketNumber
            // Only null hides the PNR row, so an empty pnr still shows the label with blank text.
            // The trip ID below is hidden for both null and empty values, e.g. tripId = "" hides
            // its row while pnr = "" does not.
            if (pnr != null) {
                pnrLabel.visible()
                pnrText.visible()
                pnrText.text = pnr
            } else {
                pnrLabel.gone()
                pnrText.gone()
            }
            fareText.text = fare
            if (tripId != null && tripId != "") {
                tripIdLabel.visible()
                tripIdText.visible()
                tripIdText.text = tripId.toString()
            } else {
                tripIdLabel.gone()
                tripIdText.gone()
            }
            // Reassigned on each bind with a new adapter holding the current state's passengers.
            seatInfoRecyclerView.adapter = PassengerInfoAdapter(
                passengers,
                this@VelreNiaFerryTicketDetailItemModel.dispatchAction,
            )
        }
    }

    override fun unbind() {
        // no op
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaFerryTicketDetailItemModel =
            VelreNiaFerryTicketDetailItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_ferry_bus_buddy_ticket_detail,
                    parent,
                    false,
                )
            )
    }

    class PassengerInfoAdapter(
        private val passengerInfoList: List<VelreNiaItemState.TicketDetailItemState.PassengerItemState>,
        private val dispatchAction: (Action) -> Unit,
    ) : RecyclerView.Adapter<VelreNiaPassengerInfoItemModel>() {

        override fun onBindViewHolder(
            holder: VelreNiaPassengerInfoItemModel,
            position: Int
        ) {
            // Each holder gets a copy of the passenger state carrying its adapter position, e.g.
            // the third passenger is bound with position = 2, and the entries in the source list
            // are left as they were.
            holder.state = passengerInfoList[position].copy(position = position)
            holder.bind()
            // dispatchAction is assigned after bind(). The passenger bind shown reads only seatId
            // and name, so this order does not change what is displayed.
            holder.dispatchAction = dispatchAction
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VelreNiaPassengerInfoItemModel {
            return VelreNiaPassengerInfoItemModel.create(parent)
        }

        override fun getItemCount(): Int {
            return passengerInfoList.size
        }
    }

    class VelreNiaPassengerInfoItemModel(
        view: View,
    ) : BaseItemModel<VelreNiaItemState.TicketDetailItemState.PassengerItemState>(view) {

        private val seatNumberText by bind<TextView>(R.id.text_seat_number)
        private val passengerNameText by bind<TextView>(R.id.text_passenger_name)

        override fun bind() {
            state.apply {
                // The literal "NA" hides the seat number, and any other seatId is shown as is,
                // e.g. "NA" hides it while "12" shows 12. Both branches set visibility because
                // holders are recycled.
                val shouldHideSeat = seatId == "NA"
                if (shouldHideSeat) {
                    seatNumberText.gone()
                } else {
                    seatNumberText.visible()
                    seatNumberText.text = seatId
                }
                passengerNameText.text = name
            }
        }

        override fun unbind() {
            // no op
        }

        companion object {
            /**
             * Inflates the passenger row with attachToRoot false because the RecyclerView attaches
             * holders itself.
             */
            fun create(parent: ViewGroup): VelreNiaPassengerInfoItemModel =
                VelreNiaPassengerInfoItemModel(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_bus_buddy_passenger_info,
                        parent,
                        false,
                    )
                )
        }
    }
}
