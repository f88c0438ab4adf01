/*
 * Fills a bus ticket card from a TicketDetailItemState: journey text, optional pickup and drop
 * addresses, fees, PNR, trip id, date-change badge and QR code views. For layover trips it also
 * fills per-leg rows and a split PNR layout. Every QR entry point dispatches
 * ShowQrCodeDialogAction through dispatchAction. The nested PassengerInfoAdapter creates a
 * VelreNiaPassengerInfoItemModel for each passenger in state.passengers and hands each the same
 * dispatchAction, so passenger rows and the card share one action sink. Both item models are built
 * through their companion create functions, which inflate their own layouts.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.customviews.TicketView
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Item model for the ticket card. It is used as a RecyclerView view holder, so each bind must set
 * every visibility it depends on rather than rely on layout defaults.
 */
class VelreNiaTicketDetailItemModel(
    view: View,
) : BaseItemModel<VelreNiaItemState.TicketDetailItemState>(view) {
    /**
     * Each property is a delegated view lookup by id in the inflated ticket layout, obtained
     * through BaseItemModel's bind helper.
     */
    private val startDateText by bind<TextView>(R.id.text_journey_start_date)
    private val dayOfJourneyText by bind<TextView>(R.id.text_day_of_journey)
    private val firstLegDetailLayout by bind<View>(R.id.layout_firstleg_journey_detail_expanded)
    private val secondLegDetailLayout by bind<View>(R.id.layout_secondleg_journey_detail_expanded)
    private val journeyDetailsGroup by bind<Group>(R.id.journey_details_expanded_group)
    private val layoverDetailsGroup by bind<Group>(R.id.layover_journey_details_expanded_group)
    private val travelsNameText by bind<TextView>(R.id.text_travels_name)
    private val busTypeText by bind<TextView>(R.id.text_bus_type)
    private val startEndTimeText by bind<TextView>(R.id.text_start_end_time)
    private val journeyDurationText by bind<TextView>(R.id.text_journey_duration)
    private val sourceText by bind<TextView>(R.id.text_source)
    private val destinationText by bind<TextView>(R.id.text_destination)
    private val boardingPointText by bind<TextView>(R.id.text_bp)
    private val droppingPointText by bind<TextView>(R.id.text_dp)
    private val ticketNumberText by bind<TextView>(R.id.text_ticketNumber)
    private val pnrLabel by bind<TextView>(R.id.label_pnr)
    private val pnrText by bind<TextView>(R.id.text_pnr)
    private val fareText by bind<TextView>(R.id.text_fare)
    private val convenienceFeeLabel by bind<TextView>(R.id.label_cf)
    private val convenienceFeeText by bind<TextView>(R.id.fare_cf)

    private val qrCodeImage by bind<ImageView>(R.id.image_qr_code)
    private val qrCodeLabel by bind<TextView>(R.id.label_qr_code)
    val seatInfoRecyclerView by bind<RecyclerView>(R.id.recyclerView_seatInfo)

    private val tripIdLabel by bind<TextView>(R.id.label_tripId)
    private val tripIdText by bind<TextView>(R.id.text_tripId)
    private val ticketRootView by bind<TicketView>(R.id.ticket_root_view)
    private val freeDateChangeImage by bind<ImageView>(R.id.image_free_date_change)
    private val flexiCancellationText by bind<TextView>(R.id.flexi_cancellation)
    private val firstDivider by bind<View>(R.id.view_divider_1)
    private val viewQrText by bind<TextView>(R.id.text_view_qr)
    private val qrCodeImageAlt by bind<ImageView>(R.id.img_qr_code)
    private val viewLine by bind<View>(R.id.view_line)
    private val layoverInfoText by bind<TextView>(R.id.tvLayOverInfo)
    private val bottomLine by bind<ImageView>(R.id.bottom_line)
    private val topLine by bind<ImageView>(R.id.top_line)
    private val layoverIcon by bind<ImageView>(R.id.layover_icon)
    private val connectingRoutesPnrsLayout by bind<View>(R.id.layout_connecting_routes_pnrs)
    private val secondDivider by bind<View>(R.id.view_divider_4)
    private val pickupLocationText by bind<TextView>(R.id.pickupLocation)
    private val dropLocationText by bind<TextView>(R.id.dropLocation)

    /**
     * Reads only from state. Views that can be hidden are set on both branches, so a reused holder
     * does not keep the previous ticket's visibility.
     */
    override fun bind() {
        // state.backgroundColor is a color resource id, resolved to a color int against the card's
        // context before it is passed to the TicketView.
        ticketRootView.setSecondaryColor(ContextCompat.getColor(ticketRootView.context, state.backgroundColor))
        // The listener waits for the first layout pass that gives the card a non-zero size, then
        // removes itself so it runs once per registration.
        ticketRootView.viewTreeObserver.addOnGlobalLayoutListener( object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                if (ticketRootView.measuredWidth > 0 && ticketRootView.measuredHeight > 0) {
                    ticketRootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val width = ticketRootView.width
                    val height = ticketRootView.height
                }
            }
        })
        // Elements are reinitialised only when the state asks for it; otherwise the TicketView
        // keeps what it already drew.
        if (state.shouldReDrawElements) ticketRootView.initializeElements()

        startDateText.text = state.dateOfJourney
        dayOfJourneyText.text = state.dayOfJourney
        travelsNameText.text = state.travelsName
        busTypeText.text = state.busType
        startEndTimeText.text = state.startTime + " - " + state.endTime
        journeyDurationText.text = state.travelDuration
        sourceText.text = state.startLocation
        // Hidden first so a ticket without a pickup address clears the one shown by an earlier
        // binding; only a non-null, non-empty value makes it visible again.
        pickupLocationText.visibility = View.GONE
        state.pickupLocation.takeIf { it.isNullOrEmpty() == false }?.let {
            pickupLocationText.visibility = View.VISIBLE
            pickupLocationText.text = App.getContext().getString(R.string.pickup_address,state.pickupLocation)
        }
        // Same reset-then-show pattern as the pickup address, driven by state.dropLocation.
        dropLocationText.visibility = View.GONE
        state.dropLocation.takeIf { it.isNullOrEmpty() == false }?.let {
            dropLocationText.visibility = View.VISIBLE
            dropLocationText.text = App.getContext().getString(R.string.drop_address,state.dropLocation)
        }
        destinationText.text = state.endLocation
        boardingPointText.text = state.boardingLocation
        droppingPointText.text = state.droppingLocation
        ticketNumberText.text = state.ticketNumber
        // The convenience fee row depends on a feature flag from MemCache; with the flag off the
        // row is hidden whatever the fee is.
        val lottieEnabled = MemCache.getFeatureConfig().isBusDetailsLottieEnabled
        if (lottieEnabled) {
            // Elvis binds tighter than the comparison, so this reads as (fee ?: 0f) > 0. A null
            // fee counts as 0 and hides the row; a fee of 12.5 shows it.
            val showCFView = state.convenienceFee?.toFloat() ?: 0f > 0
            if (showCFView) {
                convenienceFeeLabel.visible()
                convenienceFeeText.visible()
                convenienceFeeText.text = CurrencyUtils.getCurrencySymbol() + " " + state.convenienceFee
            } else {
                convenienceFeeLabel.gone()
                convenienceFeeText.gone()
            }
        } else {
            convenienceFeeLabel.gone()
            convenienceFeeText.gone()
        }

        // Free date change takes precedence over rescheduled. Both show the same three views, but
        // only the rescheduled case replaces the text with date_change_availed; the free case
        // keeps whatever text the view already holds.
        if (state.isFreeDateChange) {
            flexiCancellationText.visible()
            firstDivider.visible()
            freeDateChangeImage.visible()
        } else if (state.isRescheduled) {
            flexiCancellationText.visible()
            firstDivider.visible()
            freeDateChangeImage.visible()
            ActivityDetailsUtils.setTextFromResource(R.string.date_change_availed, flexiCancellationText)
        } else {
            flexiCancellationText.gone()
            firstDivider.gone()
            freeDateChangeImage.gone()
        }

        // Only null hides the PNR; an empty string still shows the label with blank text. The
        // layover branch below may hide these views again.
        if (state.pnr != null) {
            pnrLabel.visible()
            pnrText.visible()
            pnrText.text = state.pnr
        } else {
            pnrLabel.gone()
            pnrText.gone()
        }

        // Unlike the PNR, the trip id is hidden for both null and the empty string.
        if (state.tripId != null && state.tripId != "") {
            tripIdLabel.visible()
            tripIdText.visible()
            tripIdText.text = state.tripId.toString()
        } else {
            tripIdLabel.gone()
            tripIdText.gone()
        }

        fareText.text = state.fare

        // Reads the first passenger, so the state must hold at least one; first() throws on an
        // empty list. Any one of the three QR lists being non-empty enables the view QR entry.
        val qrCodeAvailable = !state.passengers.first().busQRCodes.isNullOrEmpty()
                || !state.passengers.first().terminalQRCodes.isNullOrEmpty()
                || !state.passengers.first().connectingServiceQrs.isNullOrEmpty()

        // The listener is set or cleared together with visibility, so a hidden view QR text has no
        // listener left over from an earlier binding.
        if (qrCodeAvailable) {
            qrCodeImageAlt.visible()
            viewQrText.visible()
            viewQrText.setOnClickListener {
                dispatchAction(
                    VelreNiaAction.ShowQrCodeDialogAction,
                )
            }
        } else {
            qrCodeImageAlt.gone()
            viewQrText.gone()
            viewQrText.setOnClickListener(null)
        }

        // One listener instance is shared by the QR image and its label further down.
        val clickListener =
            View.OnClickListener {
                dispatchAction(
                    VelreNiaAction.ShowQrCodeDialogAction,
                )
            }

        when {
            // A non-null layoverInfo marks a connecting trip with two legs and the layover city
            // between them.
            state.layoverInfo != null -> {
                // Connecting routes carry the PNRs of both legs joined by "::"
                val connectingRoutesPnrs =
                    state.pnr?.split("::")
                // The single-trip divider is swapped for the layover line, icon and info text.
                viewLine.gone()
                listOf(bottomLine, topLine, layoverIcon, layoverInfoText).forEach {
                    it.visible()
                }
                // The duration passed to the helper is the field after the first ":" in
                // journeyDuration, so "01:45" gives 45; a null journeyDuration gives 0, and a
                // value without ":" has no index 1.
                layoverInfoText.text = layoverInfoText.context.getString(
                    R.string.layover_city,
                    ConnectingRoutesHelper.getFormattedJourneyDuration(state.layoverInfo?.journeyDuration?.split(":")?.get(1)?.toInt() ?: 0),
                    state.layoverInfo?.layoverCityName
                )
                // split always returns at least one element, so this only rules out a null pnr.
                // Index 1 needs two parts: "ABC::XYZ" yields ["ABC", "XYZ"], while a pnr without
                // "::" leaves the second row empty.
                if (!connectingRoutesPnrs.isNullOrEmpty()) {
                    // The single PNR views are hidden here even though the PNR check above may
                    // have shown them, because the split layout replaces them.
                    pnrText.gone()
                    pnrLabel.gone()
                    connectingRoutesPnrsLayout.visible()
                    connectingRoutesPnrsLayout.findViewById<TextView>(R.id.text_pnr1).text =
                        connectingRoutesPnrs[0]
                    connectingRoutesPnrsLayout.findViewById<TextView>(R.id.text_pnr2).text =
                        connectingRoutesPnrs.getOrNull(1)
                    // Each leg's city pair is built from the trip's start or end location and the
                    // layover city, so leg one reads start to layover and leg two layover to end.
                    connectingRoutesPnrsLayout.findViewById<TextView>(R.id.tv_src_dst_pair1).text =
                        state.startLocation + " - " + state.layoverInfo!!.layoverCityName
                    connectingRoutesPnrsLayout.findViewById<TextView>(R.id.tv_src_dst_pair2).text =
                        state.layoverInfo!!.layoverCityName + " - " + state.endLocation

                    // First leg runs from the trip start time to the layover dropping time, on the
                    // trip's own date and day.
                    firstLegDetailLayout.findViewById<TextView>(R.id.tvStartTime).text =
                        state.startTime
                    firstLegDetailLayout.findViewById<TextView>(R.id.tvEndTime).text =
                        state.layoverInfo?.droppingTime
                    firstLegDetailLayout.findViewById<TextView>(R.id.tvSourceAndDestinationCity).text =
                        state.startLocation + " - " + state.layoverInfo?.layoverCityName
                    firstLegDetailLayout.findViewById<TextView>(R.id.tvJourneyDate).text =
                        state.dateOfJourney
                    firstLegDetailLayout.findViewById<TextView>(R.id.tvJourneyDay).text =
                        state.dayOfJourney

                    // Second leg starts at the layover boarding time and ends at the trip end
                    // time, dated with the layover boarding date and day.
                    secondLegDetailLayout.findViewById<TextView>(R.id.tvStartTime).text =
                        state.layoverInfo?.boardingTime
                    secondLegDetailLayout.findViewById<TextView>(R.id.tvEndTime).text =
                        state.endTime
                    secondLegDetailLayout.findViewById<TextView>(R.id.tvSourceAndDestinationCity).text =
                        state.layoverInfo?.layoverCityName + " - " + state.endLocation
                    secondLegDetailLayout.findViewById<TextView>(R.id.tvJourneyDate).text =
                        state.layoverInfo?.layoverBoardingDate
                    secondLegDetailLayout.findViewById<TextView>(R.id.tvJourneyDay).text =
                        state.layoverInfo?.layoverBoardingDay
                }
            }

            else -> {
                // Non-layover trips show the plain journey group and hide every layover-only view,
                // including the split PNR layout.
                listOf(bottomLine, topLine, layoverIcon, layoverInfoText).forEach {
                    it.gone()
                }
                journeyDetailsGroup.visible()
                secondDivider.gone()
                layoverDetailsGroup.gone()
                viewLine.visible()
                connectingRoutesPnrsLayout.gone()
            }
        }

        // QR image source priority: state.qrCodeUrl first, then the first passenger's bus or
        // connecting-service codes, otherwise the image, label and second divider are hidden.
        if (state.qrCodeUrl != null) {
            qrCodeLabel.visible()
            qrCodeImage.visible()
            qrCodeImage.loadUrl(state.qrCodeUrl)
        } else if (state.passengers.first().busQRCodes.isNullOrEmpty().not() ||
            !state.passengers.first().connectingServiceQrs?.firstOrNull()?.qrCodeUrl.isNullOrEmpty()
        ) {
            // In this branch the label text is set to view_qrcode; the qrCodeUrl branch leaves the
            // label text unchanged.
            qrCodeLabel.visible()
            qrCodeLabel.text = qrCodeLabel.context.getString(R.string.view_qrcode)
            qrCodeImage.visible()
            // busQRCodes wins whenever it is non-empty. The connecting-service url is used only
            // when busQRCodes is null or empty.
            qrCodeImage.loadUrl(state.passengers.first().busQRCodes?.takeIf { it.isNotEmpty() } ?: state.passengers.first().connectingServiceQrs?.first()?.qrCodeUrl)
        } else {
            qrCodeLabel.gone()
            qrCodeImage.gone()
            secondDivider.gone()
        }
        // These listeners are set whatever the QR visibility, so they stay attached while the
        // views are hidden.
        qrCodeImage.setOnClickListener(clickListener)
        qrCodeLabel.setOnClickListener(clickListener)
        // A new adapter is built on each bind from the current passenger list and the card's
        // dispatchAction.
        seatInfoRecyclerView.adapter = PassengerInfoAdapter(state.passengers, dispatchAction)
    }
    /**
     * Only the QR image listener is cleared here; the label and view QR listeners are replaced on
     * the next bind.
     */
    override fun unbind() {
        qrCodeImage.setOnClickListener(null)
    }


    /**
     * Row view holder for one passenger, showing the seat id and name from its state.
     */
    class VelreNiaPassengerInfoItemModel(
        view: View,
    ) : BaseItemModel<VelreNiaItemState.TicketDetailItemState.PassengerItemState>(view) {
        private val seatNumberText by bind<TextView>(R.id.text_seat_number)
        private val passengerNameText by bind<TextView>(R.id.text_passenger_name)

        override fun bind() {
            seatNumberText.text = state.seatId
            passengerNameText.text = state.name
        }

        override fun unbind() {
        }

        companion object {
            /**
             * Inflates with attachToRoot false, since RecyclerView attaches the row itself; the
             * parent is passed only for layout parameters.
             */
            fun create(parent: ViewGroup): VelreNiaPassengerInfoItemModel =
                VelreNiaPassengerInfoItemModel(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_bus_buddy_passenger_info,
                            parent,
                            false,
                        ),
                    )
        }
    }

    /**
     * Adapter over a fixed passenger list; the list is taken as given and changes only when bind
     * creates a new adapter.
     */
    class PassengerInfoAdapter(
        val passengerInfoList: List<VelreNiaItemState.TicketDetailItemState.PassengerItemState>,
        val dispatchAction: (Action) -> Unit,
    ) : RecyclerView.Adapter<VelreNiaPassengerInfoItemModel>() {
        override fun onBindViewHolder(
            holder: VelreNiaPassengerInfoItemModel,
            position: Int,
        ) {
            // Each row gets a copy of its passenger state with position set to its adapter index,
            // so the shared list entries are not changed. The row's dispatchAction is assigned
            // after bind runs.
            holder.state = passengerInfoList[position].copy(position = position)
            holder.bind()
            holder.dispatchAction = dispatchAction
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): VelreNiaPassengerInfoItemModel =
            VelreNiaPassengerInfoItemModel.create(parent)

        /**
         * Item count follows the list size, so an empty list gives no rows.
         */
        override fun getItemCount(): Int = passengerInfoList.size
    }

    companion object {
        /**
         * Inflates the ticket card layout without attaching it, for use as this holder's root
         * view.
         */
        fun create(parent: ViewGroup): VelreNiaTicketDetailItemModel =
            VelreNiaTicketDetailItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_ticket_detail,
                    parent,
                    false,
                ),
            )
    }
}
