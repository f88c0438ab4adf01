package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.srp.entities.general.ShortRouteInputData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.communicator.RedTvCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.Model
import `in`.redbus.android.root.SettingsScreen
import `in`.redbus.android.util.Module.Navigate
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.PopupUtils

// Overrides that open screens, save session and user data, and send analytics events.
class AppCommunicatorHelperImpl : CommunicatorValueProvider {
    override fun openSearchBusPage(activity: Activity, onwardTripData: TripDetailsStore?, returnTripData: TripDetailsStore?) {
        // Nothing opens when there is no onward trip.
        onwardTripData?.let {
            val intent = Intent(activity, Navigator.srpScreenClass)
            intent.putExtra("SOURCE", it.source)
            intent.putExtra("DESTINATION", it.destination)
            intent.putExtra("DOJ", it.dateOfJourney)
            // An earlier round-trip selection is wiped and both round-trip flags are switched off,
            // so the new search starts as a one-way flow.
            if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled) {
                BookingDataStore.getRoundTripBookingDataStore().clearAllData()
                BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled = false
                BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled = false
            }
            // If the search screen is already in the back stack, the activities above it are
            // finished and it receives this intent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

    override fun openSeatScreenAfterGenderTentativeError(
        activity: Activity,
        onwardTripData: TripDetailsStore?,
        returnTripData: TripDetailsStore?,
        forcedSeat: List<String>?,
        blockFemaleDoubleSeat: List<Boolean>
    ) {
        onwardTripData?.let {
            // The round-trip argument and isRodFlow both come from whether returnTripData is
            // present.
            SeatUtlis.loadNewSeatLayout(
                activity,
                it.selectedBus,
                it.source,
                it.destination,
                it.dateOfJourney,
                returnTripData?.dateOfJourney,
                returnTripData != null,
                it.isUserOptedForSingleLady,
                it.isSingleLady,
                tripId = null,
                pickupPoint = null,
                dropPoint = null,
                busId = null,
                screenSelectionNeeded = true,
                isRodFlow = returnTripData != null,
                startingActivity = "seat_layout_screen",
                isLmbFlow = it.isLmb,
                false,
                false,
            forcedSeat = forcedSeat,
            blockFemaleDoubleSeat = blockFemaleDoubleSeat,
            )
        }
    }

    override fun openSettingsScreen(context: Context) {
        context.startActivity(Intent(context, SettingsScreen::class.java))
    }

    override fun openSrpScreenFromShortRouteFlow(context: Activity, invLoc: InvLoc?, popularLocation: Location?, selectedTimeSlot: Pair<String, String>?, doj: DateOfJourneyData,src:CityData,dst:CityData, totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>?,returnPromoData:RTPromoData?,returnPromoDataList: List<RTPromoData>?) {
        // The shared booking store is filled and marked as a normal booking before the search
        // screen starts, so that screen reads the new search values.
        CommunicatorUtils.setSearchValuesBookingStore(src, dst, doj)
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        val intent = Intent(context, Navigator.srpScreenClass)
        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", doj)
        // Operator lists from invLoc take precedence over the popular location's grouping. An
        // empty list counts as absent, and the result is null when neither source has entries.
        val screenSelectedOpList = when {
            !invLoc?.opServiceLst.isNullOrEmpty() -> {
                (invLoc)?.opServiceLst
            }
            !popularLocation?.travelsFromLocationGrouping.isNullOrEmpty() -> popularLocation?.travelsFromLocationGrouping
            else -> null
        }
        // The boarding point ids follow the same precedence as the operator list: invLoc first,
        // then the popular location, else null.
        val screenBoardingList = when {
            !invLoc?.bpId.isNullOrEmpty() -> invLoc?.bpId
            !popularLocation?.bpIdsFromLocationGrouping.isNullOrEmpty() -> popularLocation?.bpIdsFromLocationGrouping
            else -> null
        }
        // Only route-matching offers are passed on, and the extra is left out when the list is
        // null, empty, or nothing matches after filtering. The copy into an ArrayList gives
        // putExtra a concrete list type.
        returnPromoDataList
            ?.takeIf { it.isNotEmpty() }
            ?.filter { rt -> rt.sourceId == src.cityId && rt.destinationId == dst.cityId }
            ?.takeIf { it.isNotEmpty() }
            ?.let { list -> intent.putExtra("rtPromoDataList", ArrayList(list)) }

        // The offer's expiry and startDate are multiplied by 1000 to compare them with dojTime in
        // milliseconds. For example, a startDate of 1700000000 becomes 1700000000000. If doj has
        // no date, dojTime is 0, so the offer is attached only when its startDate is at or before
        // zero.
        returnPromoData?.takeIf {
            val dojTime = doj.date?.time ?: 0L
            it.sourceId == src.cityId && it.destinationId == dst.cityId &&
                (it.expiry * 1000) >= dojTime && (it.startDate * 1000) <= dojTime
        }?.let { offer -> intent.putExtra("rtPromoData", offer) }

        // This is the same route check with the date window negated, so at most one of rtPromoData
        // and rtPromoNa is ever set. Neither is set when the offer is null or belongs to another
        // route.
        returnPromoData?.takeIf {
            val dojTime = doj.date?.time ?: 0L
            it.sourceId == src.cityId && it.destinationId == dst.cityId &&
                ((it.expiry * 1000) < dojTime || (it.startDate * 1000) > dojTime)
        }?.let {
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }

        intent.putExtra("shortRouteData",
        ShortRouteInputData(timeSlot = selectedTimeSlot,
            bpIds = screenBoardingList,
            travelsFromList = screenSelectedOpList,
            searchedLocation = popularLocation?.bpName ?: invLoc?.bpLocName ?: ""
        ))
        context.startActivity(intent)
    }


    override fun openSurveyMonkeyLink(activity: AppCompatActivity, url: String) {
        Navigator.openWithChromeCustomTabBrowser(activity, url)
    }

    override fun openVehicleTrackingScreen(bundle: Bundle, activity: AppCompatActivity) {
        // The feature flag chooses between passing the whole bundle to the new tracking screen or
        // passing only "tin". A missing tin becomes an empty string.
        if (MemCache.getFeatureConfig().isRdlLiveTrackingEnabled) {
            Navigate.openVehicleLiveTrackingNew(bundle, activity)
        } else {
            val tin = bundle.getString("tin")
            Navigate.openVehicleTrackingScreen(activity, tin.orEmpty())
        }
    }

    override fun openWeb(url: String, context: Context) {
        // Without Custom Tabs support, the URL goes to any app that handles ACTION_VIEW.
        if (Utils.isChromeCustomTabsSupported(context)) {
            val tabsIntentBuilder = CustomTabsIntent.Builder()
            tabsIntentBuilder.setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.primaryColor)).build()
            )
            tabsIntentBuilder.setShowTitle(true)

            val intent = tabsIntentBuilder.build()
            intent.launchUrl(context, Uri.parse(url))
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun openWebView(redirectionUrl: String, activity: Activity) {
        Navigate.openWebViewActivity(activity, redirectionUrl)
    }

    override fun openWebViewActivity(
        activity: Activity,
        redirectUrl: String,
        formSubmissionIntent: String?,
        title: String?,
        externalSettings: Boolean,
        addDefaultHeaders: Boolean,
        exitUrl: String?
    ) {
        Navigate.openWebViewV2Activity(activity, redirectUrl, null, title, externalSettings, addDefaultHeaders, exitUrl)
    }

    override fun preventOnBoardOnLogout() {
        // Onboarding is marked done and location data is cleared. The second location store is
        // cleared only when its city-selection screen is enabled.
        App.setAppOnBoarding(true)
        App.addAnalyticalDefaultProperties()
        LocationDataStore.clearAll(App.getContext())
        if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled) {
            com.lorralin.feature.locationpicker.repository.LocationDataStore.clearAll(App.getContext())
        }
        PopupUtils.clearAllPreferences(App.getContext())
    }

    override fun pushEvent(name: String, payload: Map<String, Any>?) {
        LocationPickerCommunicator.sendEvent(name, payload)
    }

    override fun redTVScreen(context: Context, videoId: String?, filterId: String?, filterType: String?, origin: String?, vtype: String?, videoList: List<RedTvData.Videos?>?) {
        RedTvCommunicator.openRedTvScreen(context, null, videoId, null, null, filterId, filterType, origin, vtype, videoList)
    }

    override fun refreshOTBSummaryScreen(activity: Activity, message: String) {
        val intent = Intent(activity, OTBSummaryActivity::class.java)
        // CLEAR_TOP plus finishing the current activity leaves a single summary screen, which
        // shows the passed error message.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP )
        intent.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().otbRequestParams)
        intent.putExtra("ERROR_MSG", message)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun saveAuthToken(auth: String) {
        Utils.saveAuthToken(auth)
    }

    override fun saveBpLocationForShortRoute(location: Location) {
        SharedPreferenceManager.saveSearchLocations(location)
    }

    override fun saveCityStateForGuestUsers(cityStateCachedData: SolarGetLocationResponse.CityStateCachedData) {
        SharedPreferenceManager.saveCityStateForGuestUsers(cityStateCachedData)
    }

    override fun saveDataForFerryHome(source: CityData, destination: CityData, onwardDoj: DateOfJourneyData) {
        SharedPreferenceManager.saveSourceAndDestination(source, destination)
        SharedPreferenceManager.saveFerryOnwardDate(onwardDoj)
    }

    override fun saveHomeAnimationDataInCache(data: PersonalizedModel.SearchWidgetAnimation?) {
        SharedPreferenceManager.saveHomeAnimationDataInCache(data)
    }

    override fun saveOfferCode(code: String?) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.saveOfferCode(code)
    }

    override fun savePersonalInfoEvent(paxInfo: PaxData) {
        val userName: String? = paxInfo.name

        val phoneNumber = paxInfo.contactDetails.mobileNumber.ifEmpty { "1111100000" }

        var email: String? = paxInfo.contactDetails.email
        // An empty email is replaced, while a null email stays null.
        email = if (email?.isEmpty() == true) "Emailid" else email

        // The CLM profile fields get "NA" when empty, so no attribute is sent blank.
        var userId = Model.getPrimaryPassengerData().userIdHash
        userId = if (userId.isEmpty()) "NA" else userId

        var dateOfBirth = paxInfo.dob
        dateOfBirth = if (dateOfBirth.isEmpty()) "NA" else dateOfBirth

        val isMale = paxInfo.gender != "Male"

        var countryCode = paxInfo.contactDetails.countryCode
        countryCode = if (countryCode.isEmpty()) "NA" else countryCode

        val clmUserAttributes =
            ClmUserAttributes(
                name = userName,
                phoneNumber = phoneNumber,
                email = email,
                memberId = userId,
                dateOfBirth = dateOfBirth,
                isMale = isMale,
                countryCode = countryCode,
                isRegistered = true
            )

        CLMFunnelEvent.onUpdateUserProfile(clmUserAttributes)
    }

    override fun saveResumeBookingSession(rbSessionModel: RbSessionModel?, countryName: String) {
        SharedPreferenceManager.saveDetailSession(rbSessionModel, countryName)
    }

    override fun saveSelectedSeatQuantity(quantity: Int) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.saveSelectedSeatQuantity(quantity)
    }

}
