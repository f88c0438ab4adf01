package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.moengage.inapp.model.SelfHandledCampaignData
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.CommonPaymentInstrumentData
import com.lorralin.core.entities.payment.generic.data.GenericPaymentDataNew
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.lorralin.rbdatasecurity.db.FieldEncryptionHelper
import `in`.redbus.android.App
import `in`.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.common.GarveVoView
import `in`.redbus.android.communicator.payment.GenericPaymentDataConvertor
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.MetroHttpHeaderInterceptor
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.buspaymentfailuregft.BusPaymentFailureGFTActivity
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.KredivoPaymentActivity
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.utils.CommonInstrumentDataMapper
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

// Supplies app values, intents and helpers to other modules.
class AppCommunicatorHelperImpl : CommunicatorValueProvider {
    override fun getAppContext(): Context {
        return App.getContext()
    }

    /**
     * Seeds the calendar with today's date and passes the return-trip deal along to it.
     */
    override fun getCalendarActivityIntent(activity: AppCompatActivity, returnTripRedDeal: ReturnTripRedDeal): Intent {
        val cal = Calendar.getInstance(Locale.getDefault())

        // java.util.Calendar gives a zero-based month and a Sunday-first day of week, so 15 March
        // (a Friday) is stored as 15, 2, year, 6.
        val dateOfJ = DateOfJourneyData(
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.YEAR),
            cal.get(Calendar.DAY_OF_WEEK)
        )
        // This writes to the shared booking store, so any screen that reads the journey date from
        // it sees today, not just the calendar screen.
        BookingDataStore.getInstance().dateOfJourneyData = (dateOfJ)
        val intent = Intent(activity, CalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BOARDING_DATE", dateOfJ)
        bundle.putParcelable("returnTripRedDeal", returnTripRedDeal)
        intent.putExtras(bundle)
        intent.putExtra("BusinessUnit", 0)
        return intent
    }

    override fun getDBTIntent(activity: Activity): Intent {

         // The feature flag is read on every call, so a config change picks the other activity on
         // the next call.
         return Intent(activity, if(MemCache.getFeatureConfig().isRubiconRedPayEnabled) OfflineVoucherDetailsActivity::class.java else DBTActivity::class.java)
    }

    override fun getGFTIntent(activity: Activity): Intent {
        return Intent(activity, BusPaymentFailureGFTActivity::class.java)
    }

    override fun getBusPassSelectionScreen(activity: Activity) {
        // Nothing is started when the bus pass communicator instance is null.
        BusPassHelper.getBusPassCommunicatorInstance()?.startBusPassRouteInfoActivity(activity, null)
    }

    override fun getAirportTransferIntent(activity: Activity): Intent {
        return Intent(activity, AirportTransferTicketDetailsActivity::class.java)
    }

    override fun getBusPaymentFailureActivity(activity: Activity): Intent {
        return Intent(activity, BusPaymentFailureActivity::class.java)
    }

    override fun getAppVersionNumber(): Int {
        return App.getVersionNumber()
    }

    override fun getAppVersion(): String {
        return App.getVersionName()
    }

    override fun getAppSearchVersion(): Int {
        return 3
    }

    override fun getIsRoundTripSelection(): Boolean {
        // Any exception while reading the round-trip store is swallowed and reported as false.
        return runCatching {
            BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
        }.getOrElse { false }
    }

    override fun getMobileNumber(): String {
        // Signed-out users and users with no primary passenger data both get "NA".
        return if (AuthUtils.isUserSignedIn() && Model.getPrimaryPassengerData() != null) {
            Model.getPrimaryPassengerData().primaryMobile
        } else {
            "NA"
        }
    }

    override fun getCountry(): String {
        return AppUtils.getAppCountry()
    }

    override fun getCurrency(): String {
        return AppUtils.getAppDefaultCurrency()
    }

    override fun getCurrencyUnicode(): String? {
        return AppUtils.getAppCurrencyUnicode()
    }

    override fun getCountryIsoName(): String {
        return AppUtils.getAppCountryISO()
    }

    override fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData {
        return SharedPreferenceManager.getCityStateForGuestUsers()
    }

    override fun getMoengagePhoneCode(): String {
        // A missing passenger gives "NA", a stored "0" gives "NA", and "62" gives "+62".
        val phCode = Model.getPrimaryPassengerData()?.phCode ?: return "NA"
        // "0" means no phone code is stored
        return if (phCode == "0") "NA" else "+$phCode"
    }

    override fun getLanguage(): String {
        val language = AppUtils.getAppLanguage()
        return Utils.getCAPILanguageCode(language)
    }

    override fun getLanguageName(languageCode: String): String? {
        return Utils.getLanguageName(languageCode)
    }

    override fun getAppSharedPreferences(): SharedPreferences {
        return SharedPreferenceManager.getCommonSharedPrefs()
    }

    override fun getEncryptedFiled(value: String): String {
        return FieldEncryptionHelper.getEncryptedField(value)
    }

    override fun getDecryptedFiled(value: String): String {
        return FieldEncryptionHelper.getDecryptedField(value)
    }

    override fun getAppliedSearchFilter(): SearchRequest? {
        // Shared static filter state, and null when no filter has been set.
        return BaseSearchFragment.filterSearchReq
    }

    override fun getGridABPokusVariant(): String? {
        return Pokus.getSrpGridSortVariant()
    }

    override fun getHomeScreenClassName(): Class<*> {
        return Navigator.getHomeScreenClass()
    }

    override fun getDeeplinkSource(): String? {
        return BookingDataStore.getInstance().deeplinkSource
    }

    override fun getCohortJson(): JSONObject? {
        val cohortResponse = BookingDataStore.getInstance().garvevoCohortResponse

        // Null when there is no cohort response or no cohorts in it. Malformed cohort text makes
        // the JSONObject constructor throw.
        return cohortResponse?.allCohorts?.let { JSONObject(it) }
    }

    override fun getAddonsResponse(): AddonsResponse? {
        return BookingDataStore.getInstance().addonsResponse
    }

    override fun getAddonBottomSheetAbVariant(): Boolean {
        // Only the exact value "V2" gives true. A null or any other variant gives false.
        val pokusValue = Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB")
        return "V2".equals(pokusValue)
    }

    override fun getDfrmResponse(): RoutesResponse.DfrmResponse? {
        return BookingDataStore.getInstance().dfrmResponse
    }

    override fun getBusDataFromBookingDataStore(): BusData? {
        val busData = BookingDataStore.getInstance().selectedBus
        // Returns null when no bus is selected. Otherwise the stored bus is converted to the newer
        // BusData model.
        return busData?.let { SeatUtlis.transformOldBusDataToNewBusData(it) }
    }

    override fun getBookType(): String? {
        return BookingDataStore.getInstance().bt
    }

    override fun getContextCarryingDataFromBranch(): String? {
        return BusEvents.getContextCarryingDataFromBranch()
    }

    override fun getDealType(): String? {
        return BookingDataStore.getInstance().dealType
    }

    override fun getApproximateLocationSourceName(): String? {
        // Searches only the card whose cardId is 500 and returns the first non-null source name in
        // its data. It returns null when the preference, the card or every name is missing.
        return SharedPreferenceManager.getBusPreference()
            ?.find { it.cardId == 500 }?.data?.mapNotNull {
            it.approximateLocationSourceName
        }?.firstOrNull()
    }

    override fun getAuthToken(): String? {
       // Reads the raw value stored under "AuthToken" in the common preferences and gives null
       // when it is absent.
       return AppUtils.getCommonSharedPrefs()?.getString("AuthToken", null)
    }

    override fun getLastMriID(): String {
        return SharedPreferenceManager.getLastMriID()
    }

    override fun getBusHomeSnackbarGarveVoIds(): String? {
        return GarveVoView.getContextIdForSnackBarAd(GarveVoView.AdSource.HOME_SCREEN_SNACKBAR)
    }

    override fun getBusHomeScreenGarveVoIds(): MutableList<String>? {
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.HOME_SCREEN_CARD_VIEW)
    }

    override fun getVelreNiaSnackbarGarveVoIds(): String? {
        return GarveVoView.getContextIdForSnackBarAd(GarveVoView.AdSource.BUS_BUDDY_SNACKBAR)
    }

    override fun getMetroHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return MetroHttpHeaderInterceptor(App.getInstance())
    }

    override fun getHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return HttpHeaderInterceptor(App.getInstance())
    }

    override fun getLmbFlowSelected(): Boolean {
        return BookingDataStore.getInstance().isLMBFlow
    }

    override fun getBusinessUnit(): String {
        return "BUS"
    }

    override fun getIsNewUserMap(): HashMap<String, Boolean> {
        return SharedPreferenceManager.getIsNewUserMap()
    }

    override fun getCommonHomeScreenGarveVoIds(): MutableList<String>? {
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.COMMON_HOME_SCREEN_CARD_VIEW)
    }

    override fun getFerrySlotSelectionIntent(activity: Activity): Intent {
        return FerryHelper.getBusPassCommunicatorInstance().getFerryOnwardTimeListingActivityIntent(activity)
    }

    override fun getFirebaseConfig(): FirebaseRemoteConfig {
        return App.getFirebaseConfig()
    }

    override fun getFormattedFare(price: Double, withDecimalPoint: Boolean): String {
        return ActivityDetailsUtils.formatFare(
            price,
            withDecimalPoint,
            "getInstance().getFormatt\u2026(price, withDecimalPoint)"
        )
    }

    override fun getBpLocationForShortRoute(): ArrayList<Location> {
        return SharedPreferenceManager.getSearchLocations()
    }

    override fun getBoardingAndDropingPointId(): Pair<Int, Int> {
        // Both ids come from getBoardingPointId on the store's points. The first value is boarding
        // and the second is dropping.
        val bpId =
            BookingDataStore.getInstance().getBoardingPoint().getBoardingPointId()
        val dpId = BookingDataStore.getInstance().getDroppingPoint().getBoardingPointId()
        return Pair(bpId, dpId)
    }

    override fun getLocalizationSessionCount(): Int {
        return SharedPreferenceManager.getLocalizationSessionCount()
    }

    override fun getFraudCheckBusinessUnit(): String {
        return Utils.getBusinessUnitForFraudCheck()
    }

    override fun getDownTimeBannerConfig(): Boolean {
        return MemCache.getFeatureConfig().isDowntimeBannerEnabled ?: false
    }

    override fun getHomeWalletAnimationConfig(): Boolean {
        // False when the feature config or the flag is null.
        return MemCache.getFeatureConfig()?.isHomeWalletAnimationEnabled ?: false
    }

    override fun getGoogleID(): String? {
        return App.getGoogleAdvId()
    }

    override fun getCertificateSHA1Fingerprint(): String {
        return Utils.getCertificateSHA1Fingerprint()
    }

    override fun getBusScoreSortABVariant(): String? {
        return PokusDataStore.getActualPokusExpValue("BUS_SCORE_SORT_COL")
    }

    override fun getInputParamForOldSeatLayout(inputParam: String): Parcelable? {
        // Gson returns null for empty input and throws on malformed JSON. InputParams has to be
        // Parcelable to match the return type.
        val gson = Gson()
        val input = gson.fromJson(
            inputParam,
            RebookBottomSheetDialog.InputParams::class.java
        )
        return input
    }

    override fun getKredivoActivityIntent(activity: Activity, commonPaymentInstrumentData: CommonPaymentInstrumentData?): Intent {
        val intent = Intent(activity, KredivoPaymentActivity::class.java)
        // The new instrument model is mapped to the older class before it is stored as the
        // "instrumentData" extra.
        intent.putExtra(
            "instrumentData",
            CommonInstrumentDataMapper.getOldCommonInstrumentDataFromNewClass(
                commonPaymentInstrumentData
            )
        )
        return intent
    }

    override fun getGenericDataForUpiPaymentActivity(genericData: GenericPaymentDataNew): Bundle {
        val bundle = Bundle()
        // The new generic payment model is converted to the older one before it goes into the
        // bundle.
        bundle.putParcelable(
            "generic_payment_data",
            GenericPaymentDataConvertor.convertGenericDataNewToGenericData(genericData)
        )
        return bundle
    }

    override fun getAndroidId(): String {
        return Utils.getAndroidId()
    }

    override fun getIsFreeCancellationOpted(): Boolean {
        return BookingDataStore.getInstance().isFreeCancellationOpted
    }

    /**
     * Custom getters are evaluated on every access, so callers always see the store's current
     * offer.
     */
    override val interstitialCardNewOffer: SearchInterstitialAndOverlayResponse.OfferCardData?
        get() = BookingDataStore.getInstance().getInterstitialCardNewOffer()
    override val moeSelfHandledData: SelfHandledCampaignData?
        get() =  App.selfData
    /**
     * Same source as getAndroidId.
     */
    override val androidID: String
        get() = Utils.getAndroidId()
}
