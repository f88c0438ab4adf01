/*
 * Builds parameter maps for the boarding- and dropping-point screen analytics and passes each one
 * to AnalyticsEngine.getInstance().pushEvent, making one push per public method. Most click events
 * go under SLEVENTNAME, with SL_CLICKS naming the action and SL_VALUES carrying a detail. The
 * screen load, the pickup and drop errors and the proceed event each use their own event name.
 * getCommonParams supplies a fresh set of lob, country, MRI flag and user type, and getLayoverMap
 * writes connecting-service status into a map the caller owns. A HashMap keeps one value per key,
 * so whichever put comes last decides a duplicated key, and the order of the putAll calls matters.
 */
package com.lorralin.feature.seatlayout.events

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.ternary
import com.lorralin.feature.seatlayout.entities.general.BpDpLoadEventData

@StabilityInferred(parameters = 0)
object BpDpAnalyticsEvents {

    /**
     * Creates a new map on every call, so callers can merge it or change it freely. Its lob is
     * always the capitalised "Bus". Its is_mriConsumed is always "No", because
     * convertBooleanToString is given a constant false.
     */
    private fun getCommonParams(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put(SeatLayoutEventHelper.LOB, SeatLayoutEventHelper.SL_BUS)
            put(SeatLayoutEventHelper.SELECTED_COUNTRY, AppUtils.getAppCountry())
            put(
                SeatLayoutEventHelper.IS_MRI_CONSUMED,
                SeatLayoutEventHelper.convertBooleanToString(false)
            )
            put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
        }
    }
    /**
     * Collects the screen-load details from bpdpEventData. Optional fields that are null are left
     * out of the map rather than stored as null, while the route, date, counts and click label are
     * always put.
     */
    fun bpDpLoadEvent(bpdpEventData: BpDpLoadEventData) {
        val hashMap = HashMap<String,Any?>()
        hashMap.apply {
         // Joins the two with an underscore, so source "A" and destination "B" give "A_B".
         put(SeatLayoutEventHelper.SOURCE_DESTINATION,bpdpEventData.source+"_"+bpdpEventData.destination)
            put(SeatLayoutEventHelper.DOJ, bpdpEventData.doj)
            put(SeatLayoutEventHelper.RTC, bpdpEventData.rtc)
            // Logged as "Yes" or "No", the same strings that convertBooleanToString produces.
            put(SeatLayoutEventHelper.SAME_DAY_SEARCH,if(bpdpEventData.isSameDaySearch) SeatLayoutEventHelper.YES else SeatLayoutEventHelper.NO)
            // No key is written when busRating is null. A zero or negative rating makes the
            // condition false, and whenever ternary returns null the string "New" is stored
            // instead of the number.
            bpdpEventData.busRating?.toFloat()?.let {
                put(SeatLayoutEventHelper.BUS_RATING,(it > 0f).ternary(it) ?: "New")
            }
            put(SeatLayoutEventHelper.LOB, SeatLayoutEventHelper.SL_BUS.lowercase())
            // the common params put afterwards replace the lob value
            putAll(getCommonParams())
            // Writes the country again after the merge, so the value from this call is the one
            // kept.
            put(
                SeatLayoutEventHelper.SELECTED_COUNTRY,
                AppUtils.getAppCountry()
            )
            put(
                SeatLayoutEventHelper.LANGUAGE,
                AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
            )
            // Stored as an Int through toInt, and only when dojDOi is present.
            bpdpEventData.dojDOi?.let { put(SeatLayoutEventHelper.DOJ_DOI, it.toInt()) }
            bpdpEventData.busType?.let { put(SeatLayoutEventHelper.BUS_TYPE, it) }
            bpdpEventData.busOperator?.let { put(SeatLayoutEventHelper.BUS_OPERATOR, it) }
            put(SeatLayoutEventHelper.CLOSEST_BP_COUNT, bpdpEventData.closestBpCount)
            put(SeatLayoutEventHelper.FAB_BP_COUNT, bpdpEventData.favBpCount)
            put(SeatLayoutEventHelper.FAB_DP_COUNT, bpdpEventData.favDpCount)
            // Puts "BP DP screen loaded" under sl_clicks, as well as the screen-load event name
            // used in the push below.
            put(SeatLayoutEventHelper.SL_CLICKS, SeatLayoutEventHelper.BP_DP_SCREEN_LOADED)
            // Runs last, so the status and layover_city keys it writes are not overwritten; no
            // earlier put in this map uses those names.
            getLayoverMap(this, bpdpEventData.layoverData)
        }
        // Pushed under bp_dp_screen_load rather than the shared sl_click_info event name.
        AnalyticsEngine.getInstance().pushEvent(SeatLayoutEventHelper.BP_DP_SCREEN_LOAD,hashMap)
    }

    /**
     * Sends only sl_clicks and sl_values, with no common params, user type or country.
     * selectedBpType below mirrors this with the label "selected bp type".
     */
    fun selectedDpType(value: String) {
        AnalyticsEngine.getInstance().pushEvent(SeatLayoutEventHelper.SLEVENTNAME,
            hashMapOf<String, Any>(
                SeatLayoutEventHelper.SL_CLICKS to "selected dp type",
                SeatLayoutEventHelper.SL_VALUES to value
            )
        )
    }

    /**
     * Both flags become fixed labels. For example, selected=true with present=false logs "Popular
     * DP selected" with "Popular DP absent". Screen name, user type and country are added, but lob
     * and the MRI flag are not.
     */
    fun dpPopularItemClicked(popularBpDpSelected: Boolean, popularBpDpPresent: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(
                    SeatLayoutEventHelper.SL_CLICKS,
                    if (popularBpDpSelected) "Popular DP selected" else "Regular DP selected"
                )
                put(
                    SeatLayoutEventHelper.SL_VALUES,
                    if (popularBpDpPresent) "Popular DP present" else "Popular DP absent"
                )
                put(SeatLayoutEventHelper.SCREEN_NAME, SeatLayoutEventHelper.BP_DP)
                put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
                put(SeatLayoutEventHelper.SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }

    /**
     * Uses the same value labels as dpPopularItemClicked, with the fixed click label "DP loaded".
     */
    fun dpPopularItemLoad(popularBpDpPresent: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(SeatLayoutEventHelper.SL_CLICKS, "DP loaded")
                put(
                    SeatLayoutEventHelper.SL_VALUES,
                    if (popularBpDpPresent) "Popular DP present" else "Popular DP absent"
                )
                put(SeatLayoutEventHelper.SCREEN_NAME, SeatLayoutEventHelper.BP_DP)
                put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
                put(SeatLayoutEventHelper.SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }
    /**
     * BP counterpart of dpPopularItemClicked; only the wording of the labels differs.
     */
    fun bpPopularItemClicked(popularBpDpSelected: Boolean, popularBpDpPresent: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(
                    SeatLayoutEventHelper.SL_CLICKS,
                    if (popularBpDpSelected) "Popular BP selected" else "Regular BP selected"
                )
                put(
                    SeatLayoutEventHelper.SL_VALUES,
                    if (popularBpDpPresent) "Popular BP present" else "Popular BP absent"
                )
                put(SeatLayoutEventHelper.SCREEN_NAME, SeatLayoutEventHelper.BP_DP)
                put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
                put(SeatLayoutEventHelper.SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }

    /**
     * BP counterpart of dpPopularItemLoad, logging "BP loaded".
     */
    fun bpPopularItemLoad(popularBpDpPresent: Boolean) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(SeatLayoutEventHelper.SL_CLICKS, "BP loaded")
                put(
                    SeatLayoutEventHelper.SL_VALUES,
                    if (popularBpDpPresent) "Popular BP present" else "Popular BP absent"
                )
                put(SeatLayoutEventHelper.SCREEN_NAME, SeatLayoutEventHelper.BP_DP)
                put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
                put(SeatLayoutEventHelper.SELECTED_COUNTRY, AppUtils.getAppCountry())
            }
        )
    }

    fun selectedBpType(value: String) {
        AnalyticsEngine.getInstance().pushEvent(SeatLayoutEventHelper.SLEVENTNAME,
            hashMapOf<String, Any>(
                SeatLayoutEventHelper.SL_CLICKS to "selected bp type",
                SeatLayoutEventHelper.SL_VALUES to value
            )
        )
    }

    /**
     * Logs a layover-details tap together with the screen it came from and the layover status of
     * the listed items.
     */
    fun bpDpLayoverBottomSheetClick(
        type: Int,
        layoverDataItems: List<SeatLayoutDataV2.LayOverData>?, sourceDestination: String?,
    ) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(
                    SeatLayoutEventHelper.SL_CLICKS,
                    SeatLayoutEventHelper.LAYOVER_DETAILS_CLICKED
                )
                // type 1001 maps to "BP screen" and 1002 to "DP screen". Any other value,
                // including 0, maps to "BP DP screen".
                put(
                    SeatLayoutEventHelper.SL_VALUES,
                    if (type == 1001) SeatLayoutEventHelper.BP_SCREEN else if (type == 1002) SeatLayoutEventHelper.DP_SCREEN else SeatLayoutEventHelper.BP_DP_SCREEN
                )
                put(
                    SeatLayoutEventHelper.SCREEN_NAME,
                    SeatLayoutEventHelper.BP_DP
                )
                put(SeatLayoutEventHelper.USERTYPE, AuthUtil.getUserType())
                getLayoverMap(this, layoverDataItems)
                // Merged last, so the common userType replaces the one put above, and lob, country
                // and the MRI flag are added. status and layover_city keep their values because
                // the common keys differ from them.
                putAll(getCommonParams())
            })
    }
    /**
     * Changes the given map instead of returning one. A null or empty list gives status "non
     * connecting service" and no layover_city key. A non-empty list gives "connecting service"
     * plus the names from SeatLayoutAnalyticsEvents.getLayoverCityNames.
     */
    fun getLayoverMap(
        data: HashMap<String, Any?>,
        layoverDataItems: List<SeatLayoutDataV2.LayOverData>?,
    ) {
        // Called with the list even when it is null or empty; the result is used only in the
        // non-empty branch.
        val layOverNames = SeatLayoutAnalyticsEvents.getLayoverCityNames(layoverDataItems)
        if (!layoverDataItems.isNullOrEmpty()) {
            data.put("status", "connecting service")
            data.put("layover_city", layOverNames)
        } else {
            data.put("status", "non connecting service")
        }
    }

    /**
     * clickEvent is logged exactly as passed, under sl_clicks, alongside the common params.
     */
    fun bpDpLatLongTapped(clickEvent: String) {
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.SLEVENTNAME, hashMapOf<String, Any?>().apply {
                put(SeatLayoutEventHelper.SL_CLICKS, clickEvent)
                putAll(getCommonParams())
            }
        )
    }
    /**
     * The pickup_error event carries only the common params; dropLocationError below does the same
     * under drop_error.
     */
    fun pickupLocationError(){
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.PICKUP_ERROR, hashMapOf<String, Any?>().apply {
                putAll(getCommonParams())
            }
        )
    }
    fun dropLocationError(){
        AnalyticsEngine.getInstance().pushEvent(
            SeatLayoutEventHelper.DROP_ERROR, hashMapOf<String, Any?>().apply {
                putAll(getCommonParams())
            }
        )
    }
    /**
     * A null pickup or drop is stored as a null value rather than skipped. The common params are
     * then merged on top, and their keys differ from the two address keys.
     */
    fun sendPickupDropLocationProceed(pickup: String?, drop: String?) {
        val params =  hashMapOf<String, Any?>(
            SeatLayoutEventHelper.PICKUP_ADDRESS to pickup,SeatLayoutEventHelper.DROP_ADDRESS to drop
        )
        params.putAll(getCommonParams())
        AnalyticsEngine.getInstance().pushEvent(SeatLayoutEventHelper.EVENT_BUS_PICKUP_PROCEED,params)
    }

}
