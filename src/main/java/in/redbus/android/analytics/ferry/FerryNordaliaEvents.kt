/*
 * Builds and sends analytics events for the ferry booking screens, from home and city selection
 * through search, time listing, customer info, payment and thank-you. Each method takes a new map
 * from commonDataMap, which already holds Channel, adds screen-specific keys and pushes it under a
 * fixed event name to the CLM source of AnalyticsEngine. Missing optional values are written as
 * "NA", so an event's keys appear even when the data is absent. Earlier screens read email and
 * phone from AuthUtils, while the payment and thank-you events take them from the order response
 * or ticket details. No state is kept between calls.
 */
package `in`.redbus.android.analytics.ferry

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils

class FerryNordaliaEvents {

    /**
     * Called with the search inputs and the ferry times chosen so far. Dates use
     * getDateOfJourney(26), the same argument as the SRP and listing events, so those three events
     * format Date_Of_Journey alike.
     */
    fun ferryCustInfoLaunchScreenEvent(
        source: String, destination: String, onwardDoj: DateOfJourneyData,
        returnDoj: DateOfJourneyData?, isRoundTrip: Boolean, adultSeatCount: Int,
        childSeatCount: Int, ferryLastTimeOnward: String?,
        ferryLastTimeReturn: String?, ferryOnwardDepTime: String?, ferryReturnDepTime: String?
    ) {
        val data = commonDataMap
        // Contact details come from the signed-in account. The map's values are nullable, so
        // whatever AuthUtils returns is stored unchanged.
        data["Email_Id"] = AuthUtils.getPrimaryEmail()
        data["Phone_Number"] = AuthUtils.getMobileNumber()
        data["Source_Name"] = source
        data["Destination_Name"] = destination
        // For example, isRoundTrip = true with returnDoj present gives ROUND_TRIP and a formatted
        // return date, while a one-way trip with returnDoj null gives ONEWAY_TRIP and "NA".
        data["Journey_Type"] =
            if (isRoundTrip) "ROUND_TRIP" else "ONEWAY_TRIP"
        data["Date_Of_Journey"] = onwardDoj.getDateOfJourney(26)
        data["Date_Of_Return"] =
            returnDoj?.getDateOfJourney(26) ?: "NA"
        data["Number_Of_Adult"] = adultSeatCount.toString()
        data["Number_Of_Child"] = childSeatCount.toString()
        // Ferry_Type is a constant "Economy" in every event that sets it.
        data["Ferry_Type"] = "Economy"
        data["Last_Ferry_Time_Onward"] =
            ferryLastTimeOnward ?: "NA"
        data["Last_Ferry_Time_Return"] =
            ferryLastTimeReturn ?: "NA"
        data["Departure_Time_Onward"] =
            ferryOnwardDepTime ?: "NA"
        data["Departure_Time_Return"] =
            ferryReturnDepTime ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_CustInfo_Launch",
            data
        )
    }

    /**
     * Sends only Channel and the destination; a null city, meaning none picked, is recorded as
     * "NA".
     */
    fun ferryDestinationSelectionEvent(destination: CityData?) {
        val data = commonDataMap
        data["Destination_Name"] =
            destination?.name ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_DestinationSelection",
            data
        )
    }

    /**
     * Sends only Channel and the account's contact details.
     */
    fun ferryHomeScreenEvent() {
        val data = commonDataMap
        data["Email_Id"] = AuthUtils.getPrimaryEmail()
        data["Phone_Number"] = AuthUtils.getMobileNumber()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_HomePage_Launch",
            data
        )
        // The Branch event is sent only when coreCommunicator is non-null; otherwise the ?. call
        // does nothing, and the analytics push above has already happened.
        coreCommunicator?.sendBranchStandardEventForVelreNia("ferry-homepage")
    }

    /**
     * On the payment page the contact details and journey type come from the order response rather
     * than AuthUtils. Seat counts and ferry times are not available here, so they are written as
     * "NA" to keep the same keys as the customer info event.
     */
    fun ferryPaymentPageLaunchScreenEvent(
        item: BusGetOrderV3Response.ItemInfoResponse,
        response: BusGetOrderV3Response,
        onwardDoj: DateOfJourneyData,
        returnDoj: DateOfJourneyData?
    ) {
        val data = commonDataMap
        data["Email_Id"] = response.customerInfo.email
        data["Phone_Number"] = response.customerInfo.phone
        data["Source_Name"] =
            item.srcName ?: "NA"
        data["Destination_Name"] =
            item.dstName ?: "NA"
        data["Journey_Type"] =
            if (response.isFerryRT) "ROUND_TRIP" else "ONEWAY_TRIP"
        // The argument here is 1 rather than the 26 used by the search-side events, so dates in
        // this event may be formatted differently from those.
        data["Date_Of_Journey"] = onwardDoj.getDateOfJourney(1)
        data["Date_Of_Return"] =
            returnDoj?.getDateOfJourney(1) ?: "NA"
        data["Number_Of_Adult"] = "NA"
        data["Number_Of_Child"] = "NA"
        data["Ferry_Type"] = "Economy"
        data["Last_Ferry_Time_Onward"] = "NA"
        data["Last_Ferry_Time_Return"] = "NA"
        data["Departure_Time_Onward"] = "NA"
        data["Departure_Time_Return"] = "NA"
        // Only the first passenger's age and gender are reported for the booking.
        data["Traveller_Age"] = item.passengers?.get(0)?.age.toString()
        data["Traveller_Gender"] =
            item.passengers?.get(0)?.gender ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_PaymentPage_Launch",
            data
        )
    }

    /**
     * Sends a smaller key set than the other launch events, with no Ferry_Type and no ferry time
     * keys.
     */
    fun ferrySRPLaunchScreenEvent(
        source: CityData, destination: CityData, onwardDoj: DateOfJourneyData,
        returnDoj: DateOfJourneyData?, isRoundTrip: Boolean, adultSeatCount: Int,
        childSeatCount: Int
    ) {
        val data = commonDataMap
        data["Email_Id"] = AuthUtils.getPrimaryEmail()
        data["Phone_Number"] = AuthUtils.getMobileNumber()
        data["Source_Name"] = source.name
        data["Destination_Name"] = destination.name
        data["Journey_Type"] =
            if (isRoundTrip) "ROUND_TRIP" else "ONEWAY_TRIP"
        data["Date_Of_Journey"] = onwardDoj.getDateOfJourney(26)
        data["Date_Of_Return"] =
            returnDoj?.getDateOfJourney(26) ?: "NA"
        data["Number_Of_Adult"] = adultSeatCount.toString()
        data["Number_Of_Child"] = childSeatCount.toString()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_SRP_Launch",
            data
        )
    }

    fun ferrySourceSelectionEvent(source: CityData?) {
        val data = commonDataMap
        data["Source_Name"] =
            source?.name ?: "NA"
        AnalyticsEngine.getInstance()
            .pushEvent(EventSource.CLM, "Ferry_SourceSelection", data)
    }

    /**
     * Every value is read from the booked ticket. Both journey dates are turned from timestamps
     * into text with DateUtils using the pattern dd-MMM-yyyy HH:mm:ss.
     */
    fun ferryThankYouPageLaunchScreenEvent(ticketDetails: TicketDetailPoko) {
        val data = commonDataMap
        data["Email_Id"] = ticketDetails.emailId
        data["Phone_Number"] = ticketDetails.mobileNo
        data["Source_Name"] = ticketDetails.source
        data["Destination_Name"] = ticketDetails.destination
        data["Journey_Type"] =
            if (ticketDetails.isFerryRT == true) "ROUND_TRIP" else "ONEWAY_TRIP"
        data["Date_Of_Journey"] = DateUtils.getDateTimeFromTimeStamp(
            ticketDetails.bPDetails.time,
            "dd-MMM-yyyy HH:mm:ss"
        )
        data["Date_Of_Return"] = DateUtils.getDateTimeFromTimeStamp(
            ticketDetails.ferryReturnData?.returnDepT,
            "dd-MMM-yyyy HH:mm:ss"
        )
        data["Number_Of_Adult"] = "NA"
        data["Number_Of_Child"] = "NA"
        data["Ferry_Type"] = "Economy"
        data["Last_Ferry_Time_Onward"] = "NA"
        data["Last_Ferry_Time_Return"] = "NA"
        // The onward departure time uses the 24-hour string already held on the boarding point
        // details, falling back to "NA".
        data["Departure_Time_Onward"] =
            ticketDetails.bPDetails.timeIn24HrFormat
                ?: "NA"
        // The return departure time is derived from the same returnDepT timestamp used for
        // Date_Of_Return.
        data["Departure_Time_Return"] =
            DateUtils.getTimeFromDate(ticketDetails.ferryReturnData?.returnDepT)
        // As in the payment event, the first passenger stands in for the whole booking.
        data["Traveller_Age"] =
            ticketDetails.passengerDetails[0].age
        data["Traveller_Gender"] =
            ticketDetails.passengerDetails[0].gender
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_TYPage_Launch", data
        )
    }

    /**
     * Sends the same keys as the customer info event except the two departure times, which are not
     * chosen yet at this step.
     */
    fun ferryTimeListingLaunchScreenEvent(
        source: CityData, destination: CityData, onwardDoj: DateOfJourneyData,
        returnDoj: DateOfJourneyData?, isRoundTrip: Boolean, adultSeatCount: Int,
        childSeatCount: Int, ferryLastTimeOnward: String?,
        ferryLastTimeReturn: String?
    ) {
        val data = commonDataMap
        data["Email_Id"] = AuthUtils.getPrimaryEmail()
        data["Phone_Number"] = AuthUtils.getMobileNumber()
        data["Source_Name"] = source.name
        data["Destination_Name"] = destination.name
        data["Journey_Type"] =
            if (isRoundTrip) "ROUND_TRIP" else "ONEWAY_TRIP"
        data["Date_Of_Journey"] = onwardDoj.getDateOfJourney(26)
        data["Date_Of_Return"] =
            returnDoj?.getDateOfJourney(26) ?: "NA"
        data["Number_Of_Adult"] = adultSeatCount.toString()
        data["Number_Of_Child"] = childSeatCount.toString()
        data["Ferry_Type"] = "Economy"
        data["Last_Ferry_Time_Onward"] =
            ferryLastTimeOnward ?: "NA"
        data["Last_Ferry_Time_Return"] =
            ferryLastTimeReturn ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "Ferry_LIstingPage_Launch",
            data
        )
    }

    /**
     * The getter runs on every read and builds a new HashMap. Each event therefore starts with
     * only Channel, and keys written for one event never carry over into another.
     */
    val commonDataMap: HashMap<String, String?>
        get() {
            val data = HashMap<String, String?>()
            data["Channel"] = "Android"
            return data
        }
}
