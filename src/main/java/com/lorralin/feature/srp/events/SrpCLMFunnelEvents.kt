/*
 * Builds analytics attribute maps for the bus search results flow and pushes them to
 * AnalyticsEngine under EventSource.CLM. sendOnSearchPageLoadCLMEvent collects search input, route
 * metadata and current-time values. It merges in the filter map returned by
 * communicator.moengageGetSrpFilterMap, then hands everything to sendBusSearchLaunchEvent, which
 * adds app and user attributes and pushes "bus_search_launch". setClmFilterMapFromSrpState is the
 * writer on the other side: it flattens the enabled SRP filters into comma-joined strings or
 * Yes/No flags and passes them to communicator.moengageSetSrpFilterMap. onSearchFilterApplied and
 * onSearchOOPS push their own events directly.
 */
package com.lorralin.feature.srp.events

import androidx.compose.runtime.internal.StabilityInferred
import com.moengage.core.internal.utils.ISO8601Utils
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.LmbFilterHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@StabilityInferred(parameters = 0)
object SrpCLMFunnelEvents {

    /**
     * Read once, when the object is first initialised; because it is a val, a null result stays
     * null for the life of the process. Every use below guards with ?. or a null check and falls
     * back to NA or NO.
     */
    val communicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

    /**
     * Builds a new formatter on each call, because SimpleDateFormat is not thread-safe and must
     * not be shared. The time zone is set to UTC so that the literal 'Z' suffix in the pattern
     * matches the printed time.
     */
    private fun getUTCTimeFormat(): SimpleDateFormat {
        val sdf2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        sdf2.timeZone = TimeZone.getTimeZone("UTC")
        return sdf2
    }

    /**
     * The caller's map is merged last with putAll, so any caller key that matches a common key
     * wins. For example, a "channel" entry in attributes replaces "android".
     */
    fun sendBusSearchLaunchEvent(attributes: HashMap<String, Any>) {
        val commonAttributes = HashMap<String, Any>()
        commonAttributes["country_name"] = AppUtils.getAppCountryISO()
        commonAttributes["language_setting"] =
            communicator?.getLanguageName(AppUtils.getAppLanguage()) ?: NA
        commonAttributes["currency"] = AppUtils.getAppCurrencyName()
        // YES only when the communicator exists and isUserSignedIn returns true; a null
        // communicator gives NO.
        commonAttributes["is_logged_in"] =
            if (communicator?.isUserSignedIn() == true) YES else NO
        commonAttributes["channel"] = "android"
        // Defaults to NA and is replaced with the phone code only for a signed-in user, so the key
        // is present in every event.
        commonAttributes["country_code"] = NA
        if (communicator != null && communicator.isUserSignedIn()) {
            commonAttributes["country_code"] = communicator.getMoengagePhoneCode()
        }
        // Without a communicator all three new-user flags are NA, so the event keeps the same set
        // of keys either way.
        if (communicator != null) {
            commonAttributes["new_user_bus"] =
                communicator.moengageNewUserBus()
            commonAttributes["new_user_rail"] =
                communicator.moengageNewUserRail()
            commonAttributes["new_user_ryde"] =
                communicator.moengageNewUserRyde()
        } else {
            commonAttributes["new_user_bus"] = NA
            commonAttributes["new_user_rail"] = NA
            commonAttributes["new_user_ryde"] = NA
        }
        commonAttributes["business_unit"] = "Bus"
        commonAttributes.putAll(attributes)
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            eventName = "bus_search_launch",
            dataPoints = commonAttributes
        )
    }

    /**
     * Maps a Boolean to the YES/NO constants used as attribute values throughout this object.
     */
    fun getYesOrNo(status: Boolean): String {
        return if (status) YES else NO
    }

    /**
     * An empty map sends nothing. "channel" is set before putAll, so a "channel" key inside map
     * overrides "android".
     */
    fun onSearchFilterApplied(map: HashMap<String, String>) {
        if (map.size > 0) {
            val commonAttributes = HashMap<String, Any>()
            commonAttributes["channel"] = "android"
            commonAttributes.putAll(map)
            AnalyticsEngine.getInstance().pushEvent(
                EventSource.CLM,
                eventName = "search_filter_applied",
                dataPoints = commonAttributes
            )
        }
    }

    /**
     * when custom bus search not found and show OOPS page
     */
    fun onSearchOOPS(
        selectedSearchParameters: SearchInputState?
    ) {
        // Any exception while building or sending is swallowed and the event is silently dropped.
        // A null selectedSearchParameters also sends nothing.
        try {
            val attributes = HashMap<String, Any>()

            if (selectedSearchParameters != null) {
                // Missing names and ids become empty strings here, not NA as in the page-load
                // event.
                attributes["source_city"] =
                    if (selectedSearchParameters.sourceLocation?.name != null) selectedSearchParameters.sourceLocation?.name!! else ""

                attributes["destination_city"] =
                    if (selectedSearchParameters.destinationLocation?.name != null) selectedSearchParameters.destinationLocation?.name!! else ""

                attributes["source_id"] =
                    if (selectedSearchParameters.sourceLocation?.id != null) selectedSearchParameters.sourceLocation?.id!! else ""

                attributes["destination_id"] =
                    if (selectedSearchParameters.destinationLocation?.id != null) selectedSearchParameters.destinationLocation?.id!! else ""

                attributes["channel"] = "android"

                //journeydate
                val journeyDateYMD = DateUtils.formatDate(
                    selectedSearchParameters.journeyDate?.getDateOfJourney(
                        11
                    ),
                    DateUtils.SDF_YYYY_MM_DD,
                    getUTCTimeFormat()
                )

                attributes["journey_datetime"] = ISO8601Utils.parse(journeyDateYMD) ?: NA

                attributes["bus_journeydate_pers"] =
                    selectedSearchParameters.journeyDate?.getDateOfJourney(2)
                        ?: NA

                // The current device time, formatted as day, English month abbreviation and year.
                attributes["bus_searchdate_pers"] = (DateUtils.formatDate(
                    Date().time,
                    "dd-MMM-yyyy",
                    Locale.ENGLISH
                ))

                // Current time formatted in UTC and then parsed back; unlike journey_datetime
                // there is no NA fallback.
                attributes["search_datetime"] =
                    ISO8601Utils.parse(getUTCTimeFormat().format(Date()))

                //send events
                AnalyticsEngine.getInstance().pushEvent(
                    EventSource.CLM,
                    eventName = "bus_oops_launch",
                    dataPoints = attributes
                )
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Sends nothing when the search input, source, destination or journey date is null. The values
     * computed before the try block are outside it, so an exception there reaches the caller.
     */
    fun sendOnSearchPageLoadCLMEvent(
        state: SrpScreenState,
        section: RouteMetaResponse.Section,
        parentSourceCity: String?,
        parentDestCity: String?
    ) {
        val searchParams = state.searchInputState
        val source = searchParams?.sourceLocation
        val destination = searchParams?.destinationLocation
        val journeyDate = searchParams?.journeyDate

        if (searchParams == null || source == null || destination == null || journeyDate == null)
            return

        val journeyDateYMD = DateUtils.formatDate(
            journeyDate.getDateOfJourney(11),
            DateUtils.SDF_YYYY_MM_DD,
            getUTCTimeFormat()
        )

        // True when the second element of the pair from EventsHelper.getRtc is above zero.
        val rtcPresent = EventsHelper.getRtc(section).second > 0
        val isLmb = LmbFilterHelper.isLMBBookingFlow(state.routesResponse)
        // 0 when either the meta response or its count is null.
        val primoCount = state.metaResponse?.primoCount ?: 0
        val isRtcHome = searchParams.isFromRTCHomePage
        val rtcName = searchParams.rtcName ?: NA
        val busSearchDatePers =
            journeyDate.getDateOfJourney(2)
        val isStageCarriage =
            state.routesResponse?.meta?.isBttFlow ?: false

        // From here on, exceptions are swallowed and the event is dropped without notice.
        try {
            val attributes: HashMap<String, Any> = HashMap()

            val brandDigital =
                communicator?.getContextCarryingDataFromBranch()

            // NA when the branch data is null or empty. Otherwise the data is fetched a second
            // time, and "" is used only if that second call returns null.
            attributes["brand_digital"] =
                if (!brandDigital.isNullOrEmpty()) communicator?.getContextCarryingDataFromBranch()
                    ?: "" else NA

            attributes["source"] = source.name
            attributes["parent_source_city"] = parentSourceCity ?: NA
            attributes["destination"] = destination.name
            attributes["parent_dest_city"] = parentDestCity ?: NA
            attributes["journey_datetime"] = ISO8601Utils.parse(journeyDateYMD) ?: NA
            attributes["bus_journeydate_pers"] = busSearchDatePers ?: NA
            attributes["rtc_present"] = getYesOrNo(rtcPresent)
            attributes["destination_id"] =destination.id
            attributes["source_id"] = source.id
            attributes["is_lmb"] = getYesOrNo(isLmb)
            attributes["search_datetime"] =
                ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
            attributes["primo_bus_count"] = primoCount
            attributes["is_stage_carriage_sd"] = getYesOrNo(isStageCarriage)
            // The RTC-home keys are always written with NO/NA defaults first and overwritten only
            // when the search came from the RTC home page. Both paths therefore send the same
            // keys.
            attributes["rtc_home_srp"] = NO
            attributes["rtc_home_srp_name"] = NA
            attributes["rtc_home_parent_source"] = NA
            attributes["rtc_home_parent_dest"] = NA
            attributes["rtc_home_journey_datetime"] = NA

            if (isRtcHome) {
                attributes["rtc_home_srp"] = YES
                attributes["rtc_home_srp_name"] = rtcName
                attributes["rtc_home_parent_source"] = parentSourceCity ?: NA
                attributes["rtc_home_parent_dest"] = parentDestCity ?: NA
                attributes["rtc_home_journey_datetime"] =
                    ISO8601Utils.parse(journeyDateYMD) ?: NA
            }

            attributes["bus_searchdate_pers"] = (DateUtils.formatDate(
                Date().time,
                "dd-MMM-yyyy",
                Locale.ENGLISH
            ))

            // YES only when isFemaleBooking returns exactly the string "true"; any other text,
            // including "True", gives NO.
            attributes["is_WF_toggle_ON"] =if (WomenFunnelUtils.isFemaleBooking() == "true") YES else NO
            val moengageFilterMap: HashMap<String, Any> =
                HashMap()
            // An empty map is used when there is no communicator. Because putAll runs after every
            // key above, a filter key that shares a name with an attribute replaces it.
            // sendBusSearchLaunchEvent then lets these keys override its common attributes too.
            val map = communicator?.moengageGetSrpFilterMap() ?: moengageFilterMap
            attributes.putAll(map)
            sendBusSearchLaunchEvent(attributes)
        } catch (e: Exception) {
        }
    }

    /**
     * Each filter key starts as NO and is replaced only when the builder collected something.
     * Enabled values are joined with a trailing comma, and substring removes the last character;
     * for example, enabled values A and B build "A,B," and store "A,B". A null value still appends
     * its comma, so a single enabled null-valued entry stores "" rather than NO. An enabled
     * additional filter whose key is "21" also sets filter_srp_primo to YES.
     */
    fun setClmFilterMapFromSrpState(state: SrpScreenState) {
        val attributes: HashMap<String, Any> = HashMap()
        val srpBusFilters = state.srpFilterData.srpModifiedFilter.srpFilter.srpBusFilters
        val campaignFilterList = state.nonPersistentFilters?.campaignFilters
        attributes["filter_busfeatures"] = NO
        attributes["filter_srp_primo"] = NO
        if (srpBusFilters.additionalFilters.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.additionalFilters.forEach { filters ->
                if (filters.isEnabled) {
                    builder.append(filters.value ?: "").append(",")
                    if(filters.key=="21"){
                        attributes["filter_srp_primo"] = YES
                    }
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_busfeatures"] = builder.toString()
                    .substring(0, builder.toString().length - 1)
        }

        attributes["filter_bustype"] = NO
        // AC and seater selections go into one shared string, AC values first.
        if (srpBusFilters.acType.isNotEmpty() || srpBusFilters.seaterType.isNotEmpty()) {
            val builder = StringBuilder()
            if (srpBusFilters.acType.isNotEmpty()) {
                srpBusFilters.acType.forEach { data ->
                    if (data.isEnabled)
                        builder.append(data.value ?: "").append(",")
                }
            }

            if (srpBusFilters.seaterType.isNotEmpty()) {
                srpBusFilters.seaterType.forEach { data ->
                    if (data.isEnabled)
                        builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_bustype"] = builder.toString()
                    .substring(0, builder.toString().length - 1)
        }

        attributes["filter_single"] = NO
        // Set to "Single" whenever the list is non-empty; the entries' isEnabled flags are not
        // checked.
        if (srpBusFilters.singleSeatList.isNotEmpty())
            attributes["filter_single"] = "Single"

        attributes["filter_boselected"] = NO
        if (srpBusFilters.travels.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.travels.forEach { data ->
                if (data.isEnabled) {
                    builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_boselected"] =
                    builder.toString().substring(0, builder.toString().length - 1)
        }

        attributes["filter_busfacilitites"] = NO
        if (srpBusFilters.amenities.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.amenities.forEach { data ->
                if (data.isEnabled) {
                    builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_busfacilitites"] =
                    builder.toString().substring(0, builder.toString().length - 1)
        }
        attributes["filter_bpselected"] = NO
        if (srpBusFilters.boardingPoints.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.boardingPoints.forEach { data ->
                if (data.isEnabled && srpBusFilters.bpMap[data.value ?: ""] != null) {
                    builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_bpselected"] =
                    builder.toString().substring(0, builder.toString().length - 1)
        }

        attributes["filter_dpselected"] = NO
        if (srpBusFilters.droppingPoints.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.droppingPoints.forEach { data ->
                if (data.isEnabled && srpBusFilters.dpMap[data.value ?: ""] != null) {
                    builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_dpselected"] =
                    builder.toString().substring(0, builder.toString().length - 1)
        }
        attributes["filter_departuretimerange"] = NO
        if (srpBusFilters.departureTimeList.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.departureTimeList.forEach { data ->
                if (data.isEnabled) {
                    // Appends the enum constant whose time equals the entry's key, so the stored
                    // text is the constant's string form. No match appends "" plus a comma.
                    // lowercase() with no argument uses the invariant locale.
                    val departureTime =
                        SrpBusFilters.DEPARTURE_TIME.values().firstOrNull { it.time == data.key }
                    builder.append(departureTime ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_departuretimerange"] =
                    builder.toString().substring(0, builder.toString().length - 1).lowercase()
        }
        attributes["filter_arrivaltimerange"] = NO
        if (srpBusFilters.arrivalTimeList.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.arrivalTimeList.forEach { data ->
                if (data.isEnabled) {
                    // Here the match is by ordinal against the key parsed as an Int. A non-numeric
                    // key throws NumberFormatException, which this method does not catch.
                    // Lowercasing uses the default locale, unlike the departure range.
                    val arrivalTime =
                        SrpBusFilters.ARRIVAL_TIME.values().firstOrNull { it.ordinal == data.key.toInt() }
                    builder.append(arrivalTime ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_arrivaltimerange"] =
                    builder.toString().substring(0, builder.toString().length - 1)
                        .lowercase(Locale.getDefault())
        }
        attributes["sort_applied"] = NO
        // Each enabled sort entry overwrites the previous one, so the last enabled entry in the
        // list decides sort_applied.
        srpBusFilters.sortByList.forEach { data ->
            if (data.isEnabled) {
                attributes["sort_applied"] =
                    srpBusFilters.getSortOrder(data.key)
            }
        }
        attributes["filter_rtcbustype"] = NO
        if (srpBusFilters.rtcBusType.isNotEmpty()) {
            val builder = StringBuilder()
            srpBusFilters.rtcBusType.forEach { data ->
                if (data.isEnabled) {
                    builder.append(data.value ?: "").append(",")
                }
            }
            if (builder.isNotEmpty())
                attributes["filter_rtcbustype"] =
                    builder.toString().substring(0, builder.toString().length - 1)
        }
        // Each campaign tile is YES when campaignFilters contains that tile's id; a null list
        // gives NO for all of them.
        attributes["filter_tile_flexiticket"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.FLEXITICKET.id) == true)
        attributes["filter_tile_reddeal_return"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_RETURN.id) == true)
        attributes["filter_tile_reddeal_toprated"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_TOPRATED.id) == true)
        attributes["filter_tile_reddeal_earlybird"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_EARLYBIRD.id) == true)
        attributes["filter_tile_reddeal_trial"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_TRIAL.id) == true)
        attributes["filter_tile_reddeal_lastminute"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_LASTMINUTE.id) == true)
        attributes["filter_tile_reschedulable"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.RESCHEDULABLE.id) == true)
        attributes["filter_tile_reddeal_blockbuster"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_BLOCKBUSTER.id) == true)
        attributes["filter_tile_reddeal_women"] =
            getYesOrNo(campaignFilterList?.contains(CampaignFilter.REDDEAL_WOMEN.id) == true)

        // With a null communicator the map is built and then discarded, and the page-load event
        // later merges an empty map.
        communicator?.moengageSetSrpFilterMap(attributes)
    }

    /**
     * String values written into event attributes; NA marks data that could not be obtained.
     */
    const val YES = "Yes"
    const val NO = "No"
    const val NA = "NA"

}
