package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.LegacyMapper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.personalisation.UserTypeData
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import java.util.ArrayList
import android.text.TextUtils
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.common.resume.RbSessionModel
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPScreen
import `in`.redbus.android.shortRoute.ShortRouteHelper
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppCommunicatorHelperImpl private constructor() : CommunicatorValueProvider {

    companion object {
        private const val TAG = "APP_COMM_IMPL"
        /**
         * The instance is created on first access. Kotlin's default lazy mode is synchronized, so
         * every caller gets the same object.
         */
        val INSTANCE: CommunicatorValueProvider by lazy { AppCommunicatorHelperImpl() }
    }

    /**
     * Code strings handed to ReminderClickUtil to say where the reminder was triggered: "1"
     * for a dialog, "2" for an activity.
     */
    private val DIALOG_VIEW = "1"
    private val ACTIVITY = "2"

    private var isCalendarOpen = false

    override fun getUserType(): String {
        return AuthUtils.getUserType()
    }

    override fun launchSearchScreen(
        context: Context,
        src: CityData,
        dst: CityData,
        dateOfJourney: DateOfJourneyData?,
        dateOfJourneyReturn: DateOfJourneyData?,
        groupId: String?,
        origin: String?,
        rtcName: String?,
        downtimeBannerData: DowntimeBannerInfo?,
        timeSlots: ShortRouteShuttleMeta.ShortRouteSlotInfoList?,
        totalCount: Int?,
        srcType: String?,
        destType: String?,
        skipAddingToBookingDataStore: Boolean,
        meta: Bundle?,
        tupleFilterId: Int?,
        campaignFilterId: Int?,
        isFromPromoScreen: Boolean,
        totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>?,
        returnPromoData: RTPromoData?,
        returnPromoDataList: List<RTPromoData>?,
        cheaperThanCounterText: String?
    ) {
        // The store is fetched once here and reused for the one-way reset below and for the return
        // date put on the search intent.
        val roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
        if (!skipAddingToBookingDataStore) {
            CommunicatorUtils.setSearchValuesBookingStore(src, dst, dateOfJourney)
        }
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        LocationPickerCommunicator.setSourceLocation(LocationPickerCommunicator.getLocation(src))
        LocationPickerCommunicator.setDestinationLocation(LocationPickerCommunicator.getLocation(dst))
        BookingDataStore.getInstance().sourceCity = src
        BookingDataStore.getInstance().destCity = dst

        // With a return date, the return leg is stored with source and destination swapped.
        // Without one, every round-trip field is cleared so a return leg from an earlier search is
        // not carried into this one-way search.
        if (dateOfJourneyReturn != null) {
            val returnTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
            returnTripBookingDataStore.sourceCity = dst
            returnTripBookingDataStore.destCity = src
            returnTripBookingDataStore.dateOfJourneyData = dateOfJourneyReturn
            returnTripBookingDataStore.setIsRoundTripSelection(false)
            returnTripBookingDataStore.setIsRoundTripFlowEnabled(true)
        } else {
            roundTripBookingDataStore.sourceCity = null
            roundTripBookingDataStore.destCity = null
            roundTripBookingDataStore.dateOfJourneyData = null
            roundTripBookingDataStore.setIsRoundTripSelection(false)
            roundTripBookingDataStore.setIsRoundTripFlowEnabled(false)
        }

        // The short-route branch needs both the selected slot and a non-empty slot list. It
        // returns early, so no search intent is started, the search click event is not sent, and
        // the flag and deal-amount resets below are skipped.
        if (timeSlots != null && !totalTimeSlots.isNullOrEmpty()) {
            isShortRouteModuleAvailable(
                context,
                src,
                dst,
                dateOfJourney,
                timeSlots,
                totalCount,
                srcType,
                destType,
                totalTimeSlots,
                returnPromoData,
                returnPromoDataList,
                cheaperThanCounterText
            )
            return
        }

        val intent = Intent(context, Navigator.getSrpScreenClass())
        var rtDeeplinkIntent: Intent? = null

        // This runs on every normal search, so a round trip opened from the seat layout does not
        // stay active for a new search.
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false)
        if (dateOfJourneyReturn != null) {
            intent.putExtra("isRoundTripBookingFromHome", true)
            // The return date is read back from the round-trip store rather than taken from
            // dateOfJourneyReturn.
            intent.putExtra("returnTripDoj", roundTripBookingDataStore.dateOfJourneyData)
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().dateOfJourneyData)
            rtDeeplinkIntent = intent
        }

        // Only a one-way search resets the onward deal amount to 0. A round-trip search keeps its
        // current value.
        if (rtDeeplinkIntent == null) {
            BookingDataStore.getInstance().onwardRedDealData = 0f
        }

        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", dateOfJourney)
        intent.putExtra("bos", 0)
        if (downtimeBannerData != null) {
            intent.putExtra("dowtimeBannerData", downtimeBannerData)
        }
        if (tupleFilterId != null) {
            intent.putExtra("TUPLE_FILTER_ID", tupleFilterId)
        }
        if (campaignFilterId != null) {
            intent.putExtra("CAMPAIGN_FILTER_ID", campaignFilterId)
        }

        // Only promos for this exact source and destination city pair are passed on. An empty
        // list, or no match, gives null, so the extra is left out rather than sent empty.
        val filteredRtPromoArray: ArrayList<RTPromoData>? = returnPromoDataList
            ?.takeIf { it.isNotEmpty() }
            ?.filter { it.sourceId == src.cityId && it.destinationId == dst.cityId }
            ?.toCollection(ArrayList())
            ?.takeIf { it.isNotEmpty() }

        if (filteredRtPromoArray != null) {
            intent.putExtra("rtPromoDataList", ArrayList(filteredRtPromoArray))
        }

        // expiry and startDate are in seconds and the journey date is in milliseconds, hence the
        // factor of 1000. For example, startDate 100 and expiry 200 accept journey times from
        // 100000 to 200000 ms, with both ends included. With no journey date, 0 is compared
        // instead, which passes only when startDate is 0 or less.
        val returnRTPromoData: RTPromoData? =
            if (returnPromoData != null &&
                returnPromoData.sourceId == src.cityId &&
                returnPromoData.destinationId == dst.cityId &&
                (returnPromoData.expiry * 1000L) >= (dateOfJourney?.date?.time ?: 0L) &&
                (returnPromoData.startDate * 1000L) <= (dateOfJourney?.date?.time ?: 0L)
            ) {
                returnPromoData
            } else {
                null
            }

        if (returnRTPromoData != null) {
            intent.putExtra("rtPromoData", returnRTPromoData)
        }

        // The promo belongs to this route but is not valid on the chosen date
        if (returnPromoData != null &&
            returnPromoData.sourceId == src.cityId &&
            returnPromoData.destinationId == dst.cityId &&
            !((returnPromoData.expiry * 1000L) >= (dateOfJourney?.date?.time ?: 0L) &&
                    (returnPromoData.startDate * 1000L) <= (dateOfJourney?.date?.time ?: 0L))
        ) {
            // For a promo on this route, exactly one of rtPromoData and rtPromoNa is set. A promo
            // for another route sets neither.
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }

        // rtcName is sent only together with a group id. A group-id launch also makes the results
        // screen close on back press.
        if (groupId != null) {
            intent.putExtra("opIDFromDeeplink", groupId)
            intent.putExtra("closeOnSrpBackPress", true)
            if (rtcName != null) {
                intent.putExtra("rtcName", rtcName)
            }
        }

        if (origin != null) {
            intent.putExtra("origin", origin)
        }

        if (meta != null) {
            intent.putExtra("meta", meta)
        }

        context.startActivity(intent)
        BusEvents.sendSearchBusClickEvents(src.name, dst.name, dateOfJourney)
    }

    override fun navigateToVelreNiaScreen(
        appCompatActivity: AppCompatActivity,
        velreNiaV3LaunchInfo: VelreNiaV3LaunchInfo
    ) {
        // The payment-side launch info is copied field by field into the bus buddy entity.
        // Arguments are positional, so their order must follow that constructor.
        val tuple = com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo(
            velreNiaV3LaunchInfo.tin,
            velreNiaV3LaunchInfo.isUpcoming,
            velreNiaV3LaunchInfo.isFromMyTrips,
            velreNiaV3LaunchInfo.countryISO,
            velreNiaV3LaunchInfo.isOfferApplicable,
            velreNiaV3LaunchInfo.isScratchCardEarned,
            velreNiaV3LaunchInfo.returnBookingTin,
            velreNiaV3LaunchInfo.isRoundTripBooking,
            velreNiaV3LaunchInfo.sourceScreen,
            velreNiaV3LaunchInfo.instrumentName,
            velreNiaV3LaunchInfo.onwardUuid,
            velreNiaV3LaunchInfo.returnUuid
        )

        Navigator.navigateToVelreNiaScreen(appCompatActivity, tuple)
    }

    override fun navigateToSeatLayout(
        activity: Activity,
        inventory: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        pos: Int,
        source: Location,
        destination: Location,
        journeyData: DateOfJourneyData,
        boardingPointData: List<BoardingPointData>?,
        droppingPointData: List<BoardingPointData>?,
        returnJourneyData: DateOfJourneyData?,
        isReturnTripEnabled: Boolean,
        isUserOptedForReturnTripFlow: Boolean,
        isSingleLadySelected: Boolean,
        isReturnTripNudgeShown: Boolean,
        lmbFilterId: String?,
        rescheduleData: CancellationReschedulableData?,
        isNoSeatLayoutFlow: Boolean,
        tripType: Constants.BookingType,
        isLmbFlow: Boolean,
        isLoginPopupRequired: Boolean,
        meta: RouteMetaResponse?,
        isBTTFlow: Boolean,
        defaultBPId: String,
        isHeaderClicked: Boolean,
        bpSelected: Boolean,
        isSCTracking: Boolean,
        isReturnDateSelectedOnHome: Boolean,
        isRedDealFilterPresent: Boolean,
        connectingServiceData: ConnectingServicesData?,
        freeCancellationFilterEnabled: Boolean
    ) {
        // The global feature config is overwritten only for the IND country code. Elsewhere it
        // keeps whatever value it already had.
        if (AppUtils.getAppCountryISO() == "IND") {
            MemCache.getFeatureConfig().isRoundTripFlowEnabled = isReturnTripEnabled
        }

        validateReturnDateOfJourneyData(returnJourneyData, journeyData)

        // Any earlier round-trip selection is cleared before the return leg is stored. The return
        // leg uses this trip's destination as its source and this trip's source as its
        // destination. The chosen bus's operator id is kept as the return operator.
        if (isUserOptedForReturnTripFlow) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
            BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = returnJourneyData
            BookingDataStore.getRoundTripBookingDataStore().sourceCity = LegacyMapper.getCityData(destination)
            BookingDataStore.getRoundTripBookingDataStore().destCity = LegacyMapper.getCityData(source)
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(true)
            BookingDataStore.getRoundTripBookingDataStore().returnOpid = inventory.operatorId.toString()

            // The nudge data is written only when the nudge was shown. Otherwise any earlier value
            // is left in place.
            if (isReturnTripNudgeShown) {
                BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(true, true)
            }
        }

        // A null campaign makes both checks false, so no operator offer is flagged.
        val isRTOAvailable =
            inventory.operatorOfferCampaign?.isValid == true ||
                    inventory.operatorOfferCampaign?.isValidRTO == true

        BookingDataStore.getInstance().isUserOptedForSingleLady = isSingleLadySelected

        CommunicatorUtils.loadSeatLayoutScreen(
            activity,
            inventory,
            pos,
            boardingPointData,
            droppingPointData,
            isUserOptedForReturnTripFlow,
            isSingleLadySelected,
            LegacyMapper.getCityData(source),
            LegacyMapper.getCityData(destination),
            returnJourneyData,
            journeyData,
            null,
            null,
            isNoSeatLayoutFlow,
            lmbFilterId,
            rescheduleData,
            tripType,
            isLmbFlow,
            isLoginPopupRequired,
            meta,
            isBTTFlow,
            defaultBPId,
            isHeaderClicked,
            bpSelected,
            routesResponse,
            isSCTracking,
            isReturnDateSelectedOnHome,
            isRTOAvailable,
            isRedDealFilterPresent,
            connectingServiceData,
            freeCancellationFilterEnabled
        )
    }

    /**
     * A null userTypeData and a null userType both map to "NA". Only the exact value "NEW" maps to
     * "Yes", and every other value maps to "No".
     */
    private fun getUserType(userTypeData: UserTypeData?): String {
        return when (userTypeData?.userType) {
            null -> "NA"
            "NEW" -> "Yes"
            else -> "No"
        }
    }

    override fun navigateToVelreNiaScreen(
        context: Context,
        velreNiaV3LaunchInfo: VelreNiaV3LaunchInfo
    ) {
        Navigator.navigateToVelreNiaV3Activity(
            context,
            velreNiaV3LaunchInfo.onwardUuid,
            velreNiaV3LaunchInfo.countryISO,
            false,
            velreNiaV3LaunchInfo.returnBookingTin,
            velreNiaV3LaunchInfo.onwardUuid
        )
    }

    override fun navigateToSeatLayout(
        activity: Activity,
        forcedSeat: String?,
        blockedFemaleDoubleSeat: Boolean
    ) {
        Navigator.navigateToSeatLayout(activity, forcedSeat, blockedFemaleDoubleSeat)
    }

    override fun switchSelectBus(context: Context, tabIndex: Int) {
        val intent = Intent(context, HomeScreen::class.java)
        intent.putExtra("intent_extra_select_tab", tabIndex)
        context.startActivity(intent)
    }

    /**
     * Records the search in BookingDataStore as an RTO booking and opens the search results
     * screen. Promo extras are added only when they match this source and destination.
     */
    override fun launchSearchScreen(context: Context, src: CityData, dst: CityData, dateOfJourney: DateOfJourneyData?, operatorName: String?, operatorID: Int, dateOfJourneyReturn: DateOfJourneyData?, downtimeBannerData: DowntimeBannerInfo?, tupleFilterId: Int?, campaignFilterId: Int?, isFromPromoScreen: Boolean, returnPromoData: RTPromoData?, returnPromoDataList: MutableList<RTPromoData>?) {
        CommunicatorUtils.setSearchValuesBookingStore(src, dst, dateOfJourney)
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.RTO)
        val intentData = RTOSearchData(operatorName, operatorID)
        // A return date switches on the round-trip flow. The return leg is stored with source
        // and destination swapped, and isRoundTripSelection starts as false.
        if (dateOfJourneyReturn != null) {
            val roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
            roundTripBookingDataStore.sourceCity = dst
            roundTripBookingDataStore.destCity = src
            roundTripBookingDataStore.dateOfJourneyData = dateOfJourneyReturn
            roundTripBookingDataStore.isRoundTripSelection = false
            roundTripBookingDataStore.isRoundTripFlowEnabled = true
        }
        val intent = Intent(context, Navigator.srpScreenClass)
        intent.putExtra("rtoSearchData", intentData)
        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", dateOfJourney)
        intent.putExtra("bos", 0)
        downtimeBannerData?.let {
            intent.putExtra("dowtimeBannerData", it.message)
        }
        if (tupleFilterId != null) {
            intent.putExtra("TUPLE_FILTER_ID", tupleFilterId)
        }
        if (campaignFilterId != null) {
            intent.putExtra("CAMPAIGN_FILTER_ID", campaignFilterId)
        }
        // Keeps only the promos for this route and copies them into an ArrayList so they can
        // travel as one extra. When nothing matches, the extra is left out rather than sent
        // empty.
        val arrayListPromoData = returnPromoDataList?.filter { it.sourceId == src.cityId && it.destinationId == dst.cityId}?.let { ArrayList(it) }
        if (!arrayListPromoData.isNullOrEmpty()) {
            intent.putExtra("rtPromoDataList", arrayListPromoData)
        }
        /* Pass the return promo only when it matches this route and is valid on the journey date */
        val routePromoData = if(returnPromoData?.sourceId == src.cityId && returnPromoData?.destinationId == dst.cityId && ( returnPromoData?.expiry!! * 1000) >= dateOfJourney?.date?.time ?: 0  && (returnPromoData?.startDate!! * 1000) <= dateOfJourney?.date?.time ?: 0 ) returnPromoData else null
        if (routePromoData != null) {
            intent.putExtra("rtPromoData", routePromoData)
        }
        /* Flag the return promo as not available when it matches this route but not the journey date */
        if (returnPromoData != null && returnPromoData.sourceId == src.cityId && returnPromoData.destinationId == dst.cityId && ((returnPromoData.expiry * 1000) < dateOfJourney?.date?.time ?: 0  || (returnPromoData.startDate * 1000) > dateOfJourney?.date?.time ?: 0)) {
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }

        context.startActivity(intent)
        BusEvents.sendSearchBusClickEvents(src.name, dst.name, dateOfJourney)
    }

    override fun launchIRCTCFlow(context: Context, srcIRCTCCode: String?, destIRCTCCode: String?, dateOfJourney: DateOfJourneyData?, isFromBusIRCTCSearch: Boolean?) {
        IRCTCFlow.launchIRCTCFlowFromBusWithParams(context, srcIRCTCCode, destIRCTCCode, dateOfJourney, isFromBusIRCTCSearch)
    }

    override fun reminderBtnClick(busData: BusData, reminderScreen: ReminderScreen, dialogView: Boolean) {
        if (dialogView) {
            ReminderClickUtil.reminderBtnClick(busData, reminderScreen, null,
                    DIALOG_VIEW)
        } else {
            ReminderClickUtil.reminderBtnClick(busData, reminderScreen, null,
                    ACTIVITY)
        }
    }

    /**
     * The input is a number of seconds. A null or invalid string leaves duration at 0, and the
     * method returns an empty label.
     */
    override fun getLabelText(busData: String?): String {
        var labelText = ""
        var duration = 0f
        if (busData?.isValidString() == true) {
            duration = Integer.parseInt(busData).toFloat()
        }
        if (duration == 0f) {
            return labelText
        }
        // Below 3600 the value is printed through Float.toString, so 45 becomes "45.0mins".
        if ((duration / (60 * 60)) < 1) {
            labelText = duration.toString() + "mins"
        } else if ((duration / (24 * 60 * 60)) < 1) {
            labelText = calculateTime(duration.toString() + "")
        } else {
            labelText = duration.toString() + "mins"
        }
        return labelText
    }

    /**
     * The input is in minutes. Hours and minutes are zero-padded, so 75 gives "01:15" and 605
     * gives "10:05".
     */
    private fun calculateTime(i: String): String {
        var i = i
        val hour: Int
        val min: Int
        if (i.toInt() < 24 * 60) {
            hour = i.toInt() / 60
            val hr: String
            if (hour < 10) {
                hr = "0$hour"
            } else {
                hr = hour.toString() + ""
            }
            min = i.toInt() % 60
            return if (min < 10) {
                "$hr:0$min"
            } else {
                "$hr:$min"
            }
        } else {
            // One day (1440 minutes) is taken off before hours and days are derived. For
            // example, 3000 becomes 1560, which gives "26:00 1 days", and 1530 gives "01:30 0
            // days".
            i = (i.toInt() - 24 * 60).toString() + ""
            hour = i.toInt() / 60
            val hr: String
            if (hour < 10) {
                hr = "0$hour"
            } else {
                hr = hour.toString() + ""
            }
            min = i.toInt() % 60
            val day = i.toInt() / (24 * 60)
            return if (min < 10) {
                hr + ":0" + min + " " + day + " days"
            } else {
                hr + ":" + min + " " + day + " days"
            }
        }

    }

    override fun rayStickerWebDynamicUrlResponse(context: Context, screenName: String) {
        RayStickerWebDynamicUrlformat(context, screenName)
    }

    private fun convertBusTiming(busTiming: String?): String {
        if (busTiming == null || TextUtils.isEmpty(busTiming)) {
            return ""
        }
        // Locale.ENGLISH keeps the AM/PM marker parseable whatever the device language is.
        val inputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        // Bus search version 3 gets a 24-hour year-first format. Every other version gets a
        // day-first 12-hour format.
        val outputFormat = if (MemCache.getFeatureConfig().getBusSearchVersion() === 3) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH) else SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = inputFormat.parse(busTiming)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return outputFormat.format(date)
    }

    /**
     * Returns the first rInfo.bpList entry whose bpId equals sBpId, with its time converted to
     * 24-hour form. Returns null when nothing matches.
     */
    private fun getSelectedBoardingPoint(rbSessionModel: RbSessionModel): BoardingPointData? {
        if (rbSessionModel.rInfo != null || rbSessionModel.rInfo != null && rbSessionModel.rInfo.bpList != null) {
            for (pList in rbSessionModel.rInfo.bpList) {
                if (pList.bpId == rbSessionModel.sBpId) {
                    val data = BoardingPointData()
                    data.boardingPointId = pList.bpId
                    data.vbpname = pList.vBpName
                    data.name = pList.name
                    data.timeInString = DateUtils.get24HrFormat(pList.time)
                    return data
                }
            }
            return null

        }
        return null
    }

    /**
     * Dropping points are matched on the dpList entry's bpId against sDpId. When nothing
     * matches, this returns an empty BoardingPointData instead of null.
     */
    private fun getSelectedDroppingPoint(rbSessionModel: RbSessionModel): BoardingPointData {
        if (rbSessionModel.rInfo != null || rbSessionModel.rInfo != null && rbSessionModel.rInfo.dpList != null) {
            for (pList in rbSessionModel.rInfo.dpList) {
                if (pList.bpId == rbSessionModel.sDpId) {
                    val data = BoardingPointData()
                    data.boardingPointId = pList.bpId
                    data.vbpname = pList.vBpName
                    data.name = pList.name
                    data.timeInString = DateUtils.get24HrFormat(pList.time)
                    return data
                }
            }
            return BoardingPointData()

        }
        return BoardingPointData()
    }

    /**
     * This launches the short-route screen. With SRP v2 on, it opens the "shortroute" feature
     * module directly if it is installed, otherwise it goes through OnDemandModuleDownload.
     * With SRP v2 off, it opens IntShortRoutesSRPScreen.
     */
    private fun isShortRouteModuleAvailable(context: Context, source: CityData, destination: CityData, doj: DateOfJourneyData?, slots: ShortRouteShuttleMeta.ShortRouteSlotInfoList?, totalServices: Int?, srcType: String?, destType: String?, totalSlots: java.util.ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList?>?, passRTPromoData: RTPromoData? = null, rtPromoListData: MutableList<RTPromoData>? = null, totalSavings: String? = null) {
        if (MemCache.getFeatureConfig().isSrpV2Enabled) {
            if (SplitManagerUtils.isModuleAvailable("shortroute", context)) {
                openShortRouteScreen(Intent(context, ShortRouteHelper.shortRouteComInstance.shortRouteActivity), context, source, destination, doj, slots, totalServices, srcType, destType, totalSlots, passRTPromoData, rtPromoListData, totalSavings)
            } else {
                val intent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                // The class name must match the activity inside the "shortroute" module, and
                // moduleName must equal the name checked with isModuleAvailable.
                bundle.putString("destination", "com.lorralin.feature.shortroute.ShortRouteActivity")
                bundle.putString("moduleName", "shortroute")
                intent.putExtras(bundle)
                // The download screen receives the same extras as the direct launch, so both
                // paths reach the module with identical data.
                openShortRouteScreen(intent, context, source, destination, doj, slots, totalServices, srcType, destType, totalSlots, passRTPromoData, rtPromoListData, totalSavings)
            }
        } else {
            // This screen reads the destination under "destination", while
            // openShortRouteScreen sends it as "dest". Promo data is not passed on this path.
            val intent = Intent(context, IntShortRoutesSRPScreen::class.java)
            intent.putExtra("source", source).putExtra("destination", destination).putExtra("doj", doj)
                    .putExtra("totalServices", totalServices).putExtra("srcType", srcType)
                    .putExtra("destType", destType).putExtra("slot", slots).putParcelableArrayListExtra("totalSlots", totalSlots)
            if (totalSavings != null) {
                intent.putExtra("cheaperThanCounterText", totalSavings)
            }
            context.startActivity(intent)
        }
    }

    private fun openShortRouteScreen(intent: Intent, context: Context, source: CityData, destination: CityData, doj: DateOfJourneyData?, slots: ShortRouteShuttleMeta.ShortRouteSlotInfoList?, totalServices: Int?, srcType: String?, destType: String?, totalSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList?>?, passRTPromoData: RTPromoData? = null, rtPromoListData: MutableList<RTPromoData>? = null, totalSavings: String? = null) {
        // Extra keys here are the ones the short-route module activity reads. The destination
        // is sent under "dest".
        intent.putExtra("source", source).putExtra("dest", destination).putExtra("doj", doj)
                .putExtra("totalServices", totalServices).putExtra("srcType", srcType)
                .putExtra("destType", destType).putExtra("slot", slots).putParcelableArrayListExtra("totalSlots", totalSlots)
        if (totalSavings != null) {
            intent.putExtra("cheaperThanCounterText", totalSavings)
        }
        // Same route filter as launchSearchScreen. The list extra is omitted when no promo
        // matches this source and destination.
        val arrayListPromoData = rtPromoListData?.filter { it.sourceId == source.cityId && it.destinationId == destination.cityId}?.let { ArrayList(it) }
        if (!arrayListPromoData.isNullOrEmpty()) {
            intent.putExtra("rtPromoDataList", arrayListPromoData)
        }
        /* Pass the return promo only when it matches this route and is valid on the journey date */
        val routePromoData = if(passRTPromoData?.sourceId == source.cityId && passRTPromoData?.destinationId == destination.cityId && ( passRTPromoData?.expiry!! * 1000) >= doj?.date?.time ?: 0  && (passRTPromoData?.startDate!! * 1000) <= doj?.date?.time ?: 0 ) passRTPromoData else null
        if (routePromoData != null) {
            intent.putExtra("rtPromoData", routePromoData)
        }
        /* Flag the return promo as not available when it matches this route but not the journey date */
        if (passRTPromoData != null && passRTPromoData.sourceId == source.cityId && passRTPromoData.destinationId == destination.cityId && ((passRTPromoData.expiry * 1000) < doj?.date?.time ?: 0  || (passRTPromoData.startDate * 1000) > doj?.date?.time ?: 0)) {
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }
        context.startActivity(intent)
    }
}
