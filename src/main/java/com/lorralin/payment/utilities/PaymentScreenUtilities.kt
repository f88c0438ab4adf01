/*
 * Turns an Android Bundle of booking extras into a bus journey state and builds related payment
 * objects. getBusJourney reads passengers, onward and optional return-trip data, add-ons and many
 * flags, and returns null when passengers or any required onward field is missing.
 * getBusOrderSummary fills only the route endpoints from an existing journey.
 * getGetOrderInfoRequest wraps a create-order response's item details with card and offer choices,
 * normalising the offer code to upper case. isStageCarrierAbEnable combines a caller flag with an
 * experiment variant.
 */
package com.lorralin.payment.utilities

import android.os.Bundle

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.payment.entities.data.RoundTripReturnBookingData
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.OrderInfoRequest
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.RedPaymentScreenState

import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.pokus.Pokus

import java.util.HashMap
import java.util.Locale
import java.util.Objects

/**
 * Stateless; each function depends only on its arguments, plus the Pokus variant for
 * isStageCarrierAbEnable.
 */
object PaymentScreenUtilities {

    /**
     * Each bundle read is independent, so a misspelled key yields null or the default rather than
     * an error.
     */
    fun getBusJourney(bundle: Bundle): RedPaymentScreenState.Journey.Bus? {

        // The passenger list is stored under the Passenger class name; if it is absent the whole
        // safe-call chain returns null. After mapping, sortedByDescending on a Boolean puts
        // primary passengers first, because true sorts above false. The sort is stable, so the
        // remaining passengers keep their bundle order.
        return bundle.getParcelableArrayList<BusCreteOrderRequest.Passenger>(
            BusCreteOrderRequest.Passenger::class.java.name
        )?.map {
            // Fields are passed positionally, so this order must match the constructor's parameter
            // order.
            RedPaymentScreenState.Journey.Passenger.Bus(
                it.isPrimaryPassenger, it.paxList, it.citizenof,
                it.isDetailsValid, it.isUsed,
                it.lastUpdatedTime, it.seatNumber, it.roundTripSeatNumber,
                it.solrId.toLong(),
                it.gstType
            )
        }?.sortedByDescending { it.isPrimaryPassenger }?.let { passengerList ->
            val selectedBus = bundle.getParcelable<BusData>("selected_bus")

            val doj = bundle.getParcelable<DateOfJourneyData>("doj")

            val source = bundle.getParcelable<CityData>("SOURCE_CITY")

            val destination = bundle.getParcelable<CityData>("DESTINATION_CITY")

            Objects.toString(selectedBus)
            Objects.toString(doj)
            Objects.toString(source)
            Objects.toString(destination)

            // Boarding and dropping points stay nullable in the state; the boarding point is also
            // consulted below to decide bpId.
            val boardingPointData =
                bundle.getParcelable<BoardingPointData>("boardingPoint")

            val droppingPointData =
                bundle.getParcelable<BoardingPointData>("droppingPoint")

            //Round trip changes start
            val returnBusData = bundle.getParcelable<BusData>("selected_bus_R")

            val returnDoj = bundle.getParcelable<DateOfJourneyData>("doj_R")

            val returnSource = bundle.getParcelable<CityData>("SOURCE_CITY_R")

            val returnDestination = bundle.getParcelable<CityData>("DESTINATION_CITY_R")

            val returnBoardingPointData =
                bundle.getParcelable<BoardingPointData>("boardingPoint_R")

            val returnDroppingPointData =
                bundle.getParcelable<BoardingPointData>("droppingPoint_R")

            // The return trip is modelled only when a return bus exists; its city, date and point
            // fields may still be null inside it.
            val returnTripBookingInfo = if (returnBusData != null) RoundTripReturnBookingData(
                returnBusData, returnSource, returnDestination, returnDoj,
                returnBoardingPointData, returnDroppingPointData
            ) else null
            //Round trip changes end

            val cancellationReschedulableData =
                bundle.getParcelable<CancellationReschedulableData>("RESCHEDULEDATA")

            // Despite its name this holds the insurance id string; it becomes a Boolean at
            // construction, true when the id is non-blank.
            val isInsuranceSelected = bundle.getString("insurance_id")

            val hasOptedInMarketing = bundle.getBoolean("IsOptIn", false)

            val isRefundGuaranteeSelected =
                bundle.getBoolean("isRefundGuaranteeSelected", false)

            val isWhatsAppConsentSelected =
                bundle.getBoolean("isWhatsAppConsentSelected", false)

            val isAddonSelected = bundle.getBoolean("isAddOnSelected", false)

            val isOtbBooking = bundle.getBoolean("isOtbBooking", false)

            val isShortRoute = bundle.getBoolean("isShortRoute", false)

            val firstBpTime = bundle.getString("firstBpTime")

            val itemType = bundle.getString("item_type")

            val journeyType = bundle.getString("journey_type")

            // Bundle.getBoolean without a default returns false for a missing key, the same as the
            // explicit false defaults elsewhere.
            val is12HrFormat = bundle.getBoolean("12_hour_format")

            val addonInfoList = bundle.getParcelableArrayList<AddonInfo>("addon_info_list")

            // This flag alone defaults to true, so a bundle lacking the key is treated as
            // in-funnel.
            val inFunnel = bundle.getBoolean("inFunnel", true)

            val isAddonInsurance = bundle.getBoolean("isAddonInsuranceSelected")

            val parentUUid = bundle.getString("parentUUid", null)

            val orderUUid = bundle.getString("orderUUid", null)

            val travelsName = bundle.getString("travelsName")

            val isBusPassInFunnel = bundle.getBoolean("busPassInFunnel", false)

            val busPass = bundle.getParcelable<BusPassPoko.Pass>("busPassPackage")

            val cancellationPolicy = bundle.getString("cancellation_policy", null)

            val isOpenTicket = bundle.getBoolean("isOpenTicket", false)

            val isBusTicketPass =
                bundle.getBoolean("isBusPass", false)

            val isAddOnTravelProtection =
                bundle.getBoolean("isAddonTravelProtectionPlanSelected", false)

            val btRetryBooking = bundle.getString("bt_retry_booking", null)

            val isTravelProtectReschedule = bundle.getBoolean("IsTravelProtectPlanReschedule", false)

            val isCoverGeniusReschedule = bundle.getBoolean("IsCoverGeniusPlanReschedule", false)

            val isGenIns = bundle.getBoolean("IsGeneralInsuranceOpted", false)

            val gstCity = bundle.getString("gst_city", null)

            val isRapShownToUser= bundle.getBoolean("isRAPShownToUser", false)

            val addonInfos = HashMap<String, ArrayList<AddonInfo>>()

            val isAddonInsurance1 = bundle.getBoolean("isAddonCoverGeniusPlanSelected", false)

            // A blank or missing value is normalised to null, so the state never receives an empty
            // string here.
            val eligibleNudges = if (bundle.getString("eligibleNudges").isNullOrBlank()) null else bundle.getString("eligibleNudges")

            // Set to true if any add-on is an ASSURANCE_SERVICE item; it is passed on as
            // isRapInsuranceSelected.
            var isAssuranceService = false

            // Each assurance-service add-on gets its own single-item list under a unique key. For
            // example, [INS onward, ASSURANCE_SERVICE ONWARD at index 1, INS return] yields "INS"
            // mapped to both INS items and "ASSURANCE_SERVICE_ONWARD@1" mapped to the one
            // assurance item.
            addonInfoList?.forEachIndexed { index, addonInfo ->
                if (addonInfo.itemType == "ASSURANCE_SERVICE") {
                    isAssuranceService = true
                    addonInfos["${addonInfo.itemType}_${addonInfo.journeyType}@$index"] = arrayListOf(addonInfo)
                } else {
                    // Other add-ons are grouped by itemType, keeping their list order within each
                    // group.
                    if (addonInfos.containsKey(addonInfo.itemType)) {
                        addonInfos[addonInfo.itemType]?.add(addonInfo)
                    } else {
                        addonInfos[addonInfo.itemType] = arrayListOf(addonInfo)
                    }
                }
            }

            val economy = bundle.getString("Economy")

            val rDOJ = bundle.getParcelable<DateOfJourneyData>("rDateOfJourney")

            // Bundle.getInt returns 0 when the key is missing.
            val rRouteId = bundle.getInt("rRouteId")

            val onwardTimeZone = bundle.getString("onWardTimeZone")

            val returnTimeZone = bundle.getString("returnTimeZone")

            val rDpTime = bundle.getString("returnDpTime")

            val isCovidOptIn = bundle.getBoolean("IsCovidOptIn", false)

            val passId = bundle.getString("passId")

            // A null offerId counts as 0. bpId is set only when offerId is positive and
            // discPercentage is non-empty. For example, offerId 5 with discPercentage "10" gives
            // bpIdentifier, while offerId 0 or an empty percentage gives null.
            val bpId = if ((boardingPointData?.offerId ?: 0) > 0) {
                if (!boardingPointData?.discPercentage.isNullOrEmpty() && boardingPointData != null) boardingPointData.bpIdentifier else null
            } else null

            val isLoyaltyPass = bundle.getBoolean("isLoyaltyPass", false)

            val isSpc = bundle.getBoolean("isSC", false)

            val isStreakAvailable = bundle.getBoolean("isStreakAvailable", false)

            val isStreakOpted = bundle.getBoolean("isStreakOptin", false)

            val isStreakCustomer = bundle.getBoolean("isStreakOptin", false)

            val isMobilePrefiled = bundle.getBoolean("isMobilePreFilled", false)

            val isPrefilled = bundle.getBoolean("isCityStatePrefilled", false)

            // Source, destination, selected bus and date must be present, and itemType and
            // journeyType must be non-empty; otherwise the journey is null even when passengers
            // exist.
            if (source != null && destination != null && selectedBus != null && doj != null && !itemType.isNullOrEmpty() && !journeyType.isNullOrEmpty()) {
                // Positional and named arguments are mixed, so the unnamed ones must stay in
                // constructor order. roundTripReturnSelectedBus repeats the return bus and is null
                // for one-way trips.
                RedPaymentScreenState.Journey.Bus(
                    passengerList, selectedBus, source, destination, doj,
                    boardingPointData, droppingPointData, returnTripBookingInfo,
                    cancellationReschedulableData, 0, isInsuranceSelected.isNullOrBlank().not(),
                    hasOptedInMarketing, isRefundGuaranteeSelected, isWhatsAppConsentSelected,
                    isAddonSelected, isOtbBooking, firstBpTime, itemType, journeyType,
                    isShortRoute, is12HrFormat, addonInfos, isAddonInsurance, inFunnel, parentUUid, orderUUid
                    , rRouteId = rRouteId, rDateOfJourney = rDOJ, ferryClass = economy, onWardTimeZone = onwardTimeZone
                    , returnTimeZone, returnDpTime = rDpTime, isCustomerInfoGuidelinesOptIn = isCovidOptIn, cancellationPolicy = cancellationPolicy, isOpenTicket,
                    travelsName, busPassPackage = busPass,isBusPassInFunnel, passId,isBusTicketPass,btRetryBooking, isRAPShownToUser=isRapShownToUser
                    , isTravelProtectionPlanSelected = isAddOnTravelProtection, isTravelProtectPlanForRescheduleFlow = isTravelProtectReschedule
                    , eligibleNudges = eligibleNudges, roundTripReturnSelectedBus = returnTripBookingInfo?.selectedBusData
                    , isCoverGeniusPlanSelected = isAddonInsurance1, isCoverGeniusPlanForRescheduleFlow = isCoverGeniusReschedule, isGeneralInsuranceForRescheduleFlow = isGenIns, bpIdentifier = bpId
                    , isLoyaltyPassSelected = isLoyaltyPass, gstCity = gstCity, isRapInsuranceSelected = isAssuranceService
                    , isSC = isSpc, isMobilePreFilled = isMobilePrefiled, isCityStatePrefilled = isPrefilled
                    , isStreakAvailable = isStreakAvailable, isStreakOptIn = isStreakOpted, isStreakCustomer = isStreakCustomer
                )
            } else {
                // Callers receive null both here and when the passenger list is missing, with no
                // way to tell the two cases apart.
                null
            }
        }
    }

    /**
     * Only source and destination come from the onward bus; every date, time, point and duration
     * field is set to an empty string, so this summary carries just the route and the round-trip
     * flag.
     */
    fun getBusOrderSummary(busJourney: RedPaymentScreenState.Journey.Bus, isRoundTripBooking: Boolean): OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary {
        return OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.BusOrderSummary(
            sourcePlace = busJourney.onwardSelectedBusData.src,
            destinationPlace = busJourney.onwardSelectedBusData.dst,
            startDate = "",
            endDate = "",
            startTime = "",
            endTime = "",
            upComingBp = "",
            duration = "",
            isRoundTripBooking = isRoundTripBooking
        )
    }
    /**
     * The thank-you, wallet-checked and EMI flags are always false.
     */
    fun getGetOrderInfoRequest(orderUuId: String,
                               orderItemDetails : List<CreateOrderResponse.OrderItemDetailResponse>,
                               isWalletSelected: Boolean,
                               offerCode: String?,
                               cardNumber: String? = null,
                               sectionId: Int = 0,
                               instrumentId: Int = 0,
                               cardId: Int = 0)
            : OrderInfoRequest =
        OrderInfoRequest(isWalletSelected = isWalletSelected,
            isThankyouPageReached = false,
            offerCode = offerCode?.uppercase(Locale.ROOT),
            orderItemDetails = orderItemDetails,
            orderUUId = orderUuId,
            cardNumber = cardNumber,
            sectionId = sectionId,
            instrumentId = instrumentId,
            cardId =cardId,
            isWalletChecked = false,
            isEmiSelected = false)

    /**
     * The && short-circuits, so Pokus is consulted only when isStageCarrier is true. The result is
     * true only for the exact variant string "V2".
     */
    fun isStageCarrierAbEnable(isStageCarrier: Boolean) = isStageCarrier && Pokus.getMinimalCustInfoExpVariant() == "V2"
}
