/*
 * Builds the request body for payment offers from the bus journey on the payment screen, plus the
 * fares, cart id and offer flags the caller passes in. getOfferRequest is the only public entry
 * point. It pulls route, passenger and bus details from the journey, and reads sort and filter
 * state from BaseSearchFragment.filterSearchReq. It also takes the stored app list from
 * SharedPreferenceManager and the highest seat price from BookingDataStore. Issue and travel times
 * are formatted as UTC strings, and missing data falls back to -1, 0, false or an empty string
 * instead of failing.
 */
package `in`.redbus.android.payment.paymentv3.common

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersRequest
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object PaymentOfferRequestBuilder {

    /**
     * Names each filter group that has at least one entry, in a fixed order. For example, with
     * only dpList and acType set, the result is "dpList,acType,". Only onlyShow is appended
     * without a trailing comma. With no filter request, the result is an empty string.
     */
    private fun getAppliedFilters(): String {
        val filterRequest = BaseSearchFragment.filterSearchReq
        val filters = filterRequest?.filters ?: return ""
        return buildString {
            if (filters.dpList.size > 0) append("dpList,")
            if (filters.bpList.size > 0) append("bpList,")
            if (filters.amtList.size > 0) append("amtList,")
            if (filters.acType.size > 0) append("acType,")
            if (filters.travelsList.size > 0) append("travelsList,")
            if (filters.seaterType.size > 0) append("seaterType,")
            if (filters.dt.size > 0) append("dt,")
            if (filters.onlyShow.size > 0) append("onlyShow")
        }
    }

    /**
     * A missing stored app list becomes an empty string.
     */
    private fun getCompetitorApps(): String = SharedPreferenceManager.getAppList() ?: ""

    /**
     * Formats the current instant in UTC without an offset suffix. Any formatting error yields an
     * empty string.
     */
    private fun getDateOfIssue(): String {
        val outputFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val utcTimezone = "UTC"
        return try {
            val date = Calendar.getInstance().time
            SimpleDateFormat(outputFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(utcTimezone)
            }.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The departure time is parsed with the device's default time zone and then printed in UTC.
     * The hour therefore shifts by the device's offset. For a device at UTC+5:30, "… 10:00:00"
     * becomes "…T04:30:00". If the departure time is null or does not match the input pattern, the
     * raw departure string, or an empty string, is returned unchanged.
     */
    private fun getDateOfJourney(selectedBus: PaymentScreenState.Journey.Bus?): String {
        val originalFormat = "yyyy-MM-dd HH:mm:ss"
        val outputFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val utcTimezone = "UTC"
        return try {
            val inputFormat = SimpleDateFormat(originalFormat, Locale.getDefault())
            val date = inputFormat.parse(selectedBus?.onwardSelectedBusData?.departureTime)
            SimpleDateFormat(outputFormat, Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone(utcTimezone)
            }.format(date)
        } catch (e: Exception) {
            selectedBus?.onwardSelectedBusData?.departureTime ?: ""
        }
    }

    /**
     * Only the first passenger is used, and only if it is a Bus passenger. Otherwise every copied
     * field is null, and isDetailsValid defaults to true. journeyType is not read.
     */
    private fun getPrimaryPassenger(passengers: List<PaymentScreenState.Journey.Passenger>?, journeyType: String): BusCreteOrderRequest.Passenger {
        val passenger = passengers?.firstOrNull() as? PaymentScreenState.Journey.Passenger.Bus
        return BusCreteOrderRequest.Passenger().apply {
            setIsPrimaryPassenger(true)
            seatNumber = passenger?.onwardSelectedSeatNumbers
            paxList = passenger?.paxList
            citizenof = passenger?.citizenOf
            isDetailsValid = passenger?.isDetailsValid ?: true
            lastUpdatedTime = passenger?.lastUpdatedTime
        }
    }

    /**
     * The caller supplies the fares, the cart id, wallet state and offer flags. Everything else is
     * derived here or read from shared state. offerCode defaults to an empty string.
     */
    fun getOfferRequest(
        journey: PaymentScreenState.Journey?,
        isWalletChecked: Boolean,
        baseFare: Double,
        totalFare: Double,
        cardId: String,
        offerCode: String = "",
        isNitroReddealApplied: Boolean,
        redDealDiscount  : Double?,
    ): PaymentV3OffersRequest {
        val busJourney = journey as? PaymentScreenState.Journey.Bus
        val selectedBusData = busJourney?.onwardSelectedBusData
        // A missing boarding point becomes 0, while the missing city, route and operator ids below
        // become -1.
        val boardingPointId = busJourney?.onwardBoardingPointData?.boardingPointId ?: 0
        val currency = AppUtils.getAppCurrencyName()
        val numPassengers = busJourney?.passengers?.size ?: 0
        val onwardPrimaryPassenger = getPrimaryPassenger(busJourney?.passengers, "ONWARD")
        // The values under keys "6", "5" and "1" of the primary passenger's paxList fill the age,
        // email and mobile fields.
        val gender = onwardPrimaryPassenger.paxList?.get("6") ?: ""
        val emailId = onwardPrimaryPassenger.paxList?.get("5") ?: ""
        // Unlike the two lines above, a missing value here becomes the text "null", because
        // toString is called on a nullable value.
        val phoneNo = onwardPrimaryPassenger.paxList?.get("1").toString()
        val isOpenTicket = busJourney?.isOpenTicket ?: false
        val dateOfJourney = getDateOfJourney(busJourney)
        val dateOfIssue = getDateOfIssue()
        val cityId = busJourney?.onwardSourceCityData?.let{ it.cityId.toInt() } ?: -1
        val destinationCityId = busJourney?.onwardDestinationCityData?.let{ (it).cityId.toInt() } ?: -1
        val routeId = selectedBusData?.routeId ?: -1
        val operatorId = selectedBusData?.operatorId ?: -1
        val totalRating = selectedBusData?.busRating?.let { it.totRt.toString() } ?: ""
        val filterSearchReq = BaseSearchFragment.filterSearchReq
        // Sort order and sort key come from the same shared search request as the filters, and are
        // empty when there is none.
        val sortOrder = filterSearchReq?.let { it.sortOrder.toString() } ?: ""
        val sortBy = filterSearchReq?.let { it.sort.toString() } ?: ""
        val appliedFilters = getAppliedFilters()
        val competitorApps = getCompetitorApps()
        val maxPriceOfSelectedSeats = Utils.getMaxPriceOfSelectedSeats(BookingDataStore.getInstance())
        val isNitroFlow = selectedBusData?.isNitroFlow ?: false
       return PaymentV3OffersRequest(
            additionalVariables = competitorApps,
            baseFare = baseFare,
            boardingPointId = boardingPointId,
            currency = currency,
            dateOfIssue = dateOfIssue,
            dateOfTravel = dateOfJourney,
            NoOfTravellers = numPassengers,
            mobileNo = phoneNo,
            offerCode = offerCode,
            operatorId = operatorId,
            routeId = routeId,
            totalFare = totalFare,
            age = gender,
            cartId = cardId,
            destinationId = destinationCityId,
            emailId = emailId,
            filters = appliedFilters,
            isOpenTicket = isOpenTicket,
            isWalletChecked = isWalletChecked,
            opRating = totalRating,
            seatMaxFare = maxPriceOfSelectedSeats,
            sortOrder = sortOrder,
            sorting = sortBy,
            sourceId = cityId,
            trafficSource = "",
            redDealDiscount = redDealDiscount,
            isNitroReddealApplied = isNitroReddealApplied,
            isNitro = isNitroFlow
        )
    }
}
