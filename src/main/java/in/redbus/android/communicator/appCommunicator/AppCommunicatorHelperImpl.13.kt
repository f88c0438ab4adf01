package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.LoyaltyPassDataConnector
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.search.BusCLMMetaInfo
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.StoreRequestType
import `in`.redbus.android.App
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import java.util.ArrayList
import java.util.Calendar

class AppCommunicatorHelperImpl:CommunicatorValueProvider{
    override fun setLastUserAppRatedTimeInNanoSeconds() {
        SharedPreferenceManager.setLastUserAppRatedTimeInNanoSecondsV2()
    }

    /**
     * Merge the incoming meta into any meta already stored on the selected bus. A non-null
     * incoming field wins, and a null field keeps the stored value. If nothing is stored yet, the
     * incoming object is used as it is, nulls included.
     */
    override fun setSelectedBusSeatMeta(busCLMMetaInfo: BusCLMMetaInfo) {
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
        // Signed-out users depend only on the wallet feature flag. Signed-in users also need a
        // primary passenger, or the wallet is hidden.
        if(!AuthUtils.isUserSignedIn()) return MemCache.featureConfig.getRBWalletEnabledState()
        val primaryPassengerData =
            Model.getPrimaryPassengerData() ?: return false
        // The wallet shows only when the flag is on and the profile matches the app on both
        // country and currency, each compared case-insensitively. A missing profile country,
        // wallet model or wallet currency hides it.
        return MemCache.featureConfig.getRBWalletEnabledState() &&
                primaryPassengerData.userCountry != null &&
                AppUtils.getAppCountryISO()
            .equals(primaryPassengerData.userCountry, ignoreCase = true) &&
                (primaryPassengerData.walletModel != null &&
                        primaryPassengerData.walletModel.currency != null) &&
                AppUtils.getAppCurrencyName()
                    .equals(primaryPassengerData.walletModel.currency, ignoreCase = true)
    }

    override fun sendWalletClmEvent() {
        // Only a signed-in user with a wallet model on the primary passenger sends wallet details.
        // Every other case sends the event without them.
        if(AuthUtils.isUserSignedIn()){
            val primaryPassengerData = Model.getPrimaryPassengerData()
            if (primaryPassengerData != null && primaryPassengerData.walletModel != null) {
                CLMFunnelEvent.onWalletLaunch(primaryPassengerData.walletModel)
            } else {
                CLMFunnelEvent.onWalletLaunch()
            }
        } else{
            CLMFunnelEvent.onWalletLaunch()
        }
    }

    override fun setSelectedRoundTripDateOpenSRP(
        currentCalendar: Calendar,
        activity: Activity?
    ) {
        // Calendar fields are passed without change, so the month is zero-based and the day of
        // week starts at Sunday = 1. For example, Tuesday 5 March gives DATE 5, MONTH 2,
        // DAY_OF_WEEK 3.
        val dojData =
            DateOfJourneyData(
                currentCalendar[Calendar.DATE],
                currentCalendar[Calendar.MONTH],
                currentCalendar[Calendar.YEAR],
                currentCalendar[Calendar.DAY_OF_WEEK]
            )
        BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = dojData
        // The return leg runs the opposite way, so the round-trip store takes the onward
        // destination as its source and the onward source as its destination.
        BookingDataStore.getRoundTripBookingDataStore().sourceCity = BookingDataStore.getInstance().destCity
        BookingDataStore.getRoundTripBookingDataStore().destCity = BookingDataStore.getInstance().sourceCity
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(true)
        // The selection flag below is always set, but the RTC flow flag is set here only when the
        // feature config allows it. Otherwise it keeps whatever value the store already had.
        if (MemCache.featureConfig.isRoundTripFlowEnabled) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(true)
        }
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(true, true)
        // Mark the next filter load as the first one, so the round-trip results screen starts from
        // a fresh filter load.
        MemCache.setIsFirstFilterLoad(true)
        val intent = Intent(activity, Navigator.getRoundTripScreenClass())
        // SOURCE and DESTINATION are swapped in the same way as the round-trip store above, so the
        // screen and the store agree on the direction.
        intent.putExtra("SOURCE", BookingDataStore.getInstance().destCity)
        intent.putExtra("DESTINATION", BookingDataStore.getInstance().sourceCity)
        intent.putExtra("DOJ", dojData)
        intent.putExtra("isReturnTripFlowEnabled", true)
        // The return date is sent both as DOJ and as returnTripDoj. The onward date comes from the
        // main store.
        intent.putExtra("returnTripDoj", dojData)
        intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().dateOfJourneyData)
        intent.putExtra("returnTripOpID", BookingDataStore.getInstance().selectedBus.operatorId.toInt())
        intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().selectedBus.routeId.toInt())
        intent.putExtra("groupID", BookingDataStore.getInstance().selectedGroupId)
        intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady)
        // The operator id is only added when the RTC flag is on after the steps above.
        if (BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled) {
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().getOperatorId())
        }
        // With no activity, the round-trip state is still written and the snackbar still
        // dismissed, but no screen is opened.
        if (activity != null) {
            activity.startActivity(intent)
        }
        RbSnackbar.dismiss()
    }

    override fun setSelectedLMbFilter(filter: LMBFilter.LMBFilterData?) {
        BookingDataStore.getInstance().setSelectedLMBFilter(filter)
    }


    override fun sendToProductImpressions(parentSrc: String, parentDest: String, doj: String?, itemList: List<RoutesResponse.Inventory>?, isTypePackage: Boolean, dojDoiDiff: Int) {
        // Each call starts a new thread and returns at once, so the caller never waits on
        // impressions. Calls are not ordered relative to each other.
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
        // A null date leaves both stores unchanged. Otherwise the flag picks which single store
        // receives it.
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
        // The context is cast to an Activity before navigation.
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
        // The ID-proof flag always goes to the main store. The seats go to the main store only for
        // a normal booking outside the round-trip flow, and to the round-trip store in every other
        // case.
        BookingDataStore.getInstance().setIdProofRequired(idProofRequired)
        if (BookingDataStore.getInstance().isNormalBooking && !isRoundTripFlow)
            BookingDataStore.getInstance().setSelectedSeats(selectedSeats)
        else
            BookingDataStore.getRoundTripBookingDataStore().setSelectedSeats(selectedSeats)
    }

    override fun setSeatSelectedInStore(selectedSeatIds: List<String>, routeId: Int) {
        // This changes the stored map in place. A second call with the same routeId replaces the
        // earlier seat list.
        val tempData = BookingDataStore.getInstance().selectedSeatsByRouteId
        tempData.put(routeId, selectedSeatIds)
    }

    override fun setTupleMergeNewRouteIDInStore(data: SeatLayoutDataV2) {
        val newRouteID = data.routeId
        // Without a route id the layout data and route id are all left as they were. Nothing is
        // partly written.
        if (newRouteID != null) {
            BookingDataStore.getInstance().setSeatLayoutData(data.getSeatLayoutData())
            BookingDataStore.getInstance().setSeatLayoutDataV2(data)
            BookingDataStore.getInstance().selectedBus.setNewRouteId(newRouteID.toInt())
        }
    }

    override fun setSeatLayoutDataInStore(seatLayoutData: SeatLayoutDataV2?,
                                          selectedSeatList: ArrayList<SeatData>?, isRoundTripFlow: Boolean,redDealFareValue: Float) {
        // Same store choice as for seats. The red deal fare is only recorded on the onward (main)
        // store; the round-trip branch drops it.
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
        // Null or empty names leave the stored parent name unchanged. The round-trip flag picks
        // which store's city is updated.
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
        // A language failure is swallowed so the caller carries on. The exception is printed and
        // reported, and runCatching stops a reporting failure from escaping too.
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

}
