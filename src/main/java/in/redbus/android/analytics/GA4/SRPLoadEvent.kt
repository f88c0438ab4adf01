/*
 * Builds and pushes one "SRP_screen_load" event when search results load. It combines the search
 * response, caller-supplied filter and origin data, and journey values from BookingDataStore and
 * EventsAnalyticsUtils. getRtc summarises the RTC groups of a section; onSrpLoad calls it twice,
 * once for the names and once for the count. Missing response or meta values fall back to 0, false
 * or "Long" instead of null.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils

object SRPLoadEvent {

    // Comma separated names of the RTC groups and their total bus count
    fun getRtc(section: SearchResponse.Section?): Pair<String, Int> {

        if (section != null && section.groups.size > 0) {
            val names = StringBuilder()
            var rtcCount = 0
            // The prefix is empty for the first match and a comma afterwards, so the list has no
            // leading or trailing comma.
            var prefix = ""
            for (group in section.groups) {
                val dn = group.dn
                if (dn.contains("RTC")) {
                    rtcCount += group.count
                    names.append(prefix)
                    names.append(group.dn)
                    prefix = ","
                }
            }
            return Pair(names.toString(), rtcCount)
        } else {
            return Pair("NO", 0)
        }
    }

    fun onSrpLoad(
        resp: SearchResponse?, section: SearchResponse.Section?,
        filterType: String, filtersApplied: String,origin:String?,
        rtcDisplayType: String?,
        rtcAutoExpandedType: String?,
    ) {

        val map = hashMapOf<String, Any?>(
            "eventCategory" to "App_load",
            "eventAction" to "screen_load"
        )

        map["eventLabel"] = "srp_screen"
        map["source_destination"] = EventsAnalyticsUtils.getSourceDestination("", false)
        map["bpdp"] = EventsAnalyticsUtils.getSourceDestination("", true)
        map["doj"] = EventsAnalyticsUtils.getDOJ()
        map["search_type"] = EventsAnalyticsUtils.sendSearchTypeEvent()
        map["rtc"] = getRtc(section).first
        map["signin_status"] = AuthUtils.getUserLoginStatus()
        // Reports 0 when the response or its meta is null.
        map["bus_count"] = resp?.meta?.totalCount ?: 0
        // The primo and flexi flags are true only when their bus count is above zero, and false
        // when meta is missing.
        map["is_primo"] = (resp?.getMeta()?.getPrimoBusCount() ?: 0) > 0
        map["currency"] = AppUtils.getAppCurrencyName()
        map["doj_doi_difference"] = EventsAnalyticsUtils.getDOJDOIDiff()
        // The search hour comes from the stored journey date, not from the response.
        map["search_hour"] = (BookingDataStore.getInstance().getDateOfJourneyData()
            .getSearchHourOfDay())
        map["flexi_ticket"] = (resp?.getMeta()?.getFlexiBusCount() ?: 0) > 0
        map["same_day_search"] = EventsAnalyticsUtils.getSameDaySearch()
        map["filter_applied"] = filtersApplied
        map["filter_type"] = filterType
        map["language"] = AppUtils.getAppLanguage()
        map["rtc_count"] = getRtc(section).second
        // A null origin is reported as "home".
        map["origin"] =  origin ?: "home"
        map["lob"] = "bus"
        map["trip_type"] = EventsAnalyticsUtils.getTripType()
        // Both RTC display keys are added only when the caller passes a non-null value.
        rtcDisplayType?.let {
            map["rtcDisplayType"] = rtcDisplayType
        }

        rtcAutoExpandedType?.let {
            map["rtcAutoExpandedType"] = rtcAutoExpandedType
        }
        // This overwrites the "language" value set earlier, so the pushed event carries the CAPI
        // language code.
        map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        // A null meta or null isShortRoute counts as "Long".
        val routeType = if (resp?.getMeta()?.isShortRoute == true) "Short" else "Long"
        map["routeType"] = routeType
        AnalyticsEngine.getInstance().pushEvent("SRP_screen_load", map)
    }
}
