/*
 * Pushes analytics for the customer info screen. One entry point sends the bus-score sort A/B
 * experiment event, and the other sends the screen-load event with bus, journey, pricing and
 * sign-in details.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.events.EventHelper

import `in`.redbus.android.util.AuthUtils

 object CustInfoLoadEvent {
     /**
      * Sends nothing when either the core communicator or the experiment variant name is null.
      */
     fun busScoreEvents() {
         val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
         if (coreCommunicator != null) {
             val variantName = coreCommunicator.getBusScoreSortABVariant()
             if (variantName != null) {
                 val source = EventsAnalyticsUtils.getSourceDestination("",false)
                 // Tagged "CI" and sent under its own experiment event name, separate from the
                 // screen-load event.
                 val data = EventHelper.busScoreEvents("CI",source,variantName)
                 AnalyticsEngine.getInstance().pushEvent("ab_exp_sort_bus_score",data)

             }
         }
     }

     /**
      * Fields come from shared booking state through EventsAnalyticsUtils rather than from
      * parameters; only the nudge flag is supplied by the caller.
      */
     fun onCustInfoLoad(nudgeDisplayed: Boolean) {
         val map = hashMapOf<String, Any>(
             "eventCategory" to "App_load",
             "eventAction" to "screen_load"
         )

         map["eventLabel"] = "cust info"
         map["nudge"] = nudgeDisplayed
         map["bus_type"] = EventsAnalyticsUtils.getBusType()
         map["deck_type"] = EventsAnalyticsUtils.getDeckType()
         map["price"] = EventsAnalyticsUtils.getPrice()
         map["bus_rating"] = EventsAnalyticsUtils.getRating()
         map["bus_operator"] = EventsAnalyticsUtils.getOperator()
         map["source_destination"] = EventsAnalyticsUtils.getSourceDestination("",false)
         map["doj"] = EventsAnalyticsUtils.getDOJ()
         map["currency"] = AppUtils.getAppCurrencyName()
         // Constant on every push from this method.
         map["page_launch"] = "YES"
         map["primo"] = EventsAnalyticsUtils.isPrimo()
         map["is_lmb"] = EventsAnalyticsUtils.isLmb()
         map["signin_status"] = AuthUtils.getUserLoginStatus()
         map["is_nitro"] = EventsAnalyticsUtils.isNitroFlow()
         map["is_hotDeal"] = EventsAnalyticsUtils.isHotDeal()
         map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
         map["no_of_pax"] = EventsAnalyticsUtils.getSelectedSeat()
         // Flattened to the strings "Yes" or "No", computed from the selected bus's persuasion
         // tags.
         map["childFareAvailable"] = if(EventsAnalyticsUtils.hasChildFarePersuasion(EventsAnalyticsUtils.getSelectedBusPersuasionTags())) "Yes" else "No"


         AnalyticsEngine.getInstance().pushEvent(BusFunnelEvent.CUST_INFO_LOAD, map)
     }
}
