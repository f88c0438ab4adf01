/*
 * Builds CLM analytics events for the bus booking funnel and sends them through AnalyticsEngine
 * with EventSource.CLM. The funnel covers home, search, seat layout, customer info, payment,
 * confirmation, cancellation, wallet, referral and profile. Most handlers fill a HashMap from
 * booking-store and bus data, add the current search-filter state, and hand it to pushClmEvent,
 * which adds shared user and locale attributes before sending. The two filter maps are
 * process-wide shared state: setSearchFilterMap writes into them, funnel events read them, and the
 * home-screen and thank-you events call resetSearchFilterMap to restore defaults. Many handlers
 * catch any exception and only log a failure line, so a bad field drops that one event without
 * reaching the caller.
 */
package `in`.redbus.android.analytics.clm

import com.moengage.core.internal.utils.ISO8601Utils
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.analytics.GA4.EventsAnalyticsUtils
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.LmbCampaignData
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Singleton implementing BusClmFunnelEvent; its only mutable state is the two filter maps, so
 * every caller in the process shares them.
 */
object CLMFunnelEvent : BusClmFunnelEvent  {
    /**
     * These strings are sent literally as field values: NA where a value is missing or does not
     * apply, and YES/NO for boolean flags.
     */
    const val NA = "NA"
    const val NO = "No"
    const val YES = "Yes"
    /**
     * Filter and sort state for one-way searches, exposed to Java as a static field. Search, seat,
     * customer-info and payment events read it. It is never emptied, only overwritten:
     * resetSearchFilterMap rewrites its fixed key set, and any other key put in by
     * setSearchFilterMap stays until it is overwritten.
     */
    @JvmField
    val defaultFilterMap = hashMapOf<String, Any>()
    /**
     * Same role as defaultFilterMap for round-trip flows; it is chosen whenever the round-trip
     * store reports isRoundTripSelection as true.
     */
    @JvmField
    val roundTripFilterMap =hashMapOf<String, Any>()

    /**
     * Common sender for most events. It builds a fresh map of shared attributes (country,
     * language, currency, login flag, channel, per-business-line user type) and then copies the
     * caller's map on top. Any key the caller supplies therefore replaces the shared one, except
     * country_code, which is handled separately below. Because map.remove runs on the caller's own
     * map, callers lose their country_code key after this call.
     */
    fun pushClmEvent(eventName: String, map: HashMap<String, out Any?>) {
        val finalMessage = hashMapOf<String,Any?>()
        finalMessage["country_name"] = AppUtils.getAppCountryISO()
        finalMessage["language_setting"] = Utils.getLanguageName(AppUtils.getAppLanguage())
        finalMessage["currency"] = AppUtils.getAppCurrencyName()
        finalMessage["is_logged_in"] = if (AuthUtils.isUserSignedIn()) YES else NO
        finalMessage["channel"] = "android"
        // country_code starts as the caller's value when it is present and non-null, otherwise NA.
        // It is then removed from the caller's map so the final putAll cannot overwrite it. For a
        // signed-in user with primary passenger data, the block below replaces it with the
        // passenger's phone code, so the caller's value only survives for guests or when no
        // passenger data is loaded.
        finalMessage["country_code"] = if (map.containsKey("country_code") && map["country_code"]!= null) map["country_code"] else NA
        map.remove("country_code")
        // The let runs even when the passenger data is null. The check inside chooses between the
        // signed-in branch and the NA defaults, so a signed-in user without stored passenger data
        // still gets NA for all three new_user flags.
        Model.getPrimaryPassengerData().let {
            if(AuthUtils.isUserSignedIn() && it != null){
                // Normalises the phone code: null or "0" becomes NA, and anything else gets a
                // leading plus, so a phCode of "44" is sent as "+44".
                it.phCode.let {phCode ->
                    val phoneCode = when{
                        phCode == null -> NA
                        phCode == "0" -> NA
                        else -> "+$phCode"
                    }
                    finalMessage["country_code"] = phoneCode
                }
                // The bus user type comes from AuthUtils, while rail and ryde come from the
                // passenger's transaction records. For those two, UserType "NEW" maps to Yes, any
                // other non-null value maps to No, and a missing record or type maps to NA.
                finalMessage["new_user_bus"] = getBusUserType(AuthUtils.getUserType())
                finalMessage["new_user_rail"] = it.railsUserTxn?.UserType?.let { userType ->
                    if (userType == "NEW") YES else NO
                } ?: NA
                finalMessage["new_user_ryde"] = it.rydeUserTxn?.UserType?.let { userType ->
                    if (userType == "NEW") YES else NO
                } ?: NA
            } else {
                finalMessage["new_user_bus"] = NA
                finalMessage["new_user_rail"] = NA
                finalMessage["new_user_ryde"] = NA
            }
        }

        // Set before putAll, so an event map carrying its own business_unit would replace "Bus".
        finalMessage["business_unit"] = "Bus"
        finalMessage.putAll(map)
        // The debug log below runs only if pushEvent returns without throwing.
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, eventName, finalMessage)
        L.d("CLM_Event", "$eventName success")
    }

    /**
     * Whether a search answer gets the SRP filter-applied event. GUESS: only a filtered search does
     * (the event's map is read from these filters; an unfiltered search passes null).
     */
    fun shouldTriggerScessFuelEvent(filters: SearchRequest.Filters?): Boolean = filters != null

    /**
     * Merges rather than replaces: keys already in the chosen map but absent from the argument
     * keep their previous values. The target map is chosen per call from the round-trip store, and
     * a null store counts as not round trip.
     */
    fun setSearchFilterMap(map: HashMap<String, Any>) {
        if(BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true){
            roundTripFilterMap.putAll(map)
        } else {
            defaultFilterMap.putAll(map)
        }
    }

    /**
     * Returns the live shared map, not a copy, so changes made through the returned reference
     * alter what later events send. When the round-trip store is null, the == true comparison is
     * false and the one-way map is returned.
     */
    fun getSearchFilterMap() : HashMap<String, Any>{
        return when( BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true){
            true -> roundTripFilterMap
            false -> defaultFilterMap
        }
    }

    /**
     * Maps the auth user type: "NEW" to Yes, "RETURNING" to No, and every other string to NA. The
     * initial NO is always overwritten by the when.
     */
    fun getBusUserType(type: String) : String {
        var busUserType = NO
        when(type){
            "NEW" -> busUserType = YES
            "RETURNING" -> busUserType = NO
            else -> busUserType = NA
        }
        return busUserType
    }

    /**
     * Returns a new formatter on every call. SimpleDateFormat keeps mutable state and is not
     * thread-safe, so a fresh instance avoids sharing one between events. Output is in UTC with
     * millisecond precision and a literal Z suffix, and the English locale keeps the digits and
     * text independent of the device language.
     */
    fun getUTCTimeFormat() : SimpleDateFormat{
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf
    }

    /**
     * Writes defaults to a fixed set of keys in both maps. Sort and filter flags go to No, while
     * the seolink, footerlink, offer and is_payatbus_avbl keys go to NA. Keys outside this list
     * that were added through setSearchFilterMap are left unchanged. Any key added here must be
     * added to both blocks to keep the two maps aligned.
     */
    fun resetSearchFilterMap() {
        defaultFilterMap["sort_applied"] = NO
        defaultFilterMap["filter_departuretimerange"] = NO
        defaultFilterMap["filter_bustype"] = NO
        defaultFilterMap["filter_single"] = NO
        defaultFilterMap["filter_bpselected"] = NO
        defaultFilterMap["filter_dpselected"] = NO
        defaultFilterMap["filter_boselected"] = NO
        defaultFilterMap["filter_busfacilitites"] = NO
        defaultFilterMap["filter_busfeatures"] = NO
        defaultFilterMap["filter_arrivaltimerange"] = NO
        defaultFilterMap["filter_rtcbustype"] = NO
        defaultFilterMap["filter_srp_primo"] = NO
        defaultFilterMap["filter_tile_flexiticket"] = NO
        defaultFilterMap["filter_tile_reddeal_return"] = NO
        defaultFilterMap["filter_tile_reddeal_toprated"] = NO
        defaultFilterMap["filter_tile_reddeal_earlybird"] = NO
        defaultFilterMap["filter_tile_reddeal_trial"] = NO
        defaultFilterMap["filter_tile_reddeal_lastminute"] = NO
        defaultFilterMap["filter_seolink"] = NA
        defaultFilterMap["filter_seolinkname"] = NA
        defaultFilterMap["filter_footerlink"] = NA
        defaultFilterMap["filter_footerlinkname"] = NA
        defaultFilterMap["offerpage_launch"] = NA
        defaultFilterMap["offerdetail_launch"] = NA
        defaultFilterMap["offer_clicked_name"] = NA
        defaultFilterMap["offer_clicked_description"] = NA
        defaultFilterMap["is_payatbus_avbl"] = NA
        defaultFilterMap["filter_tile_reschedulable"] = NO
        defaultFilterMap["filter_tile_reddeal_blockbuster"] = NO
        defaultFilterMap["filter_tile_reddeal_women"] = NO

        // Same keys and defaults as the block above, repeated for the round-trip map.
        roundTripFilterMap["sort_applied"] = NO
        roundTripFilterMap["filter_departuretimerange"] = NO
        roundTripFilterMap["filter_bustype"] = NO
        roundTripFilterMap["filter_single"] = NO
        roundTripFilterMap["filter_bpselected"] = NO
        roundTripFilterMap["filter_dpselected"] = NO
        roundTripFilterMap["filter_boselected"] = NO
        roundTripFilterMap["filter_busfacilitites"] = NO
        roundTripFilterMap["filter_busfeatures"] = NO
        roundTripFilterMap["filter_arrivaltimerange"] = NO
        roundTripFilterMap["filter_rtcbustype"] = NO
        roundTripFilterMap["filter_srp_primo"] = NO
        roundTripFilterMap["filter_tile_flexiticket"] = NO
        roundTripFilterMap["filter_tile_reddeal_return"] = NO
        roundTripFilterMap["filter_tile_reddeal_toprated"] = NO
        roundTripFilterMap["filter_tile_reddeal_earlybird"] = NO
        roundTripFilterMap["filter_tile_reddeal_trial"] = NO
        roundTripFilterMap["filter_tile_reddeal_lastminute"] = NO
        roundTripFilterMap["filter_seolink"] = NA
        roundTripFilterMap["filter_seolinkname"] = NA
        roundTripFilterMap["filter_footerlink"] = NA
        roundTripFilterMap["filter_footerlinkname"] = NA
        roundTripFilterMap["offerpage_launch"] = NA
        roundTripFilterMap["offerdetail_launch"] = NA
        roundTripFilterMap["offer_clicked_name"] = NA
        roundTripFilterMap["offer_clicked_description"] = NA
        roundTripFilterMap["is_payatbus_avbl"] = NA
        roundTripFilterMap["filter_tile_reschedulable"] = NO
        roundTripFilterMap["filter_tile_reddeal_blockbuster"] = NO
        roundTripFilterMap["filter_tile_reddeal_women"] = NO
    }

    /**
     * Sends bus_search_launch. brand_digital carries the branch context data when it is non-empty,
     * otherwise NA. The rtc_home_* fields are always fixed to No or NA here. The filter map for
     * the current trip type is merged after the search fields, so on a shared key the filter value
     * wins; pushClmEvent then adds the common attributes. Any exception is logged and the event is
     * dropped.
     */
    override fun onSearchPageLoad(source : CityData, destination : CityData, isRtcAvailable : Boolean, isLmb : Boolean, journeyDate : String, primoCount: Int, dateDDMMMYYYY: String) {
        try {
            val map = hashMapOf<String, Any?>()
            if (BusEvents.getContextCarryingDataFromBranch().isNullOrEmpty().not()) {
                map["brand_digital"] = BusEvents.getContextCarryingDataFromBranch()!!
            } else
                map["brand_digital"] = NA
            map["source"] = source.name
            map["parent_source_city"] = source.parentCityName
            map["destination"] = destination.name
            map["parent_dest_city"] = destination.parentCityName
            map["journey_datetime"] = journeyDate
            map["dateDDMMMYYYY"] = dateDDMMMYYYY
            map["rtc_present"] = getYesOrNo(isRtcAvailable)

            map["destination_id"] = destination.cityId
            map["source_id"] = source.cityId
            map["is_lmb"] = getYesOrNo(isLmb)
            // Sent as formatted UTC text; the later funnel events instead pass this kind of text
            // through ISO8601Utils.parse before storing it.
            map["search_datetime"] =
                getUTCTimeFormat().format(Date())
            map["primo_bus_count"] = primoCount
            map["rtc_home_srp"] = NO
            map["rtc_home_srp_name"] = NA
            map["rtc_home_parent_source"] = NA
            map["rtc_home_parent_dest"] = NA
            map["rtc_home_journey_datetime"] = NA

            if (BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true) {
                map.putAll(roundTripFilterMap)
            } else {
                map.putAll(defaultFilterMap)
            }
            pushClmEvent("bus_search_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_search_launch failed")
        }
    }

    /**
     * Sends bus_oops_launch straight to AnalyticsEngine rather than through pushClmEvent. Only
     * these four route fields plus channel are sent, with no login, locale or user-type attributes
     * and no filter state.
     */
    override fun onSearchOOPS(
        sourceName: String,
        destinationName: String,
        sourceId: Long,
        destinationId: Long
    ) {
        try {
            val map = HashMap<String, Any?>()
            map["source"] = sourceName
            map["destination"] = destinationName
            map["source_id"] = sourceId
            map["destination_id"] = destinationId
            map["channel"] = "android"
            AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "bus_oops_launch", map)
            L.d("CLM_Event", "bus_oops_launch success")
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_oops_launch failed")
        }
    }

    /**
     * A null offer list is sent as NA. There is no try block here, so an exception from
     * pushClmEvent reaches the caller.
     */
    override fun onOfferPageLaunch(offerList: String?) {
        val map = hashMapOf<String, Any?>()
        map["offers_available"] = offerList ?: NA
        pushClmEvent("offerpage_launch", map)
        L.d("CLM_Event", "offerpage_launch success")
    }

    /**
     * Each null argument independently becomes NA.
     */
    override fun onOfferDetailLaunch(offerName: String?, offerDescription: String?) {
        val map = hashMapOf<String, Any?>()
        map["offer_clicked_name"] = offerName ?: NA
        map["offer_clicked_description"] = offerDescription ?: NA
        pushClmEvent("offerdetail_launch", map)
        L.d("CLM_Event", "offer_launch success")
    }

    /**
     * Bypasses pushClmEvent. channel is put first, so a channel key in the caller's map replaces
     * it; the caller's map itself is not modified.
     */
    override fun onSearchFilterApplied(map: HashMap<String, String>) {
        val hashMap = HashMap<String, Any?>()
        hashMap["channel"] = "android"
        hashMap.putAll(map)
        AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "search_filter_applied", hashMap)
        L.d("CLM_Event", "search_filter_applied success")
    }

    /**
     * Only updates user attributes on the analytics engine; no event is pushed.
     */
    override fun onGuestIdentifyBasedOnCustInfo(attributes: ClmUserAttributes) {
        AnalyticsEngine.getInstance().setUserAttributes(attributes)
    }

    /**
     * Used throughout to turn booleans into the shared Yes/No strings.
     */
    fun getYesOrNo(condition: Boolean): String {
        return if (condition) YES else NO
    }

    /**
     * Sends bus_custinfo_launch. Route names and ids come from the arguments, but the parent city
     * names come from EventsAnalyticsUtils.bds regardless of round-trip state. The seat count, the
     * LMB flag and the women-funnel flag come from shared helpers. The map is HashMap<String,
     * Any>, so every value stored must be non-null, which is why optional sources are given NA or
     * 0 fallbacks.
     */
    override fun onCustomerInfoLoad(
        source: CityData,
        destination: CityData,
        dateOfJourney: DateOfJourneyData,
        selectedBus: BusData,
        boardingPoint: BoardingPointData,
        droppingPoint: BoardingPointData,
        lmbCampaignData: LmbCampaignData?
    ) {
        try {
            val map = hashMapOf<String, Any>()
            map["operator_id"] = selectedBus.operatorId
            map["source"] = source.name
            map["source_id"] = source.cityId
            map["destination"] = destination.name
            map["destination_id"] = destination.cityId
            map["parent_source_city"] =
                EventsAnalyticsUtils.bds.sourceCity?.parentCityName ?: "NA"
            map["parent_dest_city"] =
                EventsAnalyticsUtils.bds.destCity?.parentCityName ?: "NA"
            // bpFullTime is parsed with DateUtils.SDF_YYYY_MM_DD___HH_MM_SS and re-emitted through
            // the UTC formatter.
            map["departure_time"] = DateUtils.formatDate(
                boardingPoint.bpFullTime,
                DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                getUTCTimeFormat()
            )
            // The date from getDateOfJourney(11) is parsed with SDF_YYYY_MM_DD and reformatted as
            // UTC text. That text is then passed through ISO8601Utils.parse, so the stored value
            // is the parse result rather than the string.
            map["journey_datetime"] =
                ISO8601Utils.parse(
                    DateUtils.formatDate(
                        dateOfJourney.getDateOfJourney(11),
                        DateUtils.SDF_YYYY_MM_DD,
                        getUTCTimeFormat()
                    )
                )
            map["search_datetime"] = ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
            map["dropping_point_name"] = droppingPoint.name
            map["dropping_point_id"] = droppingPoint.boardingPointId
            map["operator_id"] = selectedBus.operatorId
            map["operator_name"] = selectedBus.travelsName
            map["boarding_point_id"] = boardingPoint.boardingPointId
            map["boarding_point_name"] = boardingPoint.name
            map["is_live_tracking"] = getYesOrNo(selectedBus.isLiveTracking)
            // email falls back to NA when there is no primary passenger or when its email is null
            // or empty.
            val primaryPassenger = Model.getPrimaryPassengerData()
            if (primaryPassenger != null) {
                map["email"] = primaryPassenger.primaryEmail?.takeIf { it.isNotEmpty() } ?: NA
            } else {
                map["email"] = NA
            }
            // is_primo is Yes only when programFeature equals 3; any other value gives No.
            map["is_primo"] = getYesOrNo(selectedBus.programFeature == 3)
            map["no_of_seats"] = EventsAnalyticsUtils.getSelectedSeat()
            map["is_lmb"] = getYesOrNo(EventsAnalyticsUtils.isLmb())

            //Adding Redeal Parameters
            var  redealPresent = false
            // Only the first campaign in cmpgList is reported; the others are ignored.
            // redealPresent stays false when the bus has no campaign object or an empty list, and
            // the block below then writes the defaults.
            if (selectedBus != null && selectedBus.rbpCampaign != null) {
                val list = selectedBus.rbpCampaign!!.cmpgList
                if (list != null && list.size > 0) {
                    redealPresent = true
                    map["is_reddeal"] = YES
                    map["red_deal_discount_type"] = if(list[0].campaignType!= null) list[0].campaignType!!  else NA
                    map["reddeal_name"] = if(list[0].campaignDesc!= null) list[0].campaignDesc!!  else NA
                    map["reddeal_id"] = if(list[0].campaignCode!=null) list[0].campaignCode!! else NA

                    map["reddeal_discount_percent"] = "0"//pushing default value
                    // Only discountType "2" sends a percentage: a discountUnit whose text is "15"
                    // becomes "15%". Any other type keeps "0".
                    if (list[0].discountType  == "2")  //adding %sign to the discount
                        map["reddeal_discount_percent"] = list[0].discountUnit.toString()+"%"

                    map["reddeal_discount_amount"] = if(list[0].discount!=null) list[0].discount!!  else 0
                    }
                }
            // Fallback values when no campaign applies. In this event total_discount is written
            // only here, so the key is absent from the map when a campaign is present.
            if (redealPresent == false) {
                map["is_reddeal"] = NO
                map["red_deal_discount_type"] = NA
                map["reddeal_name"] = NA
                map["reddeal_id"] = NA
                map["reddeal_discount_percent"] = "0"
                map["reddeal_discount_amount"] = 0
                map["total_discount"] = 0
            }


            map["search_datetime"] = ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
            // bus_journeydate_pers uses getDateOfJourney(2), or NA when that is null.
            // bus_searchdate_pers is the current date in dd-MMM-yyyy form with English month
            // names.
            map["bus_journeydate_pers"] = dateOfJourney.getDateOfJourney(2) ?: NA
            map["bus_searchdate_pers"] = com.lorralin.core.utils.DateUtils.formatDate(Date().time, "dd-MMM-yyyy", Locale.ENGLISH)
            // departure_time_pers reformats the same boarding time through SDF_HH_MM_A, and is NA
            // when that formatter returns null.
            map["departure_time_pers"] = com.lorralin.core.utils.DateUtils.formatDate(boardingPoint.bpFullTime, DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, com.lorralin.core.utils.DateUtils.SDF_HH_MM_A) ?: "NA"
            // The filter map is merged after the campaign and date fields and before the
            // women-funnel and meta fields. On a shared key it therefore overrides the earlier
            // fields but not the later ones.
            if (BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true) {
                map.putAll(roundTripFilterMap)
            } else {
                map.putAll(defaultFilterMap)
            }
            // isFemaleBooking returns a string that is compared to "true"; any other value gives
            // No.
            map["is_WF_toggle_ON"] =if(WomenFunnelUtils.isFemaleBooking()=="true") YES else NO
            // A bus with no p42 data or no persuasion values passes null to the women-rated
            // helper.
            val persuasions = selectedBus.p42?.persuasionValues?.keys?.toList()
            map["womenrated_h_tag"] = getYesOrNo(EventsAnalyticsUtils.hasWomenRatedHighlyPersuasion(persuasions))
            val p42 = selectedBus.p42
            // is_sc_freecancellation is Yes only when the persuasion values contain key "632";
            // missing p42 data counts as No.
            val hasFreeCancellation = p42?.persuasionValues?.containsKey("632") ?: false
            map["is_sc_freecancellation"] = getYesOrNo(hasFreeCancellation)

            //add CLM meta info in custinfo_launch
            map["popular_boarding_point"] = selectedBus.clmMetaInfo.popularBP ?: NA
            // Each meta field falls back to NA on its own, so a bus with partial meta info still
            // sends every key.
            map["popular_dropping_point"] = selectedBus.clmMetaInfo.popularDP ?: NA
            map["total_seats_booked_on_bus"] = selectedBus.clmMetaInfo?.totalSeatsBooked ?: NA
            map["no_of_pinkseat_avbl"] = selectedBus.clmMetaInfo?.femaleSeatsAvbl ?: NA
            map["no_of_pinkseat_booked"] = selectedBus.clmMetaInfo?.femaleSeatsBooked  ?: NA
            map["no_of_avbl_seaterseats"] = selectedBus.clmMetaInfo?.seaterSeatsAvbl ?: NA
            map["no_of_avbl_sleeperseats"] = selectedBus.clmMetaInfo?.sleeperSeatsAvbl ?: NA
            map["no_of_womenreviews"] = selectedBus.clmMetaInfo.womenReviewCount ?: NA

            // This map sets no country_code, so pushClmEvent sends the signed-in passenger's phone
            // code, or NA.
            pushClmEvent("bus_custinfo_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_custinfo_launch failed")
        }
    }

    /**
     * Sends only the shared attributes added by pushClmEvent; the event has no fields of its own.
     */
    override fun myTripClickedEvent() {
        pushClmEvent("MyTripClicked",HashMap<String, Any?>())
    }

    /**
     * Like MyTripClicked, carries no event-specific fields.
     */
    override fun voucherGeneratedEvent() {
        pushClmEvent("VoucherGenerated", HashMap<String, Any?>())
    }

    /**
     * Sends bus_seat_launch for the older bus model. During a round-trip selection the parent
     * cities come from the round-trip store, otherwise from EventsAnalyticsUtils.bds. Most other
     * fields come from selectedBus. Rest-stop and amenity data may also come from the seat
     * responses, either of which may be null.
     */
    override fun onSeatLayoutLoad(
        selectedBus: BusData,
        dateOfJourney: DateOfJourneyData,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutData?
    ) {
            try {
                val map = HashMap<String, Any>()
                val bds = if (BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true) BookingDataStore.getRoundTripBookingDataStore()!! else  EventsAnalyticsUtils.bds
                map["operator_id"] = selectedBus.operatorId
                map["source"] = selectedBus.src
                map["parent_source_city"] =
                    bds.sourceCity?.parentCityName ?: "NA"
                map["destination"] = selectedBus.dst
                map["parent_dest_city"] =
                    bds.destCity?.parentCityName ?: "NA"
                map["journey_datetime"] = ISO8601Utils.parse(
                    DateUtils.formatDate(
                        dateOfJourney.getDateOfJourney(11),
                        DateUtils.SDF_YYYY_MM_DD,
                        getUTCTimeFormat()
                    )
                )
                map["seat_type"] = EventsAnalyticsUtils.getSeatType()
                map["is_ac"] = getYesOrNo(selectedBus.busCategory.isAc == true)
                map["operator_name"] = selectedBus.travelsName
                map["destination_id"] = selectedBus.destinationId
                map["source_id"] = selectedBus.sourceId
                map["seats_available_count"] = selectedBus.noOfSeatsAvailable
                map["is_primo"] = getYesOrNo(selectedBus.programFeature == 3)
                // fare is the first entry of fareList, or 0 when the list is null or empty.
                map["fare"] = selectedBus.fareList?.firstOrNull() ?: 0

                var  redealPresent = false
                if (selectedBus != null && selectedBus.rbpCampaign != null) {
                    val list = selectedBus.rbpCampaign!!.cmpgList
                    if (list != null && list.size > 0) {
                        redealPresent = true
                        map["is_reddeal"] = YES
                        map["red_deal_discount_type"] = if(list[0].campaignType!= null) list[0].campaignType!!  else NA
                        map["reddeal_id"] = if(list[0].campaignCode!= null) list[0].campaignCode!!  else NA
                        map["reddeal_name"] = if(list[0].campaignDesc!= null) list[0].campaignDesc!!  else NA

                        map["reddeal_discount_percent"] = "0"//pushing default value
                        if (list[0].discountType  == "2")  //adding %sign to the discount
                            map["reddeal_discount_percent"] = list[0].discountUnit.toString()+"%"

                        map["reddeal_discount_amount"] = if(list[0].discount!=null) list[0].discount!!  else 0
                        // Unlike the customer-info and confirmation events, the seat events also
                        // send total_discount, set to the campaign's discount and defaulting to 0.
                        map["total_discount"] = if(list[0].discount!=null) list[0].discount!!  else 0

                    }


                }
                if (redealPresent == false) {
                    map["is_reddeal"] = NO
                    map["red_deal_discount_type"] = NA
                    map["reddeal_id"] = NA
                    map["reddeal_name"] = NA
                    map["reddeal_discount_percent"] = "0"
                    map["reddeal_discount_amount"] = 0
                    map["total_discount"] = 0
                }


                map["route_id"] = selectedBus.routeId
                map["is_logged_in"] = getYesOrNo(AuthUtils.isUserSignedIn())
                // is_rest_stop is Yes when the bus lists at least one rest stop or when the seat
                // response's param42 has isRestStop equal to 1.
                val isRestStop =
                    (selectedBus.p42?.restStopList?.size ?: 0) > 0 || seatDataResponse?.param42?.isRestStop == 1
                map["is_rest_stop"] = getYesOrNo(isRestStop)
                map["journey_duration"] = selectedBus.duration
                val busRating = selectedBus.busRating
                // takeIf yields null for a rating whose float value is 0 or less, and a null
                // rating object or totRt also falls through to 0. A positive rating is sent as
                // given.
                map["bus_rating"] = busRating?.totRt?.takeIf { it.toFloat() > 0 } ?: 0
                map["is_rtc"] = getYesOrNo(selectedBus.isRtc)
                val p42 = selectedBus.p42
                // is_flexi is Yes only when persuasion key "541" is present.
                val isFlexi = p42?.persuasionValues?.containsKey("541") ?: false
                map["is_flexi"] = getYesOrNo(isFlexi)
                // Amenities start as NA. The seat-layout list is written next and then the
                // seat-data list, so when both are non-empty the seat-data list wins. Amenity
                // values are joined with commas: values A and B give "A,B".
                map["amenities_list"] = NA
                if (seatLayoutData != null && !seatLayoutData.busAmenities.isNullOrEmpty())
                    map["amenities_list"] = seatLayoutData.busAmenities!!.joinToString(
                        separator = ",",
                        transform = { it.value.toString() })
                if (seatDataResponse != null && !seatDataResponse.busAmenities.isNullOrEmpty())
                    map["amenities_list"] =
                        seatDataResponse.busAmenities!!.joinToString(separator = ",",
                            transform = { it.value.toString() })
                map["is_lmb"] = getYesOrNo(EventsAnalyticsUtils.isLmb())
                // childFareAvailable comes from the child-fare persuasion helper applied to the
                // bus's persuasion keys.
                map["childFareAvailable"] =
                    getYesOrNo(EventsAnalyticsUtils.hasChildFarePersuasion(selectedBus.p42?.persuasionValues?.keys?.toList()))
                if (BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true) {
                    map.putAll(roundTripFilterMap)
                } else {
                    map.putAll(defaultFilterMap)
                }
                // Here a null journey date becomes an empty string, not NA as in the customer-info
                // event.
                map["bus_journeydate_pers"] =
                    dateOfJourney.getDateOfJourney(2) ?: ""
                map["bus_searchdate_pers"] = com.lorralin.core.utils.DateUtils.formatDate(Date().time, "dd-MMM-yyyy", Locale.ENGLISH)
                // departure_time is selectedBus.departureTime parsed with
                // SDF_YYYY_MM_DD___HH_MM_SS and formatted in UTC.
                map["departure_time"] = DateUtils.formatDate(
                    selectedBus.departureTime,
                    DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                    getUTCTimeFormat()
                )
                map["departure_time_pers"] = com.lorralin.core.utils.DateUtils.formatDate(selectedBus.departureTime, DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, com.lorralin.core.utils.DateUtils.SDF_HH_MM_A) ?: "NA"
                map["search_datetime"] =
                    ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
                // rtc_home_journey_datetime is added only for RTC buses and holds the same
                // computed value as journey_datetime; for other buses the key is absent.
                if (selectedBus.isRtc) {
                    map["rtc_home_journey_datetime"] = ISO8601Utils.parse(
                        DateUtils.formatDate(
                            dateOfJourney.getDateOfJourney(11),
                            DateUtils.SDF_YYYY_MM_DD,
                            getUTCTimeFormat()
                        )
                    )
                }
                pushClmEvent("bus_seat_launch", map)
            } catch (e: Exception) {
                L.d("CLM_Event", "bus_seat_launch failed")
            }
    }

    /**
     * Seat-layout event for the newer data path. The bus comes from the core communicator's
     * booking data store rather than from an argument, and when none is found the method returns
     * without sending or logging. Parent cities always come from EventsAnalyticsUtils.bds, while
     * the filter map still follows round-trip selection. Compared with onSeatLayoutLoad, it adds
     * the stage-carriage, free-cancellation, women-funnel and seat-count meta fields and drops
     * childFareAvailable.
     */
    override fun onSeatLayoutLoadNewRDl(
        dateOfJourney: DateOfJourneyData,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutDataV2?,
        isBTTFlow: Boolean?
    ) {

        val busData: com.lorralin.core.entities.common.BusData? =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getBusDataFromBookingDataStore()
        if (busData != null) {


            try {
                val map = HashMap<String, Any>()

                  // Nullable fields of the core BusData get "" or 0 fallbacks because the map
                  // cannot hold null.
                  map["operator_id"] = busData.operatorId ?: ""
                map["source"] = busData.src ?: ""
                map["parent_source_city"] =
                    EventsAnalyticsUtils.bds.sourceCity?.parentCityName ?: "NA"
                map["destination"] = busData.dst ?: ""
                map["parent_dest_city"] =
                    EventsAnalyticsUtils.bds.destCity?.parentCityName ?: "NA"
                map["journey_datetime"] = ISO8601Utils.parse(
                    DateUtils.formatDate(
                        dateOfJourney.getDateOfJourney(11),
                        DateUtils.SDF_YYYY_MM_DD,
                        getUTCTimeFormat()
                    )
                )
                map["seat_type"] = EventsAnalyticsUtils.getSeatType()
                map["is_ac"] = getYesOrNo(busData.busCategory?.isAc == true)
                map["operator_name"] = busData.travelsName ?: ""
                map["destination_id"] = busData.destinationId
                map["source_id"] = busData.sourceId
                map["seats_available_count"] = busData.noOfSeatsAvailable ?: 0
                map["is_primo"] = getYesOrNo(busData.programFeature == 3)
                // A null isBTTFlow counts as false and is sent as No.
                map["is_stage_carriage_sd"] = getYesOrNo(isBTTFlow ?: false)

                val p42 = busData.p42
                val hasFreeCancellation = p42?.persuasionValues?.containsKey("632") ?: false
                map["is_sc_freecancellation"] = getYesOrNo(hasFreeCancellation)

                map["fare"] = busData.fareList?.firstOrNull() ?: 0

                var redealPresent = false
                // Same first-campaign rule as the other events. Here the property is rBPCampaign
                // on the core bus model, and a missing discount defaults to 0 via the elvis
                // operator.
                if (busData != null && busData.rBPCampaign != null) {
                    val list = busData.rBPCampaign!!.cmpgList
                    if (list != null && list.size > 0) {
                        redealPresent = true
                        map["is_reddeal"] = YES
                        map["red_deal_discount_type"] =
                            if (list[0].campaignType != null) list[0].campaignType!! else NA
                        map["reddeal_id"] =
                            if (list[0].campaignCode != null) list[0].campaignCode!! else NA
                        map["reddeal_name"] =
                            if (list[0].campaignDesc != null) list[0].campaignDesc!! else NA

                        map["reddeal_discount_percent"] = "0"//pushing default value
                        if (list[0].discountType == "2")  //adding %sign to the discount
                            map["reddeal_discount_percent"] = list[0].discountUnit.toString() + "%"

                        map["reddeal_discount_amount"] = list[0].discount ?: 0
                        map["total_discount"] = list[0].discount ?: 0

                    }


                }
                if (redealPresent == false) {
                    map["is_reddeal"] = NO
                    map["red_deal_discount_type"] = NA
                    map["reddeal_id"] = NA
                    map["reddeal_name"] = NA
                    map["reddeal_discount_percent"] = "0"
                    map["reddeal_discount_amount"] = 0
                    map["total_discount"] = 0
                }

                map["route_id"] = busData.routeId ?: ""
                map["is_logged_in"] = getYesOrNo(AuthUtils.isUserSignedIn())
                // A rest stop is reported if any of three sources says so: the bus's rest-stop
                // list, the seat response's param42 flag, or restStopEnum equal to 1 on the first
                // service of the V2 layout.
                val isRestStop =
                    (busData.p42?.restStopList?.size ?: 0) > 0 || seatDataResponse?.param42?.isRestStop == 1
                            || seatLayoutData?.services?.firstOrNull()?.p42?.restStopEnum == 1
                map["is_rest_stop"] =  getYesOrNo(isRestStop)
                 map["journey_duration"] = busData.duration
                val busRating = busData.busRating
                map["bus_rating"] = busRating?.totRt?.takeIf { it.toFloat() > 0 } ?: 0
                map["is_rtc"] = getYesOrNo(busData.isRtc)
                val isFlexi = p42?.persuasionValues?.containsKey("541") ?: false
                map["is_flexi"] = getYesOrNo(isFlexi)
                map["amenities_list"] = NA
                // Amenities come from the first service of the V2 layout, and the seat-data list
                // overwrites them when non-empty, the same precedence as in the older seat event.
                val serviceAmenities = seatLayoutData?.services?.firstOrNull()?.busAmenities
                if (!serviceAmenities.isNullOrEmpty())
                    map["amenities_list"] = serviceAmenities.joinToString(
                        separator = ",",
                        transform = { it.value.toString() })
                if (seatDataResponse != null && !seatDataResponse.busAmenities.isNullOrEmpty())
                    map["amenities_list"] =
                        seatDataResponse.busAmenities!!.joinToString(separator = ",",
                            transform = { it.value.toString() })
                map["is_lmb"] = getYesOrNo(EventsAnalyticsUtils.isLmb())
                if (BookingDataStore.getRoundTripBookingDataStore()?.isRoundTripSelection == true) {
                    map.putAll(roundTripFilterMap)
                } else {
                    map.putAll(defaultFilterMap)
                }
                map["bus_journeydate_pers"] =
                    dateOfJourney.getDateOfJourney(2) ?: ""
                map["bus_searchdate_pers"] = com.lorralin.core.utils.DateUtils.formatDate(Date().time, "dd-MMM-yyyy", Locale.ENGLISH)
                map["departure_time"] = DateUtils.formatDate(
                    busData.departureTime,
                    DateUtils.SDF_YYYY_MM_DD___HH_MM_SS,
                    getUTCTimeFormat()
                )
                map["departure_time_pers"] = com.lorralin.core.utils.DateUtils.formatDate(busData.departureTime, DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, com.lorralin.core.utils.DateUtils.SDF_HH_MM_A) ?: "NA"
                map["search_datetime"] =
                    ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
                if (busData.isRtc) {
                    map["rtc_home_journey_datetime"] = ISO8601Utils.parse(
                        DateUtils.formatDate(
                            dateOfJourney.getDateOfJourney(11),
                            DateUtils.SDF_YYYY_MM_DD,
                            getUTCTimeFormat()
                        )
                    )
                }
                map["is_WF_toggle_ON"] =if(WomenFunnelUtils.isFemaleBooking()=="true") YES else NO
                val persuasions = busData.p42?.persuasionValues?.keys?.toList()
                map["womenrated_h_tag"] = getYesOrNo(EventsAnalyticsUtils.hasWomenRatedHighlyPersuasion(persuasions))
                // These fields read busCLMMetaInfo on the core model, and each missing value
                // becomes NA. popular_boarding_point, popular_dropping_point and
                // no_of_womenreviews are not sent by this event.
                map["total_seats_booked_on_bus"] = busData.busCLMMetaInfo?.totalSeatsBooked ?: NA
                map["no_of_pinkseat_avbl"] = busData.busCLMMetaInfo?.femaleSeatsAvbl ?: NA
                map["no_of_pinkseat_booked"] = busData.busCLMMetaInfo?.femaleSeatsBooked ?: NA
                map["no_of_avbl_seaterseats"] = busData.busCLMMetaInfo?.seaterSeatsAvbl ?: NA
                map["no_of_avbl_sleeperseats"] = busData.busCLMMetaInfo?.sleeperSeatsAvbl ?: NA
                pushClmEvent("bus_seat_launch", map)
            } catch (e: Exception) {
                L.d("CLM_Event", "bus_seat_launch failed")
            }
        }


    }

    /**
     * Passes the hashed user id straight to the analytics engine as its alias; no event is pushed.
     */
    override fun setAlias(userIdHash: String) {
        AnalyticsEngine.getInstance().setAlias(userIdHash)
    }

    /**
     * Sends bus_thankyou_launch for the newer data path. Campaign fields come from the bus stored
     * in EventsAnalyticsUtils.bds, while the selectedBus argument is used only for the
     * free-cancellation flag. All filter keys are sent as NA instead of copying a filter map.
     */
    override fun onTicketConfirmationLoadRDLNew(ticket: TicketDetailPoko, selectedBus : com.lorralin.core.entities.common.BusData ?, instrumentName: String?) {
        try {
            val map = HashMap<String, Any>()
            // A null or empty instrument name is sent as NA.
            if (!instrumentName.isNullOrEmpty()) { map["payment_mode"] = instrumentName }
            else{ map["payment_mode"] = NA}
            map["revised_fare"] = ticket.totalAmountPaid
            map["flexi_clicked"] = getYesOrNo(EventsAnalyticsUtils.isFlexiBannerClicked())
            //Adding Redeal Parameters, taken from the bus stored in the booking data store
            val storedSelectedBus = EventsAnalyticsUtils.bds.selectedBus
            var  redealPresent = false
            if (storedSelectedBus != null && storedSelectedBus.rbpCampaign != null) {
                val list = storedSelectedBus.rbpCampaign!!.cmpgList
                if (list != null && list.size > 0) {
                    redealPresent = true
                    map["is_reddeal"] = YES
                    map["red_deal_discount_type"] =
                        if (list[0].campaignType != null) list[0].campaignType!! else NA
                    map["reddeal_name"] =
                        if (list[0].campaignDesc != null) list[0].campaignDesc!! else NA
                    map["reddeal_id"] =
                        if (list[0].campaignCode != null) list[0].campaignCode!! else NA

                    map["reddeal_discount_percent"] = "0"//pushing default value
                    if (list[0].discountType == "2")  //adding %sign to the discount
                        map["reddeal_discount_percent"] = list[0].discountUnit.toString() + "%"


                    map["reddeal_discount_amount"] = list[0].discount ?: 0
                }
            }

            if (redealPresent == false) {
                map["is_reddeal"] = NO
                map["red_deal_discount_type"] = NA
                map["reddeal_name"] = NA
                map["reddeal_id"] = NA
                map["reddeal_discount_percent"] = "0"
                map["reddeal_discount_amount"] = 0
            }
            map["parent_source_city"] = EventsAnalyticsUtils.bds.sourceCity.parentCityName ?: NA
            map["parent_dest_city"] = EventsAnalyticsUtils.bds.destCity.parentCityName ?: NA
            // country_code is the "1000" entry of the primary passenger's paxList, or NA.
            // pushClmEvent treats it only as a starting value: for a signed-in user with passenger
            // data it is replaced by the stored phone code.
            map["country_code"] = EventsAnalyticsUtils.bds.passengerDatas?.firstOrNull { it.isPrimaryPassenger }
                ?.paxList?.get("1000")?: NA
            map["is_WF_toggle_ON"] =if(WomenFunnelUtils.isFemaleBooking()=="true") YES else NO

            // The shared maps hold No for most of these keys after resetSearchFilterMap, but this
            // event sends NA for every one of them.
            map["sort_applied"] = NA
            map["filter_departuretimerange"] = NA
            map["filter_bustype"] = NA
            map["filter_single"] = NA
            map["filter_bpselected"] = NA
            map["filter_dpselected"] = NA
            map["filter_boselected"] = NA
            map["filter_busfacilitites"] = NA
            map["filter_busfeatures"] = NA
            map["filter_arrivaltimerange"] = NA
            map["filter_rtcbustype"] = NA
            map["filter_srp_primo"] = NA
            map["filter_tile_flexiticket"] = NA
            map["filter_tile_reddeal_return"] = NA
            map["filter_tile_reddeal_toprated"] = NA
            map["filter_tile_reddeal_earlybird"] = NA
            map["filter_tile_reddeal_trial"] = NA
            map["filter_tile_reddeal_lastminute"] = NA
            map["filter_seolink"] = NA
            map["filter_seolinkname"] = NA
            map["filter_footerlink"] = NA
            map["filter_footerlinkname"] = NA
            map["offerpage_launch"] = NA
            map["offerdetail_launch"] = NA
            map["offer_clicked_name"] = NA
            map["offer_clicked_description"] = NA
            map["is_payatbus_avbl"] = NA
            map["filter_tile_reschedulable"] = NA
            map["filter_tile_reddeal_blockbuster"] = NA
            map["filter_tile_reddeal_women"] = NA

            // An empty boarding or dropping point name becomes NA.
            map["dropping_point_name"] = if (ticket.droppingPoint.isEmpty()) NA else ticket.droppingPoint
            map["boarding_point_name"] = if (ticket.boardingPoint.isEmpty()) NA else ticket.boardingPoint
            map["operator_name"] = ticket.travelsName
            map["traveller_name"] = ticket.name
            map["tin"] = ticket.ticketNo
            map["dropping_time_pers"] = ticket.dPDetails.time
            map["departure_time_pers"] = ticket.bPDetails.time

            // Boarding time is parsed with SDF_YYYY_MM_DD_T_HH_MM and dropping time with
            // SDF_YYY_MM_DD_T_HH_MM_SS, each rewritten through the UTC formatter; NA when the
            // formatter returns null.
            map["boarding_datetime"] = com.lorralin.core.utils.DateUtils.formatDate(ticket.bPDetails.dateTimeValue, com.lorralin.core.utils.DateUtils.SDF_YYYY_MM_DD_T_HH_MM, getUTCTimeFormat()) ?: NA
            map["dropping_time"] = com.lorralin.core.utils.DateUtils.formatDate(ticket.dPDetails.dateTimeValue, com.lorralin.core.utils.DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS, getUTCTimeFormat()) ?: NA
            // A null selectedBus or missing p42 gives No for free cancellation.
            val p42 = selectedBus?.p42
            val hasFreeCancellation = p42?.persuasionValues?.containsKey("632") ?: false
            map["is_sc_freecancellation"] = getYesOrNo(hasFreeCancellation)

            // Reset runs before the push, so an exception thrown by the push still leaves the maps
            // at their defaults; an exception earlier in this method skips the reset.
            resetSearchFilterMap()
            pushClmEvent("bus_thankyou_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_thankyou_launch failed")
        }
    }
    /**
     * Older confirmation event. Campaign fields come from the selectedBus argument, and a null bus
     * leads straight to the no-campaign defaults. It sends the same NA filter keys and ticket
     * fields as onTicketConfirmationLoadRDLNew but no women-funnel or free-cancellation flag. It
     * also resets the filter maps before pushing.
     */
    override fun onTicketConfirmationLoad(
        ticket: TicketDetailPoko,
        selectedBus: BusData?,
        instrumentName: String?
    ) {
        try {
            val map = HashMap<String, Any>()
            if (!instrumentName.isNullOrEmpty()) { map["payment_mode"] = instrumentName }
            else{ map["payment_mode"] = NA}
            map["revised_fare"] = ticket.totalAmountPaid
            map["flexi_clicked"] = getYesOrNo(EventsAnalyticsUtils.isFlexiBannerClicked())

            //Adding Redeal Parameters
            var  redealPresent = false
            if (selectedBus != null && selectedBus.rbpCampaign != null) {
                val list = selectedBus.rbpCampaign!!.cmpgList
                if (list != null && list.size > 0) {
                    redealPresent = true
                    map["is_reddeal"] = YES
                    map["red_deal_discount_type"] = if(list[0].campaignType!= null) list[0].campaignType!!  else NA
                    map["reddeal_name"] = if(list[0].campaignDesc!= null) list[0].campaignDesc!!  else NA
                    map["reddeal_id"] = if(list[0].campaignCode!= null) list[0].campaignCode!! else NA

                    map["reddeal_discount_percent"] = "0"//pushing default value
                    if (list[0].discountType  == "2")  //adding %sign to the discount
                        map["reddeal_discount_percent"] = list[0].discountUnit.toString()+"%"


                    map["reddeal_discount_amount"] = if(list[0].discount!=null) list[0].discount!!  else 0
                }
            }

            if (redealPresent == false) {
                map["is_reddeal"] = NO
                map["red_deal_discount_type"] = NA
                map["reddeal_name"] = NA
                map["reddeal_id"] = NA
                map["reddeal_discount_percent"] = "0"
                map["reddeal_discount_amount"] = 0
            }
            // The safe calls mean a null source or destination city gives NA.
            map["parent_source_city"] = EventsAnalyticsUtils.bds.sourceCity?.parentCityName ?: NA
            map["parent_dest_city"] = EventsAnalyticsUtils.bds.destCity?.parentCityName ?: NA
            map["country_code"] = EventsAnalyticsUtils.bds.passengerDatas?.firstOrNull { it.isPrimaryPassenger }
                ?.paxList?.get("1000")?: NA

            map["sort_applied"] = NA
            map["filter_departuretimerange"] = NA
            map["filter_bustype"] = NA
            map["filter_single"] = NA
            map["filter_bpselected"] = NA
            map["filter_dpselected"] = NA
            map["filter_boselected"] = NA
            map["filter_busfacilitites"] = NA
            map["filter_busfeatures"] = NA
            map["filter_arrivaltimerange"] = NA
            map["filter_rtcbustype"] = NA
            map["filter_srp_primo"] = NA
            map["filter_tile_flexiticket"] = NA
            map["filter_tile_reddeal_return"] = NA
            map["filter_tile_reddeal_toprated"] = NA
            map["filter_tile_reddeal_earlybird"] = NA
            map["filter_tile_reddeal_trial"] = NA
            map["filter_tile_reddeal_lastminute"] = NA
            map["filter_seolink"] = NA
            map["filter_seolinkname"] = NA
            map["filter_footerlink"] = NA
            map["filter_footerlinkname"] = NA
            map["offerpage_launch"] = NA
            map["offerdetail_launch"] = NA
            map["offer_clicked_name"] = NA
            map["offer_clicked_description"] = NA
            map["is_payatbus_avbl"] = NA
            map["filter_tile_reschedulable"] = NA
            map["filter_tile_reddeal_blockbuster"] = NA
            map["filter_tile_reddeal_women"] = NA

            map["dropping_point_name"] = if (ticket.droppingPoint.isEmpty()) NA else ticket.droppingPoint
            map["boarding_point_name"] = if (ticket.boardingPoint.isEmpty()) NA else ticket.boardingPoint
            map["operator_name"] = ticket.travelsName
            map["traveller_name"] = ticket.name
            map["tin"] = ticket.ticketNo
            map["dropping_time_pers"] = ticket.dPDetails.time
            map["departure_time_pers"] = ticket.bPDetails.time

            map["boarding_datetime"] = com.lorralin.core.utils.DateUtils.formatDate(ticket.bPDetails.dateTimeValue, com.lorralin.core.utils.DateUtils.SDF_YYYY_MM_DD_T_HH_MM, getUTCTimeFormat()) ?: NA
            map["dropping_time"] = com.lorralin.core.utils.DateUtils.formatDate(ticket.dPDetails.dateTimeValue, com.lorralin.core.utils.DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS, getUTCTimeFormat()) ?: NA

            resetSearchFilterMap()
            pushClmEvent("bus_thankyou_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_thankyou_launch failed")
        }
    }

    /**
     * A null count or amount is sent as 0.01. There is no try block, so failures propagate to the
     * caller.
     */
    override fun onReferralLaunch(successfulReferralCount: Int?, referralAmountEarned: Float?) {
        val map = hashMapOf<String, Any?>()
        map["no_of_successfull_referrals"] = successfulReferralCount ?: 0.01
        map["referral_amt_earned"] = referralAmountEarned ?: 0.01
        pushClmEvent("referral_launch", map)
    }

    /**
     * Wallet balances are each 0.01 when the wallet is null. The two expiry fields start with
     * fixed defaults and are replaced only when an offer qualifies.
     */
    override fun onWalletLaunch(walletModel: WalletModel?) {
        val map = hashMapOf<String, Any?>()
        map["money_in_wallet_total"] = walletModel?.totalBalance ?: 0.01
        map["money_in_wallet_core"] = walletModel?.coreBalance ?: 0.01
        map["money_in_wallet_offer"] = walletModel?.offerBalance ?: 0.01
        map["money_in_wallet_offer_expiry"] = "0000-00-00T00:00:00.000Z"
        map["money_in_wallet_offer_expiry_amount"] = 0.01
        // Offers are sorted ascending by expirationDate, and the first with an amount other than
        // 0.0 is taken. For offers expiring at T1 < T2 with amounts 0.0 and 50.0, the T2 offer is
        // chosen and 50.0 is sent.
        val recentOffer = walletModel?.offers?.sortedBy { it.expirationDate }
            ?.firstOrNull { it.amount != 0.0 }
        recentOffer?.let {
            map["money_in_wallet_offer_expiry"] = DateUtils.formatDate(
                it.expirationDate,
                DateUtils.SDF_YYYY_MM_DD_HH_MM_SS,
                getUTCTimeFormat()
            )
            map["money_in_wallet_offer_expiry_amount"] = it.amount
        }
        pushClmEvent("wallet_launch", map)
    }

    /**
     * Only non-null attributes are copied into the event, and age only when it is not -1. The
     * engine's user attributes are set before the push. The profile-created preference is stored
     * only after the push returns, so an exception logs a failure and leaves the preference unset.
     */
    override fun onLoginSuccessful(attributes: ClmUserAttributes) {
        try {
            val map = HashMap<String, Any?>()
            attributes.emailId?.let { map["email"] = it }
            attributes.phoneNumber?.let { map["mobile"] = it }
            attributes.phoneCode?.let { map["phone_code"] = it }
            attributes.userName?.let { map["profile_name"] = it }
            if (attributes.age != -1) map["age"] = attributes.age
            AnalyticsEngine.getInstance().setUserAttributes(attributes)
            pushClmEvent("login_successful", map)
            SharedPreferenceManager.setClmProfileCreated(true)
            L.d("CLM_Event", "login_successful success")
        } catch (e: Exception) {
            L.d("CLM_Event", "login_successful failed")
        }
    }

    /**
     * Sends profile_updated directly, bypassing pushClmEvent, so no shared attributes are added
     * and country_code comes from the attributes' phone code. Every key is always present, with
     * fixed fallback strings when a value is null or empty.
     */
    override fun onUpdateUserProfile(attributes: ClmUserAttributes) {
        try {
            val map = HashMap<String, Any?>()
            map["email"] =
                if (attributes.emailId.isNullOrEmpty()) "Emailid" else attributes.emailId.toString()
            map["mobile"] =
                if (attributes.phoneNumber.isNullOrEmpty()) "1111100000" else attributes.phoneNumber.toString()
            map["country_code"] =
                if (attributes.phoneCode.isNullOrEmpty()) NA else attributes.phoneCode.toString()
            map["profile_name"] =
                if (attributes.userName.isNullOrEmpty()) NA else attributes.userName.toString()
            // A null or empty dob gives NA. Otherwise, when MemCache's isRdlProfileEnabled is set,
            // the attributes' dob is parsed with SDF_YYYY_MM_DD_US. When it is not set, the
            // primary passenger's stored dateOfBirth is parsed with YYYY_MM_DD_T_HH_MM_SS instead,
            // and the attribute value is not used. Both results go through the UTC formatter.
            map["date_of_birth"] = if (attributes.dob.isNullOrEmpty()) NA
            else if (MemCache.getFeatureConfig().isRdlProfileEnabled) DateUtils.formatDate(
                attributes.dob,
                DateUtils.SDF_YYYY_MM_DD_US,
                getUTCTimeFormat()
            ) else DateUtils.formatDate(
                Model.getPrimaryPassengerData()!!.dateOfBirth.toString(),
                DateUtils.YYYY_MM_DD_T_HH_MM_SS,
                getUTCTimeFormat()
            )
            // Gender code 0 maps to M, 1 to F, and any other code to NA.
            when (attributes.gender) {
                0 -> map["gender"] = "M"
                1 -> map["gender"] = "F"
                else -> map["gender"] = NA
            }
            // Attributes are set before the event is pushed, so the engine profile is updated even
            // if pushEvent then throws.
            AnalyticsEngine.getInstance().setUserAttributes(attributes)
            AnalyticsEngine.getInstance().pushEvent(EventSource.CLM, "profile_updated", map)
            L.d("CLM_Event", "profile_updated success")
        } catch (e: Exception) {
            L.d("CLM_Event", "profile_updated failed")
        }
    }

    /**
     * Writes country_code into the caller's map, which pushClmEvent then reads and removes again,
     * so afterwards the caller's map has no country_code key. For signed-in users with passenger
     * data, pushClmEvent replaces this value with the stored phone code.
     */
    override fun onPaymentFailure(map: HashMap<String, Any>) {
       val countryCode = EventsAnalyticsUtils.bds.passengerDatas?.firstOrNull { it.isPrimaryPassenger }
           ?.paxList?.get("1000") ?: NA
        map["country_code"] = countryCode
        pushClmEvent("payment_failure_launch", map)
    }

    /**
     * Sends bus_payment_launch. Route and date fields come from EventsAnalyticsUtils.bds and are
     * left out entirely when the city, its name, or the journey date is missing. Campaign handling
     * matches the other events, and the filter map comes from getSearchFilterMap, which makes the
     * same round-trip choice as the inline checks elsewhere.
     */
    override fun onPaymentPageLoad(selectedBus: BusData) {
        try {
            val map = HashMap<String, Any>()
            val store = EventsAnalyticsUtils.bds
            val source = store.sourceCity
            val destination = store.destCity
            val date = store.dateOfJourneyData
            if(source!= null && source.name != null){
                map["source"] = source.name
                map["source_id"] = source.cityId
                map["parent_source_city"] = source.parentCityName ?: NA
            }
            if(destination!=null && destination.name != null){
                map["destination"] = destination.name
                map["destination_id"] = destination.cityId
                map["parent_dest_city"] = destination.parentCityName ?: NA
            }
            if(date!=null){
                map["journey_datetime"] =
                    ISO8601Utils.parse(DateUtils.formatDate(date.getDateOfJourney(11),DateUtils.SDF_YYYY_MM_DD,getUTCTimeFormat()))
            }
            val p42 = selectedBus.p42
            val hasFlexiTicket = p42?.persuasionValues?.containsKey("541") ?: false
            map["is_flexi"] = getYesOrNo(hasFlexiTicket)
            map["is_primo"] = getYesOrNo(selectedBus.programFeature == 3)
            map["is_lmb"] = getYesOrNo(EventsAnalyticsUtils.isLmb())
            map["operator_id"] = selectedBus.operatorId
            map["operator_name"] = selectedBus.travelsName
            map["flexi_clicked"] = getYesOrNo(EventsAnalyticsUtils.isFlexiBannerClicked())

            //Adding Redeal Parameters
            var  redealPresent = false
            if (selectedBus != null && selectedBus.rbpCampaign != null) {
                val list = selectedBus.rbpCampaign!!.cmpgList
                if (list != null && list.size > 0) {
                    redealPresent = true
                    map["is_reddeal"] = YES
                    map["red_deal_discount_type"] = if(list[0].campaignType!= null) list[0].campaignType!!  else NA
                    map["reddeal_name"] = if(list[0].campaignDesc!= null) list[0].campaignDesc!!  else NA
                    map["reddeal_id"] = if(list[0].campaignCode!= null) list[0].campaignCode!! else NA

                    map["reddeal_discount_percent"] = "0"//pushing default value
                    if (list[0].discountType  == "2")  //adding %sign to the discount
                        map["reddeal_discount_percent"] = list[0].discountUnit.toString()+"%"


                    map["reddeal_discount_amount"] = if(list[0].discount!=null) list[0].discount!!  else 0
                }
            }

            if (redealPresent == false) {
                map["is_reddeal"] = NO
                map["red_deal_discount_type"] = NA
                map["reddeal_name"] = NA
                map["reddeal_id"] = NA
                map["reddeal_discount_percent"] = "0"
                map["reddeal_discount_amount"] = 0
            }

            // A missing journey date gives NA here.
            map["bus_journeydate_pers"] = date?.getDateOfJourney(2) ?: NA
            map["departure_time"] = com.lorralin.core.utils.DateUtils.formatDate(selectedBus.departureTime, com.lorralin.core.utils.DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, getUTCTimeFormat()) ?: NA
            map["search_datetime"] = ISO8601Utils.parse(getUTCTimeFormat().format(Date()))
            map["bus_searchdate_pers"] = com.lorralin.core.utils.DateUtils.formatDate(Date().time, "dd-MMM-yyyy", Locale.ENGLISH)
            map["departure_time_pers"] = com.lorralin.core.utils.DateUtils.formatDate(selectedBus.departureTime, com.lorralin.core.utils.DateUtils.SDF_YYYY_MM_DD___HH_MM_SS, com.lorralin.core.utils.DateUtils.SDF_HH_MM_A) ?: NA
            map["country_code"] = EventsAnalyticsUtils.bds.passengerDatas?.firstOrNull { it.isPrimaryPassenger }
                ?.paxList?.get("1000")?: NA
            // Merged before the women-funnel and meta keys, so those always keep their own values.
            map.putAll(getSearchFilterMap())
            map["is_WF_toggle_ON"] =if(WomenFunnelUtils.isFemaleBooking()=="true") YES else NO
            val persuasions = selectedBus.p42?.persuasionValues?.keys?.toList()
            val hasWomenRatedPersuasions = EventsAnalyticsUtils.hasWomenRatedHighlyPersuasion(persuasions)
            map["womenrated_h_tag"] = getYesOrNo(hasWomenRatedPersuasions)
            // womenrated_h_tag_pers is one of two fixed texts, chosen by the same women-rated
            // check as womenrated_h_tag.
            map["womenrated_h_tag_pers"] = if(hasWomenRatedPersuasions){"highly rate by women"}else {"filling up fast"}

            //add CLM meta info in bus_payment_launch
            map["popular_boarding_point"] = selectedBus.clmMetaInfo.popularBP ?: NA
            // Each meta field falls back to NA independently, as in the customer-info event.
            map["popular_dropping_point"] = selectedBus.clmMetaInfo.popularDP ?: NA
            map["total_seats_booked_on_bus"] = selectedBus.clmMetaInfo?.totalSeatsBooked ?: NA
            map["no_of_pinkseat_avbl"] = selectedBus.clmMetaInfo?.femaleSeatsAvbl ?: NA
            map["no_of_pinkseat_booked"] = selectedBus.clmMetaInfo?.femaleSeatsBooked  ?: NA
            map["no_of_avbl_seaterseats"] = selectedBus.clmMetaInfo?.seaterSeatsAvbl ?: NA
            map["no_of_avbl_sleeperseats"] = selectedBus.clmMetaInfo?.sleeperSeatsAvbl ?: NA
            map["no_of_womenreviews"] = selectedBus.clmMetaInfo.womenReviewCount ?: NA

            // Reuses p42 from the flexi check above; key "632" decides free cancellation as in the
            // other events.
            val hasFreeCancellation = p42?.persuasionValues?.containsKey("632") ?: false
            map["is_sc_freecancellation"] = getYesOrNo(hasFreeCancellation)

            pushClmEvent("bus_payment_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_payment_launch failed")
        }
    }

    /**
     * Sends the caller's map as the event body with shared attributes added; any country_code in
     * it is removed from the caller's map by pushClmEvent.
     */
    override fun onTicketCancelConfirmed(map: HashMap<String, Any>) {
        pushClmEvent("ticket_cancellation_confirmation", map)
        L.d("CLM_Event", "ticket_cancellation_confirmation success")
    }

    /**
     * Same pass-through as the cancellation event, under refund_details_launch.
     */
    override fun refundLaunch(map: HashMap<String, Any>) {
        pushClmEvent("refund_details_launch", map)
    }

    /**
     * Sends bus_home_screen_launch with the advertising id, women-funnel flag, branch context and
     * wallet balances. resetSearchFilterMap runs before the push, so each home visit clears the
     * shared filter state for the next search, though the home event itself carries no filter
     * keys.
     */
    override fun onHomePageLoad(walletModel: WalletModel?) {
        try {
            val map = hashMapOf<String, Any?>()
            // The map allows null values, so a null advertising id is sent as null.
            map["google_aid"] = App.getGoogleAdvId()
            map["is_WF_toggle_ON"] = if(WomenFunnelUtils.isFemaleBooking()=="true") YES else NO
            if (BusEvents.getContextCarryingDataFromBranch().isNullOrEmpty().not()) {
                map["brand_digital"] = BusEvents.getContextCarryingDataFromBranch()!!
            } else
                map["brand_digital"] = NA
            // The let block ends with an assignment and so yields Unit, which means the run branch
            // executes only when walletModel is null, giving NA and 0.01 defaults.
            walletModel?.let {
                map["wallet_enabled"] = getYesOrNo(it.isWalletEnabled)
                map["money_in_wallet_total"] = it.totalBalance
                map["money_in_wallet_core"] = it.coreBalance
                map["money_in_wallet_offer"] = it.offerBalance
            } ?: run {
                map["wallet_enabled"] = NA
                map["money_in_wallet_total"] = 0.01
                map["money_in_wallet_core"] = 0.01
                map["money_in_wallet_offer"] = 0.01
            }
            resetSearchFilterMap()
            pushClmEvent("bus_home_screen_launch", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_home_screen_launch failed")
        }
    }

    /**
     * Wallet defaults are written first and replaced only for a signed-in user whose primary
     * passenger has a wallet model; guests and users without one send NA and 0.01.
     */
    override fun onWomenFunnelToggleOnClick() {
        try {
            val map = hashMapOf<String, Any?>()
            map["wallet_enabled"] = NA
            map["money_in_wallet_total"] = 0.01
            map["money_in_wallet_core"] = 0.01
            map["money_in_wallet_offer"] = 0.01
            if (AuthUtils.isUserSignedIn()) {
                val primaryPassenger = Model.getPrimaryPassengerData()
                primaryPassenger?.walletModel?.let {
                    map["wallet_enabled"] = getYesOrNo(it.isWalletEnabled)
                    map["money_in_wallet_total"] = it.totalBalance
                    map["money_in_wallet_core"] = it.coreBalance
                    map["money_in_wallet_offer"] = it.offerBalance
                }
            }
            if (BusEvents.getContextCarryingDataFromBranch().isNullOrEmpty().not()) {
                map["brand_digital"] = BusEvents.getContextCarryingDataFromBranch()!!
            } else
                map["brand_digital"] = NA
            pushClmEvent("bus_womenfunnel_toggleclick", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_womenfunnel_toggleclick failed")
        }

    }

    /** The home search button's tap with the two cities. GUESS: event name and keys in the style of bus_search_launch. */
    fun onSearchBusClicked(source: String?, destination: String?) {
        // A null source or destination is stored in the map as null, since this map allows null
        // values, and pushClmEvent copies it through unchanged.
        try {
            val map = HashMap<String, Any?>()
            map["source"] = source
            map["destination"] = destination
            pushClmEvent("bus_search_click", map)
        } catch (e: Exception) {
            L.d("CLM_Event", "bus_search_click failed")
        }
    }
}
