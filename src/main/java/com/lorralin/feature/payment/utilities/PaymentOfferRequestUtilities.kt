/*
 * Assembles a PaymentOffersRequest from the payment screen's journey state, the search request and
 * fare values supplied by the caller. getOfferRequest is the entry point: it reads the selected
 * bus and builds the primary passenger. It also calls the private helpers, which format the issue
 * and travel times in UTC and list the active search filters. getMaxPriceOfSelectedSeats stands
 * apart and can supply a seatMaxFare value. Most missing values fall back to defaults such as -1,
 * 0, false or an empty string.
 */
package com.lorralin.feature.payment.utilities

import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.payment.reqres.PaymentOffersRequest
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PaymentOfferRequestUtilities {

    /**
     * Lists the names of non-empty filter lists, each followed by a comma except onlyShow, e.g.
     * dpList and acType set gives "dpList,acType,". A null request or null filters gives "".
     */
    private fun getAppliedFilters(searchRequest: SearchRequest?): String {
        val sb = StringBuilder()
        val filters = searchRequest?.filters ?: return ""
        filters.apply {
            if(dpList.size>0) sb.append("dpList,")
            if(bpList.size>0) sb.append("bpList,")
            if(amtList.size>0) sb.append("amtList,")
            if(acType.size>0) sb.append("acType,")
            if(travelsList.size>0) sb.append("travelsList,")
            if(rtcBusTypeList.size>0) sb.append("rtcBusTypeList,")
            if(seaterType.size>0) sb.append("seaterType,")
            if(dt.size>0) sb.append("dt,")
            if(onlyShow.size>0) sb.append("onlyShow")
        }
        return sb.toString()
    }

    /**
     * Formats the current moment as a UTC timestamp without a zone suffix. Any exception leaves
     * the empty string.
     */
    private fun getDateOfIssue(): String {
        var currentTime = ""
        try {
            val calendar = Calendar.getInstance()
            val currentDate = calendar.time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            currentTime = dateFormat.format(currentDate)
        } catch (e: Exception) {

        }
        return currentTime
    }

    /**
     * Reads the departure time as wall-clock time in the device zone and rewrites it in UTC, e.g.
     * 10:00:00 in a UTC+5:30 zone becomes 04:30:00. If parsing yields null or throws, the raw
     * value or "" is returned instead.
     */
    private fun getDateOfJourney(selectedBus: RedPaymentScreenState.Journey.Bus?): String {
        return try {
            val sourceDateFormatyyyyMMddHHmmss = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sourceDateFormatyyyyMMddHHmmss.parse(selectedBus?.onwardSelectedBusData?.departureTime) ?: return selectedBus?.onwardSelectedBusData?.departureTime ?: ""
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.format(date)
        } catch (e: Exception) {
            selectedBus?.onwardSelectedBusData?.departureTime ?: ""
        }
    }

    /**
     * Only a Bus passenger at the head of the list is used. Otherwise every copied field is null
     * and isDetailsValid defaults to true. The result is always flagged as primary.
     */
    private fun getPrimaryPassenger(passengers: List<RedPaymentScreenState.Journey.Passenger?>?): BusCreteOrderRequest.Passenger {
        val passenger = passengers?.firstOrNull() as? RedPaymentScreenState.Journey.Passenger.Bus
        return BusCreteOrderRequest.Passenger().apply {
            this.setIsPrimaryPassenger(true)
            this.seatNumber = passenger?.onwardSelectedSeatNumbers
            this.paxList = passenger?.paxList
            this.citizenof = passenger?.citizenOf
            this.isDetailsValid = passenger?.isDetailsValid ?: true
            this.lastUpdatedTime = passenger?.lastUpdatedTime
        }
    }

    /**
     * Returns the highest baseFare, counting null seats and null fares as 0, e.g. 450, 600 and 520
     * give 600. The scan starts at 0.0, so the result is never negative.
     */
    fun getMaxPriceOfSelectedSeats(selectedSeats: ArrayList<SeatData>?): Double {
        if(selectedSeats.isNullOrEmpty()) return 0.0
        var maxPrice = 0.0
        selectedSeats.forEach { seatData ->
            val v = seatData?.baseFare?.toDouble() ?: 0.0
            if(v > maxPrice) {
                maxPrice = v
            }
        }
        return maxPrice
    }

    fun getOfferRequest(
        journey: RedPaymentScreenState.Journey?,
        isWalletChecked: Boolean,
        baseFare: Double,
        totalFare: Double,
        cardId: String,
        isNitroRedDealApplied: Boolean,
        redDealDiscount: Double?,
        seatMaxFare: Double,
        searchRequest: SearchRequest?,
        competitorApps: String,
        installReferrer: String,
        uuid: String?,
        isBestPrice: Boolean = false,
        isBPRb: Boolean = false
    ): PaymentOffersRequest {
        val selectedBus = journey as? RedPaymentScreenState.Journey.Bus
        val onwardSelectedBusData = selectedBus?.onwardSelectedBusData
        // An empty passenger list becomes null here. NoOfTravellers below still counts
        // selectedBus.passengers directly, and gives 0 when there is no bus.
        val passengers = selectedBus?.passengers?.takeIf { it.isNotEmpty() }

        val primaryPassenger = getPrimaryPassenger(passengers?.firstOrNull())

        // Missing route, operator, source and destination ids become -1, the boarding point
        // becomes 0, and rating, sort order and sorting become "". offerCode is always empty. Age,
        // email and mobile come from the primary passenger's paxList keys "1", "5" and "6", each
        // "" when absent.
        return PaymentOffersRequest(
            additionalVariables = competitorApps,
            baseFare = baseFare,
            boardingPointId = selectedBus?.onwardBoardingPointData?.boardingPointId ?: 0,
            currency = AppUtils.getAppCurrencyName(),
            dateOfIssue = getDateOfIssue(),
            dateOfTravel = getDateOfJourney(selectedBus),
            NoOfTravellers = selectedBus?.passengers?.size ?: 0,
            offerCode = "",
            operatorId = onwardSelectedBusData?.operatorId ?: -1,
            routeId = onwardSelectedBusData?.routeId ?: -1,
            totalFare = totalFare,
            age = primaryPassenger.paxList?.get("1") ?: "",
            cartId = cardId,
            destinationId = selectedBus?.onwardDestinationCityData?.cityId?.toInt() ?: -1,
            emailId = primaryPassenger.paxList?.get("5") ?: "",
            filters = getAppliedFilters(searchRequest),
            isOpenTicket = selectedBus?.isOpenTicket ?: false,
            isWalletChecked = isWalletChecked,
            mobileNo = primaryPassenger.paxList?.get("6") ?: "",
            opRating = onwardSelectedBusData?.busRating?.let { it.totRt.toString() } ?: "",
            seatMaxFare = seatMaxFare,
            sortOrder = searchRequest?.let { it.sortOrder.toString() } ?: "",
            sorting = searchRequest?.let { it.sort.toString() } ?: "",
            sourceId = selectedBus?.onwardSourceCityData?.cityId?.toInt() ?: -1,
            trafficSource = installReferrer,
            redDealDiscount = redDealDiscount,
            isNitroReddealApplied = isNitroRedDealApplied,
            isNitro = onwardSelectedBusData?.isNitroFlow ?: false,
            busItemUuid = uuid,
            isBestPriceRb = isBPRb,
            isBestPriceOffer = isBestPrice
        )
    }
}
