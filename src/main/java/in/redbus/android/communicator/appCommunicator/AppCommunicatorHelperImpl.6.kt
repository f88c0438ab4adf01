package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Parcelable
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.SearchWidgetData
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.payment.statusCheck.PaymentRedirectionActivity
import com.lorralin.rbdatasecurity.sharedpref.SharedPrefEncryptionHelper
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import `in`.redbus.android.App
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bhim.UPIPaymentActivity
import `in`.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Pair

// Value-provider overrides that read booking, search, user and Pokus state.
class AppCommunicatorHelperImpl : CommunicatorValueProvider {

    @Suppress("UNCHECKED_CAST")
    override fun getUPIActivityIntent(): Class<AppCompatActivity> {
        return if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
            // The cast is unchecked: generic type arguments are erased, so nothing verifies at
            // runtime that either class extends AppCompatActivity. The RedPay feature flag decides
            // which payment screen opens.
            PaymentRedirectionActivity::class.java as Class<AppCompatActivity>
        } else {
            UPIPaymentActivity::class.java as Class<AppCompatActivity>
        }
    }

    override fun getSeatDataList(): ArrayList<SeatData>? {
        return BookingDataStore.getInstance().selectedSeats
    }

    override fun getSelectedLmbFilter(): LMBFilter.LMBFilterData? {
        return BookingDataStore.getInstance().selectedLMBFilter
    }

    override fun getSeatLayoutIntent(context: Context): Intent {
        return if (MemCache.getFeatureConfig().isSeatSelectV2Enabled) {
            SeatSelectCommunicator.getIntent(context)
        } else {
            Intent(context, SeatSelectionScreen::class.java)
        }
    }

    override fun getSeatLayoutBusData(busDataString: String) : Parcelable? {
        // Gson returns null for an empty string and throws on malformed JSON. The parsed BusData
        // is returned as a Parcelable.
        return Gson().fromJson(busDataString, `in`.redbus.android.data.objects.search.BusData::class.java)
    }

    override fun getSourceDestinationRegion(key: String): String? {
        // The match is exact and case-sensitive. Any key other than "Source", including "source",
        // yields the destination region.
        return if(key == "Source")
            BookingDataStore.getInstance().sourceCity?.region
        else
            BookingDataStore.getInstance().destCity?.region
    }

    //TODO Dev :: Avoid null value. Remove ?
    override suspend fun getSearchWidgetValues(context: Context): SearchWidgetData? {
        val sourceCity: CityData? = BookingDataStore.getInstance().sourceCity
        val destCity: CityData? = BookingDataStore.getInstance().destCity
        val dateOfJourneyData: DateOfJourneyData? = BookingDataStore.getInstance().dateOfJourneyData
        val returnDateOfJourneyData: DateOfJourneyData? = BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData
        // Either city alone is enough to build the widget. The return date is kept only while the
        // round trip flow is enabled; otherwise it is passed as null.
        return if (sourceCity != null || destCity != null) {
            SearchWidgetData(
                sourceCity, destCity, dateOfJourneyData,
                if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled) returnDateOfJourneyData else null
            )
        } else {// no city selected: fall back to the last search
            CommunicatorUtils.getLastSearchData(context)
        }
    }

    override fun isPNRToolkitEnabled(): Boolean {
        // The inner return exits the whole function. With a variant set, only "V2" enables the
        // toolkit; with no variant at all, it stays enabled.
        return PokusDataStore.getActualPokusExpValue("PNR_TOOLKIT")?.let {
            return "V2" == it
        } ?: run {
            true
        }
    }

    override fun getUserEmailId(): String {
        // Returns "NA" when signed out or when no passenger data exists, so callers never receive
        // null.
        return if (AuthUtils.isUserSignedIn() && Model.getPrimaryPassengerData() != null) {
            Model.getPrimaryPassengerData().primaryEmail
        } else "NA"
    }

    override fun getUserSignedInStatus(): Boolean {
        return AuthUtils.isUserSignedIn()
    }

    override fun getUserAgent(): String {
        return Utils.getUserAgent()
    }

    override fun getVersionNumber(): Int {
        return App.getVersionNumber()
    }

    override fun isPokusTentativeErrorEnabled(): Pair<Boolean, String> {
        return Pokus.isTentativeErrorEnable()
    }

    override fun getSharedPreferences(): SharedPreferences {
        // Uses the application context, so the preferences are not tied to any activity's
        // lifetime.
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance())
    }

    override fun isPrimoHideABEnabled(): Boolean {
        return Pokus.isPrimoHideABEnabled()
    }

    override fun isReBooking(): Boolean {
        return BookingDataStore.getInstance().isReBooking
    }

    override fun homeLoadEvent(eventName: String) {
        GA4FunnelEvent.onHomePageLoad(eventName, "Bus")
        // Any non-null result from isFemaleBooking counts as the "Women" segment.
        val userSegment = if (WomenFunnelUtils.isFemaleBooking() != null) "Women" else "Regular"
        // Locale.ROOT keeps the upper-casing independent of the device locale, so a name
        // containing "i" is not turned into a dotted capital under a Turkish locale.
        HomePageEventsRDL.womenHomePageLoad(eventName.uppercase(Locale.ROOT), userSegment)
    }

    override fun getSelectedSeats(routeId: Int): List<String>? {
        // Returns null when no seats are stored for this route id.
        return BookingDataStore.getInstance().selectedSeatsByRouteId[routeId]
    }

    override fun getUnifiedSrpABVariant(): Pair<Boolean, String> {
        val pokusDatastore = PokusDataStore
        // The flag is true only for variant V3 or V4 with the app language "en", compared
        // case-insensitively. The second value falls back to "V0" when no variant is set, so
        // callers always get a label.
        return Pair((pokusDatastore.getActualPokusExpValue("UNIFIED_SRP") == "V3" || pokusDatastore.getActualPokusExpValue("UNIFIED_SRP") == "V4") && (AppUtils.getAppLanguage().equals("en", true)),
            pokusDatastore.getActualPokusExpValue("UNIFIED_SRP") ?: "V0")
    }

    override fun getVersionName(): String {
        return App.getVersionName()
    }

    override fun getSelectedCurrency(): String {
        return AppUtils.getAppCurrencyName()
    }

    override val topBOCardVariant: String?
        get() = PokusDataStore.getActualPokusExpValue("RedDeal_TopBO_Card")

    override fun getWFTV2Activity(activity: Activity): Intent {
        return Intent(activity, BusPaymentFailureWFTActivity::class.java)
    }

    override fun getYourBusWebSocketUrl(): String {
        // The key is suffixed with the app country ISO code, e.g. "IN" gives
        // "YOUR_BUS_WEB_SOCKET_URL_NEW_IN".
        return RBUrlProvider.getUrl("YOUR_BUS_WEB_SOCKET_URL_NEW_" + AppUtils.getAppCountryISO())
    }

    override fun getSrcDestFromDataStore(): Pair<CityData, CityData>? {
        val list = BookingDataStore.getSavedCityDataFromBookingDataStore()
        // A pair is built only when exactly two cities are saved, taken in list order. Any other
        // size, or no list, gives null.
        if (list != null && (list.size == 2))
            return Pair(list[0],list[1])
        return null
    }

    override fun getWebPaymentIntent(activity: Activity): Intent {
        return Intent(activity,WebPaymentActivity::class.java)
    }

    override fun getStaleLocation(): android.location.Location? {
        return RbLocation.getStaleLocation()
    }

    override fun getSrpOfferVariant(): String? {
        return Pokus.getSrpOfferABVariant("SRP_OFFER_AB")
    }

    override fun isBussPassAvailable(): Boolean {
        val isPassRedemption = BookingDataStore.getInstance().isPassRedemption
        val isRoundTripSelected=BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
        // A bus pass is offered only outside pass redemption and outside the round trip flow.
        return !isPassRedemption && !isRoundTripSelected
    }

    // Any failure while reading the selected bus yields null
    override fun getRoundTripOperatorID(): Int? {
        return runCatching { BookingDataStore.getInstance().selectedBus.operatorId }.getOrNull()
    }

    // Any failure while reading the selected bus yields null
    override fun getRoundTripRouteID(): Int? {
        return runCatching { BookingDataStore.getInstance().selectedBus.routeId }.getOrNull()
    }

    override fun getSRPClassName(): Class<*> {
        return Navigator.getSrpScreenClass()
    }

    override fun getSecuredSharedPreferences(context: Context, prefName: String): SharedPreferences {
        return SharedPrefEncryptionHelper.getSecuredSharedPref(context, prefName)
    }

    override fun getSelectedSeatData(): List<SeatData> {
        return BookingDataStore.getInstance().selectedSeats
    }

    override fun getShrinkSearchWidgetABVariant(): String {
        // An empty string stands for "no variant set".
        return PokusDataStore.getActualPokusExpValue("SHRINK_SEARCH_WIDGET") ?: ""
    }

    override fun getSponsorListingHeader(): HashMap<String, Any> {
        return CommunicatorUtils.getSponsorListingHeaders()
    }

    override fun getStageCarriagePokusVariant(): String? {
        return Pokus.getMinimalCustInfoExpVariant()
    }

    override fun getThirdPartyChannels(): String? {
        // "BTT" is reported only for the BTT app deeplink flow; any other flow gives null.
        return if (BookingDataStore.getInstance().isFromBTTAppDeeplinkFlow) "BTT" else null
    }

    override fun getUserId(): String? {
        return Model.getPrimaryPassengerData()?.userUuid
    }

    override fun getUserName(): String? {
        val primaryPassengerData: RBLoginResponse? = Model.getPrimaryPassengerData()
        return primaryPassengerData?.displayName
    }

    override fun getUserSignUpDate(): String {
        // An empty string is returned when no sign-up date is stored.
        return Utils.getUserSignUpDate() ?: ""
    }

    override fun getVoucherSession(countryName: String, selectedCurrency: String): VoucherReminderModel? {
        return SharedPreferenceManager.getVoucherSession(countryName, selectedCurrency)
    }

    override fun isAmbassadorBooking(): Boolean {
        return BookingDataStore.getInstance().isAmbassadorBooking
    }

    override fun isBttEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isBussPassRedemption(): Boolean {
        return BookingDataStore.getInstance().isPassRedemption
    }

    override fun isEarlyBirdRedDealEnabled(sendEvent: Boolean): Pair<Boolean, String> {
        return Pokus.isEarlyBirdRedDealEnabled(sendEvent)
    }

    override fun isFistTimeCountryDetectionDone(): Boolean {
        return SharedPreferenceManager.isFirstTimeCountryDetectionDone()
    }

    override fun isLoyaltyPassDataAvailable(): Boolean {
        return BookingDataStore.getInstance().loyaltyPassConnectorData != null
    }

    override fun isNewUser(): Boolean {
        return Model.getPrimaryPassengerData()?.isNewUser ?: false
    }

    override fun isNewUserBus(): Boolean {
        // With no passenger data, the user is not treated as new.
        val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
        return primaryPassengerData.isNewUserBus
    }

    // Only new users may get the offer; others keep the experiment variant with the flag off
    override fun isNewUserFreeCancellationEnabled(sendEvent: Boolean): Pair<Boolean, String> {
        return if (getUserType() == "NEW") {
            Pokus.isNewUserFreeCancellationEnabled(sendEvent)
        } else {
            // Pokus is still queried, with the same sendEvent, so that the variant label reaches
            // non-new users.
            Pair(false, Pokus.isNewUserFreeCancellationEnabled(sendEvent).second)
        }
    }

    override fun isNewUserRail(): Boolean {
        val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
        return primaryPassengerData.isNewUserRail
    }

    override fun isNewUserRyde(): Boolean {
        val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
        return primaryPassengerData.isNewUserRyde
    }

    override fun isNewUserStrikePriceApplied(): Boolean {
        return BookingDataStore.getInstance().isNewUserStrikePriceApplied
    }

    override fun isNitroFlowAndType(): Pair<Boolean, Int> {
        return Pair(BookingDataStore.getInstance().isNitroFlow, BookingDataStore.getInstance().nitroType)
    }

    override fun isPaymentBackButtonOfferEnabled(sendEvent: Boolean): Pair<Boolean, String> {
        return Pokus.isPaymentBackButtonOfferEnabled(sendEvent)
    }

    override fun isRDlSeatLayoutScreen(): Boolean {
        return Navigator.isRDlNewSeatLayoutScreen()
    }

    override fun isRbDiscountAvailable(): Boolean {
        // All three must hold. The amount is compared exactly against 0.0, so any non-zero amount
        // counts, including a negative one.
        return BookingDataStore.getInstance().seatLayoutData != null
                && BookingDataStore.getInstance().seatLayoutData.isrbDisc
                && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0
    }

    override fun isRoundTripBooking(): Boolean {
        // Either the regular or the RTC round trip flag marks the booking as round trip.
        return BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled
    }

    // Enabled by feature config first; otherwise decided by the round trip nudge experiment
    override fun isRoundTripNudgeEnabled(): Boolean {
        val showRoundTripNudge = SharedPreferenceManager.isShowRoundTripNudge()
        val busPassDataForInFunnel: BusPassPoko.Pass? = BookingDataStore.getInstance().busPassDataForInFunnel
        val isBusPassFlow = busPassDataForInFunnel != null || BookingDataStore.getInstance().isPassRedemption
        val roundTripNudgeEnabled = MemCache.getFeatureConfig().isRoundTripNudgeEnabled
        if (showRoundTripNudge && roundTripNudgeEnabled && MemCache.getFeatureConfig().isRoundTripFlowEnabled
            && !isBusPassFlow && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
            && !BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData.isRoundTripNudgeShown
        ) {
            return true
        }
        // This is reached only when the feature-config path above did not return true. The view
        // and experiment-initiated events fire whenever a variant exists, even if the result below
        // is false.
        val roundTripReturnNudge = Pokus.getRoundTripReturnNudge(Pokus.Key.ROUND_TRIP_NUDGE_AB)
        if (roundTripReturnNudge != null) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendRoundTripNudgeViewEvent(roundTripReturnNudge)
            Pokus.sendExperimentInitiatedEvent(Pokus.Key.ROUND_TRIP_NUDGE_AB, roundTripReturnNudge)
            // In this branch only the variant "V2", the saved preference, the round trip feature
            // flag and the shown/flow state decide the result.
            return showRoundTripNudge && MemCache.getFeatureConfig().isRoundTripFlowEnabled
                    && !BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData.isRoundTripNudgeShown
                    && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                    && roundTripReturnNudge == "V2"
        }
        return false
    }

    override fun isRoundTripRedDealNudgeEnabled(): Boolean {
        val showRoundTripRedDealNudge = SharedPreferenceManager.isShowRoundTripRedDealNudge()
        val isBusPassFlow = BookingDataStore.getInstance().busPassDataForInFunnel != null
                || BookingDataStore.getInstance().isPassRedemption
        val selectedBus = PaymentCommunicatorHelper.getBookingDataStore().selectedBus
        return showRoundTripRedDealNudge && selectedBus.isRedDealOfferApplied && !isBusPassFlow
                && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
                && !BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData.isRoundTripNudgeShown
    }

    override fun isRoundTripSelectedSeatsEmpty(): Boolean {
        return BookingDataStore.getRoundTripBookingDataStore().selectedSeats.isEmpty()
    }
}
