/*
 * Builds a flat key-value parameter map for each bus pass screen launch or pass selection and
 * sends it once to the analytics engine on the CLM source, under a fixed event name. Every method
 * starts from getCommonDataMap, so each event carries the Channel entry. Each then adds contact
 * details, route, operator and pass terms, and the payment and thank-you events also add traveller
 * fields. Before a purchase, contact details come from AuthUtils; after it, they come from the
 * order or ticket record. The class holds no state, so its methods may be called in any order and
 * any number of times.
 */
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

    /**
     * Sends the selection page launch with only the channel and the signed-in user's contact
     * details; the overload below sends the same event name with route fields added.
     */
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
     * Route_Name joins the two names with a spaced hyphen, so "A" and "B" give "A - B"; the ids
     * are sent as given.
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

    /**
     * All three inputs may be null, and each field goes through a safe call followed by toString,
     * which in Kotlin yields the text "null" on null. So a missing route sends Route_Name as "null
     * - null" instead of leaving the key out.
     */
    fun busPassCustInfoLaunchScreenEvent(
        busPassRouteDetails: BusPassCompleteDetailsPoko?,
        busPassData: BusPassPoko.Pass?,
        operatorData: BusPassCompleteDetailsPoko.Vendor?
    ) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        nordaliaEventParams["Route_Name"] =
            busPassRouteDetails?.sourceName.toString() + " - " + busPassRouteDetails?.destinationName.toString()
        nordaliaEventParams["Source_Name"] = busPassRouteDetails?.sourceName.toString()
        nordaliaEventParams["Destination_Name"] =
            busPassRouteDetails?.destinationName.toString()
        nordaliaEventParams["Bus_Operator_Name"] = operatorData?.travelsName.toString()
        // rides, days and price are turned into text whatever their type, so a missing pass sends
        // "null" for all three.
        nordaliaEventParams["rides"] = busPassData?.rides.toString()
        nordaliaEventParams["days"] = busPassData?.days.toString()
        nordaliaEventParams["price"] = busPassData?.price.toString()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_CustInfo_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Home page launch carries the same fields as the plain selection launch and differs only in
     * event name.
     */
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
        nordaliaEventParams["Route_Name"] = item.srcName + " - " + item.dstName
        nordaliaEventParams["Source_Name"] = item.srcName.toString()
        nordaliaEventParams["Destination_Name"] = item.dstName.toString()
        nordaliaEventParams["Bus_Operator_Name"] = item.travelsName.toString()
        // Pass terms here come from the order item: rides is the remaining ride count and days the
        // expiry days, not the package values used by the selection events.
        nordaliaEventParams["rides"] = item.passDetails?.ridesLeft.toString()
        nordaliaEventParams["days"] = item.passDetails?.expiryDays.toString()
        // Price is the order's total payable amount rather than a pass list price.
        nordaliaEventParams["price"] =
            response.orderFareSplitResponse.totalPayable.toString()
        // Only the first passenger is read; with no passenger list the name and gender entries are
        // stored as null and age as the text "null".
        nordaliaEventParams["Traveller_Name"] = item.passengers?.get(0)?.name
        nordaliaEventParams["Traveller_Age"] = item.passengers?.get(0)?.age.toString()
        nordaliaEventParams["Traveller_Gender"] = item.passengers?.get(0)?.gender
        // Traveller email and phone come from the order's customer info, while Email_Id and
        // Phone_Number above stay those of the signed-in account.
        nordaliaEventParams["Traveller_Email_Id"] = response.customerInfo.email
        nordaliaEventParams["Traveller_Contact_No"] = response.customerInfo.phone
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_PaymentPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Reads everything from the first trip of the order and that trip's first passenger. Email_Id
     * and Phone_Number are taken from the trip too, falling back to empty text rather than to
     * AuthUtils.
     */
    fun busPassThankYouLaunchScreenEvent(orderDetails: OrderDetails?) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = orderDetails?.trips?.get(0)?.emailid ?: ""
        nordaliaEventParams["Phone_Number"] = orderDetails?.trips?.get(0)?.mobileno ?: ""
        nordaliaEventParams["Route_Name"] =
            orderDetails?.trips?.get(0)?.sourcecity.toString() + " - " + orderDetails?.trips
                ?.get(0)?.destinationcity.toString()
        nordaliaEventParams["Source_Name"] = orderDetails?.trips?.get(0)?.sourcecity
        nordaliaEventParams["Destination_Name"] =
            orderDetails?.trips?.get(0)?.destinationcity
        nordaliaEventParams["Bus_Operator_Name"] = orderDetails?.trips?.get(0)?.travelsname
        nordaliaEventParams["rides"] =
            orderDetails?.passDetails?.ridesLeft.toString()
        nordaliaEventParams["days"] =
            orderDetails?.passDetails?.expiryDays.toString()
        // Price combines currency and first passenger fare, so "INR" and 500 give "INR 500"; with
        // both missing it is a single space.
        nordaliaEventParams["price"] = (orderDetails?.trips
            ?.get(0)?.fare?.currencytype ?: "") + " " + (orderDetails?.trips
            ?.get(0)?.paxlist?.get(0)?.fare?.toString() ?: "")
        nordaliaEventParams["Traveller_Name"] =
            orderDetails?.trips?.get(0)?.paxlist?.get(0)?.name ?: ""
        // Age has no fallback, so a missing passenger yields the text "null", while name and
        // gender fall back to empty text.
        nordaliaEventParams["Traveller_Age"] =
            orderDetails?.trips?.get(0)?.paxlist?.get(0)?.age.toString()
        nordaliaEventParams["Traveller_Gender"] =
            orderDetails?.trips?.get(0)?.paxlist?.get(0)?.gender ?: ""
        nordaliaEventParams["Traveller_Email_Id"] =
            orderDetails?.trips?.get(0)?.emailid ?: ""
        nordaliaEventParams["Traveller_Contact_No"] =
            orderDetails?.trips?.get(0)?.mobileno ?: ""
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_TYPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Customer info launch after a pass is picked. totalSavings is sent as given under
     * Overall_Saving, and selectionMode under selection_mode, a key no other event in the class
     * sends.
     */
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
        // Nullable names concatenate as "null" when absent, so a null source and "B" give "null -
        // B"; the separate Source_Name and Destination_Name entries keep the raw nulls.
        nordaliaEventParams["Route_Name"] = sourceName + " - " + destName
        nordaliaEventParams["Bus_Operator_Name"] = travelsName
        nordaliaEventParams["rides"] = busPassData?.rides.toString()
        nordaliaEventParams["days"] = busPassData?.days.toString()
        nordaliaEventParams["price"] = busPassData?.price.toString()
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
     * A fresh map per call keeps one event's fields from leaking into another. Values are nullable
     * so callers can store null for missing data, and Channel is always "Android".
     */
    fun getCommonDataMap() = hashMapOf<String, String?>().apply {
        put("Channel", "Android")
    }

    /**
     * Payment launch for a pass bought alongside a ticket. Traveller fields are read from
     * passengerInfo by fixed string keys, and an absent key or a null map stores null.
     */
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
        // Unlike Route_Name, these go through toString, so null names are sent as the text "null".
        nordaliaEventParams["Source_Name"] = srcName.toString()
        nordaliaEventParams["Destination_Name"] = destName.toString()
        nordaliaEventParams["Bus_Operator_Name"] = travelsName.toString()
        nordaliaEventParams["rides"] = busPassPackage?.rides.toString()
        nordaliaEventParams["days"] = busPassPackage?.days.toString()
        nordaliaEventParams["price"] = busPassPackage?.price.toString()
        nordaliaEventParams["Traveller_Name"] = passengerInfo?.get("4")
        nordaliaEventParams["Traveller_Age"] = passengerInfo?.get("1")
        // Gender is always sent as "NA" because no passenger gender is passed in.
        nordaliaEventParams["Traveller_Gender"] = "NA"
        nordaliaEventParams["Traveller_Email_Id"] = passengerInfo?.get("5")
        nordaliaEventParams["Traveller_Contact_No"] = passengerInfo?.get("6")
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_Xsell_PaymentPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Thank-you launch for a pass bought alongside a ticket, read from the ticket record; rides
     * maps to pending trips and days to validity.
     */
    fun passInFunnelThankYouLaunchScreenEvent(orderDetails: TicketDetailPoko?) {
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = orderDetails?.emailId ?: ""
        nordaliaEventParams["Phone_Number"] = orderDetails?.mobileNo ?: ""
        nordaliaEventParams["Route_Name"] =
            orderDetails?.source + " - " + orderDetails?.destination
        nordaliaEventParams["Source_Name"] = orderDetails?.source.toString()
        nordaliaEventParams["Destination_Name"] =
            orderDetails?.destination.toString()
        nordaliaEventParams["Bus_Operator_Name"] =
            orderDetails?.travelsName.toString()
        nordaliaEventParams["rides"] =
            orderDetails?.busPassInfo?.pendingTrips.toString()
        nordaliaEventParams["days"] =
            orderDetails?.busPassInfo?.validity.toString()
        nordaliaEventParams["price"] = orderDetails?.totalAmountPaid.toString()
        // Calling toString on the elvis result turns any field type into text and turns a missing
        // passenger into empty text. Route and pass fields instead send the text "null" when
        // absent.
        nordaliaEventParams["Traveller_Name"] =
            (orderDetails?.passengerDetails
                ?.get(0)?.name ?: "").toString()
        nordaliaEventParams["Traveller_Age"] =
            (orderDetails?.passengerDetails
                ?.get(0)?.age ?: "").toString()
        nordaliaEventParams["Traveller_Gender"] =
            (orderDetails?.passengerDetails
                ?.get(0)?.gender ?: "").toString()
        nordaliaEventParams["Traveller_Email_Id"] = (orderDetails?.emailId ?: "").toString()
        nordaliaEventParams["Traveller_Contact_No"] =
            (orderDetails?.mobileNo ?: "").toString()
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "BusPass_Xsell_TYPage_Launch",
            nordaliaEventParams
        )
    }

    /**
     * Seat layout counterpart of custInfoBusPassEvent: it sends the same fields under a different
     * event name and without selection_mode.
     */
    fun seatLayoutPassSelectedEvent(busPassData: BusPassPoko.Pass?,sourceName : String?,destName : String?,travelsName : String?,totalSavings : String){
        val nordaliaEventParams = getCommonDataMap()
        nordaliaEventParams["Email_Id"] = AuthUtils.getPrimaryEmail()
        nordaliaEventParams["Phone_Number"] = AuthUtils.getMobileNumber()
        nordaliaEventParams["Route_Name"] = sourceName + " - " + destName
        nordaliaEventParams["Bus_Operator_Name"] = travelsName
        nordaliaEventParams["rides"] = busPassData?.rides.toString()
        nordaliaEventParams["days"] = busPassData?.days.toString()
        nordaliaEventParams["price"] = busPassData?.price.toString()
        nordaliaEventParams["Overall_Saving"] = totalSavings
        nordaliaEventParams["Source_Name"] = sourceName
        nordaliaEventParams["Destination_Name"] = destName
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "seat_launch_buspass_selected", nordaliaEventParams)
    }

}
