/*
 * Builds the ordered set of item states for a ticket detail screen from the current screen state,
 * then dispatches it back to the store. handle reacts to two actions by reading state() and
 * calling buildTicketDetailItems. That method fills a linked map keyed by item id in a fixed
 * sequence: loading, ferry or bus header, cancellation header, download, boarding phone
 * instructions, cancelled passengers, addons, then a travel protection refund claim. Each section
 * is added only when its data is present, and the finished map goes out in a single
 * TicketDetailScreenItemsLoadedAction. Text comes from the ResourceRepository, and formatting from
 * VelreNiaUtilsV3, CurrencyUtils and the MemCache feature config.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import unnamed.ComposeHelpers

/**
 * Side effect that uses the store for state() and dispatch and hands the executor to
 * BaseSideEffect; resources supplies the localized strings and plurals used for item text.
 */
class GetTicketDetailItemsSideEffect(
    val resources: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService
) :
    BaseSideEffect(
        store,
        threadExecutorService
    ) {
    /**
     * Any action other than the two checked here returns without building. The state is cast to
     * VelreNiaScreenState, so a store holding a different state type would throw
     * ClassCastException.
     */
    override fun handle(action: Action) {
        if (action is VelreNiaAction.GetCancelPolicyForTicketAction) {
            buildTicketDetailItems(state() as VelreNiaScreenState)
        } else if (action !is VelreNiaAction.GetBusTicketDetailScreenItemsAction) {
            return
        }
        buildTicketDetailItems(state() as VelreNiaScreenState)
    }

    fun buildTicketDetailItems(state: VelreNiaScreenState) {
        // With no ticket detail state or no ticket, the method returns before dispatching, so the
        // screen gets no items action for that call.
        val ticketDetailState = state.ticketDetailState ?: return
        val ticket = ticketDetailState.ticket ?: return

        val itemRules = ticket.itemsRules
        // The insertion order of this linked map is the display order. Putting an id that is
        // already present replaces its value but keeps its first position.
        val itemsMap = linkedMapOf<String, VelreNiaItemState>()

        // loading item state
        val loadingItemState = GetVelreNiaItemsSideEffect.getLoadingItemState(state)
        if (loadingItemState != null) {
            itemsMap[loadingItemState.id] = loadingItemState
        }

        // bus item state
        val busItemState = if (state.ticketDetailState?.ticket?.busType.equals(
                "Ferry",
                ignoreCase = true
            )
        ) {
            // The ferry branch is chosen by a case-insensitive "Ferry" bus type. Missing outbound
            // or return 24-hour times become empty strings, and the fare comes from
            // ticketFare.amount rather than totalAmountPaid.
            state.ticketDetailState?.ticket?.let {
                val boardingPointDetails = it.bPDetails
                val cancelledPassengersCount = state.refundData?.cancelledPassengers
                val cancelledPassengerMap = it.passengerDetails
                // As in the bus header, the PNR is null for non-RTC tickets in "IND", and tripId
                // is passed only for SGP, MYS, PER, COL and IDN.
                VelreNiaItemState.VelreNiaFerryHeaderItemState(
                    it.ferryReturnData,
                    it.travelsName,
                    it.source,
                    it.destination,
                    boardingPointDetails.dateTimeValue,
                    boardingPointDetails.timeIn24HrFormat ?: "",
                    it.ferryReturnData?.returnBPDetails?.timeIn24HrFormat ?: "",
                    VelreNiaUtilsV3.getVelreNiaFerryTimeZoneData(it.dpCountry) + " \u00B7 " + VelreNiaUtilsV3.getDurationInHoursMins(
                        it.travelDuration
                    ), VelreNiaUtilsV3.getVelreNiaFerryTimeZoneData(it.arrCountry) + " \u00B7 " + VelreNiaUtilsV3.getDurationInHoursMins(
                        it.ferryReturnData?.travelDuration ?:""
                    ),
                    it.passengerDetails.joinToString(",") { it.seatNumber },
                    (cancelledPassengersCount?.let {
                        // `in` on the cancelled map tests its keys, so passengers whose seat is a
                        // key are dropped: seats A1 and A2 with cancelled {A2} leave only A1. The
                        // joined seat string above still lists every seat, and without refund data
                        // the full passenger list is kept.
                        cancelledPassengerMap.filter { it.seatNumber !in cancelledPassengersCount }
                    } ?: cancelledPassengerMap).map {
                        VelreNiaItemState.TicketDetailItemState.PassengerItemState(
                            it.seatNumber,
                            it.name,
                            busQRCodeURL = it.busQRCodeURL,
                            terminalQRCodeURL = it.terminalQRCodeURL,
                            connectingServiceQrList = it.connectingServiceQrList
                        )
                    },
                    it.ticketNo,
                    if (!it.isRtc && it.country == "IND") null else it.pnrNo,
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(it.ticketFare.amount.toDouble()),
                    tripId = if(it.country in listOf("SGP","MYS","PER","COL","IDN")) it.tripId else null
                )
            }
        } else {
            state.ticketDetailState?.ticket?.let {
                val boardingPointDetails = it.bPDetails
                val destinationPointDetails = it.dPDetails
                val cancelledPassengersCount = state.refundData?.cancelledPassengers
                val cancelledPassengerMap = it.passengerDetails
                // The boolean given to utcToDateDisplayFormat is true when the country is "IND" or
                // the feature config's isAMPMTimeFormat is set. rbProgram 2 picks navy_blue and
                // forces the following flag true; otherwise that flag follows isFreeDateChange.
                VelreNiaItemState.TicketDetailItemState(
                    VelreNiaUtilsV3.getDateAndMonth(boardingPointDetails.dateTimeValue),
                    VelreNiaUtilsV3.getDayOfTheWeek(boardingPointDetails.dateTimeValue),
                    it.travelsName,
                    it.busType,
                    VelreNiaUtilsV3.utcToDateDisplayFormat(
                        boardingPointDetails.dateTimeValue,
                        it.country == "IND" || MemCache.getFeatureConfig().isAMPMTimeFormat
                    ),
                    VelreNiaUtilsV3.getAmPm(boardingPointDetails.dateTimeValue).orEmpty(),
                    VelreNiaUtilsV3.utcToDateDisplayFormat(
                        destinationPointDetails.dateTimeValue,
                        it.country == "IND" || MemCache.getFeatureConfig().isAMPMTimeFormat
                    ),
                    VelreNiaUtilsV3.getAmPm(destinationPointDetails.dateTimeValue).orEmpty(),
                    resources.getString(R.string.text_duration_template, it.travelDuration),
                    it.source,
                    it.destination,
                    boardingPointDetails.location,
                    destinationPointDetails.location,
                    it.passengerDetails.joinToString(",") { it.seatNumber },
                    (cancelledPassengersCount?.let {
                        cancelledPassengerMap.filter { it.seatNumber !in cancelledPassengersCount }
                    } ?: cancelledPassengerMap).map {
                        VelreNiaItemState.TicketDetailItemState.PassengerItemState(
                            it.seatNumber,
                            it.name,
                            busQRCodeURL = it.busQRCodeURL,
                            terminalQRCodeURL = it.terminalQRCodeURL,
                            connectingServiceQrList = it.connectingServiceQrList
                        )
                    },
                    it.ticketNo,
                    if (!it.isRtc && it.country == "IND") null else it.pnrNo,
                    it.qrCodeUrl,
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(it.totalAmountPaid.toDouble()),
                    if(it.country in listOf("SGP","MYS","PER","COL","IDN")) it.tripId else null,
                    if (it.rbProgram == 2) R.color.navy_blue else R.color.primaryColor,
                    it.rbProgram == 2 || state.isFreeDateChange,
                    state.isFreeDateChange,
                    it.isRescheduled,
                    it.transactionCharge,
                    it.layOverData?.let { layOverData ->
                        VelreNiaItemState.TicketDetailItemState.LayOverItemState(
                            layOverData.journeyTime,
                            layOverData.cityName,
                            VelreNiaUtilsV3.utcToDateDisplayFormat(
                                layOverData.boardingTime,
                                it.country == "IND" || MemCache.getFeatureConfig().isAMPMTimeFormat
                            ),
                            VelreNiaUtilsV3.utcToDateDisplayFormat(
                                layOverData.droppingTime,
                                it.country == "IND" || MemCache.getFeatureConfig().isAMPMTimeFormat
                            ),
                            VelreNiaUtilsV3.getDateAndMonth(layOverData.boardingTime),
                            VelreNiaUtilsV3.getDayOfTheWeek(layOverData.boardingTime)
                        )
                    },
                    boardingPointDetails.pickUpAddress,
                    destinationPointDetails.dropAddress
                )
            }
        }?.let {
            // The header enters the map only when the chosen branch produced one.
            itemsMap[it.id] = it
        }

//        ticket_cancellation_header
        if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.CANCELLED) {
            // The cancellation header is built only for cancelled journeys, and is skipped when
            // the helper returns null.
            GetVelreNiaItemsSideEffect.getVelreNiaModifiedCancelledItemState(
                state = state,
                resourceRepository = resources,
            )?.let {
                itemsMap[it.id] = it
            }
        }


//        bus buddy download ticket view item state
        val downloadTicketViewItem =
            itemRules?.find { it.id == 65 }
        // The download item appears when the ticket's item rules contain id 65; null rules skip
        // it. Its progress bar follows isDownloadAndViewPDFTicket.
        if (downloadTicketViewItem != null) {
            VelreNiaItemState.VelreNiaDownloadTicketItemState(showProgressBar = state.isDownloadAndViewPDFTicket)
                .also { itemsMap[it.id] = it }
        }
        // The phone instruction item needs an upcoming journey, a rule with id 1 and a non-ferry
        // ticket. isGPSEnabled chooses between the two texts.
        if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
            val boardingPhoneNoItem =
                itemRules?.find { it.id == 1 }
            if (boardingPhoneNoItem != null) {
                if (!state.ticketDetailState?.ticket?.busType.equals("Ferry", ignoreCase = true)) {
                    VelreNiaItemState.VelreNiaPhoneInstructionItemState(
                        if (ticket.isGPSEnabled) {
                            resources.getString(R.string.bus_extra_text)
                        } else {
                            resources.getString(R.string.bus_extra_text_without_gps)
                        },
                        ticket.mobileNo,
                        false
                    ).also {
                        itemsMap[it.id] = it
                    }
                }
            }
        }
//        cancelled pax
        state.refundData?.let {
            val cancelledSeatMap = it.cancelledPassengers
            if (cancelledSeatMap != null) {
                // Each cancelled seat becomes a seat-to-value pair, with null values turned into
                // empty strings. The plural is picked by the pair count, so two cancelled seats
                // request the plural for quantity 2.
                val keyValuePairList = mutableListOf<Pair<String, String>>()
                cancelledSeatMap.forEach {
                    keyValuePairList.add(Pair(it.key, it.value.orEmpty()))
                }
                VelreNiaItemState.TicketDetailCancelledPassengersItemState(
                    resources.getQuantityString(
                        R.plurals.following_seat_has_been_cancelled,
                        keyValuePairList.size
                    ), keyValuePairList
                )
            } else {
                null
            }
        }?.let {
            itemsMap[it.id] = it
        }


//        addons part
        state.addonState?.existingAddonState?.addonOrderDetailResponse?.takeIf({ it.isNotEmpty() })
            ?.let {
                // The addons header exists only when the order response is non-empty. Its count
                // comes from ticket.addons (0 when null), not from the response. Its flag is true
                // when ticket.addonIds has entries.
                state.ticketDetailState?.ticket?.let {
                    VelreNiaItemState.TicketDetailAddonsHeaderItemState(
                        resources.getQuantityString(
                            R.plurals.additional_services_booked,
                            it.addons?.size ?: 0
                        ),
                        !it.addonIds.isNullOrEmpty()
                    )
                }

            }?.let {
                itemsMap[it.id] = it
            }
        state.addonState?.existingAddonState?.addonOrderDetailResponse?.let {
            it.mapIndexed { index, item ->
                val journeyStatus = state.journeyStatus
                // Without an orderItemUUID, the id is built from "addon" and the index. Two orders
                // sharing a UUID would collapse into one map entry, the later one winning.
                val addonHeader = item.orderItemUUID ?: ComposeHelpers.concatStringAndInt("addon", index)
                val addonTitle = item.title ?: "NA"
                // The subtitle falls back from an empty or null item subtitle to the banner
                // subtitle, then to "".
                val addonSubTitle =
                    item.subtitle.takeUnless { it.isNullOrEmpty() } ?: item.addOnBanner?.subTitle
                    ?: ""
                // The pax line is filled only for positive adult counts: 3 fills the quantity
                // template with "3", while 0 gives null.
                val pax = if (item.adultCount > 0) {
                    resources.getString(R.string.qty_semicolon_template, item.adultCount.toString())
                } else {
                    null
                }

                // These defaults remain for statuses not matched below, giving an item with no
                // status label, message, TIN or PNR, and with nothing clickable.
                var addonStatus: Pair<String, Int>? = null
                var message: String? = null
                var tinNumber: String? = null
                var pnrNumber: String? = null
                var isPnrClickable = false
                var isCancelAddonVisible = false
                var insuranceData: InsuranceDataPoko? = null
                when (item.status) {
                    "DISCARDED", "CONFIRMATION_FAILURE" -> {
                        addonStatus = Pair(
                            resources.getString(R.string.confirmation_failed_addon),
                            R.color.primaryColor
                        )
                        // A failure without its own error message shows the generic "something
                        // went wrong" text.
                        message = item.errorMessage
                            ?: resources.getString(R.string.oops_something_went_wrong)
                    }

                    "CONFIRMED" -> {
                        tinNumber = item.tin
                        // PNRs are joined with commas, so ["P1","P2"] becomes "P1,P2". A null or
                        // empty list leaves the PNR null.
                        pnrNumber = item.pnrs.takeUnless { it.isNullOrEmpty() }
                            ?.joinToString(separator = ",")
                        // For a confirmed addon on a journey that is not upcoming, the TIN and PNR
                        // still show, but the status label, cancel option and PNR click stay
                        // unset.
                        if (journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
                            addonStatus =
                                Pair(resources.getString(R.string.confirmed), R.color.track_green_dark)
                            isCancelAddonVisible = item.isCancellationEnabled
                            isPnrClickable = true
                        }
                        // Insurance data is carried only for ASSURANCE_SERVICE addons, both here
                        // and for successful cancellations.
                        if(item.addonType == "ASSURANCE_SERVICE"){
                            insuranceData = item.insuranceData
                        }
                    }

                    "CANCELLATION_SUCCESSFUL" -> {
                        insuranceData =
                            item.insuranceData.takeIf { item.addonType == "ASSURANCE_SERVICE" }
                        addonStatus = Pair(
                            resources.getString(R.string.cancelled_addon),
                            R.color.primaryColor
                        )
                    }
                }

                VelreNiaItemState.TicketDetailAddonItemState(
                    id = addonHeader,
                    title = addonTitle,
                    subTitle = addonSubTitle,
                    pax = pax,
                    tinNo = tinNumber,
                    pnr = pnrNumber,
                    addonStatus = addonStatus,
                    failureMessage = message,
                    isPnrClickable = isPnrClickable,
                    isCancellationEnabled = isCancelAddonVisible,
                    insuranceData = insuranceData
                )

            }
        }?.forEach {
            itemsMap[it.id] = it
        }

        state.ticketDetailState?.ticket?.let {
            // A claim item needs cancellationInitiatedTime. travelProtectionPlan is checked first,
            // so a ticket with both plans gets the item without the isCoverGenius flag.
            if (it.travelProtectionPlan != null && it.cancellationInitiatedTime != null) {
                VelreNiaItemState.VelreNiaTravelProtectionRefundClaimItemState(
                    ticketId = it.ticketNo
                )
            } else if (it.coverGeniusPlan != null && it.cancellationInitiatedTime != null) {
                VelreNiaItemState.VelreNiaTravelProtectionRefundClaimItemState(
                    ticketId = it.ticketNo,
                    isCoverGenius = true
                )
            } else {
                null
            }
        }?.let {
            itemsMap[it.id] = it
        }

        // The complete ordered map is dispatched once per build, so the screen receives every
        // section together rather than piece by piece.
        dispatch(
            VelreNiaAction.TicketDetailScreenItemsLoadedAction(
                items = itemsMap
            )
        )
    }
}
