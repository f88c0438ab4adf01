/*
 * Connects feature modules to the app's shared booking state and app services through the
 * CommunicatorValueProvider interface. Most methods read or write BookingDataStore (the onward
 * store from getInstance and the return leg from getRoundTripBookingDataStore), the MemCache
 * feature config, experiment values or SharedPreferences. Navigation methods first write route,
 * date and round-trip flags into those stores, then build an Intent whose extras partly repeat
 * that state, start the screen and send analytics. The resume-booking helpers rebuild store
 * contents from a saved RbSessionModel before the seat screen opens. Apart from the calendar guard
 * flag, the object holds no mutable state of its own.
 */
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
import com.lorralin.core.entities.personalization.UserTypeData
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
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.auth.FirebaseAuth
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.seat.FareBreakUp
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.network.womenConsent.WomenConsentNetworkDataStore
import com.lorralin.core.network.womenConsent.WomenConsentRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.communicator.SeatSelectCommunicator
import com.lorralin.core.entities.common.BusCategory
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.ActivityHttpHeaderInterceptor
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.pokus.PokusRepository
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.SharedPreferences
import android.os.Parcelable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.moengage.inapp.model.SelfHandledCampaignData
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.CommonPaymentInstrumentData
import com.lorralin.core.entities.payment.generic.data.GenericPaymentDataNew
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.lorralin.rbdatasecurity.db.FieldEncryptionHelper
import `in`.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.common.GarveVoView
import `in`.redbus.android.communicator.payment.GenericPaymentDataConvertor
import `in`.redbus.android.ferry.FerryHelper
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
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.Utils
import java.util.Calendar
import org.json.JSONObject
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.PersuasionTag
import com.lorralin.core.entities.common.postbooking.MPaxData
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.utils.data.ProfileWalletAnimation
import com.lorralin.core.utils.data.SrpRescheduleData
import com.lorralin.feature.payment.payatbus.PayAtBusVoucherActivityV2
import com.lorralin.feature.payment.statusCheck.PaymentRedirectionActivity
import com.lorralin.feature.srp.helpers.SrpUtils
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.RailsHttpHeaderInterceptor
import `in`.redbus.android.offersV2.OfferScreenV2Activity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.tng.PaymentAppLinkRedirectionActivity
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.util.NPSWebViewActivity
import okhttp3.OkHttpClient
import android.preference.PreferenceManager
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.data.SearchWidgetData
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.rbdatasecurity.sharedpref.SharedPrefEncryptionHelper
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import `in`.redbus.android.analytics.GA4.GA4FunnelEvent
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.buspass.data.BusPassPoko
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.payment.bhim.UPIPaymentActivity
import `in`.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import kotlin.Pair
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel
import com.lorralin.feature.custinfo.CustInfoActivity
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.util.Module
import java.util.Objects
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.entities.payment.reqres.ActivityPollingLaunchInfo
import com.lorralin.core.entities.payment.reqres.MetroPollingLaunchInfo
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.payment.common.PaymentBaseActivity
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.profile.wallet.WalletActivity
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.appConfig.AllConfigCommunicatorImpl
import `in`.redbus.android.busBooking.home.LoyaltyProgramDialogView
import `in`.redbus.android.common.screens.web.WebViewFileDownload
import `in`.redbus.android.offers.OffersDetailFragment
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.bus.OfflinePaymentVoucherActivity
import `in`.redbus.android.payment.refund.ui.RefundStatusActivity
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.wallets.WalletEntryActivity
import java.io.Serializable
import androidx.annotation.DrawableRes
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.communicator.CancellationCommunicator
import `in`.redbus.android.communicator.RedTvCommunicator
import `in`.redbus.android.communicator.RtcCommunicator
import `in`.redbus.android.data.objects.CalendarOfferData
import `in`.redbus.android.data.objects.ResumeBookingProgress
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.utils.BottomSheetUtil
import `in`.redbus.android.root.BottomNavigationFragments.LoyaltyPassActivity
import `in`.redbus.android.root.licenses.LicenseActivity
import `in`.redbus.android.util.Module.Navigate
import `in`.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment
import androidx.browser.customtabs.CustomTabColorSchemeParams
import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.feature.srp.entities.general.ShortRouteInputData
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.root.SettingsScreen
import `in`.redbus.android.utilities.PopupUtils
import com.lorralin.core.entities.autoResponse.VoucherReminderData
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSessionImpl
import `in`.redbus.android.crowdSourcing.CrowdSourcingQuestionRetreiver
import `in`.redbus.android.homeV2.HomeV2Events
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import com.lorralin.core.entities.common.LoyaltyPassDataConnector
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.utils.data.StoreRequestType
import `in`.redbus.android.view.RbSnackbar
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.orderdetails.getOperatorId
import com.lorralin.feature.srp.entities.general.BusPassRedemptionInputData
import `in`.redbus.android.common.actions.dialogs.CommonDialogs

/**
 * The constructor is private, so instances come only from the companion's lazy INSTANCE or from
 * HOLDER.INSTANCE. These are two separate objects, and each has its own isCalendarOpen flag.
 */
class AppCommunicatorHelperImpl private constructor() : CommunicatorValueProvider {

    companion object {
        private const val TAG = "APP_COMM_IMPL"
        /**
         * Built on first read. Kotlin's lazy is synchronized by default, so concurrent first reads
         * still get one object for this property.
         */
        val INSTANCE: CommunicatorValueProvider by lazy { AppCommunicatorHelperImpl() }

        /**
         * Sends the seat-load ecommerce event on the calling thread. The override
         * sendEconEventOnSeatLoad wraps the same dispatcher call in a new thread instead.
         */
        internal fun sendEconEventOnSeatLoadLambda(busData: BusData) {
            RBAnalyticsEventDispatcher.getInstance()
                .enhancedEcomEvents.sendEventOnSeatLoad(busData)
        }

        /**
         * Takes an untyped list so that any list can be passed; the element type is only asserted
         * by the cast in the call below.
         */
        private fun sendToProductImpressionsLambda(
            source: String, destination: String, appVersion: String?,
            lstBusData: List<*>?, isOfflinePackageEnabled: Boolean, availableInCityOne: Int
        ) {
            // The cast to List<RoutesResponse.Inventory>? is unchecked because of generic erasure.
            // It succeeds for any list, and an element of another type only fails later, when the
            // dispatcher reads it.
            RBAnalyticsEventDispatcher.getInstance()
                .enhancedEcomEvents.sendToProductImpressionsV2(
                    source,
                    destination,
                    appVersion,
                    lstBusData as List<RoutesResponse.Inventory>?,
                    isOfflinePackageEnabled,
                    availableInCityOne
                )
        }
    }

    /**
     * Template id values compared with CampaignPromotionalData.templateId in
     * onCampaignPromotionCardClick: "1" opens a LoyaltyProgramDialogView and "2" (ACTIVITY below)
     * launches a screen by class name. Any other template id does nothing.
     */
    private val DIALOG_VIEW = "1"
    private val ACTIVITY = "2"

    /**
     * Guards openCalendarDialog against stacking calendar sheets. It is set to true just before
     * the sheet is shown and back to false from inside the sheet's event listener.
     */
    private var isCalendarOpen = false

    /**
     * isNewUserFreeCancellationEnabled compares this result with "NEW".
     */
    override fun getUserType(): String {
        return AuthUtils.getUserType()
    }

    /**
     * Writes the search into the stores, then opens either the short-route flow or the SRP. The
     * store writes come first because later steps read them back, for example returnTripDoj from
     * the round-trip store and onwardTripDoj from the onward store.
     */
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
        val roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
        // With skipAddingToBookingDataStore true the caller has already filled the store, so
        // setSearchValuesBookingStore is skipped. sourceCity and destCity below are still set, so
        // the onward store always holds this search's cities.
        if (!skipAddingToBookingDataStore) {
            CommunicatorUtils.setSearchValuesBookingStore(src, dst, dateOfJourney)
        }
        // Marks the search as a normal booking. The overload that takes operatorID sets RTO
        // instead.
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        LocationPickerCommunicator.sourceLocation = LocationPickerCommunicator.getLocation(src)
        LocationPickerCommunicator.destinationLocation = LocationPickerCommunicator.getLocation(dst)
        BookingDataStore.getInstance().sourceCity = src
        BookingDataStore.getInstance().destCity = dst

        // A return date makes the return leg the reversed route (dst to src), with the round-trip
        // flow enabled but no return selection made yet. Without one, the return-leg fields and
        // both flags are cleared so an earlier round trip does not carry over into this search.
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

        // The short-route flow needs both a selected slot and a non-empty slot list. Because of
        // the early return, none of the SRP steps below run on this path: the RTC flag is not
        // cleared, onwardRedDealData is not reset and no search click event is sent.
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

        // Cleared on every SRP search, so an RTC return flow set earlier by navigateToSeatLayout
        // does not survive a new search.
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(false)
        // For a round trip the SRP gets both dates. rtDeeplinkIntent only records that this branch
        // ran.
        if (dateOfJourneyReturn != null) {
            intent.putExtra("isRoundTripBookingFromHome", true)
            intent.putExtra("returnTripDoj", roundTripBookingDataStore.dateOfJourneyData)
            intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().dateOfJourneyData)
            rtDeeplinkIntent = intent
        }

        // A one-way search resets the onward red deal amount to 0f. A round trip keeps the value
        // already stored.
        if (rtDeeplinkIntent == null) {
            BookingDataStore.getInstance().onwardRedDealData = 0f
        }

        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", dateOfJourney)
        // "bos" is always 0, here and in the RTO overload.
        intent.putExtra("bos", 0)
        if (downtimeBannerData != null) {
            // The key is spelled "dowtimeBannerData" in both launchSearchScreen overloads. Any
            // code that reads this extra must use that exact spelling.
            intent.putExtra("dowtimeBannerData", downtimeBannerData)
        }
        if (tupleFilterId != null) {
            intent.putExtra("TUPLE_FILTER_ID", tupleFilterId)
        }
        if (campaignFilterId != null) {
            intent.putExtra("CAMPAIGN_FILTER_ID", campaignFilterId)
        }

        // Keeps only the promos for this exact route. Example: three promos, one of them with
        // sourceId == src.cityId and destinationId == dst.cityId, give a one-element ArrayList. No
        // match gives an empty list, which the second takeIf turns into null, so the extra is
        // skipped.
        val filteredRtPromoArray: ArrayList<RTPromoData>? = returnPromoDataList
            ?.takeIf { it.isNotEmpty() }
            ?.filter { it.sourceId == src.cityId && it.destinationId == dst.cityId }
            ?.toCollection(ArrayList())
            ?.takeIf { it.isNotEmpty() }

        if (filteredRtPromoArray != null) {
            intent.putExtra("rtPromoDataList", ArrayList(filteredRtPromoArray))
        }

        // expiry and startDate are multiplied by 1000 to compare with Date.time in milliseconds,
        // and 1000L makes the product a Long. Example: startDate 100 and expiry 200 give a window
        // of 100000 to 200000 ms, and a journey at 150000 ms passes. A null date compares as 0,
        // which passes only when startDate is 0 or less.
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
            // For a promo on this route, this condition is the complement of the window test used
            // for rtPromoData. Such a promo therefore yields either rtPromoData or this localized
            // "not available" text, never both. A promo for another route yields neither.
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }

        // A groupId from a deeplink limits the SRP to that operator group and makes it close on
        // back press. rtcName is only sent together with a groupId.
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

        // The click event is sent after startActivity, and only on this SRP path.
        context.startActivity(intent)
        BusEvents.sendSearchBusClickEvents(src.name, dst.name, dateOfJourney)
    }

    /**
     * Maps the payment-side launch info to the velrenia entity of the same name. The constructor
     * arguments are positional, so their order must follow that constructor.
     */
    override fun navigateToVelreNiaScreen(
        appCompatActivity: AppCompatActivity,
        velreNiaV3LaunchInfo: VelreNiaV3LaunchInfo
    ) {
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

    /**
     * Prepares the store for the chosen bus and then delegates to
     * CommunicatorUtils.loadSeatLayoutScreen. Source and destination are converted to CityData
     * with LegacyMapper wherever they are used.
     */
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
        // Only for app country "IND" does the caller's flag overwrite the round-trip setting in
        // the shared feature config. Other countries keep the configured value.
        if (AppUtils.getAppCountryISO() == "IND") {
            MemCache.getFeatureConfig().isRoundTripFlowEnabled = isReturnTripEnabled
        }

        // Runs before the opt-in block below. When isUserOptedForReturnTripFlow is true, that
        // block then assigns returnJourneyData to the same round-trip date field.
        validateReturnDateOfJourneyData(returnJourneyData, journeyData)

        // Opting into the return flow resets the previous return selection. It then seeds the
        // return leg with the reversed route, the return date, the RTC flag and the onward bus's
        // operator id as returnOpid.
        if (isUserOptedForReturnTripFlow) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
            BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = returnJourneyData
            BookingDataStore.getRoundTripBookingDataStore().sourceCity = LegacyMapper.getCityData(destination)
            BookingDataStore.getRoundTripBookingDataStore().destCity = LegacyMapper.getCityData(source)
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(true)
            BookingDataStore.getRoundTripBookingDataStore().returnOpid = inventory.operatorId.toString()

            // The nudge data is set only when the nudge was shown; otherwise the value already in
            // the store is kept.
            if (isReturnTripNudgeShown) {
                BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(true, true)
            }
        }

        // True when either campaign flag is true. A null operatorOfferCampaign gives false.
        val isRTOAvailable =
            inventory.operatorOfferCampaign?.isValid == true ||
                    inventory.operatorOfferCampaign?.isValidRTO == true

        // Stored before loading, so the seat flow finds the single-lady choice in the store as
        // well as in the argument.
        BookingDataStore.getInstance().isUserOptedForSingleLady = isSingleLadySelected

        // The arguments are positional. The two null values sit between journeyData and
        // isNoSeatLayoutFlow.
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
     * Maps a per-vertical transaction record to a label. A null record or a null UserType gives
     * "NA", "NEW" gives "Yes", and any other value gives "No". moengageNewUserRail and
     * moengageNewUserRyde use this mapping.
     */
    private fun getUserType(userTypeData: UserTypeData?): String {
        return when (userTypeData?.UserType) {
            null -> "NA"
            "NEW" -> "Yes"
            else -> "No"
        }
    }

    /**
     * Opens the screen by uuid. onwardUuid is passed as the second argument and again as the last
     * one, with a fixed false in the fourth position; the other launch info fields are not read.
     */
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

    /**
     * Opens HomeScreen and passes the tab to select under "intent_extra_select_tab".
     */
    fun switchSelectBus(context: Context, tabIndex: Int) {
        val intent = Intent(context, HomeScreen::class.java)
        intent.putExtra("intent_extra_select_tab", tabIndex)
        context.startActivity(intent)
    }

    /**
     * RTO variant of the search launch. It always writes the search into the onward store and tags
     * the booking as RTO, with the operator in RTOSearchData. Unlike the other overload, it has no
     * short-route branch. It also leaves the round-trip store untouched when dateOfJourneyReturn
     * is null, and it does not reset the RTC flag or the onward red deal amount.
     */
    override fun launchSearchScreen(context: Context, src: CityData, dst: CityData, dateOfJourney: DateOfJourneyData?, operatorName: String?, operatorID: Int, dateOfJourneyReturn: DateOfJourneyData?, downtimeBannerData: DowntimeBannerInfo?, tupleFilterId: Int?, campaignFilterId: Int?, isFromPromoScreen: Boolean, returnPromoData: RTPromoData?, returnPromoDataList: List<RTPromoData>?) {
        CommunicatorUtils.setSearchValuesBookingStore(src, dst, dateOfJourney)
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.RTO)
        val intentData = RTOSearchData(operatorName, operatorID)
        if (dateOfJourneyReturn != null) {
            val roundTripBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
            roundTripBookingDataStore.sourceCity = dst
            roundTripBookingDataStore.destCity = src
            roundTripBookingDataStore.dateOfJourneyData = dateOfJourneyReturn
            roundTripBookingDataStore.isRoundTripSelection = false
            roundTripBookingDataStore.isRoundTripFlowEnabled = true
        }
        val intent = Intent(context, Navigator.getSrpScreenClass())
        intent.putExtra("rtoSearchData", intentData)
        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", dateOfJourney)
        intent.putExtra("bos", 0)
        downtimeBannerData?.let {
            intent.putExtra("dowtimeBannerData", it)
        }
        if (tupleFilterId != null) {
            intent.putExtra("TUPLE_FILTER_ID", tupleFilterId)
        }
        if (campaignFilterId != null) {
            intent.putExtra("CAMPAIGN_FILTER_ID", campaignFilterId)
        }
        // An empty filter result still gives an ArrayList, which isNullOrEmpty below rejects. The
        // extra is therefore only put when at least one promo matches the route.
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

    /**
     * Turns a count of minutes after midnight, given as a string, into zero-padded "HH:mm".
     * Example: "570" gives hour 9 and minute 30, so "09:30"; "605" gives "10:05". Values of 1440
     * or more first have 1440 minutes removed and get a " days" suffix. A non-numeric string makes
     * toInt throw NumberFormatException.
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

    /**
     * Re-formats a session time given as "MM/dd/yyyy hh:mm:ss a". With bus search version 3 the
     * output is 24-hour "yyyy-MM-dd HH:mm:ss"; otherwise it is "dd/MM/yyyy hh:mm:ss a". Null or
     * empty input returns "" without parsing. Both formats use Locale.ENGLISH, so the AM/PM marker
     * parses the same whatever the device language is.
     */
    private fun convertBusTiming(busTiming: String?): String {
        if (busTiming == null || TextUtils.isEmpty(busTiming)) {
            return ""
        }
        val inputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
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
     * Finds the session's selected boarding point (sBpId) in rInfo.bpList and copies its id, names
     * and 24-hour time into a new BoardingPointData. No match, or a null rInfo, gives null.
     */
    private fun getSelectedBoardingPoint(rbSessionModel: RbSessionModel): BoardingPointData? {
        // The condition is true exactly when rInfo is non-null, because the second operand already
        // requires that. bpList must therefore be non-null whenever rInfo is, or the !! below
        // throws.
        if (rbSessionModel.rInfo != null || rbSessionModel.rInfo != null && rbSessionModel.rInfo!!.bpList != null) {
            for (pList in rbSessionModel.rInfo!!.bpList!!) {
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
     * Same lookup for the dropping point, using sDpId and dpList. A miss gives an empty
     * BoardingPointData rather than null, so restoreSeatDetails always stores a non-null dropping
     * point.
     */
    private fun getSelectedDroppingPoint(rbSessionModel: RbSessionModel): BoardingPointData {
        if (rbSessionModel.rInfo != null || rbSessionModel.rInfo != null && rbSessionModel.rInfo!!.dpList != null) {
            for (pList in rbSessionModel.rInfo!!.dpList!!) {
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
     * Chooses the short-route screen. With SRP v2 enabled, it opens the module's activity when the
     * "shortroute" split module is installed, and otherwise OnDemandModuleDownload with the target
     * class name and the same extras. With SRP v2 off, it opens IntShortRoutesSRPScreen, which
     * gets "destination" as the key and no promo extras.
     */
    private fun isShortRouteModuleAvailable(context: Context, source: CityData, destination: CityData, doj: DateOfJourneyData?, slots: ShortRouteShuttleMeta.ShortRouteSlotInfoList?, totalServices: Int?, srcType: String?, destType: String?, totalSlots: java.util.ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>?, passRTPromoData: RTPromoData? = null, rtPromoListData: List<RTPromoData>? = null, totalSavings: String? = null) {
        if (MemCache.getFeatureConfig().isSrpV2Enabled) {
            if (SplitManagerUtils.isModuleAvailable("shortroute", context)) {
                openShortRouteScreen(Intent(context, ShortRouteHelper.getShortRouteComInstance().getShortRouteActivity()), context, source, destination, doj, slots, totalServices, srcType, destType, totalSlots, passRTPromoData, rtPromoListData, totalSavings)
            } else {
                // The download screen receives the target class and module name in a bundle.
                // openShortRouteScreen then adds the route extras to this same intent, so they
                // travel with it.
                val intent = Intent(context, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString("destination", "com.lorralin.feature.shortroute.ShortRouteActivity")
                bundle.putString("moduleName", "shortroute")
                intent.putExtras(bundle)
                openShortRouteScreen(intent, context, source, destination, doj, slots, totalServices, srcType, destType, totalSlots, passRTPromoData, rtPromoListData, totalSavings)
            }
        } else {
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

    /**
     * Adds the route, date, slot and promo extras to the given intent and starts it. The
     * destination key here is "dest", unlike "destination" on the IntShortRoutesSRPScreen path.
     */
    private fun openShortRouteScreen(intent: Intent, context: Context, source: CityData, destination: CityData, doj: DateOfJourneyData?, slots: ShortRouteShuttleMeta.ShortRouteSlotInfoList?, totalServices: Int?, srcType: String?, destType: String?, totalSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>?, passRTPromoData: RTPromoData? = null, rtPromoListData: List<RTPromoData>? = null, totalSavings: String? = null) {
        intent.putExtra("source", source).putExtra("dest", destination).putExtra("doj", doj)
                .putExtra("totalServices", totalServices).putExtra("srcType", srcType)
                .putExtra("destType", destType).putExtra("slot", slots).putParcelableArrayListExtra("totalSlots", totalSlots)
        if (totalSavings != null) {
            intent.putExtra("cheaperThanCounterText", totalSavings)
        }
        // Same route filter as in launchSearchScreen: only promos whose source and destination ids
        // match this route are passed as a list.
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


    /**
     * Rebuilds source, destination, date and a legacy BusData from a saved session and puts them
     * in the store. sm, sId, dId, rInfo and rInfo.rescheduleTime must all be non-null, since each
     * is read with !!.
     */
    private fun restoreBusDetails(bookingDataStore: BookingDataStore, sm: RbSessionModel?) {
        val srcCity = CityData()
        srcCity.name = sm?.sName
        // sId!! throws when the session has no source id. The !! after sm? also makes a null sm
        // throw here.
        srcCity.cityId = sm?.sId!!.toLong()

        val destCity = CityData()
        destCity.name = sm.dName
        destCity.cityId = sm.dId!!.toLong()
        val dateOfJourney = DateOfJourneyData.parse(sm.dOJ)

        bookingDataStore.setSourceCity(srcCity)
        bookingDataStore.setDestCity(destCity)
        bookingDataStore.setDateOfJourneyData(dateOfJourney)

        val bd = `in`.redbus.android.data.objects.search.BusData()
        bd.src = srcCity.name
        bd.dst = destCity.name
        bd.operatorId = sm.opId?.toInt()
        bd.routeId = sm.routeId


        val rInfo = sm.rInfo

        // Both times go through convertBusTiming, so their output format follows the bus search
        // version in the feature config.
        bd.arrivalTime = convertBusTiming(rInfo?.arrTime)
        bd.departureTime = convertBusTiming(rInfo?.depTime)
        bd.noOfSeatsAvailable = rInfo?.avSeats
        bd.busTravel = rInfo?.busType

        bd.busCategory = BusCategory()
        bd.busCategory.isAc = rInfo?.isAc
        bd.busCategory.isNonAc = rInfo?.isNonAc
        bd.busCategory.isSeater = rInfo?.isSeater
        bd.busCategory.isSleeper = rInfo?.isSleeper
        bd.cancellationPolicy = rInfo?.cancellationPolicy
        bd.travelsName = rInfo?.travelsName
        bd.serviceName = rInfo?.serviceName
        bd.p42 = rInfo?.param42
        bd.isSeatAvailable = rInfo != null && rInfo.isSeatLayoutAvailable
        bd.setDm(rInfo?.isDepartureTimeInMins)
        bd.minfr = rInfo?.minfr
        bd.fareList = rInfo?.fareList
        bd.isReschedulable = rInfo != null && rInfo.isReschedulable
        bd.rescheduleCharge = rInfo?.rescheduleCharge
        // After this !! the compiler treats rInfo as non-null, which is why the lines below read
        // it without ?.
        bd.rescheduleTime = rInfo?.rescheduleTime!!
        bd.isOfflineReschedule = rInfo.isOfflineReschedule
        bd.setRBPCampaign(rInfo.rbpCampaign)
        bd.isBpDpRequired = sm.isBpDpRequired == true
        bd.firstBpTime = rInfo.firstBpTime
        bd.promoHeaderText = rInfo.promoHeaderText
        bd.packageInfo = sm.packageInfo
        bd.tripRoute = sm.tripRoute
        bd.setBPOffer(sm.bestPrice)
        // A dropping point is only restored when a boarding point name exists too. With only
        // sDpName set, neither point is stored.
        if (sm.sBpName != null) {
            val bp = BoardingPointData()
            bp.boardingPointId = sm.sBpId
            bp.name = sm.sBpName
            bookingDataStore.setBoardingPoint(bp)
            if (sm.sDpName != null) {
                val dp = BoardingPointData()
                dp.boardingPointId = sm.sDpId
                dp.name = sm.sDpName
                bookingDataStore.setDroppingPoint(dp)
            }
        }
        // The rebuilt bus goes into the store last, after the cities, the date and the points.
        bookingDataStore.setSelectedBus(bd)
    }

    /**
     * Opens the seat selection screen to resume a booking with the bus already in the onward
     * store. context must be non-null because of the !! below.
     */
    private fun restoreBusSelection(context: Context?) {
        RBAnalyticsEventDispatcher.getInstance()
            .busHomeScreenEvents.sendDetailedResumeBookingEvent("seatLayout")
        val bookingDataStore = BookingDataStore.getInstance()
        // The package resume event is only sent when the selected bus has package info with an id
        // above 0.
        if (bookingDataStore.selectedBus != null) {
            if (bookingDataStore.selectedBus.packageInfo != null) {
                if (bookingDataStore.selectedBus.packageInfo.id > 0) {
                    RBAnalyticsEventDispatcher.getInstance()
                        .packageEvents.packageResumeBookingEvent("seatLayout")
                }
            }
        }
        bookingDataStore.bookingType = BookingDataStore.BookingType.NORMAL
        // The booking type is set to NORMAL before the intent is built, whatever type the store
        // held.
        val intent: Intent = SeatSelectCommunicator.getSeatSelectActivityIntent(context!!)
        intent.putExtra("SELECTED_BUS", bookingDataStore.selectedBus)
        // The dropping point is sent only together with a boarding point, matching how
        // restoreBusDetails stores them.
        if (bookingDataStore.boardingPoint != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.boardingPoint)
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.droppingPoint)
        }
        intent.putExtra("RESUME_BOOKING", true)
        context?.startActivity(intent)
    }

    /**
     * Restores bus and seat data, then builds one Passenger per saved passenger entry.
     * restoreSeatDetails calls restoreBusDetails again, so the bus details are built twice.
     * pInfoDetails and each of its entries must be non-null because of the !! calls.
     */
    private fun restoreCustomerDetails(bookingDataStore: BookingDataStore, sessionModel: RbSessionModel?) {
        restoreBusDetails(
            bookingDataStore,
            sessionModel
        )
        restoreSeatDetails(
            bookingDataStore,
            sessionModel
        )
        val passengers: ArrayList<BusCreteOrderRequest.Passenger> = ArrayList()
        for (pInfo in sessionModel?.pInfo?.pInfoDetails!!.map { it!! }) {
            val passenger = BusCreteOrderRequest.Passenger()

            passenger.isDetailsValid = pInfo.isDetailsValid
            passenger.setIsPrimaryPassenger(pInfo.isPrimaryPassenger)
            passenger.isUsed = pInfo.isUsed
            passenger.lastUpdatedTime = pInfo.lastUpdatedTime
            passenger.seatNumber = pInfo.seatNumber
            passenger.citizenof = pInfo.citizenof

            passenger.addToPaxList(pInfo.paxList)
            passengers.add(passenger)
        }
        bookingDataStore.setPassengerDatas(passengers)
    }

    /**
     * Restores the seat layout's boarding and dropping lists, the selected seat ids and the
     * selected points from a session. It calls restoreBusDetails first, so sourceCity and destCity
     * are set before they are read for the location names below.
     */
    private fun restoreSeatDetails(bookingDataStore: BookingDataStore, sessionModel: RbSessionModel?) {

        restoreBusDetails(bookingDataStore, sessionModel)
        val seatLayoutData = SeatLayoutData()
        val boardingPoints: ArrayList<BoardingPointData> = ArrayList()
        run {
            for (boardingPoint in sessionModel?.rInfo?.bpList!!) {
                val bp = BoardingPointData()
                bp.name = boardingPoint.name
                bp.boardingPointId = boardingPoint.bpId
                // Example: vBpName "Main Stand" with source city "X" gives "Main Stand,X".
                bp.bpWithCityLocationName =
                    boardingPoint.vBpName + "," + bookingDataStore.sourceCity.name
                bp.vbpname = boardingPoint.vBpName

                bp.address = boardingPoint.address

                // Null coordinates are replaced with "" on the session object itself, so the
                // lat-lng string never contains "null". Example: latitude null and longitude
                // "77.5" give ",77.5".
                if (boardingPoint.longitude == null) {
                    boardingPoint.longitude = ""
                }
                if (boardingPoint.latitude == null) {
                    boardingPoint.latitude = ""
                }


                bp.setLatLng(boardingPoint.latitude + "," + boardingPoint.longitude)
                // Boarding times are minutes after midnight and go through calculateTime. A null
                // time leaves timeInString null.
                bp.timeInString = boardingPoint.time?.let { calculateTime(it) }
                boardingPoints.add(bp)
            }
        }
        seatLayoutData.boardingPoints = boardingPoints
        val droppingPoints: ArrayList<BoardingPointData> = ArrayList()
        run {
            for (droppingPoint in sessionModel?.rInfo?.dpList!!) {
                val bp = BoardingPointData()
                bp.name = droppingPoint.name
                bp.boardingPointId = droppingPoint.bpId
                bp.bpWithCityLocationName =
                    droppingPoint.vBpName + "," + bookingDataStore.destCity.name
                bp.vbpname = droppingPoint.vBpName
                bp.address = droppingPoint.address
                if (droppingPoint.longitude == null) {
                    droppingPoint.longitude = ""
                }
                if (droppingPoint.latitude == null) {
                    droppingPoint.latitude = ""
                }
                bp.setLatLng(droppingPoint.latitude + "," + droppingPoint.longitude)
                bp.timeInString = droppingPoint.time?.let { calculateTime(it) }
                droppingPoints.add(bp)
            }
        }
        seatLayoutData.droppingPoints = droppingPoints
        // sSNo is a comma-separated list of seat names. Example: "A1,A2," splits into "A1", "A2"
        // and "", and dropLastWhile removes the trailing empty string, leaving two seats.
        val arrSeatNumbers = sessionModel?.sSNo?.split(",".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        val seats: ArrayList<SeatData> = ArrayList()
        // A null sSNo makes indices!! throw. Each seat's name doubles as its id, and each seat
        // gets an empty FareBreakUp.
        for (i in arrSeatNumbers?.indices!!) {
            val seat = SeatData()
            seat.seatName = arrSeatNumbers[i]
            seat.id = arrSeatNumbers[i]
            seat.fareBreakUp = FareBreakUp()
            seats.add(seat)
        }
        bookingDataStore.setSelectedSeats(seats)
        bookingDataStore.setSeatLayoutData(seatLayoutData)
        // The boarding point can be null on a miss, while the dropping point is never null (see
        // getSelectedDroppingPoint).
        bookingDataStore.setBoardingPoint(getSelectedBoardingPoint(sessionModel))
        bookingDataStore.setDroppingPoint(getSelectedDroppingPoint(sessionModel))
    }

    /**
     * Puts the store into bus pass redemption mode with automatic seat selection, for the given
     * order and route.
     */
    private fun setDataStoreDetails(
        orderDetails: OrderDetails?,
        srcCity: CityData?,
        dstCity: CityData?
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        bookingDataStore.setSourceCity(srcCity)
        bookingDataStore.setDestCity(dstCity)
        bookingDataStore.setIsPassRedemption(true)
        bookingDataStore.setAutoSeatSelection(true)
        bookingDataStore.setPassOrderDetails(orderDetails)
    }

    // Moves the round-trip journey date to the onward date when the return date is not after it.
    private fun validateReturnDateOfJourneyData(
        selectedReturnDate: DateOfJourneyData?,
        selectedDate: DateOfJourneyData?
    ) {
        // Nothing changes when the return date has no calendar. Calendar.compareTo compares
        // instants, so a result below 1 means the return is on or before the onward date. Example:
        // both dates on the same instant give 0, and the return date becomes the onward date.
        if (selectedReturnDate?.calendar != null) {
            val calendar1 = selectedDate?.calendar
            val calendar2 = selectedReturnDate?.calendar
            var comparison: Int? = null
            if (calendar1 != null && calendar2 != null) {
                comparison = calendar2.compareTo(calendar1)
            }
            // comparison stays null when selectedDate has no calendar, and the !! then throws.
            // Callers must therefore pass an onward date with a calendar whenever the return date
            // has one.
            if (comparison!! < 1) {
                BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = selectedDate
            }
        }
    }

    override fun cacheNotificationConsentResponse(response: UserNotificationPreferenceResponse) {
        SharedPreferenceManager.cacheNotificationConsentResponse(response)
    }

    /**
     * Each call builds a new data store and repository on a BUS_PASS network assistant, and runs
     * the update in the caller's scope with Dispatchers.IO. The parameter named context is a
     * CoroutineScope. The call returns at once and gives the caller no result.
     */
    override fun callWomenConsentApi(
        selectedOption: WomenConsentRequestBody,
        context: CoroutineScope
    ) {
        val dataStore = WomenConsentNetworkDataStore(NetworkAssistant(BusinessUnit.BUS_PASS))
        val womenConsentRepository = WomenConsentRepositoryImpl(dataStore, Dispatchers.IO)
        // The handler does nothing with the exceptions passed to it, so a failure that reaches it
        // is dropped without crashing the app.
        context.launch(CoroutineExceptionHandler { _, _ -> }) {
            womenConsentRepository.updateWomenConsent(selectedOption)
        }
    }

    /**
     * Clears both the active store and the store kept for crash recovery.
     */
    override fun clearBookingDataStore() {
        BookingDataStore.getInstance().clearAllData()
        BookingDataStore.clearCrashedBookingDataStore()
    }

    override fun clearNotificationConsentResponse() {
        SharedPreferenceManager.clearNotificationConsentCacheResponse()
    }

    override fun clearResumeBookingSession(countryName: String) {
        // Saving null removes the saved resume-booking session for that country.
        SharedPreferenceManager.saveDetailSession(null, countryName)
    }

    /**
     * Clears the return selection in "SGP" and "MYS" always, and in "IND" only while the
     * round-trip flow is on. Other countries are left alone. With clearData, all return data and
     * both round-trip flags are reset as well.
     */
    override fun clearRoundTripData(clearData: Boolean) {
        if ((AppUtils.getAppCountryISO()
                .equals("IND") && BookingDataStore.getRoundTripBookingDataStore()
                .isRoundTripFlowEnabled ) || AppUtils.getAppCountryISO().equals("SGP")
            || AppUtils.getAppCountryISO().equals("MYS")
        ) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
            if (clearData) {
                BookingDataStore.getRoundTripBookingDataStore().clearAllData()
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled = false
                BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled = false
            }
        }

    }

    /**
     * Clears only while a return selection is in progress; otherwise the return leg stays as it
     * is.
     */
    override fun clearRoundTripSelectionOnBackPress() {
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
            || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripSelection
        ) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
        }
    }

    /**
     * Saving null, and a time of -1, clears the voucher session for the current country and
     * currency.
     */
    override fun clearVoucherSession() {
        SharedPreferenceManager.saveVoucherSession(
            null,
            AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )
        SharedPreferenceManager.saveVoucherSessionTime(
            -1, AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )
    }

    /**
     * Copies the code under the clip label "code". The toast uses the app context rather than the
     * passed one. It shows only when showToast is true and the message is non-empty, and any
     * exception while showing it is ignored.
     */
    override fun copyToClipboard(
        context: Context,
        offercode: String?,
        msgToShowAsToast: String?,
        showToast: Boolean
    ) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("code", offercode)
        clipboard.setPrimaryClip(clip)
        if (showToast) {
            try {
                if (!msgToShowAsToast.isNullOrEmpty())
                    Toast.makeText(AppUtils.getAppContext(), msgToShowAsToast, Toast.LENGTH_SHORT).show()
            } catch (ignood: Exception) {
            }
        }
    }

    override fun deleteTripsFromSnappyDb() {
        SnappyDbHelper.getSnappyDbHelper().deleteAllTrips(App.getContext())
    }

    /**
     * Adapts the repository's listener to the two optional lambdas. A null lambda makes that
     * outcome a no-op.
     */
    override fun downloadPokusExperiments(
        map: HashMap<String, String>,
        onExperimentDownloaded: (() -> Unit)?,
        onExperimentDownloadError: (() -> Unit)?
    ) {
        PokusRepository().getAbExperiments(
            map,
            object : PokusRepository.ExperimentsDownloadListener {
                override fun onExperimentDownloaded() {
                    onExperimentDownloaded?.invoke()
                }

                override fun onError() {
                    onExperimentDownloadError?.invoke()
                }
            }
        )
    }

    override fun etTrackSignOut() {
        ET.trackSignOutYes()
    }

    /**
     * Signs out of Firebase Auth first, then out of the analytics engine's CLM SDK.
     */
    override fun firebaseAndAnalyticsEngineLogout() {
        FirebaseAuth.getInstance().signOut()
        AnalyticsEngine.getInstance().logoutFromClmSdk()
    }

    override fun forceLogoutUser() {
        UserLogoutManager.User.logout(App.getContext())
    }

    /**
     * Each call creates a new interceptor bound to the App instance. The metro, rails and default
     * interceptor getters below do the same.
     */
    override fun getActivityHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return ActivityHttpHeaderInterceptor(App.getInstance())
    }

    override fun getAppContext(): Context {
        return App.getContext()
    }

    /**
     * Side effect: the onward journey date in the store is reset to today before the intent is
     * returned, even if the caller never starts it. Today comes from a calendar in the default
     * locale and time zone. The same date is passed as "BOARDING_DATE", and "BusinessUnit" is
     * fixed at 0.
     */
    override fun getCalendarActivityIntent(activity: AppCompatActivity, returnTripRedDeal: ReturnTripRedDeal): Intent {
        val cal = Calendar.getInstance(Locale.getDefault())

        val dateOfJ = DateOfJourneyData(
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.YEAR),
            cal.get(Calendar.DAY_OF_WEEK)
        )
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

         // The Rubicon red pay flag selects OfflineVoucherDetailsActivity; otherwise the DBT
         // screen opens.
         return Intent(activity, if(MemCache.getFeatureConfig().isRubiconRedPayEnabled) OfflineVoucherDetailsActivity::class.java else DBTActivity::class.java)
    }

    override fun getGFTIntent(activity: Activity): Intent {
        return Intent(activity, BusPaymentFailureGFTActivity::class.java)
    }

    override fun getBusPassSelectionScreen(activity: Activity) {
        // Does nothing when the bus pass communicator is null.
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
        // Fixed at 3, regardless of the bus search version in the feature config. convertBusTiming
        // reads that config value instead.
        return 3
    }

    override fun getIsRoundTripSelection(): Boolean {
        // Any exception while reading the round-trip store yields false.
        return runCatching {
            BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
        }.getOrElse { false }
    }

    override fun getMobileNumber(): String {
        // "NA" when the user is signed out or when no primary passenger data is cached.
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
        // Example: a stored phCode "12" returns "+12", and a missing passenger returns "NA".
        val phCode = Model.getPrimaryPassengerData()?.phCode ?: return "NA"
        // "0" means no phone code is stored
        return if (phCode == "0") "NA" else "+$phCode"
    }

    override fun getLanguage(): String {
        val language = AppUtils.getAppLanguage()
        // Converts the app language into the code used by CAPI requests, through Utils.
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

        // Null when there is no cohort response or no cohorts string. A string that is not valid
        // JSON makes the JSONObject constructor throw JSONException.
        return cohortResponse?.allCohorts?.let { JSONObject(it) }
    }

    override fun getAddonsResponse(): AddonsResponse? {
        return BookingDataStore.getInstance().addonsResponse
    }

    override fun getAddonBottomSheetAbVariant(): Boolean {
        val pokusValue = Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB")
        // Only the exact variant "V2" turns the bottom sheet on. Null or any other value gives
        // false.
        return "V2".equals(pokusValue)
    }

    override fun getDfrmResponse(): RoutesResponse.DfrmResponse? {
        return BookingDataStore.getInstance().dfrmResponse
    }

    override fun getBusDataFromBookingDataStore(): BusData? {
        val busData = BookingDataStore.getInstance().selectedBus
        // Converts the legacy selected bus into the newer BusData model. Null when no bus is
        // selected.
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

    /**
     * Looks in the saved bus preference cards for the first card with cardId 500, drops its
     * entries that have no name and returns the first remaining name. Null when any of these steps
     * finds nothing.
     */
    override fun getApproximateLocationSourceName(): String? {
        return SharedPreferenceManager.getBusPreference()
            ?.find { it.cardId == 500 }?.data?.mapNotNull {
            it.approximateLocationSourceName
        }?.firstOrNull()
    }

    override fun getAuthToken(): String? {
       // Null when there are no common prefs or no "AuthToken" entry.
       return AppUtils.getCommonSharedPrefs()?.getString("AuthToken", null)
    }

    override fun getLastMriID(): String {
        return SharedPreferenceManager.getLastMriID()
    }

    override fun getBusHomeSnackbarGarveVoIds(): String? {
        return GarveVoView.getContextIdForSnackBarAd(GarveVoView.AdSource.HOME_SCREEN_SNACKBAR)
    }

    override fun getBusHomeScreenGarveVoIds(): MutableList<String>? {
        // toMutableList returns a new list, so callers may change it without touching
        // GarveVoView's data.
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.HOME_SCREEN_CARD_VIEW)?.toMutableList()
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
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.COMMON_HOME_SCREEN_CARD_VIEW)?.toMutableList()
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

    override fun getBpLocationForShortRoute(): ArrayList<com.lorralin.core.entities.shortRoute.Location> {
        return SharedPreferenceManager.getSearchLocations()
    }

    override fun getBoardingAndDropingPointId(): Pair<Int, Int> {
        // Both the boarding and the dropping point must already be set in the onward store,
        // because their getters are called without null checks.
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

    /**
     * Deserializes the rebook input JSON with Gson. Malformed JSON throws JsonSyntaxException, and
     * a null or empty string gives null.
     */
    override fun getInputParamForOldSeatLayout(inputParam: String): Parcelable? {
        val gson = Gson()
        val input = gson.fromJson(
            inputParam,
            RebookBottomSheetDialog.InputParams::class.java
        )
        return input
    }

    override fun getKredivoActivityIntent(activity: Activity, commonPaymentInstrumentData: CommonPaymentInstrumentData?): Intent {
        val intent = Intent(activity, KredivoPaymentActivity::class.java)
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
     * Read from the onward store on each access; setInterstitialCardNewOffer writes the same
     * value.
     */
    override val interstitialCardNewOffer: SearchInterstitialAndOverlayResponse.OfferCardData?
        get() = BookingDataStore.getInstance().getInterstitialCardNewOffer()

    override val moeSelfHandledData: SelfHandledCampaignData?
        get() =  App.selfData

    override val androidID: String
        get() = Utils.getAndroidId()

    override fun getMriSessionId(): String? {
        return App.getMriSessionId()
    }

    override fun getMyAccountGarveVoIds(): List<String>? {
        return GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.MY_ACCOUNTS_CARD_VIEW)
    }

    override fun getMyPerzVariant(): String {
        // An unset value becomes "".
        return Pokus.getNullablePokusValue("perz_sort_MY") ?: ""
    }

    override fun getNewUserOfferCode(): String? {
        return BookingDataStore.getInstance().newUserOfferCode
    }

    override fun getNotificationConsentResponse(): UserNotificationPreferenceResponse? {
        return SharedPreferenceManager.getNotificationConsentCacheResponse()
    }

    override fun getNpsWebViewActivityIntent(activity: AppCompatActivity) :Intent {
        return Intent(activity, NPSWebViewActivity::class.java)
    }

    override fun getNullablePokusValue(key: String): String? {
        return Pokus.getNullablePokusValue(key)
    }

    override fun getOIBucketType(): String {
        return SrpUtils.getBucketType()
    }

    override fun getOfferScreenIntent(context: Context): Intent {
        return Intent(context, OfferScreenV2Activity::class.java)
    }

    override fun getOfflineVoucherIntent(activity: Activity): Intent {


        return if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            Intent(activity, OfflineVoucherDetailsActivity::class.java)
        } else {
            Intent(activity, OfflineVoucherActivity::class.java)
        }
    }

    override fun getOkHttpClient(): OkHttpClient {
        return App.getAppComponent().provideOkHttpClient()
    }

    override fun getOnwardSelectedSeatsCount(): Int {
        return BookingDataStore.getInstance().getSelectedSeats().size
    }

    override fun getPackageName(): String {
        // Always returns an empty string.
        return ""
    }

    // Pairs each rescheduled passenger with a selected seat; all passengers go into a single group.
    fun getPassengerDataFromReschedule(
        mpaxListData: List<MPaxData>?,
        selectedSeats: ArrayList<SeatData>
    ): ArrayList<ArrayList<BusCreteOrderRequest.Passenger>> {
        val passengers = ArrayList<ArrayList<BusCreteOrderRequest.Passenger>>()
        passengers.add(ArrayList())
        if (mpaxListData.isNullOrEmpty()) {
            return passengers
        }
        // Pairs passengers and seats by index, up to the shorter list. Example: three passengers
        // and two seats give count 2. Passenger 0 gets seats[0].id, passenger 1 gets seats[1].id,
        // and the third passenger is dropped. No passengers gives one empty group.
        val count = Math.min(mpaxListData.size, selectedSeats.size)
        for (i in 0 until count) {
            val paxData = mpaxListData.getOrNull(i)
            val passenger = BusCreteOrderRequest.Passenger()
            passenger.setPaxList(paxData?.mPax)
            passenger.setIsPrimaryPassenger(paxData?.isPrimary ?: false)
            passenger.setSeatNumber(selectedSeats[i].id)
            passengers[0].add(passenger)
        }
        return passengers
    }

    override fun getPayAtBusIntent(activity: Activity): Intent {
        // The new pay-at-bus flag selects the V2 voucher screen; otherwise the older one opens.
        return if (MemCache.getFeatureConfig().isNewPayAtBus()) {
            Intent(activity, PayAtBusVoucherActivityV2::class.java)
        } else {
            Intent(activity, PayAtBusVoucherActivity::class.java)
        }
    }

    override fun getPaymentGFTActivity(activity: Activity): Intent {
        return Intent(activity, PaymentGFTActivity::class.java)
    }

    override fun getPaymentPokusExpValue(): String {
        return PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "NA"
    }

    /**
     * The cast to Class<AppCompatActivity> is unchecked. It only holds if both activity classes
     * extend AppCompatActivity.
     */
    override fun getPaymentRedirectionActivity(): Class<AppCompatActivity> {
        return (
                if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
                    PaymentRedirectionActivity::class.java
                } else {
                    PaymentAppLinkRedirectionActivity::class.java
                }
                ) as Class<AppCompatActivity>
    }

    override fun getPersuasionTags(): Map<String, PersuasionTag> {
        // Copies AppMemCache's tags into new core PersuasionTag objects. Entries with a null or
        // empty key, or a null value, are skipped.
        val persuasionTag: MutableMap<String, PersuasionTag> = HashMap()
        val appMemCachePersuasionTag = AppMemCache.getPersuasionTag()
        for ((key, value) in appMemCachePersuasionTag) {
            if (key.isNullOrEmpty() == false && value != null) {
                persuasionTag[key] = PersuasionTag(value.id, value.type, value.title, value.desc, value.level, value.isfilterable, value.icon, value.geo)
            }
        }
        return persuasionTag
    }

    override fun getPigeonID(): String? {
        // Returns "" when no device id is saved under "PIGEON_DEVICEID".
        return SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", "")
    }

    override fun getPokusHeaderValue(): String? {
        // Joins the experiment values as "key:value" pairs separated by commas. Example: {a=1,
        // b=2} gives "a:1,b:2", and a null or empty map gives "". Entries with an empty key or
        // value are left out.
        val actualPokusValues = PokusDataStore.getActualPokusValues()
        var expt = ""
        actualPokusValues?.let {
            it.entries.forEachIndexed { index, entry ->
                if (entry.key.isNotEmpty() && entry.value.isNotEmpty()) {

                    expt += entry.key + ":" + entry.value
                    if (index < it.size - 1) {
                        expt += ','
                    }
                }
            }
        }
        return expt
    }

    override fun getPokusValue(key: String): String {
        return Pokus.getPokusValueForKey(key)
    }

    override fun getPrimoVariant(): String? {
        return Pokus.getSinglePrimoScreenABVariant("primo_in_funnel_exp_v4")
    }

    override fun getProfileWalletAnimationConfig(): ProfileWalletAnimation? {
        return MemCache.getFeatureConfig()?.getProfileWalletAnimation()
    }

    override fun getRBLoginCountryCode(): String {
        return AuthUtils.rbLoginCountryCode()
    }

    override fun getRBLoginCountryISO(): String {
        return AuthUtils.rbLoginCountryISO()
    }

    override fun getRailSRPFragment(): Fragment? {
        return DordeNiaHelper.getRailsCommunicatorInstance()?.getRailsSRPFragment()
    }

    override fun getRailsCommonHomeWidget(): String? {
        // The comparison ignores case, so "v3" gives "3". Null or any other value gives "1".
        val pokusExp = PokusDataStore.getActualPokusExpValue("RAILS_COMMON_HOME_WIDGET")
        return when {
            pokusExp.equals("V2", true) -> "2"
            pokusExp.equals("V3", true) -> "3"
            pokusExp.equals("V4", true) -> "4"
            else -> "1"
        }
    }

    override fun getRailsHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return RailsHttpHeaderInterceptor(App.getInstance())
    }

    /**
     * Returns null when the location picker is disabled. Otherwise it reads recent bus journeys,
     * converts them to RecentSearchUnits with the given score and serializes them. The TypeToken
     * keeps the list's element type for Gson.
     */
    override suspend fun getRecentSearchFromCache(score: String?): String? {
        if (!MemCache.getFeatureConfig().isLocationPickerEnabled()) return null
        val recentJourneyResult = LocationDataStore.getRecentJourneysLegacy(App.getContext(), BusinessUnit.BUS)
        val recentSearchItems = CommunicatorUtils.convertRecentJourneyToRecentSearchUnits(recentJourneyResult, "BUS", score)
        return recentSearchItems?.let {
            Gson().toJson(it, object : TypeToken<List<RecentSearchUnits>>() {}.type)
        }
    }

    override fun getRedDealABTupleStatus(isRbCampaignEnabled: Boolean): String {
        return SeatUtlis.getRedDealABTupleStatus(isRbCampaignEnabled)
    }

    override fun getRedDealABVariant(): String? {
        return PokusDataStore.getActualPokusExpValue("RED_DEAL_AB")
    }

    override fun getRedDealConfirmBottomSheetStatus(): Int {
        return SharedPreferenceManager.getRedDealConfirmBottomSheetStatus()
    }

    override fun getRedDealForOnwardTrip(): Float {
        // The stored amount is converted to Float for the interface.
        val redDealBooking = BookingDataStore.getInstance().getOnwardRedDealData()
        return redDealBooking.toFloat()
    }

    override fun getRedPassABVariant(): String? {
        return Pokus.redPassABVariant
    }

    override fun getRefCode(): String {
        // The referral code from the install referrer details, or "" when there is none.
        return App.getRedbusInstallReferrerDetails().referrerReferralCode.orEmpty()
    }

    override fun getRegID(): String? {
        return Model.getInstance().regID
    }

    /**
     * Returns the amount of the last fare breakup entry whose name contains "Reschedule"
     * (case-sensitive), or 0.0 when there is none. Example: entries "Base Fare" 100 and
     * "Reschedule Fee" 50 give 50.0.
     */
    override fun getRescheduleAmount(intent: Intent): Double {
        val rescheduleData = intent.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")
        var rescheduleAmount = 0.0

        // Destructuring takes the first and third components of each entry as name and value,
        // skipping the second. A null or empty list leaves the amount at 0.0.
        rescheduleData?.rescheduleFareBreakUp?.takeIf { it.isNotEmpty() }?.forEach { fareBreakUp ->
            val (name, _, value) = fareBreakUp
            if (name.contains("Reschedule")) {
                rescheduleAmount = value.amount
            }
        }

        return rescheduleAmount
    }

    override fun getRescheduleIntentData(intent: Intent): SrpRescheduleData? {
        val reschedulableData =
            intent.getParcelableExtra<CancellationReschedulableData>("RESCHEDULEDATA")

        // This returns null when the intent carries no "RESCHEDULEDATA" extra. The old bpId and dpId
        // are filled from the same points as the new boarding and dropping points.
        return reschedulableData?.let { data ->
            SrpRescheduleData(
                boardingPoint = data.bpId,
                droppingPoint = data.dpId,
                operatorId = data.operatorId,
                toCityName = data.toCityName,
                fromCityName = data.fromCityName,
                dateOfJourney = data.dateOfJourney,
                travelsName = data.travelsName,
                busType = data.busType,
                boardingTime = data.boardingTime,
                arrivalTime = data.arrivalTime,
                duration = data.duration,
                paymentMode = data.paymentMode,
                cardNumber = data.cardNumber,
                cardType = data.cardType,
                totalAmountPaid = data.totalAmountPaid,
                insuranceCharges = data.insuranceCharges,
                serviceTax = data.serviceTax,
                gST = data.gST,
                cashCouponValue = data.cashCouponValue,
                baseFare = data.baseFare,
                message = data.message,
                isPartialCancellation = data.isPartialCancellation,
                isTicketCancellable = data.isTicketCancellable,
                discount = data.discount,
                refundTypeCSV = data.refundTypeCSV,
                lstPassengerInfo = data.lstPassengerInfo,
                totalDiscount = data.totalDiscount,
                ticketFare = data.ticketFare,
                totalTax = data.totalTax,
                operatorDiscount = data.operatorDiscount,
                refundableAmount = data.refundableAmount,
                cancellationcharges = data.cancellationcharges,
                rescheduleFareBreakUp = data.rescheduleFareBreakUp,
                mPaxData = data.mPaxData,
                sourceId = data.sourceId,
                isPrimaryPassengerCancellable = data.isPrimaryPassengerCancellable,
                bpId = data.bpId,
                dpId = data.dpId,
                oldTin = data.oldTin,
                rescheduleTo = data.rescheduleTo,
                routeId = data.routeId
            )
        }
    }

    override fun getResumeBookingSession(countryName: String): RbSessionModel? {
        return SharedPreferenceManager.getDetailSession(countryName)
    }

    /**
     * Formats the onward store's date (getInstance, not the round-trip store) with format code 3.
     * Any exception, such as a missing date, gives null.
     */
    override fun getRoundTripJourney(): String? =
        runCatching {
        BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(3)
    }.getOrNull()


    @Suppress("UNCHECKED_CAST")
    override fun getUPIActivityIntent(): Class<AppCompatActivity> {
        // Unchecked cast, as in getPaymentRedirectionActivity.
        return if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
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
        // The seat select V2 flag uses the communicator's intent; otherwise SeatSelectionScreen
        // opens.
        return if (MemCache.getFeatureConfig().isSeatSelectV2Enabled) {
            SeatSelectCommunicator.getIntent(context)
        } else {
            Intent(context, SeatSelectionScreen::class.java)
        }
    }

    override fun getSeatLayoutBusData(busDataString: String) : Parcelable? {
        // Parses a legacy BusData from JSON. Malformed JSON makes Gson throw.
        return Gson().fromJson(busDataString, `in`.redbus.android.data.objects.search.BusData::class.java)
    }

    override fun getSourceDestinationRegion(key: String): String? {
        // Only the exact key "Source" reads the source city; every other key reads the destination
        // city.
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
        // Uses the store when at least one city is set, and includes the return date only while
        // the round-trip flow is enabled. With neither city set it falls back to the last saved
        // search.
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
        // When a value is present, only "V2" enables the toolkit, and the inner return leaves the
        // method. With no value the run block makes the result default to true.
        return PokusDataStore.getActualPokusExpValue("PNR_TOOLKIT")?.let {
            return "V2" == it
        } ?: run {
            true
        }
    }

    override fun getUserEmailId(): String {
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
        val (enabled, value) = Pokus.isTentativeErrorEnable()
        return Pair(enabled, value ?: "")
    }

    override fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance())
    }

    override fun isPrimoHideABEnabled(): Boolean {
        return Pokus.isPrimoHideABEnabled
    }

    override fun isReBooking(): Boolean {
        return BookingDataStore.getInstance().isReBooking
    }

    override fun homeLoadEvent(eventName: String) {
        GA4FunnelEvent.onHomePageLoad(eventName, "Bus")
        // The segment is "Women" whenever isFemaleBooking returns a non-null value, and "Regular"
        // when it returns null. The event name is uppercased with Locale.ROOT so the device
        // language cannot change it.
        val userSegment = if (WomenFunnelUtils.isFemaleBooking() != null) "Women" else "Regular"
        HomePageEventsRDL.womenHomePageLoad(eventName.uppercase(Locale.ROOT), userSegment)
    }

    override fun getSelectedSeats(routeId: Int): List<String>? {
        // Null for a route id with no saved selection.
        return BookingDataStore.getInstance().selectedSeatsByRouteId[routeId]
    }

    override fun getUnifiedSrpABVariant(): Pair<Boolean, String> {
        val pokusDatastore = PokusDataStore
        // The flag is true only for "V3" or "V4" when the app language is "en" (ignoring case).
        // The second value is the raw variant, or "V0" when unset.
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
        // The key ends with the app country ISO. Example: "IND" gives
        // "YOUR_BUS_WEB_SOCKET_URL_NEW_IND".
        return RBUrlProvider.getUrl("YOUR_BUS_WEB_SOCKET_URL_NEW_" + AppUtils.getAppCountryISO())
    }

    override fun getSrcDestFromDataStore(): Pair<CityData, CityData>? {
        val list = BookingDataStore.getSavedCityDataFromBookingDataStore()
        // Returns a pair only when exactly two cities are saved: index 0 as source and index 1 as
        // destination.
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
        // Bus pass is offered only outside a pass redemption and outside the round-trip flow.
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
        return PokusDataStore.getActualPokusExpValue("SHRINK_SEARCH_WIDGET") ?: ""
    }

    override fun getSponsorListingHeader(): HashMap<String, Any> {
        return CommunicatorUtils.getSponsorListingHeaders()
    }

    override fun getStageCarriagePokusVariant(): String? {
        return Pokus.getMinimalCustInfoExpVariant()
    }

    override fun getThirdPartyChannels(): String? {
        // "BTT" only for bookings that came through the BTT app deeplink flow; otherwise null.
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
        // false when no primary passenger data is cached. isNewUserRail and isNewUserRyde follow
        // the same pattern.
        val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
        return primaryPassengerData.isNewUserBus
    }

    // Only new users may get the offer; others keep the experiment variant with the flag off
    override fun isNewUserFreeCancellationEnabled(sendEvent: Boolean): Pair<Boolean, String> {
        // The experiment is queried in both branches, so when sendEvent is true its event is sent
        // whatever the user type is.
        return if (getUserType() == "NEW") {
            Pokus.isNewUserFreeCancellationEnabled(sendEvent)
        } else {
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
        // True only when a seat layout is stored, its discount flag is set and the discount amount
        // is not 0.0.
        return BookingDataStore.getInstance().seatLayoutData != null
                && BookingDataStore.getInstance().seatLayoutData.isrbDisc
                && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0
    }

    override fun isRoundTripBooking(): Boolean {
        // Either the plain or the RTC round-trip flow counts as a round-trip booking.
        return BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled
    }

    // Enabled by feature config first; otherwise decided by the round trip nudge experiment
    override fun isRoundTripNudgeEnabled(): Boolean {
        val showRoundTripNudge = SharedPreferenceManager.isShowRoundTripNudge()
        val busPassDataForInFunnel: BusPassPoko.Pass? = BookingDataStore.getInstance().busPassDataForInFunnel
        val isBusPassFlow = busPassDataForInFunnel != null || BookingDataStore.getInstance().isPassRedemption
        val roundTripNudgeEnabled = MemCache.getFeatureConfig().isRoundTripNudgeEnabled
        // First path: the nudge preference, the nudge config and the round-trip config are all on,
        // this is not a bus pass flow, no round trip is running and the nudge has not been shown
        // yet.
        if (showRoundTripNudge && roundTripNudgeEnabled && MemCache.getFeatureConfig().isRoundTripFlowEnabled
            && !isBusPassFlow && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
            && !BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData.isRoundTripNudgeShown
        ) {
            return true
        }
        // Second path: a non-null variant always sends the view and initiated events. It then
        // returns true only for "V2" with the preference, round-trip config, not-shown and
        // no-round-trip checks, but without the nudge config or bus pass checks. A null variant
        // gives false.
        val roundTripReturnNudge = Pokus.getRoundTripReturnNudge(Pokus.Key.ROUND_TRIP_NUDGE_AB)
        if (roundTripReturnNudge != null) {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                .sendRoundTripNudgeViewEvent(roundTripReturnNudge)
            Pokus.sendExperimentInitiatedEvent(Pokus.Key.ROUND_TRIP_NUDGE_AB, roundTripReturnNudge)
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
        // The selected bus must be set, since isRedDealOfferApplied is read from it without a null
        // check.
        val selectedBus = PaymentCommunicatorHelper.getBookingDataStore().selectedBus
        return showRoundTripRedDealNudge && selectedBus.isRedDealOfferApplied && !isBusPassFlow
                && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
                && !BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData.isRoundTripNudgeShown
    }

    override fun isRoundTripSelectedSeatsEmpty(): Boolean {
        return BookingDataStore.getRoundTripBookingDataStore().selectedSeats.isEmpty()
    }

    override fun isRubiconSeatLayoutEnabled(): Boolean {
        return Navigator.isRDlNewSeatLayoutScreen()
    }

    override fun isSeniorCitizenAvail(): Boolean {
        return BookingDataStore.getInstance().isSeniorCitizenAvail
    }

    override fun isShowLanguageUndo(): Boolean {
        return SharedPreferenceManager.showLanguageUndo()
    }

    override fun isSnackBarPockusEnabled(): Boolean {
        val isHomePageAdSnackBarABVariant = Pokus.getHomePageAdSnackBarABVariant("HOME_PAGE_SNACKBAR_AD_AB");
        // true only for the exact variant "V2".
        return isHomePageAdSnackBarABVariant != null && isHomePageAdSnackBarABVariant == "V2";
    }

    override fun isSpecialCampaign(): Boolean {
        return BookingDataStore.getInstance().isSpecialCampaign
    }

    override fun isSrpSortingEnabled(): String? {
        // Returns the experiment key only when the configured key is non-null and non-empty and
        // the experiment lookup returns a value; otherwise null.
        if (MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().srpSortEnabledKey != null) {
            val srpSortExpKey = Pokus.getSrpSortExpKey(MemCache.getFeatureConfig().srpSortEnabledKey)
            if (MemCache.getFeatureConfig().srpSortEnabledKey
                    .isNotEmpty() && srpSortExpKey != null
            ) return srpSortExpKey
        }
        return null
    }

    override fun isUnifiedSRPFlow(): Boolean {
        val instance = DordeNiaCommonHelper.railsCommunicatorInstance
        return instance?.isUnifiedSRPLaunch() ?: false
    }

    override fun isUserSignedIn(): Boolean {
        return AuthUtils.isUserSignedIn()
    }

    override fun isWalletActivationRequired(): Boolean {
        val isWallet_enabled = SharedPreferenceManager.getCommonSharedPrefs()
            .getBoolean("wallet_enable", false)
        L.d("wallet_active enabled $isWallet_enabled")

        // Activation is required whenever "wallet_enable" is false or missing, since its default
        // is false.
        val data: Boolean = !isWallet_enabled
        return data
    }

    override fun isWalletEnabled(): Boolean {
        // Signed-out users follow the config flag alone. Signed-in users need cached passenger
        // data, the config flag, a user country equal to the app country ISO and a wallet currency
        // equal to the app currency, with both compared ignoring case. Example: app "IND"/"INR"
        // and user "ind"/"inr" enable the wallet, while a user currency of "usd" does not.
        if(!AuthUtils.isUserSignedIn()){

            return MemCache.getFeatureConfig().rbWalletEnabledState

        }else{
            val primaryPassengerData: RBLoginResponse = Model.getPrimaryPassengerData() ?: return false
            var walletEnabled = false
            if (MemCache.getFeatureConfig().rbWalletEnabledState
                && primaryPassengerData.userCountry != null
            ) {
                if (AppUtils.getAppCountryISO()
                        .equals(primaryPassengerData.userCountry, ignoreCase = true)
                ) {
                    if (primaryPassengerData.walletModel != null
                        && primaryPassengerData.walletModel.currency != null
                    ) {
                        if (AppUtils.getAppCurrencyName()
                                .equals(
                                    primaryPassengerData.walletModel.currency,
                                    ignoreCase = true
                                )
                        ) walletEnabled = true
                    }
                }
            }

            return walletEnabled

        }
    }

    override fun langToLoad(context: Context) {
        Utils.setLanguage(context, Utils.getUserLanguageSet(context))
    }

    /**
     * Puts passengers, bus, seats, route, date, seat rules and flags into one bundle, then opens
     * one of three screens. CustInfoActivity opens when the new cust info layout is enabled, the
     * V2 module screen when isCustInfoV2Enabled is true, and CustInfoView otherwise. Any exception
     * inside the try shows a toast, records the exception and returns to the home screen.
     */
    override fun launchCustInfoScreen(
        context: Context,
        genderForcedSeats: ArrayList<String>,
        mpaxPreData: MPax?,
        rgbprogram: ArrayList<Int>,
        allowLadyNextToMale: ArrayList<Boolean>,
        allowLadiesToBookDoubleSeats: ArrayList<Boolean>,
        isOfferAvailable: Boolean,
        isRefundGuaranteeAvailable: Boolean,
        seatLayoutData: SeatLayoutDataV2?,
        isBpDpAutoSelected: Boolean,
        selectedSeatList: ArrayList<SeatData>?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        isLmb: Boolean,
        isRTC: Boolean,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData?,
        selectedBus: BusData?,
        skipCustInfo: Boolean,
        noSeatLayoutPreference: String?,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>?,
        boCutOffTime: Long?,
        noSeatLayoutView: Boolean,
        lmrdExpiryEpoch: Long?,
        promoDiscount: String?
    ) {
        // Starts as the passed seat list. The new-layout path below may replace it with the
        // store's seats.
        var currentSelectedSeat = selectedSeatList
        Objects.toString(selectedSeatList)
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "PASSENGERS",
            BookingDataStore.getInstance().passengerDatas
        )

        bundle.putParcelable("SELECTED_BUS", BookingDataStore.getInstance().selectedBus)
        bundle.putParcelableArrayList("SELECTED_SEATS", selectedSeatList)
        // Each null argument here falls back to the matching value in the onward store.
        bundle.putParcelable("SOURCE_CITY", source ?: BookingDataStore.getInstance().sourceCity)
        bundle.putParcelable(
            "DESTINATION_CITY",
            destination ?: BookingDataStore.getInstance().destCity
        )
        bundle.putParcelable(
            "BOARDING_DATE",
            journeyData ?: BookingDataStore.getInstance().dateOfJourneyData
        )
        bundle.putParcelable("rto_mpax_pre_data", mpaxPreData)


        bundle.putStringArrayList("forced_seats_gender", genderForcedSeats)
        bundle.putIntegerArrayList("rgb_program_value", rgbprogram)
        bundle.putBoolean("isRegionOfferAvailable", isOfferAvailable)

        // Bundles take primitive boolean arrays, hence the conversions from ArrayList<Boolean>.
        bundle.putBooleanArray("allowLadyNextToMale", allowLadyNextToMale.toBooleanArray())
        bundle.putBooleanArray(
            "allowLadiesToBookDoubleSeats",
            allowLadiesToBookDoubleSeats.toBooleanArray()
        )
        // Reads the selected bus without a null check. This line is before the try below, so a
        // failure here does not reach its fallback.
        bundle.putBoolean(
            "freeCancellationFilter",
            BookingDataStore.getInstance().selectedBus.freeCancellationFilterEnabled
        )
        bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable)
        bundle.putBoolean("isBusPass", seatLayoutData?.isBusPass ?: false)
        bundle.putBoolean("isBpDpAutoSelected", isBpDpAutoSelected)
        bundle.putBoolean("skipCustInfo", skipCustInfo)
        bundle.putBoolean("IsLoyaltyPassAvailable", seatLayoutData?.isLoyaltyPassAvailable?:false)
        bundle.putParcelable("SELECTED_BOARDING_POINT", selectedBoardingPointData)
        bundle.putParcelable("SELECTED_DROPPING_POINT", selectedDroppingPointData)
        bundle.putBoolean(
            "isCatCardCitizenAvail",
            BookingDataStore.getInstance().isCatCardCitizenAvail
        )
        bundle.putBoolean("isSingleLadiesAvail", BookingDataStore.getInstance().isSingleLadiesAvail)
        bundle.putBoolean(
            "isSeniorCitizenAvail",
            BookingDataStore.getInstance().isSeniorCitizenAvail
        )
        if (boCutOffTime != null) {
            bundle.putLong("boCutOffTime", boCutOffTime)
        }
        if (lmrdExpiryEpoch != null) {
            bundle.putLong("LMRD_EXPIRY_EPOCH" , lmrdExpiryEpoch)
        }
        if (promoDiscount !== null) {
            bundle.putString("DISCOUNT_TEXT", promoDiscount)
        }

        // The flag is set only when the first service has upper rows or upper columns above 0.
        // first() on an empty services list throws NoSuchElementException, and this line is
        // outside the try.
        if ((seatLayoutData?.services?.first()?.maxUpperRows ?: 0) > 0 || (seatLayoutData?.services?.first()?.maxUpperColumns ?: 0) > 0 ) {
            bundle.putBoolean("isUpperDeckAvailable", true)
        }

        // Put only when the first service has primo text.
        seatLayoutData?.services?.firstOrNull()?.primoText?.let { primoText ->

            bundle.putParcelable("isPrimoText",seatLayoutData?.services?.firstOrNull()?.primoText )
        }

        bundle.putBoolean("IsStageCarrier", seatLayoutData?.isStageCarriage ?: false)
        // Only the "ClParam2" entry of the first service's rsrtcParams is passed, as
        // "RsrtcRequestParams".
        seatLayoutData?.services?.firstOrNull()?.rsrtcParams?.let { rsrtcParams ->
            if (rsrtcParams.isNotEmpty()) {
                // Check if the key "ClParam2" exists in the map
                if (rsrtcParams.containsKey("ClParam2")) {
                    val clParam2Value = rsrtcParams["ClParam2"]

                    bundle.putString("RsrtcRequestParams", clParam2Value)
                }
            }
        }

        if (!noSeatLayoutPreference.isNullOrEmpty()) {
            bundle.putString("noSeatLayoutSeatPref", noSeatLayoutPreference)
        }

        // All maps are merged into one HashMap, so a later key overwrites an earlier one. Example:
        // [{a=x}, {a=y, b=z}] gives {a=y, b=z}. Only that merged map goes into the bundle, and
        // only when it is non-empty.
        if (fareBreakupList != null) {
            val mutableList = mutableListOf<HashMap<String, CustInfoFareBreakUpModel>>()
            val hashMap = HashMap<String, CustInfoFareBreakUpModel>()
            for (deal in fareBreakupList) {
                for (i in deal) {
                    hashMap[i.key] = i.value
                }
                mutableList.add(hashMap)
            }

            if (hashMap.isNotEmpty()) bundle.putSerializable(
                "bpRedDeal",
                hashMap
            )
        }
        bundle.putBoolean("IsNoSeatLayout",noSeatLayoutView)


        try {
            if (Navigator.isRDlNewCustInfoLayoutScreen()) {
                // On this path SELECTED_BUS is replaced by the converted, newer BusData model.
                val newBusData: BusData =
                    SeatUtlis.transformOldBusDataToNewBusData(BookingDataStore.getInstance().selectedBus)
                bundle.putParcelable("SELECTED_BUS", newBusData)

                // Outside any round trip, the passed seats are used, with the store's seats as the
                // fallback when they are null. In a round trip the store's seats are always used.
                // If both are null, the !! below throws and the catch handles it.
                if (!BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled &&
                    !BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
                ) {
                    if (currentSelectedSeat == null) {
                        currentSelectedSeat = BookingDataStore.getInstance().selectedSeats
                    }
                } else {
                    currentSelectedSeat = BookingDataStore.getInstance().selectedSeats
                }

                // The last argument is true when the stored seat layout's program id equals the
                // PRIMO program id. The stored seat layout must be non-null, because maxCF is read
                // from it directly.
                val tripDetailsStore = TripDetailsStore(
                    source ?: BookingDataStore.getInstance().sourceCity,
                    destination ?: BookingDataStore.getInstance().destCity,
                    newBusData,
                    currentSelectedSeat!!,
                    BookingDataStore.getInstance().dateOfJourneyData,
                    BookingDataStore.getInstance().boardingPoint,
                    BookingDataStore.getInstance().droppingPoint,
                    BookingDataStore.getInstance().isSingleLadiesAvail,
                    BookingDataStore.getInstance().isCatCardCitizenAvail,
                    BookingDataStore.getInstance().isSeniorCitizenAvail,
                    isLmb,
                    isRTC,
                    BookingDataStore.getInstance().isUserOptedForSingleLady,
                    BookingDataStore.getInstance().seatLayoutData.maxCF,
                    BookingDataStore.getInstance().seatLayoutData?.p42?.rbProgram== Constants.RgbProgram.PRIMO.id
                )
                bundle.putParcelable("onward_trip_data", tripDetailsStore)

                // Return-leg details go in only during an RTC flow or while a return selection is
                // in progress.
                if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled || BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {

                    with(
                        TripDetailsStore(
                            BookingDataStore.getRoundTripBookingDataStore().sourceCity,
                            BookingDataStore.getRoundTripBookingDataStore().destCity,
                            SeatUtlis.transformOldBusDataToNewBusData(BookingDataStore.getRoundTripBookingDataStore().selectedBus),
                            BookingDataStore.getRoundTripBookingDataStore().selectedSeats,
                            BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData,
                            BookingDataStore.getRoundTripBookingDataStore().boardingPoint,
                            BookingDataStore.getRoundTripBookingDataStore().droppingPoint,
                            BookingDataStore.getRoundTripBookingDataStore().isSingleLadiesAvail,
                            BookingDataStore.getRoundTripBookingDataStore().isCatCardCitizenAvail,
                            BookingDataStore.getRoundTripBookingDataStore().isSeniorCitizenAvail,
                            isLmb,
                            isRTC,
                            BookingDataStore.getInstance().isUserOptedForSingleLady,
                            BookingDataStore.getRoundTripBookingDataStore().seatLayoutData.maxCF,
                            )
                    ) {
                        bundle.putParcelable("return_trip_data", this)
                    }
                }

                Intent(
                    context,
                    CustInfoActivity::class.java
                )
                    .apply {
                        this.putExtras(bundle)
                    }.also {
                        context.startActivity(it)
                    }
                // The ecommerce event uses the original selectedSeatList argument, while the trip
                // details use the seats chosen above.
                CommunicatorUtils.sendAddToCartEcomEvent(
                    selectedSeatList,
                    newBusData,
                    tripDetailsStore
                )
                CommunicatorUtils.sendCustInfoCLMEvent(
                    tripDetailsStore,
                    BookingDataStore.getInstance().selectedBus
                )

            } else {
                if (MemCache.getFeatureConfig().isCustInfoV2Enabled()) {
                    // On this path nothing opens when the store has no selected bus.
                    BookingDataStore.getInstance().selectedBus?.let {
                        bundle.putParcelable("SELECTED_BUS", it)
                        Module.Navigate.openCustInfoV2Screen(context,bundle)
                    }
                } else {
                    Intent(
                        context,
                        CustInfoView::class.java
                    ).apply {
                        this.putExtras(bundle)
                    }.also {
                        context.startActivity(it)
                    }
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Utils.showToast(context, context.getString(R.string.something_went_wrong))
            kotlin.runCatching {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            Navigator.navigateToHomeScreen(context, true)

        }
    }

    override fun launchHomeScreen(context: Context) {
        val intent = Intent(context, Navigator.getHomeScreenClass())
        // CLEAR_TOP reuses an existing home screen in the task and closes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun launchHomeScreenFromVelreNia(activity: AppCompatActivity) {
        val intent = Intent(activity, Navigator.getHomeScreenClass())
        // CLEAR_TASK together with NEW_TASK makes the home screen the only activity in a fresh
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        // Both stores are cleared after the start call. The round-trip date is saved first and put
        // back, so it is the only value that survives the reset.
        BookingDataStore.getInstance().clearAllData()
        val dateOfJourneyData = BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData()
        BookingDataStore.getRoundTripBookingDataStore().clearAllData()
        BookingDataStore.getRoundTripBookingDataStore().setDateOfJourneyData(dateOfJourneyData)
    }

    override fun launchPaymentPage(
        activity: Activity,
        custInfoData: CustInfoData,
        packageInfo: PackageInfo?,
        rgbprogram: Int,
        addonInfoList: ArrayList<AddonInfo>,
    ) {
        PaymentCommunicatorHelper.launchPaymentActivity(
            activity,
            custInfoData,
            packageInfo,
            rgbprogram,
            addonInfoList
        )
        // Sent after the payment screen has been launched.
        CommunicatorUtils.sendCustInfoEcomEvent()
    }

    override fun launchRailsSrpScreen(
        context: Context,
        fromStationCode: String,
        toStationCode: String,
        src: String,
        dst: String,
        selectedDoj: String
    ) {
        val dordeNiaInstance=DordeNiaHelper.getRailsCommunicatorInstance()
        // Does nothing when the rails communicator is null. The last argument is always "".
        dordeNiaInstance?.startRailsSrpActivity(
            context,
            fromStationCode,
            toStationCode,
            src,
            dst,
            selectedDoj,
            ""
        )
    }

    /**
     * Builds the reschedule payment request. The passenger groups from BusBookingFlow go into the
     * store and into the parcelable bundle, while this class's own grouping is used only for the
     * JSON "BusCreteOrderRequest". Stored points are cleared, then resolved from the seat layout
     * before they go into the bundle.
     */
    override fun launchReschedulePaymentActivity(
        activity: Activity,
        rescheduleData: CancellationReschedulableData?,
        selectedSeats: ArrayList<SeatData>,
        seatLayoutData: SeatLayoutDataV2?,
        isRefundGuaranteeAvailable: Boolean,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
    ) {
        val passengerData = BusBookingFlow.getInstance().getPassengerDataFromReschedule(rescheduleData?.mPaxData, selectedSeats)
        BookingDataStore.getInstance().setPassengerDatas(passengerData)
        val busCreteOrderRequest = getPassengerDataFromReschedule(rescheduleData?.mPaxData, selectedSeats)
        // Cleared so that a point from an earlier booking is not sent. They are set again below
        // only when the layout has both lists.
        BookingDataStore.getInstance().setBoardingPoint(null)
        BookingDataStore.getInstance().setDroppingPoint(null)
        val bundle = Bundle()

        bundle.putBoolean("isRefundGuaranteeAvailable", isRefundGuaranteeAvailable)
        bundle.putLong(
            "remaining_time",
            VelreNiaViewModelHelper.getTimeRemaining()
        )
        bundle.putBoolean(
            "isOtbBooking",
            BookingDataStore.getInstance().isOTBBooking
        )
        bundle.putString(
            "payment_vertical",
            "BUS"
        )
        bundle.putBoolean("isSC", seatLayoutData?.isStageCarriage ?: false)

        // With the Rubicon red pay flag, the objects go in as Gson JSON strings. Otherwise they go
        // in as parcelables under the same keys, and the passengers use the Passenger class name
        // as their key.
        if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            val gson = Gson()
            bundle.putString("BusCreteOrderRequest", gson.toJson(busCreteOrderRequest))
            bundle.putString("RESCHEDULEDATA", gson.toJson(rescheduleData))
            bundle.putString("SOURCE_CITY", gson.toJson(BookingDataStore.getInstance().getSourceCity()))
            bundle.putString("DESTINATION_CITY", gson.toJson(BookingDataStore.getInstance().getDestCity()))
            bundle.putString("selected_bus", gson.toJson(BookingDataStore.getInstance().getSelectedBus()))
            bundle.putString("doj", gson.toJson(BookingDataStore.getInstance().getDateOfJourneyData()))
        } else {
            bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger::class.java.getName(), passengerData)
            bundle.putParcelable("RESCHEDULEDATA", rescheduleData)
            bundle.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().getSourceCity())
            bundle.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().getDestCity())
            bundle.putParcelable("selected_bus", BookingDataStore.getInstance().getSelectedBus())
            bundle.putParcelable("doj", BookingDataStore.getInstance().getDateOfJourneyData())
            bundle.putParcelable("RESCHEDULEDATA", rescheduleData)
        }

        bundle.putBoolean("IsTravelProtectPlanReschedule", BookingDataStore.getInstance().getTravelProtectPlan())
        bundle.putBoolean("IsCoverGeniusPlanReschedule", BookingDataStore.getInstance().getCoverGeniusPlan())
        bundle.putBoolean("IsGeneralInsuranceOpted", BookingDataStore.getInstance().getGeneralInsuranceOpted())
        bundle.putString("item_type", "BUS")
        bundle.putString("journey_type", "RESCHEDULE")
        bundle.putBoolean("12_hour_format", MemCache.getFeatureConfig().isAMPMTimeFormat)

        // firstBpTime is added only when a bus is selected.
        if (BookingDataStore.getInstance().getSelectedBus() != null) {
            bundle.putString("firstBpTime", BookingDataStore.getInstance().getSelectedBus().getFirstBpTime())
        }

        // Points are resolved only when the layout has at least one boarding and one dropping
        // point. Otherwise the store keeps the nulls set above, and null points go into the
        // bundle.
        if (seatLayoutData != null && seatLayoutData.boardingPoints != null && seatLayoutData.droppingPoints != null && seatLayoutData.boardingPoints.size > 0 && seatLayoutData.droppingPoints.size > 0) {
            val bpId = rescheduleData?.bpId
            val dpId = rescheduleData?.dpId
            var selectedBp: BoardingPointData? = null
            // A null bpId matches nothing, which leaves the fallback to the first boarding point.
            for (bpData in seatLayoutData.boardingPoints) {
                if (bpId != null && bpData.getBoardingPointId() == bpId) {
                    selectedBp = bpData
                    break
                }
            }
            val selectedDp: BoardingPointData? = seatLayoutData.droppingPoints?.firstOrNull { it.getBoardingPointId() == dpId }
            // Fall back to the first point of the layout when the rescheduled one is not found
            BookingDataStore.getInstance().setBoardingPoint(selectedBp ?: seatLayoutData.boardingPoints?.get(0))
            BookingDataStore.getInstance().setDroppingPoint(selectedDp ?: seatLayoutData.droppingPoints?.get(0))
        }

        // The points go into the bundle only here, once the store holds the resolved ones, and
        // in the same format as the rest of the bundle.
        if (MemCache.getFeatureConfig().getIsRubiconRedPayEnabled()) {
            bundle.putString("boardingPoint", Gson().toJson(BookingDataStore.getInstance().getBoardingPoint()))
            bundle.putString("droppingPoint", Gson().toJson(BookingDataStore.getInstance().getDroppingPoint()))
        } else {
            bundle.putParcelable("boardingPoint", BookingDataStore.getInstance().getBoardingPoint())
            bundle.putParcelable("droppingPoint", BookingDataStore.getInstance().getDroppingPoint())
        }
        // The intent comes from PaymentBaseActivity and carries the whole bundle as extras.
        val intent = PaymentBaseActivity.getNewPaymentIntent(activity)
        intent.putExtras(bundle)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Starts selecting the return leg. Both selection flags are set and the filter state is marked
     * as a first load. The intent takes the reversed route and the return date from the round-trip
     * store, and the operator, bus and group from the onward store. A selected bus is required,
     * because its route id is read.
     */
    override fun launchRoundTripFlow(activity: Activity) {
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
        MemCache.setIsFirstFilterLoad(true)
        val intent = Intent(
            activity,
            Navigator.getRoundTripScreenClass()
        ).apply {
            putExtra("SOURCE", BookingDataStore.getRoundTripBookingDataStore().getSourceCity())
            putExtra("DESTINATION", BookingDataStore.getRoundTripBookingDataStore().getDestCity())
            putExtra("DOJ", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData())
            putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId())
            putExtra("isReturnTripFlowEnabled", true)
            putExtra("returnTripDoj", BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData())
            putExtra("onwardTripDoj", BookingDataStore.getInstance().getDateOfJourneyData())
            putExtra("returnTripOpID", BookingDataStore.getInstance().getOperatorId())
            putExtra("returnTripRouteID", BookingDataStore.getInstance().getSelectedBus().getRouteId().toInt())
            putExtra("groupID", BookingDataStore.getInstance().getSelectedGroupId())
            putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun launchUrlInCustomTab(url: String, activity: Activity) {
        // The toolbar takes the primary color, and entry and exit use slide animations.
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(activity, R.color.primaryColor))
            setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            setExitAnimations(activity, R.anim.slide_out_left, R.anim.slide_in_right)
        }.build()
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    override fun loadConfigSettings() {
        AppSettingsDownloader.loadSettings()
    }

    override fun moengageGetSrpFilterMap(): HashMap<String, Any> {
        return CLMFunnelEvent.getSearchFilterMap()
    }

    /**
     * "NEW" gives "Yes", "RETURNING" gives "No", and any other value gives "NA".
     */
    override fun moengageNewUserBus(): String {
        val userType = AuthUtils.getUserType()
        return when (userType) {
            "NEW" -> "Yes"
            "RETURNING" -> "No"
            else -> "NA"
        }
    }

    override fun moengageNewUserRail(): String {
        // "NA" when no passenger is cached or the user is signed out. Otherwise the private
        // getUserType maps the rails transaction record.
        val rbLoginResponse = Model.getPrimaryPassengerData() ?: return "NA"
        return if (AuthUtils.isUserSignedIn()) getUserType(rbLoginResponse.getRailsUserTxn()) else "NA"
    }

    override fun moengageNewUserRyde(): String {
        val rbLoginResponse = Model.getPrimaryPassengerData() ?: return "NA"
        return if (AuthUtils.isUserSignedIn()) getUserType(rbLoginResponse.getRydeUserTxn()) else "NA"
    }

    override fun moengageSetSrpFilterMap(map: HashMap<String, Any>) {
        CLMFunnelEvent.setSearchFilterMap(map)
    }

    override fun navigateFromSeatLayout(
        activity: Activity,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        isBpDpRequired: Boolean,
        isRefundGuaranted: Boolean,
    ) {
        SeatUtlis.navigateFromSeatLayoutScreenOnSeatSelected(activity, seatLayoutData, selectedSeats, isBpDpRequired, isRefundGuaranted)
    }

    override fun navigateOnSeatSelected(
        activity: Activity,
        isLmbFlow: Boolean,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        inventory: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        meta: RouteMetaResponse?,
        pos: Int,
        src: CityData?,
        dst: CityData?,
    ) {
        // Builds the bus for the seat screen from the inventory, with no boarding or dropping data
        // and position -1. The last flag is true when the inventory has sponsor listing data.
        SeatUtlis.navigateToSeatLayoutScreenOnSeatSelected(activity, seatLayoutData, selectedSeats,
            SeatUtlis.getBusData(isLmbFlow,inventory, null, null, -1, meta, routesResponse.parentSrcCityName, routesResponse.parentSrcCityId,
                routesResponse.parentDstCityName, routesResponse.parentDstCityId, src?.parentLocationName, dst?.parentLocationName), pos, inventory.sponsorListingData != null)
    }

    override fun navigateToActivityPollingScreen(
        appCompatActivity: AppCompatActivity,
        activityPollingLaunchInfo: ActivityPollingLaunchInfo,
    ) {
        Navigator.navigateToActivityPollingScreen(appCompatActivity, activityPollingLaunchInfo)
    }

    override fun navigateToBlog(context: Context, url: String) {
        Navigator.openWithChromeCustomTabBrowser(context, url)
    }

    override fun navigateToCall(activity: AppCompatActivity, phNumber: String) {
        Navigator.navigateToCall(activity, phNumber)
    }

    override fun navigateToCancellationScreen(
        activity: AppCompatActivity,
        journeyFeatureData: JourneyFeatureData,
        reqcode: Int,
        isFromVelreNia: Boolean,
    ) {
        Navigator.navigateToCancellationScreen(activity, journeyFeatureData, reqcode, isFromVelreNia)
    }

    override fun navigateToHomePage(activity: Activity, shouldOpenHelp: Boolean) {
        Navigator.navigateToHomeScreen(activity, shouldOpenHelp)
    }

    override fun navigateToMetroPollingScreen(
        appCompatActivity: AppCompatActivity,
        metroPollingLaunchInfo: MetroPollingLaunchInfo,
    ) {
        Navigator.navigateToMetroPollingScreen(appCompatActivity, metroPollingLaunchInfo)
    }

    override fun navigateToOldSrp(activity: Activity, intent: Intent, isPackageFilterApplied: Boolean, filterId: Int?) {
        CommunicatorUtils.loadOldSrp(activity, intent, isPackageFilterApplied,filterId)
    }

    override fun navigateToOnwardSRP(activity: Activity) {
        Navigator.navigateToOnwardSRP(activity)
    }

    override fun navigateToPrivacyPolicy(context: Context) {
        Navigator.navigateToPrivacyPolicy(context)
    }

    override fun navigateToReferAndEArnFAQ(context: Context) {
        Navigator.navigateToReferFaq(context)
    }

    override fun navigateToRescheduleScreen(
        activity: AppCompatActivity,
        ticketId: String?,
        cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
        uuId: String?,
        isFullRescheduleScreen: Boolean
    ) {
        // The three trailing false values are positional flags of
        // Navigator.navigateToRescheduleScreen.
        Navigator.navigateToRescheduleScreen(
            activity,
            ticketId,
            cancellationPolicyForTicketResponse,
            uuId,
            isFullRescheduleScreen,
            false,
            false,
            false
        )
    }

    override fun navigateToRubiconSeatLayout(
        context: Context,
        isWft: Boolean,
        isFromPayment: Boolean,
        isEditInfoRequired: Boolean
    ) {
        // With no selected bus there is nothing to show, so the home screen opens instead.
        if (BookingDataStore.getInstance().selectedBus == null) {
            launchHomeScreen(context)
        } else {
            // context must be an Activity or the cast throws ClassCastException. The arguments are
            // positional: the onward date is passed twice, and the start destination is
            // "seat_layout_screen".
            SeatUtlis.navigateToSeatLayoutScreen(
                context as Activity,
                BookingDataStore.getInstance().selectedBus,
                null,
                null,
                0,
                BookingDataStore.getRoundTripBookingDataStore()
                    .isRoundTripFlowEnabled,
                BookingDataStore.getInstance().dateOfJourneyData,
                BookingDataStore.getInstance().dateOfJourneyData,
                null, null, null, null,
                BookingDataStore.getInstance()
                    .isUserOptedForReturnTrip,
                false, true, false, null,
                "seat_layout_screen", false, isWft, null, false, false, null, "", false, false,
                false, false, false, false, isFromPayment, isEditInfoRequired
            )
        }
    }

    override fun navigateToTermsandConditions(context: Context) {
        Navigator.navigateToTermsandConditions(context)
    }

    override fun navigateToWalletActivity(
        context: Context
    ) {

        var intent = Intent(context, WalletEntryActivity::class.java)
        // The RDL profile flag selects WalletActivity over WalletEntryActivity.
        if (MemCache.getFeatureConfig().isRdlProfileEnabled) {
            intent = Intent(context, WalletActivity::class.java)
        }
        // REORDER_TO_FRONT brings an existing instance of the wallet screen forward instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }

    override fun onGarveVoCardClick(context: Context, url: String) {

        // Custom tabs open the URL with NO_HISTORY, so the tab leaves no back stack entry. Without
        // custom tab support the URL goes to WebViewFileDownload as "contentUrl".
        if (Utils.isChromeCustomTabsSupported(context)) {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_color))
            builder.setStartAnimations(
                context,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            builder.setExitAnimations(context, R.anim.slide_in_left,R.anim.slide_out_right)
            val customTabsIntent = builder.build()
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            val intent = Intent(context, WebViewFileDownload::class.java)
            intent.putExtra("contentUrl", url)
            context.startActivity(intent)
        }
    }

    override fun onAllConfigDownload(serverConfiguration: CountryServerConfiguration) {
        // A new AllConfigCommunicatorImpl is created on each call, here and in the other config
        // callbacks below.
        AllConfigCommunicatorImpl().onAllConfigDownload(
            serverConfiguration
        )
    }

    override fun onAllConfigError(
        country: String,
        language: String,
        currency: String
    ) {
        AllConfigCommunicatorImpl().onAllConfigError(
            country,
            language,
            currency
        )
    }

    override fun onBusPassExpiredCardClick(activity: Activity?, pos: Int, data: BusPassData) {

        val bundle = Bundle()
        // The ids are converted with toInt. The list screen opens only when the bus pass
        // communicator and the activity are both present.
        bundle.putInt("sourceId", data.sourceId.toInt())
        bundle.putInt("destinationId", data.destinationId.toInt())
        bundle.putString("sourceName", data.source)
        bundle.putString("destinationName", data.destination)

        if (BusPassHelper.getBusPassCommunicatorInstance() != null && activity != null) {
            BusPassHelper.getBusPassCommunicatorInstance()?.startOperatorBusPassListActivity(
                activity,
                bundle
            )
        }
    }

    /**
     * Handles a home campaign card by its template id. For ACTIVITY, three module-backed targets
     * get special handling before the generic launch by class name. Any exception in that part is
     * caught and logged, so a bad class name opens nothing.
     */
    override fun onCampaignPromotionCardClick(
        context: Context,
        pos: Int,
        data: CampaignPromotionalData,
        navigateToRespectiveVerticalAction: ((String) -> Unit)?,
    ) {
        val fragmentActivity = context.getActivity()
        if (data.templateId == DIALOG_VIEW) {
            val bundle = Bundle()
            // A null terms value becomes " ".
            bundle.putString("constrain_url", data.terms ?: " ")
            bundle.putString("detail_url", data.details)
            if (fragmentActivity != null) {
                val loyalLayoutDialogView = LoyaltyProgramDialogView()
                loyalLayoutDialogView.setArguments(bundle)
                fragmentActivity.supportFragmentManager?.let {
                    loyalLayoutDialogView.show(
                        it,
                        "LoyaltyProgramDialogView"
                    )
                }
            }
        } else if (data.templateId == ACTIVITY) {

            try {
                if (!data.className.isNullOrEmpty()) {
                    // The bus pass route info target, with the busPass module missing, starts the
                    // download screen. isBusPassNewScreenEnabled chooses the new home page as its
                    // destination. There is no return here, so the code goes on to the generic
                    // launch below.
                    if (data.className == "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity" && !SplitManagerUtils.isModuleAvailable(
                            "busPass",
                            context
                        )
                    ) {
                        val intent = Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                        val bundle = Bundle()
                        bundle.putString("moduleName", "busPass")
                        if (MemCache.getFeatureConfig().isBusPassNewScreenEnabled)
                            bundle.putString(
                                "destination",
                                "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity"
                            )
                        else
                            bundle.putString(
                                "destination",
                                "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity"
                            )

                        intent.putExtras(bundle)
                        fragmentActivity?.startActivity(intent)
                    }
                    // With the activities module installed and a communicator present, the module
                    // is set, the callback switches vertical and the method returns. When the
                    // module is not installed, the download starts and the generic launch below
                    // still runs.
                    if (data.className == "com.lorralin.kmp_activity.android.MainActivity") {
                        if (!SplitManagerUtils.isModuleAvailable("activities", context)) {
                            val intent =
                                Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                            val bundle = Bundle()
                            bundle.putString("moduleName", "activities")
                            bundle.putString(
                                "destination",
                                "com.lorralin.kmp_activity.android.MainActivity"
                            )
                            intent.putExtras(bundle)
                            fragmentActivity?.startActivity(intent)
                        } else if (ActivityHelper.getActivityCommunicatorInstance() != null) {
                            (ActivityHelper.getActivityCommunicatorInstance())?.setActivitiesModule()
                            navigateToRespectiveVerticalAction?.invoke(Verticals.ACTIVITIES.verticalTag)
                            return
                        }
                    }
                    // With the ferry module installed, the callback switches vertical and the
                    // method returns. Otherwise the download targets FerryHomeV2Activity, and the
                    // generic launch below still runs.
                    if (data.className == "in.redbus.android.ferry.FerryHome.FerryHomeActivity") {
                        if (SplitManagerUtils.isModuleAvailable("ferry", context)) {
                            navigateToRespectiveVerticalAction?.invoke(Verticals.FERRY.verticalTag)
                            return
                        }else{
                            val intent = Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                            val bundle = Bundle()
                            bundle.putString("moduleName", "ferry")
                            bundle.putString(
                                "destination",
                                "in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity"
                            )
                            intent.putExtras(bundle)
                            fragmentActivity?.startActivity(intent)
                        }

                    }
                    // Class.forName throws ClassNotFoundException when the modified path names no
                    // class, and the catch below swallows it.
                    val intent = Intent(
                        fragmentActivity, Class.forName(
                            Utils.modifyOpenTktClassPath(
                                data.className
                            )
                        )
                    )
                    val bundle = Bundle()

                    if (data.extra != null) {
                        // Every extra value is cast to Serializable. A value that is not
                        // Serializable throws ClassCastException, and the catch ends the method
                        // before startActivity. putExtras copies the growing bundle on each pass,
                        // so the intent ends up with all the keys.
                        for ((keys, value) in data.extra!!.entries) {
                            val key = keys as String
                            bundle.putSerializable(key, value as Serializable)
                            intent.putExtras(bundle)
                        }
                    }
                    fragmentActivity?.startActivity(intent)
                    fragmentActivity?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            } catch (e: Exception) {
                L.d(e)
            }
        }
    }

    override fun onCountryChange(country: String) {
        AllConfigCommunicatorImpl().onCountryChange(country)
    }

    override fun onCurrencyChange(currency: String) {
        AllConfigCommunicatorImpl().onCurrencyChange(currency)
    }

    override fun onLanguageChange(language: String) {
        AllConfigCommunicatorImpl().onLanguageChange(language)
    }

    override fun onOfferCardClick(
        context: Context,
        pos: Int,
        offerString: String,
        dismissOnClick: Boolean
    ) {
        try {
            val fragment = OffersSliderFragment()
            val bundle = Bundle()
            bundle.putString("offersList", offerString)
            bundle.putInt("position", pos)
            bundle.putBoolean(OffersDetailFragment.EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, dismissOnClick)
            fragment.arguments = bundle
            // context must be an AppCompatActivity. Otherwise the cast throws, the catch prints
            // the stack trace and no dialog shows.
            fragment.show((context as AppCompatActivity).supportFragmentManager, "Dialog Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes a voucher reminder. An http(s) URL opens in WebPaymentActivity. Otherwise the payment
     * method picks the offline voucher screen, the DBT-style screen, the pay-at-bus screen or a
     * generic offline voucher screen. Without a usable URL, paymentMethod must be non-null because
     * of the !! calls.
     */
    override fun onPaymentReminderCard(context: Context, data: VoucherReminderModel) {

        // startsWith("http") also accepts "https".
        if (!TextUtils.isEmpty(data.voucherURL) && data.voucherURL!!.startsWith("http")) {
            val intent = Intent(context, WebPaymentActivity::class.java)
            intent.putExtra("url", data.voucherURL)
            intent.putExtra("title", context.getString(R.string.voucher_text))
            context.startActivity(intent)
        } else {
            if (PaymentUtils.isValidOfflineVoucherInstrument(data.paymentMethod!!)) {
                val intent = if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
                    Intent(context, OfflineVoucherDetailsActivity::class.java)
                } else {
                    Intent(context, OfflineVoucherActivity::class.java)
                }
                // The order id and the voucher id are each put under two spellings, so receivers
                // that read either key find them.
                intent.putExtra("OrderId", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("payment_token", data.paymentToken)
                intent.putExtra("PaymentMethod", data.paymentMethod)
                intent.putExtra("VoucherId", data.voucherId)
                intent.putExtra("voucherID", data.voucherId)
                intent.putExtra("BankCode", data.bankCode)
                intent.putExtra("isBusPass", data.isBusPass)
                context.startActivity(intent)
            } else if ((data.paymentMethod!!.uppercase()
                    .contentEquals("PAGOEFECTIVO") || data.bankCode!!.uppercase()
                    .contentEquals("DBT")) || data.paymentMethod?.uppercase()
                    .contentEquals("NEQUIPUSH")
            ) {

                // Reached for two named payment methods or a "DBT" bank code. bankCode!! is
                // evaluated only when the first named method does not match, so a null bankCode
                // throws only in that case.
                val intent = if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
                    Intent(context, OfflineVoucherDetailsActivity::class.java)
                } else {
                    Intent(context, DBTActivity::class.java)
                }
                intent.putExtra("OrderId", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("PaymentMethod", data.paymentMethod)
                intent.putExtra("VoucherId", data.voucherId)
                intent.putExtra("voucherID", data.voucherId)
                intent.putExtra("BankCode", data.bankCode)
                intent.putExtra("payment_token", data.paymentToken)
                intent.putExtra("pgtype_id", data.pgTypeId)
                intent.putExtra("dbtId", data.dbtId)
                intent.putExtra("isBusPass", data.isBusPass)
                context.startActivity(intent)
            } else if (data.paymentMethod!!.uppercase().contentEquals("PAYATBUS")
            ) {
                val intent = Intent(context, PayAtBusVoucherActivity::class.java)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("offline_voucher_code", data.voucherId)
                // The time remaining goes in as a string under "payByDateTime".
                intent.putExtra("payByDateTime", data.timeRemaining.toString())
                context.startActivity(intent)

            } else {
                val intent = Intent(context, OfflinePaymentVoucherActivity::class.java)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("offline_voucher_code", data.voucherId)
                intent.putExtra("offline_payment_method", data.paymentMethod)
                intent.putExtra("offline_order_number", data.orderId)
                intent.putExtra("isFromMyTrips", false)
                context.startActivity(intent)
            }
        }
    }

    override fun onReferAndEarnCardClick(activity: Activity?) {
        Navigator.getReferAndEarnClass()
        val intent = Intent(
            activity, Navigator.getReferAndEarnClass()
        )
        intent.putExtra("is_from_rubicon_home_page", true)
        activity?.startActivity(intent)
    }

    override fun onRefundStatusCardClick(context: Context, pos: Int, data: RefundStatusData) {

        val intent = Intent(context, RefundStatusActivity::class.java)
        intent.putExtra("orderId", data.orderUuid)
        intent.putExtra("onwardItemUuid", data.itemUuid)
        intent.putExtra("email", data.email)
        intent.putExtra("phone", data.mobile)
        context.startActivity(intent)
    }

    override fun onRoundTripNudgeDismissed(isRedDealShown: Boolean) {
        // The last-shown time is saved in the preference that matches the kind of nudge dismissed.
        if (isRedDealShown) {
            SharedPreferenceManager.saveRedDealNudgeShownLastDate(System.currentTimeMillis())
        } else
            SharedPreferenceManager.saveNudgeShownLastDate(System.currentTimeMillis())
        // Replaces the nudge data after either kind of dismissal. isRoundTripNudgeEnabled and
        // isRoundTripRedDealNudgeEnabled read this field.
        BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(
            true,
            false
        )
    }

    override fun onTicketConfirmationLoadCLMEvent(
        ticket: TicketDetailPoko,
        busData: BusData,
        instrumentName: String?,
    ) {
        // The CLM event uses the passed bus, while the GA4 events below read the store's selected
        // bus.
        CLMFunnelEvent.onTicketConfirmationLoadRDLNew(ticket, busData, instrumentName)
        // Reads the selected bus with safe calls, so these events still go out when no bus is
        // selected. The grid event below runs only when a bus is present.
        GA4FunnelEvent.redDealABEvents("bus buddy", "Transaction completed", BookingDataStore.getInstance().selectedBus?.redDealAbStatus, BookingDataStore.getInstance().selectedBus?.rfmAffinity)
        GA4FunnelEvent.sendBBRedDealEvent(BookingDataStore.getInstance().selectedBus?.isRedDealPresent?:false)
        GA4FunnelEvent.sendBottomNavEvent()
        if(BookingDataStore.getInstance().selectedBus!=null)
            GA4FunnelEvent.perzGridABEvents("bus buddy", "Transaction completed", if(BookingDataStore.getInstance().selectedBus.isPerzGridPresent()) "Grid point present" else "Grid point absent",BookingDataStore.getInstance().selectedBus.expTypeList?.toString(),BookingDataStore.getInstance().selectedBus.tuplePos)

    }

    override fun onWhatsNewCardClick(context: Context, pos: Int, redirectUrl: String, title: String, isOpenApp: Boolean) {
        if (isOpenApp) {
            CommunicatorUtils.openUnreservedScreen(context)
        } else {
            CommunicatorUtils.openWebContentDetail(context, redirectUrl, title)
        }
    }

    override fun openActivitiesCityScreen(activity: AppCompatActivity, cityId: String, countryId: String, cityName: String) {
        // With the activities module installed, the ids are converted with toInt, and a
        // non-numeric id throws NumberFormatException. Otherwise the download screen starts with
        // no city details.
        if (SplitManagerUtils.isModuleAvailable("activities", activity)) {
            ActivityHelper.getActivityCommunicatorInstance().navigateToCityScreen(
                activity,
                cityId.toInt(),
                countryId.toInt(),
                cityName,
                true,
                false
            )
        } else {
            val bundle = Bundle().apply {
                putString("destination", "com.lorralin.kmp_activity.android.MainActivity")
                putString("moduleName", "activities")
            }
            val intent = Intent(activity, OnDemandModuleDownload::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun openActivitiesHomeScreen(context: Context, extras: Bundle?) {
        // When installed, the home screen opens on the ACTIVITIES vertical with the extras merged,
        // and context must be an Activity. If the communicator is null, nothing happens. When not
        // installed, the caller's bundle itself is reused and gains the destination and module
        // keys.
        if (SplitManagerUtils.isModuleAvailable("activities", context)) {
            ActivityHelper.getActivityCommunicatorInstance()?.let {
                val intent = Intent(context as Activity, Navigator.getHomeScreenClass())
                intent.putExtra("vertical", Verticals.ACTIVITIES.verticalTag)
                if (extras != null)
                    intent.putExtras(extras)
                context.startActivity(intent)
            }
        } else {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = extras ?: Bundle()
            bundle.putString("destination", "com.lorralin.kmp_activity.android.MainActivity")
            bundle.putString("moduleName", "activities")
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun openActivityDetailsScreen(activity: AppCompatActivity, cardId: Int) {
        ActivityHelper.getActivityCommunicatorInstance()
            .openActivityDetailScreen(activity, cardId)
    }

    override fun openBusResumeBookinngActionnClick(context: Context, rbSessionModel: RbSessionModel) {
        // Clamps the saved state to the configured maximum. Example: state 5 with a maximum of 3
        // becomes 3. sessState must be non-null.
        val desState = if (rbSessionModel.sessState!! > MemCache.getFeatureConfig().resumeBookingMaxState)
            MemCache.getFeatureConfig().resumeBookingMaxState else rbSessionModel.sessState
        // Only the bus details and seat details stages are resumed; any other stage does nothing.
        val isMatched = (desState == ResumeBookingProgress.BUS_DETAILS.progress
                || desState == ResumeBookingProgress.SEAT_DETAILS.progress)
        if (isMatched) {
            // An existing selected bus is kept. The session is only used when the store has none.
            if (BookingDataStore.getInstance().selectedBus == null) {
                restoreBusDetails(BookingDataStore.getInstance(), rbSessionModel)
            }
            restoreBusSelection(context)
        }
    }

    /**
     * Handles the calendar result for a return trip from a ticket. The chosen date always goes
     * into the onward store. With a ticket, the route is reversed and the SRP opens, replacing the
     * current screen. With no ticket, only the date is stored.
     */
    override fun openBusSearchScreenForReturnTrip(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?, data: Intent) {
        val dateOfJourneyDay = data.getIntExtra("dayOfMonth", 0)
        val dateOfJourneyMonth = data.getIntExtra("month", 0)
        val dateOfJourneyYear = data.getIntExtra("year", 0)
        val rtoCalender = Calendar.getInstance()
        // The indexed set maps to Calendar.set(year, month, day) with a zero-based month, as
        // delivered in the calendar result. Missing extras default to 0.
        rtoCalender[dateOfJourneyYear, dateOfJourneyMonth] = dateOfJourneyDay
        val busDateOfJourneyData = DateOfJourneyData(
            rtoCalender[Calendar.DAY_OF_MONTH],
            rtoCalender[Calendar.MONTH],
            rtoCalender[Calendar.YEAR],
            rtoCalender[Calendar.DAY_OF_WEEK]
        )

        val bookingDataStore = BookingDataStore.getInstance()
        bookingDataStore.dateOfJourneyData = busDateOfJourneyData
        if (ticketDetailPoko != null) {
            val destinationCity = CityData(
                ticketDetailPoko.destinationId.toLong(), ticketDetailPoko.destination
            )
            val sourceCity = CityData(
                ticketDetailPoko.sourceId.toLong(), ticketDetailPoko.source
            )
            // The return trip starts at the original destination
            bookingDataStore.sourceCity = destinationCity
            bookingDataStore.destCity = sourceCity

            val busIntent = Intent(activity, Navigator.getSrpScreenClass())

            // CLEAR_TOP reuses an SRP already in the task and removes the screens above it.
            busIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            )
            busIntent.putExtra(
                "SOURCE",
                bookingDataStore.sourceCity
            )
            busIntent.putExtra(
                "DESTINATION",
                bookingDataStore.destCity
            )
            busIntent.putExtra(
                "DOJ",
                bookingDataStore.dateOfJourneyData
            )
            val isCalendarWithInRange =
                data.getBooleanExtra("isCalendarWithInRange", false)
            // Within the calendar's range, the search becomes an RTO search for the ticket's
            // operator, and the booking type is set to match.
            if (isCalendarWithInRange) {
                busIntent.putExtra(
                    "rtoSearchData",
                    RTOSearchData(
                        ticketDetailPoko.travelsName,
                        ticketDetailPoko.operatorId.toInt()
                    )
                )
                bookingDataStore.bookingType = BookingDataStore.BookingType.RTO
                busIntent.putExtra(
                    "rtoSearchVelreNia",
                    true
                )
            }
            activity.startActivity(busIntent)
            // The current activity is finished so that back does not return to it.
            activity.finish()
        }
    }

    override fun openBusUpcomingTripActionClick(context: Context, isOpenTckt: Boolean, uuid: String, tin: String) {
        if (isOpenTckt) {
            // Open tickets go to the open ticket SRP. Other tickets open the ticket view with
            // isUpcoming and isFromMyTrips set to true and source screen "upcoming_trips".
            Navigator.navigateToOpenTicketSRPScreen(context, uuid, "", "NA" , false)
        } else {
            Navigator.navigateToVelreNiaScreen(context , com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo(tin, true, true, "", false, false, null, sourceScreen = "upcoming_trips", onwardUuid = uuid, returnUuid = null))
        }

    }

    override fun openCalendarDialog(
        context: Context,
        enableRoundTrip: Boolean,
        initialSelectedDate: Date?,
        minAllowedDate: Date?,
        src: CityData?,
        dst: CityData?,
        dateToDiscountTextMap: Map<Date, String>?,
        @DrawableRes bottomContentIconDrawable: Int?,
        bottomContentText: String?,
        eventListener: (Any) -> Unit
    ) {
        // Ignores the call while a sheet opened by this object is showing.
        if (isCalendarOpen) return
        // enableRoundTripFlow is always false here, whatever enableRoundTrip says. The listener
        // clears the open flag on any event but forwards only Intent events.
        val calendarBottomSheet = CustomCalenderBottomSheet.newInstance(
            initialSelectedDate,
            minAllowedDate = minAllowedDate,
            enableRoundTripFlow = false,
            src = src,
            dst = dst,
            calendarOfferData = CalendarOfferData(
                dateDiscountMap = dateToDiscountTextMap,
                bottomContentIconDrawable = bottomContentIconDrawable,
                bottomContentText = bottomContentText
            ),
            eventListener = { event ->
                isCalendarOpen = false
                if(event is Intent) {
                    eventListener(event)
                }
            }
        )
        ((context as? AppCompatActivity)?.supportFragmentManager)?.let {
            // The flag is set only when a fragment manager is available. For a context that is not
            // an AppCompatActivity, the sheet is not shown and the flag stays false.
            isCalendarOpen = true
            calendarBottomSheet.show(it, "BOTTOM_CALENDER_VIEW")
        }
    }

    override fun openCancellationV2Screen(activity: AppCompatActivity, ticketId: String, uuId: String, orderId: String, orderUuid: String, emailId: String, mobileNo: String, ticketDetailPoko: TicketDetailPoko) {
        // All the ids come from ticketDetailPoko; the separate id parameters are not read.
        CancellationCommunicator.openCancellationScreen(activity, ticketDetailPoko.ticketNo, ticketDetailPoko.uuid, ticketDetailPoko.orderId, ticketDetailPoko.orderUuid, ticketDetailPoko.emailId, ticketDetailPoko.mobileNo, ticketDetailPoko)
    }

    override fun openGamificationScreen(activity: AppCompatActivity) {
        Navigate.openGamificationScreen(activity)
    }

    override fun openGroupChatScreen(activity: AppCompatActivity, userId: String, groupPath: String, isInAppChat: Boolean, isFromVelreNia: Boolean) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        bundle.putString("groupPath", groupPath)
        bundle.putBoolean("isInAppChat", isInAppChat)

        val intent = Intent(activity, Navigator.getHomeScreenClass())
        intent.putExtra("feature_id", "4")
        intent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun openHelpScreen(activity: Activity, ticketId: String?, uuId: String?, orderUuid: String?, source: String?, destination: String?, isFromVelreNia: Boolean?) {
        val bundle = Bundle()
        bundle.putString("tin", ticketId)
        bundle.putString("UUID_V2", uuId)
        bundle.putString("OrderUUID", orderUuid)
        bundle.putString("Source", source)
        bundle.putString("Destination", destination)

        val intent = Intent(activity, Navigator.getHomeScreenClass())
        intent.putExtra("feature_id", "3")
        intent.putExtra("IS_FROM_BUS_BUDDY", isFromVelreNia)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun openHomeScreen(context: Context, intent: Intent) {
        // setClass retargets the caller's intent to HomeV2Activity and keeps its extras and flags.
        intent.setClass(context, HomeV2Activity::class.java)
        context.startActivity(intent)
    }

    override fun openLicenseActivity(context: Context) {
        context.startActivity(Intent(context, LicenseActivity::class.java))
    }

    override fun openLocationPermissionScreen(context: Context, isFromHome: Boolean) {
        val intent =
            AuthModuleHelper.authCommunicatorInstance.getLocationPermissionIntent(context)
        intent.putExtra(
            "isFromHome",
            isFromHome
        )
        // Assigning flags replaces any flags the communicator already set on the intent.
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        context.startActivity(intent)
    }

    override fun openLoyaltyPassActivity(context: Context) {
        val loyaltyConnector = BookingDataStore.getInstance().loyaltyPassConnectorData
        // Does nothing without loyalty pass data in the store.
        if (loyaltyConnector != null) {
            context.startActivity(Intent(context, LoyaltyPassActivity::class.java))
        }
    }


    override fun openPlayStore(activity: Activity) {
        Utils.openPlayStore(activity)
    }

    override fun openRatingBottomSheet(context: Context, fromCommonHome: Boolean) {
        // context must be a HomeV2Activity or the cast throws.
        BottomSheetUtil.openPlayStoreBottomSheet((context as HomeV2Activity), null, "COMMON_HOME",fromCommonHome)
    }

    override fun openRatingPromptForPlayStore(activity: AppCompatActivity) {
        val instance = PlayStoreRatingNewBottomSheetFragment.newInstance("Thank You")
        // Not cancelable, so neither back press nor a touch outside the sheet dismisses it.
        instance.isCancelable = false
        instance.show(activity.supportFragmentManager,"javaClass")
    }

    override fun openRedTvActivity(context: Context) {
        RedTvCommunicator.openRedTvScreen(context)

    }

    override fun openRefundStatusScreen(activity: AppCompatActivity, ticketId: String, uUID : String, orderUUID: String,  ticketDetailPoko: TicketDetailPoko) {
        CancellationCommunicator.openRefundStatusScreen(activity, ticketId, uUID, ticketDetailPoko.orderId, orderUUID, false, ticketDetailPoko.emailId,  ticketDetailPoko.mobileNo, false)
    }

    override fun openRtcHomeScreen(activity: Activity, id: String, name: String, vernacularName: String, nudges: List<String>, logoUrl: String) {
        RtcCommunicator.openRtcHomeScreen(activity,id, name, vernacularName,nudges,logoUrl, false)
    }

    override fun openSearchBusPage(activity: Activity, onwardTripData: TripDetailsStore?, returnTripData: TripDetailsStore?) {
        // Nothing happens without onward trip data. In an RTC round trip the return leg is fully
        // reset first, so the new search starts as one-way.
        onwardTripData?.let {
            val intent = Intent(activity, Navigator.getSrpScreenClass())
            intent.putExtra("SOURCE", it.source)
            intent.putExtra("DESTINATION", it.destination)
            intent.putExtra("DOJ", it.dateOfJourney)
            if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled) {
                BookingDataStore.getRoundTripBookingDataStore().clearAllData()
                BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled = false
                BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled = false
            }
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
        // Nothing opens without onward trip data.
        onwardTripData?.let {
            // The round-trip arguments all come from whether returnTripData is
            // present.
            SeatUtlis.loadNewSeatLayout(
                activity,
                it.selectedBus,
                it.source,
                it.destination,
                it.dateOfJourney,
                returnTripData?.dateOfJourney,
                returnTripData != null,
                isUserOptedForReturnTripFlow = returnTripData != null,
                isSingleLadySelected = it.isUserOptedForSingleLady,
                campaignData = null,
                referralRewardData = null,
                rescheduleData = null,
                lmbFilterId = null,
                isReturnTripFlowSelected = returnTripData != null,
                startDestination = "seat_layout_screen",
                isLmbFlow = it.isLmb,
            forcedSeat = forcedSeat,
            blockFemaleDoubleSeat = blockFemaleDoubleSeat,
            )
        }
    }

    override fun openSettingsScreen(context: Context) {
        context.startActivity(Intent(context, SettingsScreen::class.java))
    }

    /**
     * Opens the SRP from a short-route choice, after writing the search to the onward store as a
     * normal booking. Operators and boarding point ids come from the inventory location when it
     * has them, and otherwise from the popular location's grouping. The promo rules match those in
     * launchSearchScreen.
     */
    override fun openSrpScreenFromShortRouteFlow(context: Activity, invLoc: InvLoc?, popularLocation: com.lorralin.core.entities.shortRoute.Location?, selectedTimeSlot: Pair<String, String>?, doj: DateOfJourneyData,src:CityData,dst:CityData, totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>?,returnPromoData:RTPromoData?,returnPromoDataList: List<RTPromoData>?) {
        CommunicatorUtils.setSearchValuesBookingStore(src, dst, doj)
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        val intent = Intent(context, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", src)
        intent.putExtra("DESTINATION", dst)
        intent.putExtra("DOJ", doj)
        val screenSelectedOpList = when {
            !invLoc?.opServiceLst.isNullOrEmpty() -> {
                (invLoc)?.opServiceLst
            }
            !popularLocation?.travelsFromLocationGrouping.isNullOrEmpty() -> popularLocation?.travelsFromLocationGrouping
            else -> null
        }
        val screenBoardingList = when {
            !invLoc?.bpId.isNullOrEmpty() -> invLoc?.bpId
            !popularLocation?.bpIdsFromLocationGrouping.isNullOrEmpty() -> popularLocation?.bpIdsFromLocationGrouping
            else -> null
        }
        returnPromoDataList
            ?.takeIf { it.isNotEmpty() }
            ?.filter { rt -> rt.sourceId == src.cityId && rt.destinationId == dst.cityId }
            ?.takeIf { it.isNotEmpty() }
            ?.let { list -> intent.putExtra("rtPromoDataList", ArrayList(list)) }

        returnPromoData?.takeIf {
            val dojTime = doj.date?.time ?: 0L
            it.sourceId == src.cityId && it.destinationId == dst.cityId &&
                (it.expiry * 1000) >= dojTime && (it.startDate * 1000) <= dojTime
        }?.let { offer -> intent.putExtra("rtPromoData", offer) }

        returnPromoData?.takeIf {
            val dojTime = doj.date?.time ?: 0L
            it.sourceId == src.cityId && it.destinationId == dst.cityId &&
                ((it.expiry * 1000) < dojTime || (it.startDate * 1000) > dojTime)
        }?.let {
            intent.putExtra("rtPromoNa", AppUtils.getStringResource(R.string.title_rtr_offer_is_not_available))
        }

        // The location name falls back from popularLocation.bpName to invLoc.bpLocName, then to
        // "".
        intent.putExtra("shortRouteData",
        ShortRouteInputData(selectedSlot = selectedTimeSlot,
            bpIds = screenBoardingList,
            operators = screenSelectedOpList,
            selectedLocation = popularLocation?.bpName ?: invLoc?.bpLocName ?: ""
        ))
        context.startActivity(intent)
    }


    override fun openSurveyMonkeyLink(activity: AppCompatActivity, url: String) {
        Navigator.openWithChromeCustomTabBrowser(activity, url)
    }

    override fun openVehicleTrackingScreen(bundle: Bundle, activity: AppCompatActivity) {
        // The RDL flag selects the newer tracking screen, which gets the whole bundle. Otherwise
        // only "tin" is read, with "" when it is missing.
        if (MemCache.getFeatureConfig().isRdlLiveTrackingEnabled) {
            Navigate.openVehicleLiveTrackingNew(bundle, activity)
        } else {
            val tin = bundle.getString("tin")
            Navigate.openVehicleTrackingScreen(activity, tin.orEmpty())
        }
    }

    override fun openWeb(url: String, context: Context) {
        // Uses a custom tab with a title when supported. Otherwise ACTION_VIEW lets the system
        // choose an app.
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
        // Passes null in place of formSubmissionIntent.
        Navigate.openWebViewV2Activity(activity, redirectUrl, null, title, externalSettings, addDefaultHeaders, exitUrl)
    }

    /**
     * Sets the app onboarding flag and re-adds the default analytics properties, then clears the
     * saved locations and the popup preferences. The newer location picker store is cleared only
     * when the city selection screen flag is on.
     */
    override fun preventOnBoardOnLogout() {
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

    override fun redTVScreen(context: Context, videoId: String?, filterId: String?, filterType: String?, origin: String?, vtype: String?, videoList: List<RedTvData.Videos>?) {
        RedTvCommunicator.openRedTvScreen(context, null, videoId, null, null, filterId, filterType, origin, vtype, videoList)
    }

    override fun refreshOTBSummaryScreen(activity: Activity, message: String) {
        val intent = Intent(activity, OTBSummaryActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP )
        intent.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().otbRequestParams)
        intent.putExtra("ERROR_MSG", message)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun saveAuthToken(auth: String) {
        Utils.saveAuthToken(auth)
    }

    override fun saveBpLocationForShortRoute(location: com.lorralin.core.entities.shortRoute.Location) {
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

    /**
     * Sends profile attributes with placeholders: an empty mobile number becomes "1111100000", an
     * empty email "Emailid", and an empty user id hash, date of birth or country code "NA". The
     * cached primary passenger must exist, since userIdHash is read from it directly.
     */
    override fun savePersonalInfoEvent(paxInfo: PaxData) {
        val userName: String? = paxInfo.name

        val phoneNumber = paxInfo.contactDetails.mobileNumber.ifEmpty { "1111100000" }

        var email: String? = paxInfo.contactDetails.email
        email = if (email?.isEmpty() == true) "Emailid" else email

        var userId = Model.getPrimaryPassengerData().userIdHash
        userId = if (userId.isEmpty()) "NA" else userId

        var dateOfBirth = paxInfo.dob
        dateOfBirth = if (dateOfBirth.isEmpty()) "NA" else dateOfBirth

        // Example: gender "Male" makes this false, so gender is sent as 1. Any other value,
        // including "", sends 0.
        val isMale = paxInfo.gender != "Male"

        var countryCode = paxInfo.contactDetails.countryCode
        countryCode = if (countryCode.isEmpty()) "NA" else countryCode

        val clmUserAttributes =
            ClmUserAttributes(
                userName = userName,
                phoneNumber = phoneNumber,
                emailId = email,
                userIdHash = userId,
                dob = dateOfBirth,
                gender = if (isMale) 0 else 1,
                phoneCode = countryCode
            )

        CLMFunnelEvent.onUpdateUserProfile(clmUserAttributes)
    }

    override fun saveResumeBookingSession(rbSessionModel: RbSessionModel?, countryName: String) {
        SharedPreferenceManager.saveDetailSession(rbSessionModel, countryName)
    }

    override fun saveSelectedSeatQuantity(quantity: Int) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.saveSelectedSeatQuantity(quantity)
    }


    /**
     * Converts the selected bus to the legacy model by a JSON round trip: the new BusData is
     * written to JSON, then parsed by getSeatLayoutBusData. With no selected bus the JSON is
     * "null", parsing gives null and the non-null cast throws.
     */
    override fun saveVoucherReminderSession(
        voucherReminderData: VoucherReminderData,
        doj: DateOfJourneyData?
    ) {
        val gson = Gson()
        val json: String = gson.toJson(getBusDataFromBookingDataStore())
        val s = getSeatLayoutBusData(json) as `in`.redbus.android.data.objects.search.BusData
        val voucherReminderSession: VoucherReminderSession = VoucherReminderSessionImpl()
        // A null doj falls back to the onward store's date. All other values come straight from
        // voucherReminderData.
        voucherReminderSession.onVoucherTicketConfirmed(
            s,
            voucherReminderData.source,
            voucherReminderData.dest,
            doj ?: BookingDataStore.getInstance().dateOfJourneyData,
            voucherReminderData.selectedSeat,
            voucherReminderData.amount,
            voucherReminderData.currency,
            voucherReminderData.tin,
            voucherReminderData.timeRemaining,
            voucherReminderData.lastTime,
            voucherReminderData.displayType,
            voucherReminderData.paymentMethod,
            voucherReminderData.voucherId,
            voucherReminderData.hasCIPCode,
            voucherReminderData.orderId,
            voucherReminderData.voucherURL,
            voucherReminderData.bankCode,
            voucherReminderData.pgTypeId,
            voucherReminderData.displayPiName,
            voucherReminderData.paymentToken,
            voucherReminderData.dbtId,
            voucherReminderData.isBusPass
        )
    }

    override fun saveVoucherSessiTime(timeRemaining: Long, countryName: String, selectedCurrency: String) {
        SharedPreferenceManager.saveVoucherSessionTime(timeRemaining, countryName, selectedCurrency)
    }

    override fun saveVoucherSession(
        voucherReminderModel: VoucherReminderModel?,
        countryName: String,
        selectedCurrency: String
    ) {
        SharedPreferenceManager.saveVoucherSession(voucherReminderModel, countryName, selectedCurrency)
    }

    override fun scheduleCrowdSourcing(ticketDetailPoko: TicketDetailPoko) {
        // Returns early unless crowd sourcing and MMR are both enabled and the user is signed in.
        if (!MemCache.getFeatureConfig().isCrowdSourcingEnabled ||
            (!MemCache.getFeatureConfig().isCrowdSourcingEnabled ||
                !MemCache.getFeatureConfig().isMMREnabled) ||
            !AuthUtils.isUserSignedIn()
        ) {
            return
        }
        val crowd_sourcing_question_url = Bundle()
        // The URL goes under a key that contains spaces, "crowd sourcing question url".
        crowd_sourcing_question_url.putString(
            "crowd sourcing question url",
            MemCache.getCountryServerConfiguration().urlConfig
                .crowdSourcingQuestionsUrl
        )
        val intent = Intent("android.intent.action.SYNC")
        intent.putExtras(crowd_sourcing_question_url)
        // The question retriever is enqueued as work with an android.intent.action.SYNC intent
        // that carries the URL.
        CrowdSourcingQuestionRetreiver.enqueueWork(getAppContext(), intent)
    }

    override fun scheduleJourneyReminderNotification(ticketDetailPoko: TicketDetailPoko) {
        // Scheduled from the boarding point's date-time value.
        LocalPushNotificationWorkScheduler.scheduleJourneyReminderService(
            getAppContext(),
            ticketDetailPoko.bPDetails.dateTimeValue,
            ticketDetailPoko.ticketNo,
            ticketDetailPoko.source,
            ticketDetailPoko.destination,
            ticketDetailPoko.uuid
        )
    }

    override fun scheduleLocalPushForAmenities(ticketDetailPoko: TicketDetailPoko) {
        // No push is scheduled without amenities. The name is the first passenger's, or "" when
        // there are no passengers.
        if (ticketDetailPoko.amenities.isNullOrEmpty()) {
            return
        }
        var name = ""
        if (ticketDetailPoko.passengerDetails.isNotEmpty()) {
            name = ticketDetailPoko.passengerDetails[0].name
        }
        val localPushForAmenities = LocalAmenitiesPushScheduler(getAppContext())
        localPushForAmenities
            .scheduleAmenitiesPush(
                name, ticketDetailPoko.ticketNo,
                ticketDetailPoko.uuid,
                ticketDetailPoko.routeId,
                ticketDetailPoko.bPDetails.dateTimeValue
            )
    }

    override fun scheduleLocalPushForUgc(ticketDetailPoko: TicketDetailPoko) {
        val localUgcPushHelper = LocalUgcPushHelper(getAppContext())
        val legacyJourneyFeatureData: JourneyFeatureData =
            VelreNiaUtilsV3.getLegacyJourneyFeatureData(ticketDetailPoko)
        val country: String = ticketDetailPoko.country
        // The language code is derived from the ticket's country and the local server
        // configuration map.
        val app_country_lang: String = Utils.getCountryLanguageCode(
            ticketDetailPoko.country,
            App.getLocalNewServerConfigurationMap()
        )
        localUgcPushHelper.scheduleUgcPush(legacyJourneyFeatureData, country, app_country_lang)
    }

    /**
     * Schedules one rest-stop feedback push per ticket and stop, keyed "<uuid>_<restStopId>" in
     * its own prefs. Nothing happens when timeToSchedule is empty or the feature is off, and a
     * parse failure returns without scheduling.
     */
    override fun scheduleRestStopPush(
        userName: String,
        tin: String,
        ticketUUID: String,
        restStopId: String,
        timeToSchedule: String,
        restStopDuration: Int
    ) {
        if (timeToSchedule.isNotEmpty() &&
            MemCache.getFeatureConfig().isRestStopFeedbackEnabled
        ) {
            val restStopFeedbackSharedPrefs: SharedPreferences =
                SharedPreferenceManager.getRestStopFeedbackSharedPrefs()
            val scheduledTime = restStopFeedbackSharedPrefs
                .getString("${ticketUUID}_${restStopId}", null)
            val calendar = Calendar.getInstance()
            val sdfInput = DateUtils.YYYY_MM_DD_T_HH_MM_SS
            try {
                // The candidate time is timeToSchedule plus restStopDuration minutes.
                calendar.time = sdfInput.parse(timeToSchedule)
                calendar.add(Calendar.MINUTE, restStopDuration)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // The stored value is the earlier raw timeToSchedule, while the candidate includes the
            // duration. Example: stored 10:00, new time 09:40 and duration 15 give 09:55, which is
            // earlier, so the push is rescheduled. A new time of 09:50 gives 10:05, which is
            // skipped.
            if (!scheduledTime.isNullOrEmpty()) {
                val scheduledCalendar = Calendar.getInstance()
                try {
                    scheduledCalendar.time = sdfInput.parse(scheduledTime)
                    // Only reschedule when the new time is earlier than the stored one
                    if (calendar.time.time >= scheduledCalendar.time.time) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            // The configured feedback delay is added after the comparison, so it does not affect
            // which time wins.
            calendar.add(
                Calendar.MINUTE,
                MemCache.getFeatureConfig().restStopFeedbackPushDelay
            )
            val sdf = DateUtils.SDF_YYYY_MM_DD_T_HH_MM
            val scheduledTimeRestStopPush = sdf.format(calendar.time)
            // The unique work name matches the pref key, so a newer schedule for the same stop
            // replaces the older one.
            LocalPushNotificationWorkScheduler.scheduleOrReplaceRestStopPush(
                getAppContext(),
                userName, tin,
                ticketUUID, restStopId, scheduledTimeRestStopPush,
                "${ticketUUID}_$restStopId"
            )
            // The raw timeToSchedule is stored, not the computed push time.
            restStopFeedbackSharedPrefs
                .edit()
                .putString("${ticketUUID}_${restStopId}", timeToSchedule)
                .apply()
        }
    }

    override fun sendActivitiesPaymentLoadCLMEvent(
        totalFare: String,
        email: String,
        mobileNo: String,
        name: String
    ) {
        ActivityHelper.getActivityCommunicatorInstance().sendActivitiesPaymentLoadCLMEvent(
            totalFare,
            email,
            mobileNo,
            name
        )
    }

    override fun sendBranchStandardEventForVelreNia(
        eventName: String,
        eventDataPurchase: HashMap<String, Any>?,
        eventAliasName: String?
    ) {
        ET.sendEventBranch(eventName, eventDataPurchase, eventAliasName)
    }

    override fun sendCLMWomenFunnelToggleOnClickEvent() {
        CLMFunnelEvent.onWomenFunnelToggleOnClick()
    }

    override fun sendEcomEventForRemove() {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.removeCartNewEvent()
    }

    override fun sendEconEventOnSeatLoad(busData: BusData) {
        // Each call starts a new thread, so the caller does not wait for the event. No ordering
        // between calls is guaranteed.
        Thread { RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents.sendEventOnSeatLoad(busData) }
            .start()
    }

    override fun sendFerryPaymentLoadCLMEvent(
        source: CityData?,
        destination: CityData?,
        adultCount: Int,
        childCount: Int,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        returnDoj: DateOfJourneyData?,
        onwardTime: String?,
        returnTime: String?,
        operatorName: String?,
        operatorId: String,
        routeId: String,
        ferryClass: String,
        totalFare: String,
        travellerName: String?,
        travellerGender: String,
        travellerMobile: String?,
        travellerEmail: String?,
        seatCount: Int?,
        travellerNationality: String?,
        duration: String?
    ) {
        FerryHelper.getBusPassCommunicatorInstance().onCLMPaymentLoad(
            source, destination, adultCount, childCount, isRoundTrip,
            onwardDoj, returnDoj, onwardTime, returnTime,
            operatorName, operatorId, routeId, ferryClass, totalFare, travellerName, travellerGender, travellerMobile,
            travellerEmail, seatCount, travellerNationality, duration
        )
    }

    override fun sendFerryPaymentLoadEvent(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    ) {
        GA4FunnelEvent.onFerryPaymentLoad(
            source, destination, isRoundTrip,
            onwardDoj, tuplePosition, operatorName, rating, ferryClass
        )
    }

    override fun sendLanguageSwitchEvent(name: String, payload: String?, once: Boolean) {
        HomeV2Events.sendLanguageSwitchEvent(name, payload, once)
    }

    override fun sendMinimalCustInfoGAEvents(
        action: String,
        extras: String?,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean
    ) {
        // selectedSeats must be non-null, and the selected bus read below must be set.
        val selectedSeatCount = BookingDataStore.getInstance().selectedSeats.size.toString()
        val hasPreFilledData: Boolean
        val passengerDetailsV2Array: List<BusCreteOrderRequest.Passenger>? =
            SharedPreferenceManager.getPassengerDetailsV2()
        // Counted as prefilled when saved passenger details exist, and otherwise when a saved
        // phone number exists.
        hasPreFilledData = if (passengerDetailsV2Array == null || passengerDetailsV2Array.isEmpty()) {
            val phoneNumberSaved = AuthUtils.getPhoneNumber()
            !phoneNumberSaved.isNullOrEmpty()
        } else {
            true
        }

        GA4FunnelEvent.minimalCustInfoABEvent(
            action,
            extras,
            selectedSeatCount,
            hasPreFilledData,
            BookingDataStore.getInstance().selectedBus.getSourceDest() ?: "",
            isCityStatePrefilled,
            isStageCarrier
        )
    }

    override fun sendOfferPromotionEcomEvents(
        promotionList: List<PromotionItem>,
        eventType: EventType
    ) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
            .sendOfferPromotionImpressions(promotionList, eventType)
    }

    override fun sendPaymentCLMEvent(busDataString: String) {
        val gson = Gson()
        val jsonString: String = busDataString
        // Parses the legacy BusData from JSON before the CLM payment event. Malformed JSON throws.
        val selectedBusData =
            gson.fromJson(jsonString, `in`.redbus.android.data.objects.search.BusData::class.java)
        CLMFunnelEvent.onPaymentPageLoad(selectedBusData)
    }

    override fun sendPaymentFailureCLMEvent(map: HashMap<String, Any>) {
        CLMFunnelEvent.onPaymentFailure(map)
    }

    override fun sendPokusExperimentInitiatedEvent(pokusKey: String) {
        val experimentValue = PokusDataStore.getActualPokusExpValue(pokusKey)
        // Sent only once experiment data has loaded and this key has a value.
        if (MemCache.getPokusResponse() != null && experimentValue != null) {
            Pokus.sendExperimentInitiatedEvent(pokusKey, experimentValue)
        }
    }

    override fun sendPurchaseEcommEvent(
        tin: String,
        discount: Float,
        insuranceCharge: Float,
        addonsCharge: Float?
    ) {
        RBAnalyticsEventDispatcher.getInstance().enhancedEcomEvents
            .sendPurchaseEvent(tin, discount, insuranceCharge, addonsCharge)
    }

    override fun sendRedPassABEvent(action: String?, optType: String?, isRedPassAvbl: Boolean) {
        GA4FunnelEvent.redPassABEvent(action, optType, isRedPassAvbl)
    }

    override fun sendReferAndEarnClmEvent(successfulReferralCount: Int?, referralAmountEarned: Float?) {
        CLMFunnelEvent.onReferralLaunch(successfulReferralCount, referralAmountEarned)
    }

    override fun sendSeatLayoutCLMEvent(
        dateOfJourney: DateOfJourneyData?,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutDataV2?,
        isBTTFlow: Boolean?
    ) {
        BusEvents.sendSeatLayoutLoadEventNewRDl(
            dateOfJourney,
            seatDataResponse,
            seatLayoutData,
            isBTTFlow
        )
    }

    override fun sendSrpBottomNavEvent() {
        val events_map: MutableMap<String, Any> = HashMap()
        events_map.put("screenName", "SRP")
        // The wallet state maps to labels. WALLET_NOT_VISIBLE gives "Nav wallet not shown" and
        // "Profile wallet not clicked", WALLET_SHOWN gives "Nav wallet shown" and "Profile wallet
        // not clicked", and any other value gives "Nav wallet shown" and "Profile wallet clicked".
        if (BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE) {
            events_map.put("home_values", "Nav wallet not shown")
            events_map.put("sectionName", "Profile wallet not clicked")
        } else if (BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_SHOWN) {
            events_map.put("home_values", "Nav wallet shown")
            events_map.put("sectionName", "Profile wallet not clicked")
        } else {
            events_map.put("home_values", "Nav wallet shown")
            events_map.put("sectionName", "Profile wallet clicked")
        }
        events_map.put("home_clicks", "SRP load")
        events_map.put("userType", AuthUtils.getUserType())
        events_map.put("lob", "bus")
        events_map.put("selected_country", AppUtils.getAppCountry())
        val rbAnalyticsEngine: AnalyticsEngineProvider = AnalyticsEngine.getInstance()
        rbAnalyticsEngine.pushEvent("srpLoad", events_map)
    }

    override fun sendSrpOfferABEvent(
        screenName: String,
        src: String?,
        dst: String?
    ) {
        val hashMap: MutableMap<String, Any?> = HashMap()

        // Reads the variant through the core communicator instance rather than calling this object
        // directly. No instance, or a null variant, means no event is sent.
        val activityCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()

        if (activityCommunicatorInstance != null) {
            val variant: String =
                activityCommunicatorInstance.getSrpOfferVariant() ?: return
            hashMap.put("screenName", screenName)
            hashMap.put("ab_exp_clicks", screenName)
            // Example: src "A" and dst "B" give "A_B". If either is null the value is "NA".
            hashMap.put(
                "source_destination",
                (if (src != null && dst != null) "${src}_${dst}" else "NA")
            )
            hashMap.put("variant", variant)
            hashMap.put("selected_country", AppUtils.getAppCountry())
            val activityCommunicatorInstance2 = AppCommunicatorHelper.getCoreCommunicatorInstance()
            hashMap.put("userType", activityCommunicatorInstance2?.getUserType())
            AnalyticsEngine.getInstance().pushEvent("ab_exp_srpoffer", hashMap)
        }
    }

    override fun setLastUserAppRatedTimeInNanoSeconds() {
        SharedPreferenceManager.setLastUserAppRatedTimeInNanoSecondsV2()
    }

    override fun setSelectedBusSeatMeta(busCLMMetaInfo: BusCLMMetaInfo) {
        // Merges field by field: each non-null incoming value replaces the stored one, and a null
        // keeps it. Example: stored totalSeatsBooked 10 and femaleSeatsAvbl 2, with incoming 12
        // and null, give 12 and 2. Without stored info, the incoming object is used as is. The
        // selected bus must be set.
        val finalMetaInfo =
            BookingDataStore.getInstance().selectedBus.clmMetaInfo?.let { storedMetaInfo ->
                storedMetaInfo.copy(
                    totalSeatsBooked = busCLMMetaInfo.totalSeatsBooked ?: storedMetaInfo.totalSeatsBooked,
                    femaleSeatsAvbl = busCLMMetaInfo.femaleSeatsAvbl ?: storedMetaInfo.femaleSeatsAvbl,
                    femaleSeatsBooked = busCLMMetaInfo.femaleSeatsBooked ?: storedMetaInfo.femaleSeatsBooked,
                    seaterSeatsAvbl = busCLMMetaInfo.seaterSeatsAvbl ?: storedMetaInfo.seaterSeatsAvbl,
                    sleeperSeatsAvbl = busCLMMetaInfo.sleeperSeatsAvbl ?: storedMetaInfo.sleeperSeatsAvbl,
                    popularBP = busCLMMetaInfo.popularBP ?: storedMetaInfo.popularBP,
                    popularDP = busCLMMetaInfo.popularDP ?: storedMetaInfo.popularDP,
                    womenReviewCount = busCLMMetaInfo.womenReviewCount ?: storedMetaInfo.womenReviewCount
                )
            } ?: busCLMMetaInfo

        BookingDataStore.getInstance().selectedBus.clmMetaInfo = finalMetaInfo
    }

    override fun setLanguageUndo(show: Boolean) {
        SharedPreferenceManager.setLanguageUndo(show)
    }

    override fun setRedDealConfirmBottomSheetStatus(status: Int) {
        SharedPreferenceManager.setRedDealConfirmBottomSheetStatus(status)
    }

    override fun shouldDisplayWalletOnCountryChange() :Boolean{
        // Same rule as isWalletEnabled, written as one expression.
        if(!AuthUtils.isUserSignedIn()) return MemCache.getFeatureConfig().getRBWalletEnabledState()
        val primaryPassengerData =
            Model.getPrimaryPassengerData() ?: return false
        return MemCache.getFeatureConfig().getRBWalletEnabledState() &&
                primaryPassengerData.userCountry != null &&
                AppUtils.getAppCountryISO()
            .equals(primaryPassengerData.userCountry, ignoreCase = true) &&
                (primaryPassengerData.walletModel != null &&
                        primaryPassengerData.walletModel.currency != null) &&
                AppUtils.getAppCurrencyName()
                    .equals(primaryPassengerData.walletModel.currency, ignoreCase = true)
    }

    override fun sendWalletClmEvent() {
        if(AuthUtils.isUserSignedIn()){
            val primaryPassengerData = Model.getPrimaryPassengerData()
            // Passes the wallet model when the user is signed in with a cached wallet; otherwise
            // sends the event without it.
            if (primaryPassengerData != null && primaryPassengerData.walletModel != null) {
                CLMFunnelEvent.onWalletLaunch(primaryPassengerData.walletModel)
            } else {
                CLMFunnelEvent.onWalletLaunch()
            }
        } else{
            CLMFunnelEvent.onWalletLaunch()
        }
    }

    /**
     * Starts the return-leg search from a chosen date. The return store takes the reversed onward
     * route and the new date, with its selection and flow flags set, then the round-trip screen
     * opens. The RTC flow flag is set only when the round-trip config is on, while the RTC
     * selection flag is always set. The selected bus must be set.
     */
    override fun setSelectedRoundTripDateOpenSRP(
        currentCalendar: Calendar,
        activity: Activity?
    ) {
        val dojData =
            DateOfJourneyData(
                currentCalendar[Calendar.DATE],
                currentCalendar[Calendar.MONTH],
                currentCalendar[Calendar.YEAR],
                currentCalendar[Calendar.DAY_OF_WEEK]
            )
        BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = dojData
        BookingDataStore.getRoundTripBookingDataStore().sourceCity = BookingDataStore.getInstance().destCity
        BookingDataStore.getRoundTripBookingDataStore().destCity = BookingDataStore.getInstance().sourceCity
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(true)
        if (MemCache.getFeatureConfig().isRoundTripFlowEnabled) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(true)
        }
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true)
        // Replaces the nudge data, which isRoundTripNudgeEnabled and
        // isRoundTripRedDealNudgeEnabled read.
        BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(true, true)
        MemCache.setIsFirstFilterLoad(true)
        val intent = Intent(activity, Navigator.getRoundTripScreenClass())
        intent.putExtra("SOURCE", BookingDataStore.getInstance().destCity)
        intent.putExtra("DESTINATION", BookingDataStore.getInstance().sourceCity)
        intent.putExtra("DOJ", dojData)
        intent.putExtra("isReturnTripFlowEnabled", true)
        intent.putExtra("returnTripDoj", dojData)
        intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().dateOfJourneyData)
        intent.putExtra("returnTripOpID", BookingDataStore.getInstance().selectedBus.operatorId.toInt())
        intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().selectedBus.routeId.toInt())
        intent.putExtra("groupID", BookingDataStore.getInstance().selectedGroupId)
        intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady)
        // opIDFromDeeplink is added whenever the RTC flag is on at this point, including when it
        // was already on before this call.
        if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled) {
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId())
        }
        // Without an activity nothing starts, but the store changes above remain and the snackbar
        // is still dismissed.
        if (activity != null) {
            activity.startActivity(intent)
        }
        RbSnackbar.dismiss()
    }

    override fun setSelectedLMbFilter(filter: LMBFilter.LMBFilterData?) {
        BookingDataStore.getInstance().setSelectedLMBFilter(filter)
    }


    override fun sendToProductImpressions(parentSrc: String, parentDest: String, doj: String?, itemList: List<RoutesResponse.Inventory>?, isTypePackage: Boolean, dojDoiDiff: Int) {
        // Returns at once. Each call starts its own thread, so calls are not ordered with one
        // another.
        val handler = Thread {
            sendProductImpressionsInThread(
                    parentSrc,
                    parentDest,
                    doj,
                    itemList,
                    isTypePackage,
                    dojDoiDiff
            )
        }
        handler.start()
    }

    // Runs on the background thread started by sendToProductImpressions
    private fun sendProductImpressionsInThread(parentSrc: String, parentDest: String, doj: String?, itemList: List<RoutesResponse.Inventory>?, isTypePackage: Boolean, dojDoiDiff: Int) {
    }


    override fun setBussPassRedemption(isPassRedeemed: Boolean) {
        BookingDataStore.getInstance().setIsPassRedemption(isPassRedeemed)
    }

    override fun setDateValueBookingStore(dateOfJourney: DateOfJourneyData?,
        roundTripEnabled: Boolean) {
        // A null date is ignored. Otherwise roundTripEnabled picks the return store over the
        // onward store.
        if (dateOfJourney != null) {
            if (roundTripEnabled)
                BookingDataStore.getRoundTripBookingDataStore()
                    .dateOfJourneyData = dateOfJourney
            else
                BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney
        }
    }

    override fun setLocalizationSessionCount(count: Int) {
        SharedPreferenceManager.setLocalizationSessionCount(count)
    }

    override fun setIsFreeCancellationOpted(isFreeCancellationOpted: Boolean) {
        BookingDataStore.getInstance().isFreeCancellationOpted = isFreeCancellationOpted
    }

    override fun setNewUserOfferCode(offerCode: String?) {
        BookingDataStore.getInstance().newUserOfferCode = offerCode
    }

    override fun setPersonalInfo(name: String, email: String, mobileNo: String, countryCode: String) {
       AuthUtils.setPrimaryEmailAndName(email, name,mobileNo,countryCode)
    }

    override fun setUUidInStore(uuidAtSRP: String?) {
        BookingDataStore.getInstance().setUuidAtSrp(uuidAtSRP)
    }

    override fun setDfrmResponse(dfrmResponse: RoutesResponse.DfrmResponse?) {
        BookingDataStore.getInstance().dfrmResponse = dfrmResponse
    }

    override fun setDealType(dealType:String?) {
        BookingDataStore.getInstance().dealType = dealType
    }

    override fun shareIntentWithString(context: Context,url: String) {
        Navigator.shareIntentWithString(context as Activity?, url)
    }

    override fun setBookType(bt:String) {
        BookingDataStore.getInstance().setBt(bt)
    }

    override fun setLoyaltyPassValuesInBookingStore(loyaltyPassDataConnector: LoyaltyPassDataConnector?) {
        BookingDataStore.getInstance().setLoyaltyPassConnectorData(loyaltyPassDataConnector)
    }

    override fun setSelectedSeatAndIdProofValuesInStore(idProofRequired: Boolean, selectedSeats: ArrayList<SeatData>,
                                                        isRoundTripFlow: Boolean) {
        // The id proof flag always goes to the onward store. The seats go to the onward store only
        // for a normal booking outside the round-trip flow, and to the return store otherwise.
        BookingDataStore.getInstance().setIdProofRequired(idProofRequired)
        if (BookingDataStore.getInstance().isNormalBooking && !isRoundTripFlow)
            BookingDataStore.getInstance().setSelectedSeats(selectedSeats)
        else
            BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(selectedSeats)
    }

    override fun setSeatSelectedInStore(selectedSeatIds: List<String>, routeId: Int) {
        // The map from the store is changed in place, and an existing entry for the route is
        // replaced.
        val tempData = BookingDataStore.getInstance().selectedSeatsByRouteId
        tempData.put(routeId, selectedSeatIds)
    }

    override fun setTupleMergeNewRouteIDInStore(data: SeatLayoutDataV2) {
        val newRouteID = data.routeId
        // With a null route id nothing is stored. Otherwise both layout forms are stored and the
        // selected bus, which must be set, gets the new route id.
        if (newRouteID != null) {
            BookingDataStore.getInstance().setSeatLayoutData(data.getSeatLayoutData())
            BookingDataStore.getInstance().setSeatLayoutDataV2(data)
            BookingDataStore.getInstance().selectedBus.setNewRouteId(newRouteID.toInt())
        }
    }

    override fun setSeatLayoutDataInStore(seatLayoutData: SeatLayoutDataV2?,
                                          selectedSeatList: ArrayList<SeatData>?, isRoundTripFlow: Boolean,redDealFareValue: Float) {
        // Same routing as setSelectedSeatAndIdProofValuesInStore. The red deal value is stored
        // only on the onward path.
        if (BookingDataStore.getInstance().isNormalBooking && !isRoundTripFlow) {
            BookingDataStore.getInstance().setSelectedSeats(selectedSeatList)
            BookingDataStore.getInstance().setSeatLayoutData(seatLayoutData?.getSeatLayoutData())
            BookingDataStore.getInstance().setSeatLayoutDataV2(seatLayoutData)
            BookingDataStore.getInstance().setOnwardRedDealData(redDealFareValue)

        } else {
            BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(selectedSeatList)
            BookingDataStore.getRoundTripBookingDataStore().setSeatLayoutData(seatLayoutData?.getSeatLayoutData())
            BookingDataStore.getRoundTripBookingDataStore().setSeatLayoutDataV2(seatLayoutData)
        }
    }

    override fun setInterstitialCardNewOffer(offerCard: SearchInterstitialAndOverlayResponse.OfferCardData) {
        BookingDataStore.getInstance().setInterstitialCardNewOffer(offerCard)
    }

    override fun setValuesInBookingStore(requestType: StoreRequestType, location: CityData?, dateOfJourney: DateOfJourneyData?) {
        CommunicatorUtils.setValuesBookingStore(requestType, location, dateOfJourney)
    }

    override fun setParentSourceDestinationCityInStore(parentSourceCityName: String?,
                                                       parentDestinationCityName: String?) {
        // The null checks are on the onward store's cities, but while a return selection is in
        // progress the write goes to the return store's city, which must then be non-null.
        if (parentSourceCityName != null && parentSourceCityName.isNotEmpty() && BookingDataStore.getInstance().sourceCity != null) {
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                BookingDataStore.getRoundTripBookingDataStore().sourceCity.parentCityName = parentSourceCityName
            } else BookingDataStore.getInstance().sourceCity.parentCityName = parentSourceCityName
        }
        if (parentDestinationCityName != null && parentDestinationCityName.isNotEmpty() && BookingDataStore.getInstance().destCity != null) {
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                BookingDataStore.getRoundTripBookingDataStore().destCity.parentCityName = parentDestinationCityName
            } else BookingDataStore.getInstance().destCity.parentCityName = parentDestinationCityName
        }
    }

    override fun setSeniorCitizenAvail(isSeniorCitizen: Boolean) {
        BookingDataStore.getInstance().setSeniorCitizenAvail(isSeniorCitizen)
    }

    override fun setIsLmbFlow(isLmbFlow: Boolean) {
        BookingDataStore.getInstance().setLMBFlow(isLmbFlow)
    }

    override fun setBoardingAndDroppingAndSelectedSeatsDataInStore(seatDataResponse: SeatLayoutDataV2?,
                                                                   selectedBoardingPointData: BoardingPointData?,
                                                                   selectedDroppingPointData: BoardingPointData?,
                                                                   selectedSeats: ArrayList<SeatData>?,
                                                                   isRoundTripFlow: Boolean) {
        // Same onward-or-return routing as the other store setters.
        if (BookingDataStore.getInstance().isNormalBooking && !isRoundTripFlow) {
            BookingDataStore.getInstance().setBoardingPoint(selectedBoardingPointData)
            BookingDataStore.getInstance().setDroppingPoint(selectedDroppingPointData)
            BookingDataStore.getInstance().setSelectedSeats(selectedSeats)
            BookingDataStore.getInstance().setSeatLayoutDataV2(seatDataResponse)
        } else {
            BookingDataStore.getRoundTripBookingDataStore().setBoardingPoint(selectedBoardingPointData)
            BookingDataStore.getRoundTripBookingDataStore().setDroppingPoint(selectedDroppingPointData)
            BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(selectedSeats)
            BookingDataStore.getRoundTripBookingDataStore().setSeatLayoutDataV2(seatDataResponse)
        }
    }

    override fun setUserSetLanguage() {
        // A failure is printed and recorded to Crashlytics, itself wrapped in runCatching, instead
        // of propagating.
        try {
            Utils.setLanguage(App.getContext(), Utils.getUserLanguageSet(App.getContext()))
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun setAddonsResponse(addonsResponse: AddonsResponse?) {
        BookingDataStore.getInstance().addonsResponse = addonsResponse
    }


    fun getIsBusPassObtainedAtBoarding(): Boolean {
        return  BookingDataStore.getInstance().getIsBusPassObtainedAtBoarding()
    }

    // Holds the single shared instance handed out through the companion.
    object HOLDER {
        /**
         * Initialized when HOLDER is first accessed. This is a different object from the
         * companion's INSTANCE.
         */
        val INSTANCE: CommunicatorValueProvider = AppCommunicatorHelperImpl()
    }

    override fun showPhoneNumberDialog(
        activity: AppCompatActivity,
        title: String?,
        phoneNumbers: List<String>?,
        phoneNumbersWithNames: List<Pair<String, String>>?,
        dispatchAction: (Action) -> Unit
    ) {
        CommonDialogs.showPhoneNumbersDialog(
            activity,
            title,
            phoneNumbers,
            phoneNumbersWithNames,
            dispatchAction
        )
    }

    override fun startBusPassSrpActivity(
        orderDetails: OrderDetails?,
        sourceCity: CityData?,
        destCity: CityData?,
        supportedBpIds: List<String>?,
        supportedDpIds: List<String>?,
        activity: Activity?
    ) {
        // A null order means nothing happens. Otherwise the store is put into pass redemption mode
        // before the SRP opens.
        orderDetails ?: return
        setDataStoreDetails(orderDetails, sourceCity, destCity)

        val intent = Intent(activity, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", sourceCity)
        intent.putExtra("DESTINATION", destCity)
        intent.putExtra("DOJ", BookingDataStore.getInstance().getDateOfJourneyData())
        // The id lists are copied into ArrayList so they can be put as serializable extras.
        supportedBpIds?.let { intent.putExtra("bpIdentifiers", ArrayList(it)) }
        supportedDpIds?.let { intent.putExtra("dpIdentifiers", ArrayList(it)) }
        // The operator id comes from the OrderDetails extension getOperatorId.
        val busPassRedemptionInputData = BusPassRedemptionInputData(
            supportedBpIds,
            supportedDpIds,
            orderDetails.getOperatorId()
        )
        intent.putExtra("busPassRedemptionData", busPassRedemptionInputData)
        activity?.startActivity(intent)
    }

    override fun toShowWalletCard(): Boolean {
        // Requires a signed-in user, cached passenger data and a wallet currency equal to the app
        // currency, ignoring case. Unlike isWalletEnabled, there is no country or config check.
        return if (AuthUtils.isUserSignedIn()){
            val data = Model.getPrimaryPassengerData()
            if (data==null){
                false
            }else{
                ((data.walletModel != null && data.walletModel?.currency != null) && AppUtils.getAppCurrencyName()
                    .equals(data.walletModel?.currency, ignoreCase = true))
            }
        }else{
            false
        }
    }

    override fun trigerRatingPrompt(): Boolean {
        return Utils.triggerRatingsPrompt()

    }

    override fun updateBpDpDataInDataStore(
        bpData: BoardingPointData?,
        dpData: BoardingPointData?,
        isRoundTripData: Boolean
    ) {
        // Both points must be non-null; otherwise neither store changes.
        if (bpData != null && dpData != null && (BookingDataStore.getInstance() != null)) {
            if (!isRoundTripData) {
                BookingDataStore.getInstance().boardingPoint = bpData
                BookingDataStore.getInstance().droppingPoint = dpData
            } else {
                BookingDataStore.getRoundTripBookingDataStore().boardingPoint = bpData
                BookingDataStore.getRoundTripBookingDataStore().droppingPoint = dpData
            }
        }
    }

    override fun updateRailSrpDetails(fragment: Fragment, bundle: Bundle?) {
        DordeNiaHelper.getRailsCommunicatorInstance()?.updateRailSrpDetails(fragment, bundle)
    }

    override fun updateRecentRoute(
        source: Location,
        destination: Location,
        journeyData: DateOfJourneyData,
        businessUnit: BusinessUnit
    ) {
        // Source and destination are converted with LegacyMapper before the search is saved for
        // the given business unit.
        CommunicatorUtils.addSearchData(
            LegacyMapper.getCityData(source),
            LegacyMapper.getCityData(destination), journeyData,businessUnit)
    }

    override fun updateRecentRouteLegacy(
        source: CityData,
        destination: CityData,
        journeyData: DateOfJourneyData
    ) {
        CommunicatorUtils.addSearchData(source, destination, journeyData)
    }

    override fun updateSelectedSeats(routeId: Int, selectedSeatIds: List<String>) {
        // Same in-place map update as setSeatSelectedInStore.
        BookingDataStore.getInstance().selectedSeatsByRouteId.put(routeId, selectedSeatIds)
    }

    override fun updateUserType(userType: String) {
        SharedPreferenceManager.updateUserType(userType)
    }
}
