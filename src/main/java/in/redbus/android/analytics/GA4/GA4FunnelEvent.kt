/*
 * Implements BusFunnelEvent by forwarding each funnel callback to a dedicated helper such as
 * BusSelectEvent, PaymentLoadEvent, SRPLoadEvent or FerryGaEvents, so callers depend only on the
 * interface while payload building stays in those helpers. It holds no state, and every override
 * passes its arguments through unchanged except the GST values in onPaymentLoad. onBusLoad and
 * onSeatSelect have empty bodies, so those steps emit nothing through this implementation.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.velrenia.analytics.VelreNiaAnalyticsEvents
import `in`.redbus.android.analytics.ferry.FerryGaEvents
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaIntentData
import `in`.redbus.android.data.objects.search.BusData

object GA4FunnelEvent : BusFunnelEvent {

    /**
     * Empty body: a bus list load sends nothing from here.
     */
    override fun onBusLoad() {
    }

    override fun onBusSelect(pos: Int, selectedBus: BusData) {
        BusSelectEvent.onBusSelect(pos, selectedBus)
    }

    override fun onSeatSelect() {
    }

    override fun onPaymentLoad(
        isInsuranceSelected: Boolean, gstCity: String?, gstType: String?) {
        // Null GST city or type becomes an empty string, so PaymentLoadEvent always receives
        // non-null values.
        PaymentLoadEvent.onPaymentScreenLoad(isInsuranceSelected, gstCity ?: "", gstType ?: "")
    }

    override fun sendBottomNavEvent() {
        TicketDetailsLoadEvent.sendTicketBottomNavEvent()
    }

    override fun onCustInfoLoad(nudgeDisplayed: Boolean) {
        CustInfoLoadEvent.onCustInfoLoad(nudgeDisplayed)
    }

    override fun redPassABEvent(action: String?, optType: String?, isRedPassAvbl: Boolean) {
        // Routed to redDealABEvent on MinimalCustInfoTempABEvents, not to RedDealABEvents.
        MinimalCustInfoTempABEvents.redDealABEvent(action, optType, isRedPassAvbl)
    }

    override fun minimalCustInfoABEvent(
        action: String,
        extras: String?,
        noOfSeats: String,
        isMobilePreFilled: Boolean,
        srcDst: String,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean
    ) {
        MinimalCustInfoTempABEvents.minimalCustInfoABEvent(
            action,
            extras,
            noOfSeats,
            isMobilePreFilled,
            srcDst,
            isCityStatePrefilled,
            isStageCarrier
        )
    }

    override fun perzGridABEvents(
        screenName: String,
        action: String,
        values: String?,
        sortType: String?,
        tuplePos: String?
    ) {
        // Goes to RedDealABEvents, the same helper that redDealABEvents uses.
        RedDealABEvents.perzGridABEvents(screenName, action, values, sortType, tuplePos)
    }

    override fun custInfoBusScoreAB() {
        CustInfoLoadEvent.busScoreEvents()
    }

    override fun onTicketDetailsLoad(
        respose: TicketDetailPoko,
        velreNiaIntentData: VelreNiaIntentData
    ) {
        TicketDetailsLoadEvent.onTicketDetailsLoad(
            respose, velreNiaIntentData
        )
    }

    override fun onSRPLoad(
        response: SearchResponse?,
        section: SearchResponse.Section?,
        filterType: String,
        filterApplied: String,
        origin: String?,
        rtcDisplayType: String?,
        rtcAutoExpandedType: String?
    ) {
        SRPLoadEvent.onSrpLoad(
            response,
            section,
            filterType,
            filterApplied,
            origin,
            rtcDisplayType,
            rtcAutoExpandedType
        )
    }

    override fun onHomePageLoad(eventName: String, lob: String) {
        HomePageLoadEvent.onHomePageLoad(eventName, lob)
    }

    override fun onFerryPaymentLoad(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    ) {
        // A fresh FerryGaEvents is constructed on every call instead of being reused.
        FerryGaEvents().ferryPaymentPageLaunchEvent(
            source, destination, isRoundTrip, onwardDoj,
            tuplePosition, operatorName, rating, ferryClass
        )
    }

    override fun onFerryTicketDetailsLoad(
        source: String,
        destination: String,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        operatorName: String,
        instrumentName: String
    ) {
        FerryGaEvents().ferryThankYouPageLaunchEvent(
            source, destination, isRoundTrip, onwardDoj,
            operatorName, instrumentName
        )
    }

    override fun redDealABEvents(
        screenName: String,
        action: String,
        values: String?,
        discAffinity: String?,
    ) {
        RedDealABEvents.redDealABEvents(screenName, action, values, discAffinity)
    }

    override fun sendBBRedDealEvent(isReadDealPresent: Boolean) {
        // Handled by the velrenia feature's analytics object rather than a GA4 helper in this
        // package.
        VelreNiaAnalyticsEvents.sendBBRedDealEvent(isReadDealPresent)
    }

}
