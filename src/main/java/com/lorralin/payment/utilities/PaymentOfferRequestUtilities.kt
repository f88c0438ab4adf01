/*
 * Builds the payment-offers request for the payment screen from the journey state, the fares, the
 * last search request and the device model. The journey is narrowed to a bus journey, and every
 * value read from it falls back to a default when it is absent. The first passenger is copied into
 * a primary passenger object so its paxList can be looked up. The departure and current times are
 * formatted in UTC, the active search filters are joined into one string, and everything is passed
 * to the request constructor by position.
 */
package com.lorralin.payment.utilities

import android.os.Build
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.payment.entities.reqres.PaymentOffersRequest
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PaymentOfferRequestUtilities {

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
        eligibleNudges: String?,
        isBestPrice: Boolean = false,
        isBPRb: Boolean = false
    ): PaymentOffersRequest {
        val currencyName = AppUtils.getAppCurrencyName()
        // Any journey that is not a bus journey makes busJourney null, so the ids, counts, dates
        // and flags below all take their fallback values.
        val busJourney = journey as? RedPaymentScreenState.Journey.Bus
        val busData = busJourney?.onwardSelectedBusData
        val boardingPoint = busJourney?.onwardBoardingPointData
        // A missing boarding point gives 0, while the missing city, route and operator ids below
        // give -1.
        val bpId = boardingPoint?.boardingPointId ?: 0
        val noOfPassengers = busJourney?.passengers?.size ?: 0

        // Only paxList is read back from this object, by the "1", "5" and "6" lookups in the
        // request below.
        val put = BusCreteOrderRequest.Passenger()
        val passenger =
            busJourney?.passengers?.firstOrNull() as? RedPaymentScreenState.Journey.Passenger.Bus
        put.setIsPrimaryPassenger(true)
        put.setSeatNumber(passenger?.onwardSelectedSeatNumbers)
        put.setPaxList(passenger?.paxList)
        put.setCitizenof(passenger?.citizenOf)
        // With no first bus passenger, the details are marked valid.
        put.setDetailsValid(passenger?.isDetailsValid ?: true)
        put.setLastUpdatedTime(passenger?.lastUpdatedTime)

        // The departure time is parsed in the device's default time zone and rewritten in UTC
        // without the space, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd'T'HH:mm:ss". A null
        // departure time parses "", which throws, so the catch returns the raw departure time or
        // "".
        val busDepartureDate = try {
            val parsedDate = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(busData?.departureTime ?: "")
            val sdf1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf1.timeZone = TimeZone.getTimeZone("UTC")
            sdf1.format(parsedDate)
        } catch (e: Exception) {
            busData?.departureTime ?: ""
        }

        // The current time goes into the same UTC format as the departure time, and "" is used if
        // formatting fails.
        val currentDate = try {
            val currentTime = Calendar.getInstance().time
            val sdf1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf1.timeZone = TimeZone.getTimeZone("UTC")
            sdf1.format(currentTime)
        } catch (e: Exception) {
            ""
        }

        val sourceCityId = busJourney?.onwardSourceCityData?.cityId?.toInt() ?: -1
        val destinationCityId = busJourney?.onwardDestinationCityData?.cityId?.toInt() ?: -1
        val routeId = busData?.routeId ?: -1
        val operatorId = busData?.operatorId ?: -1

        // totRt is sent as text, and a bus with no rating sends "".
        val busRating = busData?.busRating?.let { it.totRt.toString() } ?: ""

        // Without a search request, both sort fields are sent as "".
        val sortOrderValue = if (searchRequest != null) searchRequest.sortOrder.toString() else ""
        val sortValue = if (searchRequest != null) searchRequest.sort.toString() else ""

        val serchRequestFilter = searchRequest?.filters
        // Each non-empty filter list adds its name, in this fixed order, followed by a comma. Only
        // "onlyShow" gets no comma: dpList and acType give "dpList,acType,", and adding onlyShow
        // gives "dpList,acType,onlyShow".
        val sbAppliedFilter = StringBuilder()
        if (searchRequest != null && serchRequestFilter != null) {

            if (serchRequestFilter.dpList.size > 0) sbAppliedFilter.append("dpList,")

            if (serchRequestFilter.bpList.size > 0) sbAppliedFilter.append("bpList,")

            if (serchRequestFilter.amtList.size > 0) sbAppliedFilter.append("amtList,")

            if (serchRequestFilter.acType.size > 0) sbAppliedFilter.append("acType,")

            if (serchRequestFilter.travelsList.size > 0) sbAppliedFilter.append("travelsList,")

            if (serchRequestFilter.rtcBusTypeList.size > 0) sbAppliedFilter.append("rtcBusTypeList,")

            if (serchRequestFilter.seaterType.size > 0) sbAppliedFilter.append("seaterType,")

            if (serchRequestFilter.dt.size > 0) sbAppliedFilter.append("dt,")

            if (serchRequestFilter.onlyShow.size > 0) sbAppliedFilter.append("onlyShow")
        }

        // Missing bus data marks the flow as not Nitro.
        val isNitro = busData?.isNitroFlow ?: false

        // Arguments are positional, so their order must match the constructor. OS, deviceType and salesChannel
        // take the request's defaults (the decompiled call showed null there). Missing paxList
        // entries "1", "5" and "6" become "".
        return PaymentOffersRequest(
            competitorApps,
            baseFare,
            bpId,
            currencyName,
            currentDate,
            busDepartureDate,
            noOfPassengers,
            "android",
            "",
            operatorId,
            routeId,
            totalFare,
            put.paxList?.get("1") ?: "",
            cardId,
            destinationCityId,
            Build.MODEL,
            put.paxList?.get("5") ?: "",
            sbAppliedFilter.toString(),
            busJourney?.isOpenTicket ?: false,
            isWalletChecked,
            put.paxList?.get("6") ?: "",
            busRating,
            "MOBILE_APP",
            seatMaxFare,
            sortOrderValue,
            sortValue,
            sourceCityId,
            installReferrer,
            redDealDiscount,
            isNitroRedDealApplied,
            isNitro,
            uuid,
            eligibleNudges,
            isBPRb,
            isBestPrice
        )
    }
}
