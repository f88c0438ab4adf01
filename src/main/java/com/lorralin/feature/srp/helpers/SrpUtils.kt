/*
 * Turns search-screen inputs into request parameters, counts and UI models for the bus search
 * results screen. Launch intents are read into SearchInputState and ReturnTripData, which later
 * feed getRouteUrlParams and the recent-route update. Route meta counts are compared with how many
 * items have loaded so the screen can tell when a section, group or private list is exhausted.
 * Experiment switches all go through getActualPokusExpValue, which reads the cached per-country
 * variant map. The object also holds one mutable flag that every caller shares for the life of the
 * process.
 */
package com.lorralin.feature.srp.helpers

import com.lorralin.feature.srp.entities.states.isRtcAutoExpanded
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvalix.rubi.bus.gems.srp.one.HotDealDataProperties
import com.belvalix.rubi.bus.gems.srp.one.OfferInfoDataProperties
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.VehicleTagDataProperties
import com.belvalix.rubi.bus.gems.srp.one.goldColor
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.PersuasionTag
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesRequestQueryParams
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.CompositeCardList
import com.lorralin.core.entities.srp.searchV3.GenericAuxilaryData
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.LegacyMapper
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.country.indonesia.components.entities.AppInstallData
import com.lorralin.feature.srp.entities.general.BusPassRedemptionInputData
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.general.ShortRouteInputData
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.GroupSearchDetailsState
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.ReturnTripData
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.events.SrpAnalyticsEvents
import com.lorralin.feature.srp.getFilterImageContent
import com.lorralin.feature.srp.utils.SrpConstants
import kotlinx.collections.immutable.toImmutableList
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object SrpUtils {
    /**
     * Process-wide mutable flag; because SrpUtils is an object, any screen that reads or writes it
     * sees the same value until the process ends.
     */
    var isTimeSlotBottomSheetShown = false
    /**
     * Captured once, when SrpUtils is first touched; later changes to
     * AppCommunicatorHelper.coreCommunicatorInstance are not seen here, unlike getSrpSubTitle,
     * which reads the instance fresh on each call.
     */
    private val communicatorProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance
    const val PAGINATION_VALUE = 6

    /**
     * Records the route only for the first page (offset 0) and only when source, destination and
     * journey date are all present; any other call is a silent no-op.
     */
    fun updateRecentRouteLegacy(srpOffset: Int, searchInputState: SearchInputState?) {
        val src = searchInputState?.sourceLocation
        val dst = searchInputState?.destinationLocation
        val doj = searchInputState?.journeyDate
        if (srpOffset == 0 && src != null && dst != null && doj != null) {
            communicatorProvider?.updateRecentRoute(
                src,
                dst,
                doj
            )
        }
    }

    /**
     * Picks the variant map for the current country code, then looks up the key in it. For
     * example, with country "PER" and key "k", the result is PER["k"]. Any country not listed, a
     * missing country map, or an empty cache gives null.
     */
    fun getActualPokusExpValue(key: String): String? {
        return MemCache.getPokusResponse()?.let {
            when (AppUtils.appCountryISO) {
                "IND" -> {
                    return@let it.IND?.get(key)
                }

                "PER" -> {
                    return@let it.PER?.get(key)
                }

                "COL" -> {
                    return@let it.COL?.get(key)
                }

                "IDN" -> {
                    return@let it.IDN?.get(key)
                }

                "MYS" -> {
                    return@let it.MYS?.get(key)
                }

                "SGP" -> {
                    return@let it.SGP?.get(key)
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * The sort experiment wins when its key is configured and it has a value. Otherwise the grid
     * AB variant is returned, which is "" when the communicator or its variant is missing.
     */
    fun getBucketType(): String {
        val abVariant = communicatorProvider?.getGridABPokusVariant().orEmpty()
        val srpSortExpKey = MemCache.getFeatureConfig()?.srpSortEnabledKey.orEmpty()
        val sortVariant = if (srpSortExpKey.isNotEmpty()) {
            getActualPokusExpValue(srpSortExpKey)
        } else {
            null
        }
        return sortVariant ?: abVariant
    }


    /**
     * Builds the route request from the search state; the journey date is formatted through
     * DateUtils, and the current time in minutes is taken at call time.
     */
    fun getRouteUrlParams(
        origin: SearchInputState.Origin,
        sectionId: Long,
        groupId: Long,
        sourceLocation: Location,
        destinationLocation: Location,
        doj: DateOfJourneyData,
        bookingType: String?,
        operatorId: String?,
        sortOrder: Int,
        sortBy: Int,
        srpThreshold: Long

    ): RoutesRequestQueryParams {
        // Origin is sent as a small integer, and HOME and DEEPLINK share 0, so the request cannot
        // tell those two apart. The when has no else branch, so adding a new Origin value forces
        // this mapping to be updated.
        val referer = when (origin) {
            SearchInputState.Origin.HOME, SearchInputState.Origin.DEEPLINK -> 0
            SearchInputState.Origin.RESCHEDULE -> 1
            SearchInputState.Origin.RETURN_TRIP -> 2
            SearchInputState.Origin.RTC_HOME -> 3
        }
        return RoutesRequestQueryParams(
            sourceId = sourceLocation.id,
            destinationId = destinationLocation.id,
            doj = DateUtils.getDate(doj),
            sortBy = sortBy,
            sortOrder = sortOrder,
            groupId = groupId,
            operatorId = operatorId,
            sectionId = sectionId,
            sourceName = sourceLocation.name,
            destinationName = destinationLocation.name,
            limit = srpThreshold,
            currentSystemTimeInMinutes = DateUtils.getMinutes(),
            bookingType = bookingType,
            origin = referer,
            sourceLocation = sourceLocation,
            destinationLocation = destinationLocation,
            parentSourceName = sourceLocation.parentLocationName,
            parentDestName = destinationLocation.parentLocationName,
        )
    }

    /**
     * True when the section with the state's sectionId has a group whose operatorId equals the
     * state's groupId. Every group is scanned, not just up to the first match, and a missing meta,
     * section or groups list gives false.
     */
    fun checkGroupIsAvailable(
        response: RoutesResponse,
        groupDetails: GroupSearchDetailsState
    ): Boolean {
        var isGroupIdAvailable = false
        response.meta?.sections?.find { it.sectionId == groupDetails.sectionId }?.groups?.forEach {
            if (it.operatorId == groupDetails.groupId) {
                isGroupIdAvailable = true
            }
        }
        return isGroupIdAvailable
    }

    /**
     * Scans every section and group. The last group whose operatorId equals opId parsed as Long
     * wins, paired with that group's sectionId. A null opId or no match gives (null, null).
     */
    fun isGroupIdIsAvailable(
        meta: RouteMetaResponse?,
        opId: String?
    ): Pair<Long?, RouteMetaResponse.Section.Group?> {
        var resGroup: RouteMetaResponse.Section.Group? = null
        var sectionId: Long? = null
        meta?.sections?.forEach { section ->
            section.groups?.forEach { group ->
                if (opId !=null && group.operatorId == opId.toLong()) {
                    resGroup=group
                    sectionId=section.sectionId
                }
            }
        }
        return sectionId to resGroup
    }

    /**
     * Returns the count of the group matching the state's section and groupId, or 0 when any level
     * of that lookup is missing.
     */
    fun getRTCBusCount(response: RoutesResponse, groupDetails: GroupSearchDetailsState): Int {
        var busCount = 0
        response.meta?.sections?.find { it.sectionId == groupDetails.sectionId }?.groups
            ?.find { it.operatorId == groupDetails.groupId }?.let {
                busCount = it.count
            }
        return busCount
    }

    /**
     * Two stages: the flag stays null unless the matching group exists in the matching section.
     * Only then is it replaced by whether the operator validations keyed by groupId as a string
     * contain any offer. A null there, or a missing group, ends as false.
     */
    fun isRtcOffersAvailable(
        response: RoutesResponse,
        groupDetails: GroupSearchDetailsState
    ): Boolean {
        var isRtcOfferAvailable: Boolean? = null
        response.meta?.sections?.find { it.sectionId == groupDetails.sectionId }?.groups?.forEach {
            if (it.operatorId == groupDetails.groupId) {
                isRtcOfferAvailable = true
            }
        }
        if (isRtcOfferAvailable != null) {
            isRtcOfferAvailable =
                response.operatorValidations?.get(groupDetails.groupId.toString())?.offer?.any()
        }
        return isRtcOfferAvailable ?: false
    }

    fun isEndOfDirectMatch(
        state: SrpScreenState,
        meta: RouteMetaResponse?,
        totalInventoryLoaded: Int
    ): Pair<Boolean, Int> {
        // The auto-expand check decides which count the loaded total is compared against; it is
        // given isFromInit = false.
        val (isRtcAutoExpanded, groupId) = state.isRtcAutoExpanded(meta = meta, isFromInit = false)
        var count = 0
        if (isRtcAutoExpanded) {
            // Only the first section is read. Groups are counted when they match either the
            // searched operatorId or the auto-expanded group's operatorId. For example, with
            // groups of 4 and 6 where only the 6 matches, the expected total is 6.
            meta?.sections?.get(0)?.groups?.let { groups ->
                for (group in groups) {
                    val operatorID=state.searchInputState?.operatorId?.toLong()
                    if (group.operatorId == operatorID ||groupId?.operatorId==group.operatorId) {
                        count += group.count
                    }
                }
            }
        } else {
            // Without auto-expansion the first section's inventory count is the target. A missing
            // meta gives 0, so an unloaded meta with 0 items loaded reports the end.
            count = meta?.sections?.get(0)?.sectionInventoriesCount ?: 0
        }

        // Returns whether the loaded total equals the expected count, along with that count.
        return ((totalInventoryLoaded == count) to count)
    }

    /**
     * Enabled only when the experiment value is exactly "V2"; a missing value or any other variant
     * gives false.
     */
    fun isPrimoHideABEnabled(): Boolean {
        val isDDABTestRunning =
            getActualPokusExpValue("primo_in_funnel_exp_v4")
        return isDDABTestRunning == "V2"
    }

    /**
     * End of a group list: loaded items must equal the expected group total.
     */
    fun checkGroupInvEndList(
        state: SrpScreenState,
        groupMeta: RouteMetaResponse?,
        totalInventoryLoaded: Int
    ): Boolean {
        val sectionResponse = state.metaResponse?.sections?.find {
            it.sectionId == state.groupDetails.sectionId
        }
        val sectionGroupResponse = sectionResponse?.groups?.find {
            it.operatorId == state.groupDetails.groupId
        }
        // With no campaign or operator filters, the expected total is the group's count in the
        // state's own meta. With either filter set, it is the sum of totalCount over every section
        // of the separately fetched groupMeta. For example, sections with 3 and 5 give 8.
        val totalInventoryCount = if (state.nonPersistentFilters?.campaignFilters.isNullOrEmpty()
            && state.nonPersistentFilters?.operatorFilters.isNullOrEmpty()
        ) {
            sectionGroupResponse?.count ?: 0
        } else {
            groupMeta?.sections?.sumOf { it.totalCount } ?: 0
        }
        return totalInventoryLoaded == totalInventoryCount
    }

    fun checkPrivateInvEndList(
        state: SrpScreenState,
        routesResponse: RoutesResponse?,
        meta: RouteMetaResponse?,
        totalInventoryLoaded: Int
    ): Pair<Boolean, Int> {
        // Uses the first candidate meta that has at least one group in any section. When none has
        // groups, it falls back to the first non-null of meta, the response meta and the state
        // meta; the state's routesResponse meta is not in that fallback.
        val metaResponse =
            listOf(meta, routesResponse?.meta, state.metaResponse, state.routesResponse?.meta)
                .firstOrNull { it?.sections?.flatMap { section -> section.groups.orEmpty() }.orEmpty().isNotEmpty() }
                ?: meta ?: routesResponse?.meta ?: state.metaResponse
        var totalCount = 0
        val (isRtcAutoExpanded, groupId) = state.isRtcAutoExpanded(
            meta = metaResponse,
            isFromInit = false,
            source = "getTotalCount"
        )
        val operatorIdStr = state.searchInputState?.operatorId
        // The operator from the search input is preferred. A value that does not parse as a Long
        // falls back to the auto-expanded group's operatorId.
        val operatorId = operatorIdStr?.toLongOrNull() ?: groupId?.operatorId
        if (isRtcAutoExpanded) {
            // Only sections whose sectionId equals the private search section are counted, and
            // only groups of the chosen operator. With no operator, the total stays 0.
            val sectionResponse = metaResponse?.sections?.filter {
                it.sectionId == state.privateSearchDetailsState.sectionId
            }
            sectionResponse?.forEach { section ->
                section.groups.orEmpty().forEach {
                    if (operatorId != null) {
                        if (it.operatorId == operatorId) {
                            totalCount += it.count
                        }
                    }
                }
            }
        } else {
            // Without auto-expansion, every section's inventory count is added. For example, 10
            // and 4 give 14.
            metaResponse?.sections?.let { sections ->
                totalCount += sections.sumOf { it.sectionInventoriesCount }
            }
        }
        return ((totalInventoryLoaded == totalCount) to totalCount)
    }

    /**
     * Sums inventory counts over all sections; a null meta or null sections list gives 0.
     */
    fun getTotalPrivateCountOld(meta: RouteMetaResponse?): Int {
        var count = 0
        meta?.sections?.let { sections ->
            count += sections.sumOf { it.sectionInventoriesCount }
        }
        return count
    }

    /**
     * End reached when the loaded total equals that sum, so an empty meta with nothing loaded
     * counts as the end.
     */
    fun checkPrivateInvEndListOld(meta: RouteMetaResponse?, totalInventoryLoaded: Int): Boolean {
        return (totalInventoryLoaded == getTotalPrivateCountOld(meta))
    }

    /**
     * True when either filter list is non-empty. The comparison with true treats a null holder and
     * null lists the same as empty ones.
     */
    fun isNonPersistentFiltersApplied(nonPersistentFilters: NonPersistentFilters?): Boolean {
        return true !=
                nonPersistentFilters?.campaignFilters.isNullOrEmpty() ||
                true != nonPersistentFilters?.operatorFilters.isNullOrEmpty()
    }
    /**
     * The ellipsis is added after size characters, so the result can be one character longer than
     * size. For example, truncate("Bengaluru", 4) gives "Beng…", while text no longer than size
     * comes back unchanged.
     */
    fun truncate(text: String, size: Int): String {
        return (text.length > size).ternary(text.take(size) + "\u2026") ?: text
    }


    /**
     * Falls back to today when no date is given; the output is the day of month followed by the
     * locale month string.
     */
    fun getToolbarDateText(dateOfJourney: DateOfJourneyData?): String {
        val doj = dateOfJourney ?: DateOfJourneyData(Calendar.getInstance())
        return "${doj.dayOfMonth} ${doj.localeMonthString}"
    }

    /**
     * Same fallback to today; returns the locale weekday string.
     */
    fun getToolbarDayText(dateOfJourney: DateOfJourneyData?): String {
        val doj = dateOfJourney ?: DateOfJourneyData(Calendar.getInstance())
        return doj.localeDayOfWeekString
    }

    /**
     * Parses an HH:mm time and adds eta minutes. The date part is dropped, so the result wraps
     * past midnight: "22:30" with 150 gives "01:00". Input that cannot be parsed throws
     * ParseException to the caller.
     */
    @Throws(ParseException::class)
    fun getEstimatedArrivalTime(busDepartureTime: String, eta: Int): String {
        val dateFormat =
            SimpleDateFormat("HH:mm")
        val date = dateFormat.parse(busDepartureTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, eta)
        return dateFormat.format(calendar.time)
    }

    fun setUpCalendarViewForRoundTrip(calendar: Calendar): String {
        val dateOfJourneyData = DateOfJourneyData(
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.MONTH],
            calendar[Calendar.YEAR],
            calendar[Calendar.DAY_OF_WEEK]
        )
        // The weekday string gets "TH " replaced with "T"; the month comes from DateFormatSymbols
        // in the default locale, indexed by the calendar's month.
        val date = dateOfJourneyData.dayOfMonth.toString()
        var day = dateOfJourneyData.localeDayOfWeekString
        if (day != null && day.contains("TH ")) {
            day = day.replace("TH ", "T")
        }

        val month = DateFormatSymbols().months[calendar[Calendar.MONTH]]
        var outputMonth = month
        // This prefix is shortened before the cut to three characters, so the cut keeps a
        // distinctive part of the name. For example, "January" becomes "Jan", and the result reads
        // "<day>, 5 Jan".
        if (month.contains("TH\u00c1NG ")) {
            outputMonth = month.replace("TH\u00c1NG ", "TH")
        }
        if (outputMonth.length > 3) {
            outputMonth = outputMonth.substring(0, 3)
        }
        return "$day, $date $outputMonth"
    }

    /**
     * Two mutually exclusive launch modes are recognised, and an intent with neither gives
     * BookingType.NONE with every flag false. The first field of ReturnTripData is always passed
     * as false.
     */
    fun extractReturnTripData(intent: Intent): ReturnTripData {
        var bookingType: BookingType = BookingType.NONE
        var returnTripOpID: String? = null

        var returnTripDoj: DateOfJourneyData? = null

        var onwardTripDOJ: DateOfJourneyData? = null


        val extras = intent.extras
        var isSingleLadyBooking = false
        var isReturnTrip = false
        var isOnwardTripFound = false
        var isRoundTripFromHome = false
        var returnTripRouteID = 0
        // Only the presence of the key is checked, not its Boolean value, so a false value still
        // selects the return-trip branch.
        val isRoundTripFlow = extras?.containsKey("isReturnTripFlowEnabled")
        if (isRoundTripFlow == true && extras != null) {
            bookingType = BookingType.RETURN
            isReturnTrip = true
            isOnwardTripFound = true
            isSingleLadyBooking = extras.getBoolean("isSingleLadySelected", false)
            if (extras.containsKey("returnTripOpID")) {
                returnTripOpID = extras.getString("returnTripOpID")
            }
            if (extras.containsKey("returnTripRouteID")) {
                returnTripRouteID = extras.getInt("returnTripRouteID")
            }
            // Both dates are read only when "returnTripDoj" exists. If it is absent, the onward
            // date stays null even when "onwardTripDoj" is present.
            if (extras.containsKey("returnTripDoj")) {
                onwardTripDOJ =
                    intent.getParcelableExtra("onwardTripDoj")
                returnTripDoj =
                    intent.getParcelableExtra("returnTripDoj")
            }
        } else if (extras?.containsKey(
                "isRoundTripBookingFromHome"
            ) == true
        ) {
            // Starting a round trip from home: this is the onward leg, with the return date kept
            // for later. The operator and route ids stay at their defaults.
            returnTripDoj =
                intent.getParcelableExtra("returnTripDoj")
            bookingType = BookingType.ONWARD
            isReturnTrip = true
            isRoundTripFromHome = true
        }
        // A missing operator id becomes 0.
        val returnTripOpIDParsed = returnTripOpID?.toInt() ?: 0
        return ReturnTripData(
            false,
            isSingleLadyBooking,
            isOnwardTripFound,
            returnTripDoj,
            returnTripOpIDParsed,
            returnTripRouteID,
            bookingType,
            isReturnTrip,
            onwardTripDOJ,
            isRoundTripFromHome,
        )
    }

    /**
     * Reads every search-screen launch extra into one SearchInputState. It also resets
     * SrpAnalyticsEvents.filterSource to empty as a side effect on each call.
     */
    fun extract(intent: Intent): SearchInputState {
        var showAppInstallVoucherBanner: AppInstallData? = null
        val sourceCityData = intent.getParcelableExtra<CityData>("SOURCE")
        val destinationCityData = intent.getParcelableExtra<CityData>("DESTINATION")
        val dateOfJourneyData = intent.getParcelableExtra<DateOfJourneyData>("DOJ")
        val shortRouteInputData = intent.getParcelableExtra<ShortRouteInputData>("shortRouteData")
        val busPassData =intent.getParcelableExtra<BusPassRedemptionInputData>("busPassRedemptionData")
        val source = sourceCityData?.let { LegacyMapper.getLocation(it) }
        val destination = destinationCityData?.let { LegacyMapper.getLocation(it) }
        SrpAnalyticsEvents.filterSource = ""

        var bookingType: String? = null
        val privateIntentExtras = intent.extras
        // A present "bt" key yields a non-null booking type, "" when no string value is stored; an
        // absent key leaves it null.
        if (privateIntentExtras?.containsKey("bt") == true) {
            bookingType = privateIntentExtras.getString("bt", "")?:""
        }

        var deepLinkOpID: String? = null
        var opIDFromDeeplink = false
        // The presence of this key marks a deeplink; its string value becomes the operatorId used
        // by later group and count lookups.
        if (privateIntentExtras?.containsKey("opIDFromDeeplink") == true) {
            opIDFromDeeplink = true
            deepLinkOpID = privateIntentExtras.getString("opIDFromDeeplink", "")?:""
        }
        var closeOnSrpBackPress = false
        var rtcName: String? = null
        // rtcName is only read when the RTC-home close flag key is present, so an rtcName sent
        // without it is ignored.
        if (privateIntentExtras?.containsKey("closeOnSrpBackPress") == true) {
            closeOnSrpBackPress = privateIntentExtras.getBoolean("closeOnSrpBackPress", false)
            if (privateIntentExtras.containsKey("rtcName")) {
                rtcName = privateIntentExtras.getString("rtcName", "")?:""
            }
        }
        val backToRTCSrpFromBusDetails = opIDFromDeeplink

        val rescheduleFlow = isRescheduleFlow(intent)
        val rescheduleData: CancellationReschedulableData? =
            intent.getParcelableExtra("RESCHEDULEDATA")

        // Promo expansion is on only when the key exists and its parcelable could be read.
        var row: RTPromoData? = null
        var isRtPromoData = false
        if (privateIntentExtras?.containsKey("rtPromoData") == true) {
            isRtPromoData = true
            row = intent.getParcelableExtra("rtPromoData")
            if (row == null) {
                isRtPromoData = false
            }
        }

        var rtPromoNa: String? = null
        if (privateIntentExtras?.containsKey("rtPromoNa") == true) {
            rtPromoNa = intent.getStringExtra("rtPromoNa")
        }

        // starts from the deeplink flag, which the RTC home flow clears
        var shouldSearchRTOS =
            opIDFromDeeplink && privateIntentExtras?.containsKey("closeOnSrpBackPress") != true
        // Search data switches the dynamic filter on, but only when no return-trip promo was read.
        // The return-trip flow check further down always switches it off, whatever was set here.
        var rtoSearchData: RTOSearchData? = null
        if (privateIntentExtras?.containsKey("rtoSearchData") == true && !isRtPromoData) {
            shouldSearchRTOS = true
            rtoSearchData = intent.getParcelableExtra("rtoSearchData")
        }

        var rtPromoDataList: MutableList<RTPromoData?>? = null
        if (privateIntentExtras?.containsKey("rtPromoDataList") == true) {
            rtPromoDataList =
                intent.getParcelableArrayListExtra("rtPromoDataList")
        }

        if (privateIntentExtras?.containsKey("isReturnTripFlowEnabled") == true) {
            shouldSearchRTOS = false
        }

        var dowtimeBannerData: DowntimeBannerInfo? =
            intent.getParcelableExtra("dowtimeBannerData")

        val meta = if (intent.hasExtra("meta")) {
            intent.getBundleExtra("meta")
        } else {
            null
        }
        // Order sets priority when several extras are present: RTC home, then reschedule, then
        // deeplink, then return trip, and HOME otherwise.
        val origin = when {
            closeOnSrpBackPress -> SearchInputState.Origin.RTC_HOME
            rescheduleFlow -> SearchInputState.Origin.RESCHEDULE
            opIDFromDeeplink -> SearchInputState.Origin.DEEPLINK
            (privateIntentExtras?.containsKey("isReturnTripFlowEnabled") == true) -> SearchInputState.Origin.RETURN_TRIP
            else -> SearchInputState.Origin.HOME
        }

        var gftTopPrice: String? = null
        if (privateIntentExtras?.containsKey("GftPrice") == true) {
            gftTopPrice = privateIntentExtras.getString("GftPrice", "")?:""
        }
        // Missing extras or key give -1. Only positive ids open the filter sheet, so 0 is stored
        // but does not open it.
        val campaignFiltersId = privateIntentExtras?.getInt("TUPLE_FILTER_ID", -1) ?: -1
        val openFilterSheet = campaignFiltersId > 0

        val appInstallDiscount= intent.getStringExtra("appInstallDiscount")
        // The banner needs both a discount and an offer code. The discount gets "%" appended, so
        // "10" shows as "10%".
        if(!appInstallDiscount.isNullOrEmpty() && !intent.getStringExtra("appInstallOffer").isNullOrEmpty()) {
            showAppInstallVoucherBanner = AppInstallData(
                offerCode = intent.getStringExtra("appInstallOffer")
                    ?: "", discount = intent.getStringExtra("appInstallDiscount")+"%",
                imgUrl = "https://cdn.example/Images/IDN/promos/app_install.svg"
            )
        }

        // The reschedule amount falls back to 0.0 when no communicator is available; null entries
        // are dropped from the promo list.
        return SearchInputState(
            origin = origin,
            intent = intent,
            sourceLocation = source,
            destinationLocation = destination,
            journeyDate = dateOfJourneyData,
            bookingType = bookingType,
            isRescheduleFlow = rescheduleFlow,
            rescheduleAmount = communicatorProvider?.getRescheduleAmount(intent) ?: 0.0,
            operatorId = deepLinkOpID,
            isSrpDynamicDeeplink = backToRTCSrpFromBusDetails,
            rescheduleData = rescheduleData,
            isFromRTCHomePage = closeOnSrpBackPress,
            rtcName = rtcName,
            rtoSearchData = rtoSearchData,
            returnPromoData = row,
            returnPromoDataList = rtPromoDataList?.filterNotNull(),
            isReturnPromoExpand = isRtPromoData,
            rtPromoNAText = rtPromoNa,
            dynamicFilterApplied = shouldSearchRTOS,
            downtimeBannerInfo = dowtimeBannerData,
            meta=meta,
            shortRouteInputData=shortRouteInputData,
            shouldShowGftBottomSheet=privateIntentExtras?.containsKey("isFromGFT")?:false,
            gftDisplayPrice = gftTopPrice,
            passRedemptionInputData=busPassData,
            tupleFilterId = campaignFiltersId,
            isTupleFilterExpand = openFilterSheet,
            appInstallData = showAppInstallVoucherBanner
        )
    }

    /**
     * Reschedule mode is decided only by whether the "RESCHEDULEDATA" parcelable can be read.
     */
    fun isRescheduleFlow(intent: Intent): Boolean {
        return intent.getParcelableExtra<Parcelable>("RESCHEDULEDATA") != null
    }

    /**
     * Each id becomes a one-element immutable list. An operator id of -1 is ignored, but no such
     * sentinel check is applied to filterId. For example, (7, -1) gives campaignFilters [7] with
     * no operator filters.
     */
    fun getNonPersistentFilter(
        filterId: Int? = null,
        operatorFilterId: Int? = null
    ): NonPersistentFilters {
        var filters = NonPersistentFilters()
        filterId?.let {
        val nonPersistentCampaignFilterIds=listOf(it).toImmutableList()
            filters = filters.copy(campaignFilters = nonPersistentCampaignFilterIds)
        }
        operatorFilterId?.takeIf { it != -1 }?.let {
        val nonPersistentOpFilterIds= listOf(it).toImmutableList()
            filters = filters.copy(operatorFilters = nonPersistentOpFilterIds)
        }
        return filters
    }

    /**
     * Returns null instead of an empty list when there are no tags. A null title becomes "".
     */
    fun getPersuasionUiTags(tags: List<PersuasionTag>?): ArrayList<VehicleTagDataProperties>? {
        val uiTags = arrayListOf<VehicleTagDataProperties>()
        val freeBusChangeBrush = Brush.linearGradient(
            listOf(
                Color(0xFF314DDF),
                Color(0xFF7331DF),
                Color(0xFFC030C0),
                Color(0xFFFF42B3),
                Color(0xFFFF4242)
            )
        )
        if(!tags.isNullOrEmpty()) {
            tags.forEach { persuasionTag ->
                val tagText = persuasionTag.title ?: ""
                // Only tags with this id get the gradient border and the local icon; every other
                // tag has neither.
                val brush = if (persuasionTag.id == "606")
                    freeBusChangeBrush else null
                 val imageResLocalId =  if (persuasionTag.id == "606")
                     R.drawable.ic_free_bus_change_padding else null
                uiTags.add(
                    VehicleTagDataProperties(
                        icon = imageResLocalId,
                        tag = tagText,
                        borderBrush = brush
                    )
                )
            }
        }
        return uiTags.ifEmpty { null }
    }


    /**
     * Returns null for null or empty text. The icon source depends on imgUrl: a URL image when
     * present, the local red-deal drawable otherwise.
     */
    fun getRbDealProperties(
        data: AnnotatedString?,
        enhancedRedDeal: Triple<String, String, Long>?,
        imgUrl: String?,
        type: RedDealProperties.Type =  RedDealProperties.Type.CLASSIC,
        isFemaleRedDeal: Boolean = false,
        femaleTagColor: Color,
        animateVisibility: Boolean? = null,
        showCoachMark: Boolean = false,
        progress: Float? = null,
        colors: List<Color>? = null,
        expiryDurationText: AnnotatedString? = null,
        context: Context? = null
    ): RedDealProperties? {
        if (data.isNullOrEmpty()) return null
        val redBusDealText: AnnotatedString = buildAnnotatedString {
            append(data)
        }
        if (!imgUrl.isNullOrEmpty()) {
            // The expiry timer is built only when progress, colors and expiry text are all given.
            // It animates the first time only when animateVisibility is exactly true.
            val timerProperties=
                if (progress !=null&& colors!=null&&expiryDurationText!=null) {
                    RedDealProperties.EnhancedRedDealProperties.RedDealExpiryProperties(
                    progress = progress,
                    colors = colors,
                    text = expiryDurationText,
                    animateFirstTime = animateVisibility == true
                )
            }else null
            return RedDealProperties(
                redDealIcon = RContent(type = RContentType.IMAGE_URL, source = imgUrl),
                redDealText = redBusDealText,
                type = type,
                enhancedRedDealProperties = enhancedProperties(
                    redDealDetails = enhancedRedDeal,
                    shouldShowRedDealExpiryUI =animateVisibility,
                    isFemaleRedDeal = isFemaleRedDeal,
                    femaleRedDealColor = femaleTagColor,
                    type = type,
                    showCoachMark= showCoachMark,
                    context = context,
                    timerProperties = timerProperties
                )
            )
        } else {
            // Without an image URL the timer is always omitted, even if timer inputs were passed.
            return RedDealProperties(
                redDealIcon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_reddeals
                ),
                redDealText = redBusDealText,
                type = type,
                enhancedRedDealProperties = enhancedProperties(
                    redDealDetails = enhancedRedDeal,
                    shouldShowRedDealExpiryUI =animateVisibility,
                    isFemaleRedDeal = isFemaleRedDeal,
                    femaleRedDealColor = femaleTagColor,
                    type = type,
                    showCoachMark = showCoachMark,
                    context = context,
                    timerProperties = null
                )
            )
        }
    }

    /**
     * The enhanced block exists only for the ENHANCED type with details present. The Triple is
     * read as description, title, id; the id is not used here.
     */
    private fun enhancedProperties(
        redDealDetails: Triple<String, String, Long>?,
        shouldShowRedDealExpiryUI: Boolean? = null,
        type: RedDealProperties.Type,
        isFemaleRedDeal: Boolean? = null,
        femaleRedDealColor: Color,
        showCoachMark: Boolean,
        context: Context?,
        timerProperties: RedDealProperties.EnhancedRedDealProperties.RedDealExpiryProperties?
    ): RedDealProperties.EnhancedRedDealProperties? {
        if (redDealDetails == null || type != RedDealProperties.Type.ENHANCED) {
            return null
        }
        val (redDealDesc, redDealTitle, redDealId) = redDealDetails
        return RedDealProperties.EnhancedRedDealProperties(
            value = redDealDesc,
            name = redDealTitle,
            tagColor = if (isFemaleRedDeal==true)  femaleRedDealColor else goldColor,
            animateVisibility = shouldShowRedDealExpiryUI,
            showCoachMark = showCoachMark,
            coachMarkName = "ENHANCED_RED_DEAL_COACH_MARK",
            coachMarkCount = SrpConstants.ENHANCED_RED_DEAL_NUDGE_COUNT,
            coachMarkTitle=context?.getString(R.string.redDeal_coach_mark_title),
            coachMarkDescription=context?.getString(R.string.redDeal_coach_mark_desc),
            redDealExpiry = timerProperties
        )
    }

    /**
     * Takes the digits between "_redDeal#" and the next "#". For example, "x_redDeal#123#y" gives
     * 123; no match gives null.
     */
    fun extractRouteIdFromKey(input: String): Int? {
        val regex = Regex("_redDeal#(\\d+)#")
        return regex.find(input)?.groupValues?.get(1)?.toInt()
    }

    fun getHotDealProperties(
        isEnabled: Boolean,
        data: String?
    ): HotDealDataProperties? {
        // Null when disabled or when the text is null or empty.
        return if (isEnabled && !data.isNullOrEmpty()) {
            HotDealDataProperties(
                hotDealImage = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.srp_logo_hotdeals
                ),
                hotDealText = data
            )
        } else {
            null
        }
    }

    /**
     * Returns the image only when isEnabled is false and an image exists; otherwise null.
     */
    fun getRbProgramLogo(isEnabled: Boolean, image: RContent?): RContent? {
        return if (!isEnabled && image != null) {
            image
        } else null
    }

    /**
     * Must be called from composition, since it reads the theme and string resources. The text is
     * padded with a space on each side.
     */
    @Composable
    fun getSingleSeatAnnotatedUnderlineText(): AnnotatedString {
        val color = RColor.LINK.color
        val style = MaterialTheme.localTypography.subhead_b
        return buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color,
                    fontSize = style.fontSize,
                    fontWeight = style.fontWeight,
                    fontStyle = style.fontStyle,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(" " + stringResource(R.string.single_lady_quota_text_2) + " ")
            }
        }
    }

    /**
     * Builds the first text in the bold footnote style, then " (n buses)" in the regular style
     * using the plural resource. For example, busCount 3 selects the plural form for 3 and fills
     * in 3.
     */
    @Composable
    fun getAnnotatedText(
        firstText: String,
        busCount: Int,
        boldTextColor: Color = RColor.ALERT.color,
        regularTextColor: Color = RColor.SECONDARYTEXT.color
    ): AnnotatedString {
        val boldTextStyle = MaterialTheme.localTypography.footnote_b
        val regularTextStyle = MaterialTheme.localTypography.footnote_r
        return buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = boldTextColor,
                    fontSize = boldTextStyle.fontSize,
                    fontWeight = boldTextStyle.fontWeight,
                    fontStyle = boldTextStyle.fontStyle
                )
            ) {
                append(firstText)
            }
            withStyle(
                SpanStyle(
                    color = regularTextColor,
                    fontSize = regularTextStyle.fontSize,
                    fontWeight = regularTextStyle.fontWeight,
                    fontStyle = regularTextStyle.fontStyle
                )
            ) {
                append(
                    " (" + pluralStringResource(R.plurals.srp_bus_count, busCount, busCount) + ")"
                )
            }
        }
    }

    /**
     * Round-trips arbitrary data through Gson into a generic map, then re-parses the "Composite_1"
     * entry as CompositeCardList. The first position is returned only when some card is named
     * "FREEBIE".
     */
    fun getFreeCancelIndexOrNull(data: Any?): Int? {
        if (data == null) return null
        return try {
            val gson = Gson()
            val jsonString = gson.toJson(data)
            val jsonMap =
                gson.fromJson(jsonString, Map::class.java) as? Map<*, *>
            val compositeData = jsonMap?.get("Composite_1")
            val freeCancelAuxData =
                if (compositeData != null) {
                    val compositeJsonString: String = gson.toJson(compositeData)
                    gson.fromJson(
                        compositeJsonString,
                        CompositeCardList::class.java
                    )
                } else {
                    null
                }
            freeCancelAuxData?.cards?.any { it.name == "FREEBIE" }
                .let { if (it == true) freeCancelAuxData?.pos?.firstOrNull() else null }
        } catch (e: Exception) {
            val logData = Exception("Unable to typecast auxilary card - free cancel")
            FirebaseCrashlytics.getInstance().recordException(logData)
            null
        }
    }

    /**
     * Parses a JSON object whose values are lists of filter card items and wraps the map. A parse
     * failure is logged and gives null.
     */
    fun getSrpFilterCardData(jsonString: String?): SearchInterstitialAndOverlayResponse.SrpTupleFilters? {
        if (jsonString == null) return null
        return try {
            val gson = Gson()
            val type = object : TypeToken<Map<String, List<SearchInterstitialAndOverlayResponse.FilterCardItem>>>() {}.type
            val jsonMap: Map<String, List<SearchInterstitialAndOverlayResponse.FilterCardItem>> =
                gson.fromJson(jsonString, type)
            SearchInterstitialAndOverlayResponse.SrpTupleFilters(jsonMap)
        } catch (e: Exception) {
            val logData = Exception("Unable to typecast auxilary card - SrpTupleFilterCard")
            FirebaseCrashlytics.getInstance().recordException(logData)
            null
        }
    }


    /**
     * Converts loosely typed data by serialising it and parsing it back as Streaks. A failure is
     * logged and gives null.
     */
    fun getStreaksAuxilaryCardData(data: Any?): SearchInterstitialAndOverlayResponse.Streaks? {
        if (data == null) return null
        return try {
            val gson = Gson()
            val json = gson.toJson(data)
            gson.fromJson(json, SearchInterstitialAndOverlayResponse.Streaks::class.java)
        } catch (e: Exception) {
            val logData = Exception("Unable to typecast auxilary card - streaks")
            FirebaseCrashlytics.getInstance().recordException(logData)
            null
        }
    }

    /**
     * Same serialise-and-parse approach for generic auxiliary data; the logged message is fixed
     * whatever the data holds.
     */
    fun getGenericAuxilaryCardData(data: Any?): GenericAuxilaryData? {
        if (data == null) return null
        return try {
            val gson = Gson()
            val json = gson.toJson(data)
            gson.fromJson(json, GenericAuxilaryData::class.java)
        } catch (e: Exception) {
            val logData = Exception("Unable to typecast auxilary card - free bus")
            FirebaseCrashlytics.getInstance().recordException(logData)
            null
        }
    }

    /**
     * Whole hours and the remaining whole minutes; seconds are dropped. For example, 5,400,000 ms
     * gives hr 1 and min 30, shown bold as "1h : 30m" after the "ends in" text.
     */
    fun getPromoTimerText(millisUntilFinished: Long): AnnotatedString {
        val hr = (millisUntilFinished / 3600000).toInt()
        val min =
            ((millisUntilFinished - hr * 1000L * 60 * 60) / 60000).toInt()
        return buildAnnotatedString {
            append(AppUtils.getStringResource(R.string.ends_in_text))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(hr.toString() + "h : " + min + "m")
            }
        }
    }

    /**
     * Null for empty text. Otherwise the timer text is produced on demand from the remaining
     * milliseconds through getPromoTimerText.
     */
    fun getCheaperThanCounterData(data: AnnotatedString?, lmrdExpiryEpoch: Long): RedDealProperties? {
        if(data.isNullOrEmpty()) return null
        val counterText = buildAnnotatedString { append(data) }
        return RedDealProperties(
            redDealIcon = RContent(
                type = RContentType.LOCAL_ID, source = R.drawable.promo_filter_logo
            ),
            redDealText = counterText,
            redDealExpiryEpoch = lmrdExpiryEpoch,
            getRedDealTimerText = { timeRemaining -> getPromoTimerText(timeRemaining) }
        )
    }

    /**
     * Null when the unified variant's first value is true. Otherwise the shuttle plural is used
     * when short-route data is present, and the bus-count plural when it is absent.
     */
    fun getSrpSubTitle(shortRouteInputData: ShortRouteInputData?): Int? {
        val coreCommunicatorInstance =
            AppCommunicatorHelper.coreCommunicatorInstance
        val srpUnifiedABVariant = coreCommunicatorInstance?.getUnifiedSrpABVariant()
        return if(srpUnifiedABVariant?.first==true) {
            null
        } else shortRouteInputData?.let {
            R.plurals.srp_shuttle_msg
        } ?: R.plurals.srp_bus_count
    }

    /**
     * Enabled only for the exact variant "V2".
     */
    fun isTupleMergeABEnabled(): Boolean {
        val isDDABTestRunning =
            getActualPokusExpValue("TM_EXP_ENHANCED_V5")
        return isDDABTestRunning == "V2"
    }



    /**
     * Null for null or empty text; otherwise a title-only offer model.
     */
    fun getReturnTripOfferUi(data: String?):OfferInfoDataProperties? {
        return if(!data.isNullOrEmpty()) {
            OfferInfoDataProperties(
                title = data,
            )
        } else {
            null
        }
    }

    /**
     * Enabled only for the exact variant "V2".
     */
    fun isNewUserOfferABEnabled(): Boolean {
        val isDDABTestRunning =
            getActualPokusExpValue("OFFER_DISCOVERY_AB_RTC")
        return isDDABTestRunning == "V2"
    }

    fun isNewRedDealsSRPV4Enabled(): Boolean {
        return  MemCache.getFeatureConfig().isV4SRPEnabled
    }

    /**
     * Creates one disabled FilterData per key, in the map's key order. sectionPosition is the
     * key's index, and the image is looked up by "af_" plus the key. A null response or empty map
     * gives an empty list.
     */
    fun getAdditionalFilters(filtersResponse: RouteFilterResponse?): ArrayList<FilterData> {
        val additionalFilterList = arrayListOf<FilterData>()
        if(filtersResponse!=null) {
            val filters = filtersResponse.additionalFilters
            if (!filters.isNullOrEmpty()) {
                filters.keys.forEachIndexed { index, filterName ->
                    additionalFilterList.add(
                        FilterData(
                            key = filterName,
                            value = filters[filterName],
                            filterType = SrpBusFilters.Filters.ADDITIONAL_FILTER,
                            sectionPosition = index,
                            leadingContent = getFilterImageContent("af_$filterName", ""), isEnabled = false, sectionItemPosition = 0,

                        )
                    )
                }
            }
        }
        return additionalFilterList
     }

}
