/*
 * Builds the View Seats analytics payload when a bus is tapped in search results and pushes it
 * under the BusSelect key. Values come from three places: the tapped BusData, the shared
 * BookingDataStore for journey date fields, and EventsAnalyticsUtils for the rest. Red deal fields
 * are added only when the bus has a usable first campaign and is not a hot deal.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData

object BusSelectEvent{
    /**
     * Read once when the object is first used; every later event reads journey data from this same
     * instance.
     */
    val bds: BookingDataStore = BookingDataStore.getInstance()

    fun onBusSelect(pos: Int, selectedBus: BusData) {
        val map = HashMap<String, Any>()
        map["eventCategory"] = "App_load"
        map["eventAction"] = "screen_load"
        map["eventLabel"] = "View Seats"
        map["tuple_position"] = pos
        map["source_destination"] = EventsAnalyticsUtils.getSourceDestination(selectedBus.sourceDest,false)
        map["bus_rating"] = EventsAnalyticsUtils.getRating()
        map["available_seats"] = selectedBus.noOfSeatsAvailable
        map["hour_of_day"] = bds.dateOfJourneyData.searchHourOfDay
        map["bus_operator"] = selectedBus.travelsName
        map["bus_type"] = EventsAnalyticsUtils.getBusType()
        map["busTypeName"] = selectedBus.busTravel
        map["signin_status"] = EventsAnalyticsUtils.getSignInStatus()
        map["doj_doi"] = bds.dateOfJourneyData.doJ_DOI_Difference
        map["is_nitro"] = selectedBus.isNitroFlow
        map["doj"] = bds.dateOfJourneyData.getDateOfJourney(1)
        map["currency"] = AppUtils.getAppCurrencyName()
        // The flags come from programFeature: a value of 3 sets is_primo, and a value of 5 sets
        // is_hotdeal and also blocks the red deal fields below.
        map["is_primo"] = selectedBus.programFeature == 3
        map["is_lmb"] = EventsAnalyticsUtils.isLmb()
        map["is_best_price"] = EventsAnalyticsUtils.getBestPriceInfo()
        map["is_hotdeal"] = (( selectedBus.programFeature) == 5)
        // If p42 or its persuasionValues is null, the safe-call chain passes null instead of a key
        // list.
        map["childFareAvailable"] = if(EventsAnalyticsUtils.hasChildFarePersuasion(selectedBus.p42?.persuasionValues?.keys?.toList())) "Yes" else "No"
        map["srp_clicks"] = "tuple clicks"
        // All four checks must pass. For example, a bus with programFeature 5 and a non-empty
        // campaign list still gets no redDeal keys.
        if(selectedBus.rbpCampaign != null) {
            if(!selectedBus.rbpCampaign?.cmpgList.isNullOrEmpty()) {
                if (selectedBus.rbpCampaign?.cmpgList?.first() != null && selectedBus.programFeature != 5) {
                    if(selectedBus.rbpCampaign?.cmpgList?.first()?.campaignType != null) {
                        // Only campaignType is null-checked; a null discount or discountType is
                        // stored as the text "null".
                        map["redDealType"] = selectedBus.rbpCampaign?.cmpgList?.first()?.campaignType.toString()
                        map["redDeal_perct"] = selectedBus.rbpCampaign?.cmpgList?.first()?.discount.toString()
                        map["redDeal_dscType"] = selectedBus.rbpCampaign?.cmpgList?.first()?.discountType.toString()
                    }
                }
            }
        }
        map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())

        map.toString()
        AnalyticsEngine.getInstance().pushEvent(BusFunnelEvent.SEARCH, map)
    }
}
