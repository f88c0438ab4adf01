/*
 * Declares the analytics hooks for each step of the bus booking funnel, from home and search
 * results through seat, customer info, ticket details and payment, with ferry variants and several
 * A/B experiment events. The companion object names the event keys used when those events are
 * pushed. Callers depend only on this contract, so adding a method forces every implementation to
 * supply it.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.data.objects.search.BusData

interface BusFunnelEvent {
    fun custInfoBusScoreAB()

    fun onCustInfoLoad(nudge: Boolean)

    fun onHomePageLoad(eventName: String, lob: String)

    /**
     * searchResp, section, origin and the two rtc values are nullable, so implementations must
     * cope with a results load that lacks a response or section.
     */
    fun onSRPLoad(
        searchResp: SearchResponse?,
        section: SearchResponse.Section?,
        filterType: String,
        filtersApplied: String,
        origin: String?,
        rtcDisplayType: String?,
        rtcAutoExpandedType: String?
    )

    fun onTicketDetailsLoad(
        body: TicketDetailPoko,
        velreNiaIntentData: VelreNiaIntentData
    )

    fun onFerryTicketDetailsLoad(
        source: String,
        destination: String,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        operatorName: String,
        instrumentName: String
    )

    fun onBusLoad()

    /**
     * Has the same parameters as BusSelectEvent.onBusSelect, which builds its payload from the
     * tapped bus and its list position.
     */
    fun onBusSelect(pos: Int, selectedBus: BusData)

    fun onPaymentLoad(
        isInsuranceSelected: Boolean,
        gstCity: String?,
        gstType: String?
    )

    fun onFerryPaymentLoad(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    )

    fun onSeatSelect()

    fun sendBottomNavEvent()

    fun perzGridABEvents(screenName: String, action: String, values: String?, sortType: String?, tuplePos: String?)

    fun redDealABEvents(screenName: String, action: String, values: String?, discAffinity: String?)

    fun minimalCustInfoABEvent(
        action: String,
        extras: String?,
        noOfSeats: String,
        isMobilePreFilled: Boolean,
        srcDst: String,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean
    )

    fun sendBBRedDealEvent(isRedDealPresent: Boolean)

    fun redPassABEvent(action: String?, optType: String?, isRedPassAvbl: Boolean)
    /**
     * These are compile-time constants inlined at each use, so changing a value takes effect only
     * in code compiled against it.
     */
    companion object {
        const val HOME_LOAD: String = "_screen_load"
        const val SRP_LOAD: String = "SRP_screen_load"
        // Despite the name, this key is the bus-selection event; BusSelectEvent pushes its View
        // Seats payload under "BusSelect".
        const val SEARCH: String = "BusSelect"
        const val BUS_BUDDY_LOAD: String = "TicketDetails_Load"
        // CustInfoLoadEvent pushes its customer-info screen payload under this key.
        const val CUST_INFO_LOAD: String = "Cust_info_load"
        const val PAYMENT_LOAD: String = "payment_Load"
    }
}
