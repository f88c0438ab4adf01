/*
 * Declares one interface through which callers get platform objects (SharedPreferences,
 * OkHttpClient, FirebaseRemoteConfig, network interceptor chains, Intents, Activity classes and a
 * Fragment), read and write stored values, open screens and send events. Every member except
 * openInAppReviewBottomSheet is abstract, so results and side effects come from whichever class
 * implements it. That one method has a body built on the Play Core ReviewManager and reports back
 * only through callbacks. Many members form get/set pairs over one value, and several feature
 * checks return Pair<Boolean, String>, often with a sendEvent flag that defaults to false.
 * getSearchWidgetValues and getRecentSearchFromCache are suspend functions and must be called from
 * a coroutine.
 */
package com.lorralin.core.utils.communicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.inapp.model.SelfHandledCampaignData
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.autoResponse.VoucherReminderData
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.LoyaltyPassDataConnector
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.PersuasionTag
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.CommonPaymentInstrumentData
import com.lorralin.core.entities.payment.generic.data.GenericPaymentDataNew
import com.lorralin.core.entities.payment.reqres.ActivityPollingLaunchInfo
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.payment.reqres.MetroPollingLaunchInfo
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.ProfileWalletAnimation
import com.lorralin.core.utils.data.SearchWidgetData
import com.lorralin.core.utils.data.SrpRescheduleData
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.core.utils.data.custInfo.CustInfoFareBreakUpModel

import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import org.json.JSONObject

/**
 * Implementers must supply every member except openInAppReviewBottomSheet. The four properties
 * androidID, interstitialCardNewOffer, topBOCardVariant and moeSelfHandledData are read-only here,
 * so a caller holding only this interface cannot assign them.
 */
interface CommunicatorValueProvider {
    fun shouldDisplayWalletOnCountryChange(): Boolean
    /**
     * The result is nullable, so callers must handle the case where no value comes back.
     */
    fun getPokusHeaderValue(): String?
    fun getMoengagePhoneCode(): String
    fun getSourceDestinationRegion(key: String): String?
    fun getDecryptedFiled(value: String): String
    fun getEncryptedFiled(value: String): String
    /**
     * clearNotificationConsentResponse, cacheNotificationConsentResponse and
     * getNotificationConsentResponse all use UserNotificationPreferenceResponse. Only the getter
     * is nullable, so the cache method cannot be given null.
     */
    fun clearNotificationConsentResponse()
    fun cacheNotificationConsentResponse(response: UserNotificationPreferenceResponse)
    fun getNotificationConsentResponse(): UserNotificationPreferenceResponse?
    val androidID: String
    /**
     * getVoucherSession, saveVoucherSessiTime and saveVoucherSession all take the same countryName
     * and selectedCurrency pair, while clearVoucherSession takes neither. The getter returns null
     * when it has no model to give.
     */
    fun getVoucherSession(countryName: String, selectedCurrency: String): VoucherReminderModel?
    fun saveVoucherSessiTime(timeRemaining: Long, countryName: String, selectedCurrency: String)
    fun clearVoucherSession()
    /**
     * isRbCampaignEnabled is passed in by the caller rather than read by the implementation, and
     * the nullable String result must be null-checked.
     */
    fun getRedDealABTupleStatus(isRbCampaignEnabled: Boolean): String?
    fun setRedDealConfirmBottomSheetStatus(status: Int)


    /**
     * Only context and offercode are required. A call such as copyToClipboard(ctx, code) uses
     * msgToShowAsToast = null and showToast = true. offercode itself may be null.
     */
    fun copyToClipboard(
        context: Context,
        offercode: String?,
        msgToShowAsToast: String? = null,
        showToast: Boolean = true,
    )

    fun loadConfigSettings()
    /**
     * The return type requires a non-null String for every Double passed, including negative
     * values.
     */
    fun getFormattedFare(price: Double, withDecimalPoint: Boolean): String
    fun isFistTimeCountryDetectionDone(): Boolean
    /**
     * Returns an org.json JSONObject or null. Callers must null-check before reading keys.
     */
    fun getCohortJson(): JSONObject?
    fun downloadPokusExperiments(
        map: HashMap<String, String>,
        onExperimentDownloaded: (() -> Unit)? = null,
        onExperimentDownloadError: (() -> Unit)? = null
    )
    /**
     * All four arguments are non-null Strings, so callers with missing data must substitute values
     * themselves.
     */
    fun setPersonalInfo(name: String, email: String, mobileNo: String, countryCode: String)
    /**
     * The fully qualified com.lorralin.core.entities.common.Location is needed because the
     * imported name Location refers to the shortRoute package. businessUnit defaults to
     * BusinessUnit.BUS when omitted.
     */
    fun updateRecentRoute(
        source: com.lorralin.core.entities.common.Location,
        destination: com.lorralin.core.entities.common.Location,
        journeyData: DateOfJourneyData,
        businessUnit: BusinessUnit = BusinessUnit.BUS
    )
    /**
     * Takes CityData instead of the common Location type and has no businessUnit parameter.
     */
    fun updateRecentRouteLegacy(
        source: CityData,
        destination: CityData,
        journeyData: DateOfJourneyData
    )

    /**
     * The result is nullable, so callers must handle a missing variant.
     */
    fun getSrpOfferVariant(): String?
    fun getNullablePokusValue(key: String): String?
    @Deprecated("Use getNullablePokusValue")
    fun getPokusValue(key: String): String
    /**
     * Paired by name with setLocalizationSessionCount, which takes an Int of the same kind.
     */
    fun getLocalizationSessionCount(): Int
    /**
     * Abstract and separate from openInAppReviewBottomSheet below, which is the only member with a
     * body.
     */
    fun openRatingPromptForPlayStore(activity: AppCompatActivity)
    /**
     * Starts the Play in-app review flow when enabled: the launched flow's success stamps the time (timestampCallback)
     * and its completion reports whether it went through. GUESS: disabled or a failed review request reports false.
     */
    fun openInAppReviewBottomSheet(
        activity: AppCompatActivity,
        isInAppRatingsAndReviewsEnabled: Boolean,
        timestampCallback: (Void?) -> Unit,
        resultCallback: (Boolean) -> Unit
    ) {
        // With the flag off, no ReviewManager is created and resultCallback(false) runs
        // synchronously on the caller's thread before the function returns. timestampCallback is
        // never called on this path.
        if (!isInAppRatingsAndReviewsEnabled) {
            resultCallback(false)
            return
        }
        // A new ReviewManager is created on every call, with the activity used as its Context.
        // Nothing is kept between calls.
        val reviewManager = ReviewManagerFactory.create(activity)
        // requestReviewFlow is asynchronous, so every callback below fires later from the task
        // listener. resultCallback runs exactly once on each path. It gets false when the request
        // task fails, and otherwise the success state of the launch task.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // Launching needs the ReviewInfo held in request.result, which is why it happens
                // only inside the successful branch. Both listeners attach to the same Task<Void>,
                // and the success listener receives that task's null Void result, hence
                // timestampCallback's Void? parameter. On a successful launch, timestampCallback
                // and resultCallback(true) both run. On a failed launch, only
                // resultCallback(false) runs.
                reviewManager.launchReviewFlow(activity, request.result)
                    .addOnSuccessListener(timestampCallback)
                    .addOnCompleteListener { resultCallback(it.isSuccessful) }
            } else resultCallback(false)
        }
    }
    /**
     * doj is nullable, while voucherReminderData is required.
     */
    fun saveVoucherReminderSession(voucherReminderData: VoucherReminderData, doj: DateOfJourneyData?)
    fun sendPokusExperimentInitiatedEvent(pokusKey: String)
    /**
     * Both arguments default to null, so the method can be called with no arguments or with only
     * one of them named.
     */
    fun setParentSourceDestinationCityInStore(
        parentSourceCityName: String? = null,
        parentDestinationCityName: String? = null
    )

    /**
     * Defaults to null, so calling it with no argument passes null.
     */
    fun setUUidInStore(uuidAtSRP: String? = null)
    /**
     * Saving accepts a null model. All three resume-session members take the same countryName key,
     * and the getter returns null when it has no model.
     */
    fun saveResumeBookingSession(rbSessionModel: RbSessionModel?, countryName: String)
    fun getResumeBookingSession(countryName: String): RbSessionModel?
    fun clearResumeBookingSession(countryName: String)
    /**
     * All identifiers are non-null Strings, so callers must have each one before opening this
     * screen.
     */
    fun openCancellationV2Screen(
        activity: AppCompatActivity,
        ticketId: String,
        uuId: String,
        orderId: String,
        orderUuid: String,
        emailId: String,
        mobileNo: String,
        ticketDetailPoko: TicketDetailPoko,
    )

    /**
     * bundle may be null, while the fragment is required.
     */
    fun updateRailSrpDetails(fragment: Fragment, bundle: Bundle?)
    /**
     * The result is a String, not a Date, so callers parse it themselves.
     */
    fun getUserSignUpDate(): String
    /**
     * activity is nullable and the date arrives as a Calendar.
     */
    fun setSelectedRoundTripDateOpenSRP(currentCalendar: Calendar, activity: Activity?)
    /**
     * getAuthToken and getUserId return nullable Strings, while saveAuthToken accepts only
     * non-null values.
     */
    fun getAuthToken():String?
        fun getUserId():String?
        fun saveAuthToken(auth: String)
        /**
         * Returns null when no BusData is available, so callers must null-check.
         */
        fun getBusDataFromBookingDataStore():BusData?

    fun launchPaymentPage(
        activity: Activity,
        custInfoData: CustInfoData,
        packageInfo: PackageInfo?,
        rgbprogram: Int,
        addonInfoList: ArrayList<AddonInfo>,
    )

    /**
     * Takes the activity and a message String and returns nothing.
     */
    fun refreshOTBSummaryScreen(activity: Activity, message: String)
    /**
     * getRescheduleAmount returns a non-null Double from an Intent, while getRescheduleIntentData
     * returns a nullable SrpRescheduleData from an Intent.
     */
    fun getRescheduleAmount(intent: Intent): Double
    fun getRescheduleIntentData(intent: Intent): SrpRescheduleData?
    fun getLastMriID(): String
    /**
     * Takes a Context and a url String and returns nothing.
     */
    fun onGarveVoCardClick(context: Context, url: String)
    /**
     * setInterstitialCardNewOffer takes the same OfferCardData type but only non-null values,
     * while this property may read as null.
     */
    val interstitialCardNewOffer: SearchInterstitialAndOverlayResponse.OfferCardData?
    fun onOfferCardClick(
        context: Context,
        pos: Int,
        offerString: String,
        dismissOnClick: Boolean
    )

    /**
     * Unlike onOfferCardClick, which takes an offer String and dismissOnClick, this takes a
     * redirectUrl, a title and isOpenApp.
     */
    fun onWhatsNewCardClick(
        context: Context,
        pos: Int,
        redirectUrl: String,
        title: String,
        isOpenApp: Boolean
    )

    fun setInterstitialCardNewOffer(offerCard: SearchInterstitialAndOverlayResponse.OfferCardData)
    /**
     * Requires a non-null VoucherReminderModel, the same type returned by getVoucherSession.
     */
    fun onPaymentReminderCard(context: Context, data: VoucherReminderModel)
    fun clearRoundTripSelectionOnBackPress()

    /**
     * activity is nullable, so implementations must handle a call made without one.
     */
    fun onReferAndEarnCardClick(activity: Activity?)
    /**
     * Returns a Boolean with a String, and sendEvent defaults to false.
     * isPaymentBackButtonOfferEnabled and isNewUserFreeCancellationEnabled have the same shape.
     */
    fun isEarlyBirdRedDealEnabled(sendEvent: Boolean = false): Pair<Boolean, String>
    /**
     * navigateToRespectiveVerticalAction is a nullable function type, so implementations must use
     * a safe call such as ?.invoke.
     */
    fun onCampaignPromotionCardClick(
        context: Context,
        pos: Int,
        data: CampaignPromotionalData,
        navigateToRespectiveVerticalAction: ((String) -> Unit)?
    )

    /**
     * activity is nullable, while pos and data are required.
     */
    fun onBusPassExpiredCardClick(activity: Activity?, pos: Int, data: BusPassData)
    /**
     * Returns the same HashMap<String, Any> type that moengageSetSrpFilterMap accepts.
     */
    fun moengageGetSrpFilterMap(): HashMap<String, Any>
    fun isPNRToolkitEnabled(): Boolean
    fun onRefundStatusCardClick(context: Context, pos: Int, data: RefundStatusData)
    /**
     * Takes routeId then the seat ids, while setSeatSelectedInStore takes them in the opposite
     * order. Because Int and List differ, swapping the arguments positionally fails to compile
     * rather than passing wrong values.
     */
    fun updateSelectedSeats(routeId: Int, selectedSeatIds: List<String>)
    fun trigerRatingPrompt(): Boolean
    fun setIsLmbFlow(isLmbFlow: Boolean)
    /**
     * Defaults to null, so setSelectedLMbFilter() with no argument passes null.
     * getSelectedLmbFilter returns the same nullable type.
     */
    fun setSelectedLMbFilter(filter: LMBFilter.LMBFilterData?=null)
    fun setSelectedBusSeatMeta(busCLMMetaInfo: BusCLMMetaInfo)
    /**
     * instrumentName may be null, while ticket and busData are required.
     */
    fun onTicketConfirmationLoadCLMEvent(ticket: TicketDetailPoko, busData: BusData,instrumentName:String?)
    fun onRoundTripNudgeDismissed(isRedDealShown: Boolean)
    fun setUserSetLanguage()
    /**
     * setLanguageUndo and isShowLanguageUndo take and return a Boolean of the same name.
     */
    fun setLanguageUndo(show: Boolean)
    fun isShowLanguageUndo(): Boolean
    fun isPaymentBackButtonOfferEnabled(sendEvent: Boolean = false): Pair<Boolean, String>
    /**
     * The three isNewUser members return Booleans, while the three moengageNewUser members below
     * return Strings, one of each per business name.
     */
    fun isNewUserBus(): Boolean
    fun isNewUserRail(): Boolean
    fun isNewUserRyde(): Boolean
    fun moengageNewUserBus(): String
    fun moengageNewUserRail(): String
    fun moengageNewUserRyde(): String
    fun sendWalletClmEvent()
    fun setBussPassRedemption(isPassRedeemed: Boolean)
    /**
     * Accepts null for the animation data.
     */
    fun saveHomeAnimationDataInCache(data: PersonalizedModel.SearchWidgetAnimation?)
    fun isSnackBarPockusEnabled(): Boolean
    /**
     * isFromVelreNia is a nullable Boolean defaulting to false, so it is null only when a caller
     * passes null explicitly. Every other optional argument defaults to null.
     */
    fun openHelpScreen(
        activity: Activity,
        ticketId: String?=null,
        uuId: String?=null,
        orderUuid: String?=null,
        source:String?=null,
        destination:String?=null,
        isFromVelreNia: Boolean?=false
    )
    /**
     * Both uuid and tin are required non-null Strings.
     */
    fun openBusUpcomingTripActionClick(
        context: Context,
        isOpenTckt: Boolean,
        uuid: String,
        tin: String,
    )

    /**
     * Both clear methods take no arguments and return nothing.
     */
    fun deleteTripsFromSnappyDb()
    fun clearBookingDataStore()
    fun getYourBusWebSocketUrl(): String
    fun isUserSignedIn(): Boolean

    /**
     * Nullable, unlike getRBLoginCountryISO, which returns a non-null String.
     */
    fun getCountryIsoName(): String?

    fun callWomenConsentApi(
        selectedOption: WomenConsentRequestBody,
        context: CoroutineScope
    )



    /**
     * getCountry is nullable, while getCurrency, getSelectedCurrency and getLanguage return
     * non-null Strings.
     */
    fun getCountry(): String?
    fun getCurrency(): String
    fun getSelectedCurrency(): String
    fun getLanguage(): String
    /**
     * Returns null when no name is found for the given code.
     */
    fun getLanguageName(languageCode: String): String?
    fun getNewUserOfferCode(): String?
    fun isNewUser(): Boolean
    /**
     * Accepts null, and getNewUserOfferCode also returns a nullable String.
     */
    fun setNewUserOfferCode(offerCode: String?)
    fun getBusinessUnit(): String
    /**
     * The setter requires a non-null String, while getBookType returns a nullable one.
     */
    fun setBookType(bt: String)
    fun getBookType(): String?
    fun getDealType(): String?
    fun isSeniorCitizenAvail(): Boolean
    /**
     * setDealType accepts null, matching the nullable getDealType.
     */
    fun setDealType(dealType: String?)
    fun setSeniorCitizenAvail(isSeniorCitizen: Boolean)
    /**
     * getVersionName and getAppVersion return Strings, while getVersionNumber and
     * getAppVersionNumber return Ints.
     */
    fun getVersionName(): String
    fun getVersionNumber(): Int
    /**
     * Paired with setDfrmResponse, which also accepts null.
     */
    fun getDfrmResponse(): RoutesResponse.DfrmResponse?
    fun setDfrmResponse(dfrmResponse: RoutesResponse.DfrmResponse?)
    fun getUserType(): String
    fun updateUserType(userType: String)
    fun getAppVersionNumber(): Int
    /**
     * getAppSharedPreferences and getSecuredSharedPreferences also return SharedPreferences. Only
     * the secured one takes a Context and a preference name.
     */
    fun getSharedPreferences(): SharedPreferences
    /**
     * A non-null OkHttpClient that callers use as returned.
     */
    fun getOkHttpClient(): OkHttpClient
    fun getPackageName(): String
    fun getUserAgent(): String
    fun getCertificateSHA1Fingerprint(): String
    /**
     * Nullable, so callers must handle the missing case.
     */
    fun getRegID(): String?
    fun setBoardingAndDroppingAndSelectedSeatsDataInStore(
        seatDataResponse: SeatLayoutDataV2?,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?,
        selectedSeats: ArrayList<SeatData>?,
        isRoundTripFlow: Boolean
    )

    /**
     * A non-null Pair of two Ints, with the first and second values in the order named.
     */
    fun getBoardingAndDropingPointId(): Pair<Int, Int>
    /**
     * Same Boolean-and-String shape as the other feature checks, but with no sendEvent parameter.
     */
    fun isPokusTentativeErrorEnabled(): Pair<Boolean, String>
    fun getPaymentGFTActivity(activity: Activity): Intent
    /**
     * Requires a non-null ReturnTripRedDeal along with the activity.
     */
    fun getCalendarActivityIntent(activity: AppCompatActivity, returnTripRedDeal: ReturnTripRedDeal): Intent
    fun setSeatSelectedInStore(selectedSeatIds: List<String>, routeId: Int)
    fun setTupleMergeNewRouteIDInStore(data: SeatLayoutDataV2)
    /**
     * redDealFareValue is a Float, the same type returned by getRedDealForOnwardTrip. Seat layout
     * and seat list may be null.
     */
    fun setSeatLayoutDataInStore(
        seatLayoutData: SeatLayoutDataV2?,
        selectedSeatList: ArrayList<SeatData>?,
        isRoundTripFlow: Boolean,
        redDealFareValue: Float
    )

    /**
     * Unlike setSeatLayoutDataInStore, selectedSeats here is non-null.
     */
    fun setSelectedSeatAndIdProofValuesInStore(
        idProofRequired: Boolean,
        selectedSeats: ArrayList<SeatData>,
        isRoundTripFlow: Boolean
    )

    /**
     * Only requestType is required. location and dateOfJourney default to null.
     */
    fun setValuesInBookingStore(requestType: StoreRequestType,location: CityData? = null,dateOfJourney: DateOfJourneyData? = null)

    /**
     * Takes an Int count. getOnwardSelectedSeatsCount also returns an Int.
     */
    fun saveSelectedSeatQuantity(quantity: Int)

    /**
     * Both arguments have defaults, so it can be called with none: dateOfJourney is null and
     * roundTripEnabled is false.
     */
    fun setDateValueBookingStore(dateOfJourney:DateOfJourneyData? = null,roundTripEnabled:Boolean = false)

    /**
     * Both points may be null, while isRoundTripData is required.
     */
    fun updateBpDpDataInDataStore(bpData: BoardingPointData?, dpData: BoardingPointData?, isRoundTripData: Boolean)
    /**
     * Looks up a nullable Parcelable by a String key, so callers must cast the result and check it
     * for null.
     */
    fun getInputParamForOldSeatLayout(inputParam: String): Parcelable?

    fun isPrimoHideABEnabled(): Boolean

    /**
     * Every argument is nullable, including isBTTFlow as a Boolean?.
     */
    fun sendSeatLayoutCLMEvent(
        dateOfJourney: DateOfJourneyData?,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutDataV2?,
        isBTTFlow: Boolean?
    )

    fun isRubiconSeatLayoutEnabled(): Boolean
    fun isWalletEnabled(): Boolean
    /**
     * isLmb and isRTC have defaults but come before source, destination, journeyData and
     * selectedBus, which have none. To skip those two defaults, callers must pass the later
     * arguments by name. rgbprogram here is an ArrayList<Int>, while launchPaymentPage takes a
     * single Int.
     */
    fun launchCustInfoScreen(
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
        isLmb: Boolean = false,
        isRTC: Boolean = false,
        source: CityData?,
        destination: CityData?,
        journeyData: DateOfJourneyData?,
        selectedBus: BusData?,
        skipCustInfo: Boolean = false,
        noSeatLayoutPreference: String? = null,
        fareBreakupList: List<Map<String, CustInfoFareBreakUpModel>>? = null,
        boCutOffTime: Long? = null,
        isNoSeatLayoutFlow: Boolean = false,
        lmrdExpiryEpoch: Long? = null,
        promoDiscount:String? = null
    )



    fun getStageCarriagePokusVariant(): String?
    fun isLoyaltyPassDataAvailable(): Boolean

    /**
     * Location here is the imported shortRoute type, the same one getBpLocationForShortRoute
     * returns in an ArrayList. getStaleLocation uses android.location.Location by its full name
     * instead.
     */
    fun saveBpLocationForShortRoute(location: Location)

    /**
     * Returns null when there is no entry for the routeId.
     */
    fun getSelectedSeats(routeId: Int): List<String>?
    fun getStaleLocation(): android.location.Location?
    fun isSpecialCampaign(): Boolean
    /**
     * Paired by name with getIsFreeCancellationOpted, which returns a Boolean.
     */
    fun setIsFreeCancellationOpted(isFreeCancellationOpted: Boolean)
    /**
     * Takes a list of PromotionItem and an EventType and returns nothing.
     */
    fun sendOfferPromotionEcomEvents(promotionList: List<PromotionItem>, eventType: EventType)
    fun preventOnBoardOnLogout()
    fun forceLogoutUser()

    /**
     * Returns a non-null FirebaseRemoteConfig instance.
     */
    fun getFirebaseConfig(): FirebaseRemoteConfig
    /**
     * Values are typed Any, so readers must cast them.
     */
    fun getSponsorListingHeader(): HashMap<String, Any>
    /**
     * Returns a map of persuasion tags.
     */
    fun getPersuasionTags(): Map<String, PersuasionTag>


    /**
     * setAddonsResponse accepts null, matching this nullable getter.
     */
    fun getAddonsResponse(): AddonsResponse?
    fun setAddonsResponse(addonsResponse: AddonsResponse?)
    fun getIsFreeCancellationOpted(): Boolean
    fun getApproximateLocationSourceName(): String?
    fun sendMinimalCustInfoGAEvents(
        action: String,
        extras: String?,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean
    )

    /**
     * Takes an existing Intent instead of building one.
     */
    fun openHomeScreen(context: Context, intent: Intent)

    /**
     * A suspend function, so it must be called from a coroutine. Its result may be null.
     */
    suspend fun getSearchWidgetValues(
        context: Context,
    ): SearchWidgetData?

    fun pushEvent(name: String, payload: Map<String, Any>?=null)
    fun getUserEmailId(): String
    /**
     * A read-only nullable property with no setter in this interface.
     */
    val topBOCardVariant: String?

    fun sendSrpOfferABEvent(
        screenName: String,
        src: String?,
        dst: String?
    )

    /**
     * Takes a clearData flag, while clearRoundTripSelectionOnBackPress takes no arguments.
     */
    fun clearRoundTripData(clearData: Boolean)

    fun isRoundTripSelectedSeatsEmpty(): Boolean

    fun getMyPerzVariant():String
    fun setLocalizationSessionCount(count: Int)

    fun getOnwardSelectedSeatsCount():Int

    /**
     * getRoundTripOperatorID and getRoundTripRouteID both return Int?, so callers must handle
     * null.
     */
    fun getRoundTripOperatorID(): Int?
    fun isNewUserStrikePriceApplied(): Boolean
    /**
     * commonPaymentInstrumentData may be null, but the returned Intent is non-null.
     */
    fun getKredivoActivityIntent(
        activity: Activity,
        commonPaymentInstrumentData: CommonPaymentInstrumentData?
    ): Intent

    /**
     * Non-null List<SeatData>, while getSeatDataList returns a nullable ArrayList<SeatData>.
     */
    fun getSelectedSeatData(): List<SeatData>
    fun getVelreNiaSnackbarGarveVoIds():String?

    fun getBusHomeSnackbarGarveVoIds():String?
    fun isAmbassadorBooking(): Boolean
    /**
     * Nullable String, so callers must null-check.
     */
    fun getContextCarryingDataFromBranch():String?
    fun getBusHomeScreenGarveVoIds():List<String>?

    fun getCommonHomeScreenGarveVoIds(): List<String>?
    fun getMyAccountGarveVoIds(): List<String>?
    fun getAppContext():Context

    /**
     * Every argument is non-null, including onwardDoj.
     */
    fun saveDataForFerryHome(source: CityData, destination: CityData, onwardDoj: DateOfJourneyData)


    /**
     * Takes no arguments, so any timestamp it records comes from the implementation.
     */
    fun setLastUserAppRatedTimeInNanoSeconds()

    fun moengageSetSrpFilterMap(map: HashMap<String, Any>)
    /**
     * Despite the is prefix, this returns a nullable String, not a Boolean.
     */
    fun isSrpSortingEnabled():String?

    fun getAppSearchVersion(): Int

    /**
     * Unlike the other SharedPreferences getters, this takes a Context and a preference name.
     */
    fun getSecuredSharedPreferences(context: Context,prefName:String): SharedPreferences

    /**
     * Nullable value of the MoEngage SelfHandledCampaignData type.
     */
    val moeSelfHandledData: SelfHandledCampaignData?

    fun getUnifiedSrpABVariant(): Pair<Boolean,String>
    /**
     * getDownTimeBannerConfig and getHomeWalletAnimationConfig return Booleans, while
     * getProfileWalletAnimationConfig returns a nullable object.
     */
    fun getDownTimeBannerConfig(): Boolean

    fun getPrimoVariant(): String?

    fun getHomeWalletAnimationConfig(): Boolean

    fun getProfileWalletAnimationConfig(): ProfileWalletAnimation?

    fun isUnifiedSRPFlow(): Boolean
    /**
     * Returns a non-null Intent built from the given activity.
     */
    fun getFerrySlotSelectionIntent(activity: Activity): Intent
    fun isRbDiscountAvailable(): Boolean
    fun getRedPassABVariant():String?

    fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData

    /**
     * Unlike saveVoucherSessiTime, this takes a whole model and accepts null for it.
     */
    fun saveVoucherSession(voucherReminderModel: VoucherReminderModel?, countryName: String, selectedCurrency: String)
    /**
     * The same CityStateCachedData type that getCityStateForGuestUsers returns non-null.
     */
    fun saveCityStateForGuestUsers(cityStateCachedData: SolarGetLocationResponse.CityStateCachedData)
    fun getOIBucketType(): String
    fun getPaymentPokusExpValue():String

    fun etTrackSignOut()
    fun firebaseAndAnalyticsEngineLogout()
    /**
     * All four interceptor getters return NetworkInterceptorChain<*>. The star projection means
     * callers cannot rely on its type argument.
     */
    fun getActivityHttpHeaderInterceptor(): NetworkInterceptorChain<*>
    fun getAddonBottomSheetAbVariant(): Boolean
    fun getAirportTransferIntent(activity: Activity): Intent
    /**
     * A non-null String method that sits alongside the androidID property.
     */
    fun getAndroidId(): String
    fun getAppSharedPreferences(): SharedPreferences
    fun getAppVersion(): String
    /**
     * Nullable, so callers must handle the case with no applied filter.
     */
    fun getAppliedSearchFilter(): SearchRequest?
    fun getBpLocationForShortRoute(): ArrayList<Location>
    /**
     * Despite the get prefix, this returns Unit, not a value.
     */
    fun getBusPassSelectionScreen(activity: Activity)
    fun getBusPaymentFailureActivity(activity: Activity): Intent
    fun getBusScoreSortABVariant(): String?
    fun getCurrencyUnicode(): String?
    fun getDBTIntent(activity: Activity): Intent
    fun getDeeplinkSource(): String?
    fun getFraudCheckBusinessUnit(): String
    fun getGFTIntent(activity: Activity): Intent
    /**
     * Returns a Bundle built from the given GenericPaymentDataNew.
     */
    fun getGenericDataForUpiPaymentActivity(genericData: GenericPaymentDataNew): Bundle
    fun getGoogleID(): String?
    fun getGridABPokusVariant(): String?
    fun getHomeScreenClassName(): Class<*>
    fun getHttpHeaderInterceptor(): NetworkInterceptorChain<*>
    /**
     * Maps String keys to Boolean flags and returns a HashMap.
     */
    fun getIsNewUserMap(): HashMap<String, Boolean>
    fun getIsRoundTripSelection(): Boolean
    fun getLmbFlowSelected(): Boolean
    fun getMetroHttpHeaderInterceptor(): NetworkInterceptorChain<*>
    fun getMobileNumber(): String
    fun getMriSessionId(): String?
    fun getNpsWebViewActivityIntent(activity: AppCompatActivity): Intent
    fun getOfferScreenIntent(context: Context): Intent
    fun getOfflineVoucherIntent(activity: Activity): Intent
    fun getPayAtBusIntent(activity: Activity): Intent
    /**
     * Class<T> is invariant, so the implementation must return exactly Class<AppCompatActivity>. A
     * subclass's Class object needs a cast to fit. getUPIActivityIntent has the same return type.
     */
    fun getPaymentRedirectionActivity(): Class<AppCompatActivity>
    fun getPigeonID(): String?
    fun getRBLoginCountryCode(): String
    fun getRBLoginCountryISO(): String
    /**
     * Nullable, so callers must handle getting no Fragment back.
     */
    fun getRailSRPFragment(): Fragment?
    fun getRailsCommonHomeWidget(): String?
    fun getRailsHttpHeaderInterceptor(): NetworkInterceptorChain<*>
    /**
     * A suspend function. score is nullable and has a default, so callers may omit it or pass null
     * explicitly.
     */
    suspend fun getRecentSearchFromCache(score: String? = ""): String?
    fun getRedDealABVariant(): String?
    fun getRedDealConfirmBottomSheetStatus(): Int
    /**
     * Returns a Float, the same type as setSeatLayoutDataInStore's redDealFareValue.
     */
    fun getRedDealForOnwardTrip(): Float
    fun getRefCode(): String
    fun getRoundTripJourney(): String?
    fun getRoundTripRouteID(): Int?
    fun getSRPClassName(): Class<*>
    fun getSeatDataList(): ArrayList<SeatData>?
    fun getSeatLayoutBusData(busDataString: String): Parcelable?
    fun getSeatLayoutIntent(context: Context): Intent
    /**
     * The same nullable type that setSelectedLMbFilter accepts.
     */
    fun getSelectedLmbFilter(): LMBFilter.LMBFilterData?
    fun getShrinkSearchWidgetABVariant(): String
    /**
     * The whole Pair is nullable, so both cities are either present together or absent.
     */
    fun getSrcDestFromDataStore(): Pair<CityData, CityData>?
    fun getThirdPartyChannels(): String?
    fun getUPIActivityIntent(): Class<AppCompatActivity>
    fun getUserName(): String?
    fun getUserSignedInStatus(): Boolean
    /**
     * getWFTV2Activity returns an Intent, not a Class, despite its name.
     */
    fun getWFTV2Activity(activity: Activity): Intent
    fun getWebPaymentIntent(activity: Activity): Intent
    fun homeLoadEvent(eventName: String)
    fun isBttEnabled(): Boolean
    fun isBussPassAvailable(): Boolean
    fun isBussPassRedemption(): Boolean
    /**
     * Same Boolean-and-String shape and sendEvent default as isEarlyBirdRedDealEnabled.
     */
    fun isNewUserFreeCancellationEnabled(sendEvent: Boolean = false): Pair<Boolean, String>
    /**
     * Nullable Pair of a Boolean and an Int, so callers must null-check before destructuring it.
     */
    fun isNitroFlowAndType(): Pair<Boolean, Int>?
    fun isRDlSeatLayoutScreen(): Boolean
    fun isReBooking(): Boolean
    fun isRoundTripBooking(): Boolean
    fun isRoundTripNudgeEnabled(): Boolean
    fun isRoundTripRedDealNudgeEnabled(): Boolean
    fun isWalletActivationRequired(): Boolean
    /**
     * Takes a Context and returns nothing.
     */
    fun langToLoad(context: Context)
    fun launchHomeScreen(context: Context)
    fun launchHomeScreenFromVelreNia(activity: AppCompatActivity)
    /**
     * selectedDoj is passed as a String, not as DateOfJourneyData.
     */
    fun launchRailsSrpScreen(
        context: Context,
        fromStationCode: String,
        toStationCode: String,
        src: String,
        dst: String,
        selectedDoj: String
    )

    /**
     * rescheduleData and both points may be null, while selectedSeats is required.
     */
    fun launchReschedulePaymentActivity(
        activity: Activity,
        rescheduleData: CancellationReschedulableData?,
        selectedSeats: ArrayList<SeatData>,
        seatLayoutData: SeatLayoutDataV2?,
        isRefundGuaranteeAvailable: Boolean,
        selectedBoardingPointData: BoardingPointData?,
        selectedDroppingPointData: BoardingPointData?
    )

    fun launchRoundTripFlow(activity: Activity)
    /**
     * Only context, src, dst and dateOfJourney are required. totalCount defaults to 0 and the
     * other extras default to null or false. A call with just those four arguments picks this
     * overload, because the overload below also needs operatorName, operatorID,
     * dateOfJourneyReturn and downtimeBannerData.
     */
    fun launchSearchScreen(
        context: Context,
        src: CityData,
        dst: CityData,
        dateOfJourney: DateOfJourneyData?,
        dateOfJourneyReturn: DateOfJourneyData? = null,
        groupId: String? = null,
        origin: String? = null,
        rtcName: String? = null,
        downtimeBannerData: DowntimeBannerInfo? = null,
        timeSlots: ShortRouteShuttleMeta.ShortRouteSlotInfoList? = null,
        totalCount: Int? = 0,
        srcType: String? = null,
        destType: String? = null,
        skipAddingToBookingDataStore: Boolean = false,
        meta: Bundle? = null,
        tupleFilterId: Int? = null,
        campaignFilterId: Int? = null,
        isFromPromoScreen: Boolean = false,
        totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>? = null,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null,
        cheaperThanCounterText: String? = null
    )

    /**
     * operatorID is a non-null Int here, so every call to this overload must supply one.
     */
    fun launchSearchScreen(
        context: Context,
        src: CityData,
        dst: CityData,
        dateOfJourney: DateOfJourneyData?,
        operatorName: String?,
        operatorID: Int,
        dateOfJourneyReturn: DateOfJourneyData?,
        downtimeBannerData: DowntimeBannerInfo?,
        tupleFilterId: Int? = null,
        campaignFilterId: Int? = null,
        isFromPromoScreen: Boolean = false,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null
    )

    fun launchUrlInCustomTab(url: String, activity: Activity)
    /**
     * Every argument is required, including both Boolean flags.
     */
    fun navigateFromSeatLayout(
        activity: Activity,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        isBpDpRequired: Boolean,
        isRefundGuaranted: Boolean
    )

    /**
     * src and dst may be null, but inventory, routesResponse and seatLayoutData are required.
     */
    fun navigateOnSeatSelected(
        activity: Activity,
        isLmbFlow: Boolean,
        seatLayoutData: SeatLayoutDataV2,
        selectedSeats: ArrayList<SeatData>,
        inventory: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        meta: RouteMetaResponse?,
        pos: Int,
        src: CityData?,
        dst: CityData?
    )

    fun navigateToActivityPollingScreen(
        appCompatActivity: AppCompatActivity,
        activityPollingLaunchInfo: ActivityPollingLaunchInfo
    )

    fun navigateToBlog(context: Context, url: String)
    /**
     * With an AppCompatActivity argument, Kotlin picks the more specific overload below. With a
     * plain Context, it picks this one.
     */
    fun navigateToVelreNiaScreen(context: Context, velreNiaV3LaunchInfo: VelreNiaV3LaunchInfo)
    fun navigateToVelreNiaScreen(appCompatActivity: AppCompatActivity, velreNiaV3LaunchInfo: VelreNiaV3LaunchInfo)
    fun navigateToCall(activity: AppCompatActivity, phNumber: String)
    /**
     * reqcode is an Int request code passed together with the activity.
     */
    fun navigateToCancellationScreen(
        activity: AppCompatActivity,
        journeyFeatureData: JourneyFeatureData,
        reqcode: Int,
        isFromVelreNia: Boolean
    )

    fun navigateToHomePage(activity: Activity, shouldOpenHelp: Boolean)
    fun navigateToMetroPollingScreen(
        appCompatActivity: AppCompatActivity,
        metroPollingLaunchInfo: MetroPollingLaunchInfo
    )

    /**
     * isPackageFilterApplied defaults to false and filterId to null.
     */
    fun navigateToOldSrp(
        activity: Activity,
        intent: Intent,
        isPackageFilterApplied: Boolean = false,
        filterId: Int? = null
    )

    fun navigateToOnwardSRP(activity: Activity)
    fun navigateToPrivacyPolicy(context: Context)
    fun navigateToReferAndEArnFAQ(context: Context)
    /**
     * ticketId, the policy response and uuId may all be null.
     */
    fun navigateToRescheduleScreen(
        activity: AppCompatActivity,
        ticketId: String?,
        cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
        uuId: String?,
        isFullRescheduleScreen: Boolean
    )

    /**
     * Only context and isWft are required. Both other flags default to false.
     */
    fun navigateToRubiconSeatLayout(
        context: Context,
        isWft: Boolean,
        isFromPayment: Boolean = false,
        isEditInfoRequired: Boolean = false
    )

    /**
     * rescheduleData, meta, isHeaderClicked and bpSelected have no defaults even though defaulted
     * parameters come before them. Callers that skip those defaults must name these arguments.
     * tripType defaults to Constants.BookingType.NORMAL.
     */
    fun navigateToSeatLayout(
        activity: Activity,
        inventory: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        pos: Int,
        source: com.lorralin.core.entities.common.Location,
        destination: com.lorralin.core.entities.common.Location,
        journeyData: DateOfJourneyData,
        boardingPointData: List<BoardingPointData>? = null,
        droppingPointData: List<BoardingPointData>? = null,
        returnJourneyData: DateOfJourneyData? = null,
        isReturnTripEnabled: Boolean = false,
        isUserOptedForReturnTripFlow: Boolean = false,
        isSingleLadySelected: Boolean = false,
        isReturnTripNudgeShown: Boolean = false,
        lmbFilterId: String? = null,
        rescheduleData: CancellationReschedulableData?,
        isNoSeatLayoutFlow: Boolean = false,
        tripType: Constants.BookingType = Constants.BookingType.NORMAL,
        isLmbFlow: Boolean = false,
        isLoginPopupRequired: Boolean = false,
        meta: RouteMetaResponse?,
        isBTTFlow: Boolean = false,
        defaultBPId: String = "",
        isHeaderClicked: Boolean,
        bpSelected: Boolean,
        isSCTracking: Boolean = false,
        isReturnDateSelectedOnHome: Boolean = false,
        isRedDealPresent: Boolean = false,
        connectingServiceData: ConnectingServicesData? = null,
        freeCancellationFilterEnabled: Boolean = false
    )

    /**
     * A three-argument overload. forcedSeat may be null.
     */
    fun navigateToSeatLayout(activity: Activity, forcedSeat: String?, blockedFemaleDoubleSeat: Boolean)
    fun navigateToTermsandConditions(context: Context)
    fun navigateToWalletActivity(context: Context)
    /**
     * onAllConfigError receives the country, language and currency as separate Strings, while
     * onAllConfigDownload receives one CountryServerConfiguration.
     */
    fun onAllConfigDownload(serverConfiguration: CountryServerConfiguration)
    fun onAllConfigError(country: String, language: String, currency: String)
    fun onCountryChange(country: String)
    fun onCurrencyChange(currency: String)
    fun onLanguageChange(language: String)
    fun openActivitiesCityScreen(activity: AppCompatActivity, cityId: String, countryId: String, cityName: String)
    /**
     * extras defaults to null.
     */
    fun openActivitiesHomeScreen(context: Context, extras: Bundle? = null)
    fun openActivityDetailsScreen(activity: AppCompatActivity, cardId: Int)
    fun openBusResumeBookinngActionnClick(context: Context, rbSession: RbSessionModel)
    /**
     * ticketDetailPoko may be null, while the data Intent is required.
     */
    fun openBusSearchScreenForReturnTrip(
        activity: AppCompatActivity,
        ticketDetailPoko: TicketDetailPoko?,
        data: Intent
    )

    /**
     * eventListener comes last and has no default, so callers can pass it as a trailing lambda.
     * The resource annotation applies to a nullable Int that defaults to null.
     */
    fun openCalendarDialog(
        context: Context,
        enableRoundTrip: Boolean = false,
        initialSelectedDate: Date? = null,
        minAllowedDate: Date? = null,
        src: CityData? = null,
        dst: CityData? = null,
        dateToDiscountTextMap: Map<Date, String>? = null,
        @DrawableRes bottomContentIconDrawable: Int? = null,
        bottomContentText: String? = null,
        eventListener: (Any) -> Unit
    )

    fun openGamificationScreen(activity: AppCompatActivity)
    /**
     * All five arguments are required, including isFromVelreNia, which here is a non-null Boolean.
     */
    fun openGroupChatScreen(
        activity: AppCompatActivity,
        userId: String,
        groupPath: String,
        isInAppChat: Boolean,
        isFromVelreNia: Boolean
    )

    fun openLicenseActivity(context: Context)
    fun openLocationPermissionScreen(context: Context, isFromHome: Boolean)
    fun openLoyaltyPassActivity(context: Context)
    fun openPlayStore(activity: Activity)
    /**
     * Takes a Context, unlike openRatingPromptForPlayStore, which needs an AppCompatActivity.
     */
    fun openRatingBottomSheet(context: Context, fromCommonHome: Boolean)
    fun openRedTvActivity(context: Context)
    /**
     * All identifiers and the ticket data are required non-null values.
     */
    fun openRefundStatusScreen(
        activity: AppCompatActivity,
        ticketId: String,
        uUID: String,
        orderUUID: String,
        ticketDetailPoko: TicketDetailPoko
    )

    /**
     * nudges is a non-null List<String>.
     */
    fun openRtcHomeScreen(
        activity: Activity,
        id: String,
        name: String,
        vernacularName: String,
        nudges: List<String>,
        logoUrl: String
    )

    fun openSearchBusPage(activity: Activity, onwardTripData: TripDetailsStore?, returnTripData: TripDetailsStore?)
    /**
     * forcedSeat may be null, but blockFemaleDoubleSeat is a required List<Boolean>.
     */
    fun openSeatScreenAfterGenderTentativeError(
        activity: Activity,
        onwardTripData: TripDetailsStore?,
        returnTripData: TripDetailsStore?,
        forcedSeat: List<String>?,
        blockFemaleDoubleSeat: List<Boolean>
    )

    fun openSettingsScreen(context: Context)
    /**
     * The parameter named context is an Activity. popularLocation is the imported shortRoute
     * Location. selectedSlot has no default even though earlier parameters have defaults.
     */
    fun openSrpScreenFromShortRouteFlow(
        context: Activity,
        invLoc: InvLoc? = null,
        popularLocation: Location? = null,
        selectedSlot: Pair<String, String>?,
        doj: DateOfJourneyData,
        src: CityData,
        dst: CityData,
        totalTimeSlots: ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList>? = null,
        returnPromoData: RTPromoData? = null,
        returnPromoDataList: List<RTPromoData>? = null
    )

    fun openSurveyMonkeyLink(activity: AppCompatActivity, url: String)
    fun openVehicleTrackingScreen(bundle: Bundle, activity: AppCompatActivity)
    fun openWeb(url: String, context: Context)
    fun openWebView(redirectionUrl: String, activity: Activity)
    /**
     * formSubmissionIntent, title and exitUrl may be null, while both Boolean flags are required.
     */
    fun openWebViewActivity(
        activity: Activity,
        redirectUrl: String,
        formSubmissionIntent: String?,
        title: String?,
        externalSettings: Boolean,
        addDefaultHeaders: Boolean,
        exitUrl: String?
    )

    /**
     * Every argument after context is nullable.
     */
    fun redTVScreen(
        context: Context,
        videoId: String?,
        filterId: String?,
        filterType: String?,
        origin: String?,
        vtype: String?,
        videoList: List<RedTvData.Videos>?
    )

    fun saveOfferCode(code: String?)
    fun savePersonalInfoEvent(name: PaxData)
    /**
     * The four schedule methods that follow each take only a TicketDetailPoko.
     */
    fun scheduleCrowdSourcing(ticketDetailPoko: TicketDetailPoko)
    fun scheduleJourneyReminderNotification(ticketDetailPoko: TicketDetailPoko)
    fun scheduleLocalPushForAmenities(ticketDetailPoko: TicketDetailPoko)
    fun scheduleLocalPushForUgc(ticketDetailPoko: TicketDetailPoko)
    /**
     * timeToSchedule is a String, while restStopDuration is an Int.
     */
    fun scheduleRestStopPush(
        userName: String,
        tin: String,
        ticketUUID: String,
        restStopId: String,
        timeToSchedule: String,
        restStopDuration: Int
    )

    fun sendActivitiesPaymentLoadCLMEvent(totalFare: String, email: String, mobileNo: String, name: String)
    /**
     * Only eventName is required. Both extras default to null.
     */
    fun sendBranchStandardEventForVelreNia(
        eventName: String,
        eventDataPurchase: HashMap<String, Any>? = null,
        eventAliasName: String? = null
    )

    fun sendCLMWomenFunnelToggleOnClickEvent()
    fun sendEcomEventForRemove()
    fun sendEconEventOnSeatLoad(busData: BusData)
    /**
     * operatorId is a String here, while launchSearchScreen takes operatorID as an Int.
     */
    fun sendFerryPaymentLoadCLMEvent(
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
    )

    fun sendFerryPaymentLoadEvent(
        source: CityData?,
        destination: CityData?,
        isRoundTrip: Boolean,
        onwardDoj: DateOfJourneyData?,
        tuplePosition: String,
        operatorName: String,
        rating: String,
        ferryClass: String
    )

    fun sendLanguageSwitchEvent(name: String, payload: String?, once: Boolean)
    fun sendPaymentCLMEvent(busDataString: String)
    fun sendPaymentFailureCLMEvent(map: HashMap<String, Any>)
    /**
     * addonsCharge is a nullable Float, while discount and insuranceCharge are non-null.
     */
    fun sendPurchaseEcommEvent(tin: String, discount: Float, insuranceCharge: Float, addonsCharge: Float?)
    fun sendRedPassABEvent(action: String?, optType: String?, isRedPassAvbl: Boolean)
    fun sendReferAndEarnClmEvent(successfulReferralCount: Int?, referralAmountEarned: Float?)
    fun sendSrpBottomNavEvent()
    /**
     * itemList may be null, and dojDoiDiff is an Int.
     */
    fun sendToProductImpressions(
        parentSrc: String,
        parentDest: String,
        doj: String?,
        itemList: List<RoutesResponse.Inventory>?,
        isTypePackage: Boolean,
        dojDoiDiff: Int
    )

    /**
     * Defaults to null, so a call with no argument passes null.
     */
    fun setLoyaltyPassValuesInBookingStore(loyaltyPassDataConnector: LoyaltyPassDataConnector? = null)
    fun shareIntentWithString(context: Context, url: String)
    /**
     * Both phone lists default to null. dispatchAction receives an Action and is required.
     */
    fun showPhoneNumberDialog(
        activity: AppCompatActivity,
        title: String?,
        phoneNumbers: List<String>? = null,
        phoneNumbersWithNames: List<Pair<String, String>>? = null,
        dispatchAction: (Action) -> Unit
    )

    /**
     * Every argument is nullable, including the activity.
     */
    fun startBusPassSrpActivity(
        orderDetails: OrderDetails?,
        sourceCity: CityData?,
        destCity: CityData?,
        supportedBpIds: List<String>?,
        supportedDpIds: List<String>?,
        activity: Activity?
    )

    fun toShowWalletCard(): Boolean

}
