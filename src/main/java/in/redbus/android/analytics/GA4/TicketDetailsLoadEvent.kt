/*
 * Sends ticket-screen analytics. One call to onTicketDetailsLoad pushes three events:
 * "TicketDetails_Load" with booking dimensions from the ticket response, then exactly one of
 * purchase_short/purchase_long, then exactly one of purchase_roundtrip/purchase_single. The
 * purchase events each get their own small map with the ticket number, language and country.
 * sendTicketBottomNavEvent is separate and pushes "Show_ticket_load" with labels derived from the
 * wallet state stored in BookingDataStore.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils

object TicketDetailsLoadEvent {

    fun onTicketDetailsLoad(
        response: TicketDetailPoko,
        velreNiaIntentData: VelreNiaIntentData
    ) {
        val map = HashMap<String, Any?>()

        map["eventCategory"] = "App_load"
        map["eventAction"] = "screen_load"
        map["eventLabel"] = "ShowTicket"
        map["bus_type"] = response.busType
        // Price is the sum of all customer price break-up values, for example 450 + 50 = 500.0. A
        // null break-up leaves it at 0f.
        var totalPrice = 0f
        response.customerPriceBreakUp?.forEach {
            totalPrice += it.value
        }
        map["price"] = totalPrice
        map["bus_operator"] = response.travelsName
        map["source_destination"] =
            response.source + "-" + response.destination
        map["doj"] = response.journeyDate
        map["is_best_price"] = if (response.isBestPrice == true) "YES" else "NO"
        map["currency"] = AppUtils.getAppCurrencyName()
        map["page_launch"] = true
        map["signin_status"] = AuthUtils.getUserLoginStatus()
        map["UserType"] = AuthUtils.getUserType()
        // The key is spelled "tupplePos". It gets "NA" when there is no selected bus or its
        // tuplePos is null or empty.
        if (BookingDataStore.getInstance().selectedBus?.tuplePos.isNullOrEmpty().not()) {
            map["tupplePos"] =
                BookingDataStore.getInstance().selectedBus.tuplePos ?: "NA"
        } else
            map["tupplePos"] = "NA"
        // A null or empty ticket number is sent as "NA". The same rule is repeated for both
        // purchase maps below.
        if (response.ticketNo.isNullOrEmpty().not()) {
            map["tin"] = response.ticketNo
        } else map["tin"] = "NA"
        map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        map["no_of_pax"] = response.passengerDetails.size.toString()
        // A passenger counts as a child only with a known age of 12 or less, so 12 counts, 13 does
        // not, and a missing age never counts.
        val hasChildPax = response.passengerDetails.any {
            val age = it.age
            age != null && age.toInt() <= 12
        }
        map["hasChildPax"] = if (hasChildPax) "Yes" else "No"
        // Child-fare availability comes from the selected bus persuasion tags in stored booking
        // data, not from this response.
        map["childFareAvailable"] =
            if (EventsAnalyticsUtils.hasChildFarePersuasion(EventsAnalyticsUtils.getSelectedBusPersuasionTags())) "Yes" else "No"
        map["isRoundTrip"] = velreNiaIntentData.isRoundTripBooking
        map["is_short_route"] = response.isShortRoute
        AnalyticsEngine.getInstance().pushEvent("TicketDetails_Load", map)

        // Purchase event split by route length
        val isShortRoute = response.isShortRoute
        val tin = response.ticketNo
        // Each purchase event gets its own map, even though both carry the same three keys.
        val shortLongProperties = HashMap<String, Any?>()
        if (tin.isNullOrEmpty().not()) {
            shortLongProperties["tin"] = tin
        } else shortLongProperties["tin"] = "NA"
        shortLongProperties["language"] =
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        shortLongProperties["selected_country"] = AppUtils.getAppCountry()

        // Exactly one of the two route events is pushed, chosen by isShortRoute.
        if (isShortRoute) {
            AnalyticsEngine.getInstance().pushEvent("purchase_short", shortLongProperties)
        } else {
            AnalyticsEngine.getInstance().pushEvent("purchase_long", shortLongProperties)
        }
        // Purchase event split by round trip or single journey
        val shortLongDeptObjJson = HashMap<String, Any?>()
        if (tin.isNullOrEmpty().not()) {
            shortLongDeptObjJson["tin"] = tin
        } else shortLongDeptObjJson["tin"] = "NA"
        shortLongDeptObjJson["language"] =
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        shortLongDeptObjJson["selected_country"] =
            AppUtils.getAppCountry()

        // Exactly one of the two trip events is pushed, chosen by the round trip flag from the
        // intent data.
        if (velreNiaIntentData.isRoundTripBooking) {
            AnalyticsEngine.getInstance().pushEvent("purchase_roundtrip", shortLongDeptObjJson)
        } else {
            AnalyticsEngine.getInstance().pushEvent("purchase_single", shortLongDeptObjJson)
        }
    }

    fun sendTicketBottomNavEvent() {
        val sendTicketBottomNavEvent = hashMapOf<String, Any?>(
            "screenName" to "bus buddy"
        )

        // There are three cases. WALLET_NOT_VISIBLE gives "not shown, not clicked", WALLET_SHOWN
        // gives "shown, not clicked", and any other value gives "shown, clicked".
        if(BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE){
            sendTicketBottomNavEvent["home_values"] = "Nav wallet not shown"
            sendTicketBottomNavEvent["sectionName"] = "Profile wallet not clicked"
        }else if(BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_SHOWN){
            sendTicketBottomNavEvent["home_values"] = "Nav wallet shown"
            sendTicketBottomNavEvent["sectionName"] = "Profile wallet not clicked"
        }else {
            sendTicketBottomNavEvent["home_values"] = "Nav wallet shown"
            sendTicketBottomNavEvent["sectionName"] = "Profile wallet clicked"
        }

        sendTicketBottomNavEvent["home_clicks"] = "Transacted"
        sendTicketBottomNavEvent["userType"] = AuthUtils.getUserType()
        sendTicketBottomNavEvent["lob"] = "bus"
        sendTicketBottomNavEvent["selected_country"] = AppUtils.getAppCountry()
        // Language here is the raw app language, not the CAPI code used by the load events.
        sendTicketBottomNavEvent["language"] = AppUtils.getAppLanguage()

        AnalyticsEngine.getInstance().pushEvent("Show_ticket_load", sendTicketBottomNavEvent)
    }

}
