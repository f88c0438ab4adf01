package `in`.redbus.android.analytics.buspass

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import `in`.redbus.android.buspass.data.BusPassCompleteDetailsPoko
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.util.AuthUtils

// Pushes bus pass screen launch and selection events to the CLM analytics channel.
class BusPassNordaliaEvents {

    fun busPassSelectionScreenEvent() {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_SelectionPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Pushes the same event name as the no-argument overload, adding route fields. Route_Name is
     * "A - B" for source A and destination B.
     */
    fun busPassSelectionScreenEvent(sourceName: String, destinationName: String, sourceId: String, destinationId: String) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        nordaliaEventParams["Source_Name"] = sourceName
        nordaliaEventParams["Destination_Name"] = destinationName
        nordaliaEventParams["Source_Id"] = sourceId
        nordaliaEventParams["Destination_Id"] = destinationId
        nordaliaEventParams["Route_Name"] = "$sourceName - $destinationName"
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_SelectionPage_Launch",
            nordaliaEventParams
        )
    }

    fun busPassCustInfoLaunchScreenEvent(
        busPassRouteDetails: BusPassCompleteDetailsPoko?,
        busPassData: BusPassPoko.Pass?,
        operatorData: BusPassCompleteDetailsPoko.Vendor?
    ) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        // On a null receiver, toString() on the nullable result gives the literal text "null". So
        // a missing route is sent as "null - null", not as an absent key.
        nordaliaEventParams["Route_Name"] =
            busPassRouteDetails?.getSourceName().toString() + " - " + busPassRouteDetails?.getDestinationName().toString()
        nordaliaEventParams["Source_Name"] = busPassRouteDetails?.getSourceName().toString()
        nordaliaEventParams["Destination_Name"] =
            busPassRouteDetails?.getDestinationName().toString()
        nordaliaEventParams["Bus_Operator_Name"] = operatorData?.getTravelsName().toString()
        nordaliaEventParams["rides"] = busPassData?.getRides().toString()
        nordaliaEventParams["days"] = busPassData?.getDays().toString()
        nordaliaEventParams["price"] = busPassData?.getPrice().toString()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_CustInfo_Launch",
            nordaliaEventParams
        )
    }

    fun busPassLandingScreenEvent() {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_HomePage_Launch",
            nordaliaEventParams
        )
    }

    fun busPassPaymentLaunchScreenEvent(
        item: BusGetOrderV3Response.ItemInfoResponse,
        response: BusGetOrderV3Response
    ) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        // String concatenation turns a null srcName or dstName into the text "null" inside
        // Route_Name.
        nordaliaEventParams["Route_Name"] = item.srcName + " - " + item.dstName
        nordaliaEventParams["Source_Name"] = item.srcName.toString()
        nordaliaEventParams["Destination_Name"] = item.dstName.toString()
        nordaliaEventParams["Bus_Operator_Name"] = item.travelsName.toString()
        // A null passDetails gives the text "null" for rides and days.
        nordaliaEventParams["rides"] = item.passDetails?.ridesLeft.toString()
        nordaliaEventParams["days"] = item.passDetails?.expiryDays.toString()
        nordaliaEventParams["price"] =
            response.orderFareSplitResponse.totalPayable.toString()
        // Only the first passenger is reported. The null-safe calls guard a null list, but get(0)
        // still requires a non-empty list when it is present. Name and gender are stored as null
        // when missing, while age becomes the text "null".
        nordaliaEventParams["Traveller_Name"] = item.passengers?.get(0)?.name
        nordaliaEventParams["Traveller_Age"] = item.passengers?.get(0)?.age.toString()
        nordaliaEventParams["Traveller_Gender"] = item.passengers?.get(0)?.gender
        nordaliaEventParams["Traveller_Email_Id"] = response.customerInfo.email
        nordaliaEventParams["Traveller_Contact_No"] = response.customerInfo.phone
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_PaymentPage_Launch",
            nordaliaEventParams
        )
    }

    fun busPassThankYouLaunchScreenEvent(orderDetails: OrderDetails?) {
        val nordaliaEventParams = getCommonDataMap()
        // Contact fields come from the first trip rather than the signed-in account, falling back
        // to "". Like every get(0) here, this requires a non-empty list when the list is present.
        nordaliaEventParams["Email_Id"] = orderDetails?.getTrips()?.get(0)?.getEmailid() ?: ""
        nordaliaEventParams["Phone_Number"] = orderDetails?.getTrips()?.get(0)?.getMobileno() ?: ""
        nordaliaEventParams["Route_Name"] =
            orderDetails?.getTrips()?.get(0)?.getSourcecity().toString() + " - " + orderDetails?.getTrips()
                ?.get(0)?.getDestinationcity().toString()
        nordaliaEventParams["Source_Name"] = orderDetails?.getTrips()?.get(0)?.getSourcecity()
        nordaliaEventParams["Destination_Name"] =
            orderDetails?.getTrips()?.get(0)?.getDestinationcity()
        nordaliaEventParams["Bus_Operator_Name"] = orderDetails?.getTrips()?.get(0)?.getTravelsname()
        nordaliaEventParams["rides"] =
            orderDetails?.getPassDetails()?.getRidesLeft().toString()
        nordaliaEventParams["days"] =
            orderDetails?.getPassDetails()?.getExpiryDays().toString()
        // Price joins currency type and first passenger fare with a space. For example, currency X
        // and fare 250 give "X 250", and with both missing the value is a single space.
        nordaliaEventParams["price"] = (orderDetails?.getTrips()
            ?.get(0)?.getFare()?.getCurrencytype() ?: "") + " " + (orderDetails?.getTrips()
            ?.get(0)?.getPaxlist()?.get(0)?.getFare()?.toString() ?: "")
        nordaliaEventParams["Traveller_Name"] =
            orderDetails?.getTrips()?.get(0)?.getPaxlist()?.get(0)?.getName() ?: ""
        // Unlike the name and gender below, age has no fallback, so a missing value is sent as
        // "null".
        nordaliaEventParams["Traveller_Age"] =
            orderDetails?.getTrips()?.get(0)?.getPaxlist()?.get(0)?.getAge().toString()
        nordaliaEventParams["Traveller_Gender"] =
            orderDetails?.getTrips()?.get(0)?.getPaxlist()?.get(0)?.getGender() ?: ""
        nordaliaEventParams["Traveller_Email_Id"] =
            orderDetails?.getTrips()?.get(0)?.getEmailid() ?: ""
        nordaliaEventParams["Traveller_Contact_No"] =
            orderDetails?.getTrips()?.get(0)?.getMobileno() ?: ""
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_TYPage_Launch",
            nordaliaEventParams
        )
    }

    fun custInfoBusPassEvent(
        busPassData: BusPassPoko.Pass?,
        sourceName: String?,
        destName: String?,
        travelsName: String?,
        totalSavings: String,
        selectionMode: String
    ) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        // A null sourceName or destName becomes the text "null" in Route_Name. The separate
        // Source_Name and Destination_Name entries keep the null itself.
        nordaliaEventParams["Route_Name"] = sourceName + " - " + destName
        nordaliaEventParams["Bus_Operator_Name"] = travelsName
        nordaliaEventParams["rides"] = busPassData?.getRides().toString()
        nordaliaEventParams["days"] = busPassData?.getDays().toString()
        nordaliaEventParams["price"] = busPassData?.getPrice().toString()
        nordaliaEventParams["Overall_Saving"] = totalSavings
        nordaliaEventParams["Source_Name"] = sourceName
        nordaliaEventParams["Destination_Name"] = destName
        nordaliaEventParams["selection_mode"] = selectionMode
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "custinfo_launch_buspass_selected",
            nordaliaEventParams
        )
    }

    /**
     * Each call builds a new map, so no event shares or leaks keys into another. Values are
     * nullable because several callers store nullable strings directly. Every event carries
     * Channel=Android.
     */
    fun getCommonDataMap() = hashMapOf<String, String?>().apply {
        put("Channel", "Android")
    }

    fun passInFunnelPaymentLaunchScreenEvent(
        passengerInfo: Map<String, String>?,
        busPassPackage: BusPassPoko.Pass?,
        srcName: String?,
        destName: String?,
        travelsName: String?
    ) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        nordaliaEventParams["Route_Name"] = srcName + " - " + destName
        nordaliaEventParams["Source_Name"] = srcName.toString()
        nordaliaEventParams["Destination_Name"] = destName.toString()
        nordaliaEventParams["Bus_Operator_Name"] = travelsName.toString()
        nordaliaEventParams["rides"] = busPassPackage?.getRides().toString()
        nordaliaEventParams["days"] = busPassPackage?.getDays().toString()
        nordaliaEventParams["price"] = busPassPackage?.getPrice().toString()
        // The passenger map is read by fixed keys "4", "1", "5" and "6". A null map or an absent
        // key stores null.
        nordaliaEventParams["Traveller_Name"] = passengerInfo?.get("4")
        nordaliaEventParams["Traveller_Age"] = passengerInfo?.get("1")
        // Gender is always sent as "NA" here, since the map is never read for it.
        nordaliaEventParams["Traveller_Gender"] = "NA"
        nordaliaEventParams["Traveller_Email_Id"] = passengerInfo?.get("5")
        nordaliaEventParams["Traveller_Contact_No"] = passengerInfo?.get("6")
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_Xsell_PaymentPage_Launch",
            nordaliaEventParams
        )
    }

    fun passInFunnelThankYouLaunchScreenEvent(orderDetails: TicketDetailPoko?) {
        val nordaliaEventParams = getCommonDataMap()
        // Email and phone come from the ticket, not AuthUtils, defaulting to "" when absent.
        nordaliaEventParams["Email_Id"] = orderDetails?.getEmailId() ?: ""
        nordaliaEventParams["Phone_Number"] = orderDetails?.getMobileNo() ?: ""
        // A null ticket or null source/destination yields "null" pieces in Route_Name.
        nordaliaEventParams["Route_Name"] =
            orderDetails?.getSource() + " - " + orderDetails?.getDestination()
        nordaliaEventParams["Source_Name"] = orderDetails?.getSource().toString()
        nordaliaEventParams["Destination_Name"] =
            orderDetails?.getDestination().toString()
        nordaliaEventParams["Bus_Operator_Name"] =
            orderDetails?.getTravelsName().toString()
        nordaliaEventParams["rides"] =
            orderDetails?.getBusPassInfo()?.getPendingTrips().toString()
        nordaliaEventParams["days"] =
            orderDetails?.getBusPassInfo()?.getValidity().toString()
        nordaliaEventParams["price"] = orderDetails?.getTotalAmountPaid().toString()
        // The elvis-then-toString pattern sends "" rather than "null" for missing passenger
        // fields. A non-string age is converted to text.
        nordaliaEventParams["Traveller_Name"] =
            (orderDetails?.getPassengerDetails()
                ?.get(0)?.getName() ?: "").toString()
        nordaliaEventParams["Traveller_Age"] =
            (orderDetails?.getPassengerDetails()
                ?.get(0)?.getAge() ?: "").toString()
        nordaliaEventParams["Traveller_Gender"] =
            (orderDetails?.getPassengerDetails()
                ?.get(0)?.getGender() ?: "").toString()
        nordaliaEventParams["Traveller_Email_Id"] = (orderDetails?.getEmailId() ?: "").toString()
        nordaliaEventParams["Traveller_Contact_No"] =
            (orderDetails?.getMobileNo() ?: "").toString()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_Xsell_TYPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Same payload as custInfoBusPassEvent without selection_mode, under a different event name.
     */
    fun seatLayoutPassSelectedEvent(busPassData: BusPassPoko.Pass?,sourceName : String?,destName : String?,travelsName : String?,totalSavings : String){
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        nordaliaEventParams["Route_Name"] = sourceName + " - " + destName
        nordaliaEventParams["Bus_Operator_Name"] = travelsName
        nordaliaEventParams["rides"] = busPassData?.getRides().toString()
        nordaliaEventParams["days"] = busPassData?.getDays().toString()
        nordaliaEventParams["price"] = busPassData?.getPrice().toString()
        nordaliaEventParams["Overall_Saving"] = totalSavings
        nordaliaEventParams["Source_Name"] = sourceName
        nordaliaEventParams["Destination_Name"] = destName
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "seat_launch_buspass_selected", nordaliaEventParams)
    }

}
