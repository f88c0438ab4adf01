/*
 * Pushes travel-protection screen events to the CLM event source. Each one is built from the same
 * common user map and a fixed event name. getCommonDataMap is called again for every event, so
 * each push reads the primary email and mobile number as they stand at that moment.
 */
package `in`.redbus.android.analytics.travelprotectionplan

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import `in`.redbus.android.util.AuthUtils

class TravelPlanNordaliaEvents {

    /**
     * Returns a new mutable map on each call. Email and phone may be null, since the map allows
     * null values. Channel is always "Android".
     */
    fun getCommonDataMap(): HashMap<String, String?> {
        val map = HashMap<String, String?>();
        map["Email_Id"] = AuthUtils.getPrimaryEmail();
        map["Phone_No"] = AuthUtils.getMobileNumber();
        map["Channel"] = "Android";
        return map;
    }

    fun travelPlanHomepageClickScreenEvent() {
        val map = getCommonDataMap()
        val clmEventName = "TravelProtection_HomePage";
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, clmEventName, map);
    }

    fun travelPlanSRPClickScreenEvent() {
        val map = getCommonDataMap()
        val clmEventName = "TravelProtection_SRP";
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, clmEventName, map);
    }

    fun travelPlanTncLinkClickScreenEvent() {
        val map = getCommonDataMap()
        val clmEventName = "TravelProection_CustInfo_TnC";
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, clmEventName, map);
    }

    fun travelPlanViewDetailsClickScreenEvent() {
        val map = getCommonDataMap()
        val clmEventName = "TravelProection_CustInfo_ViewDetails";
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, clmEventName, map);
    }
}
