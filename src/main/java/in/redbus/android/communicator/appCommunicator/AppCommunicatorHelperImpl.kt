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

class AppCommunicatorHelperImpl private constructor() : CommunicatorValueProvider {

    companion object {
        private const val TAG = "APP_COMM_IMPL"
        /**
         * The instance is created on first access. Kotlin's default lazy mode is synchronized, so
         * every caller gets the same object.
         */
        val INSTANCE: CommunicatorValueProvider by lazy { AppCommunicatorHelperImpl() }
    }

    private val DIALOG_VIEW = ""
    private val ACTIVITY = ""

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
}
