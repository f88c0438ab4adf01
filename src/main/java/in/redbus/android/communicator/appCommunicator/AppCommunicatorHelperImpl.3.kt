package `in`.redbus.android.communicator.appCommunicator

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.auth.FirebaseAuth
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.seat.FareBreakUp
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.network.womenConsent.WomenConsentNetworkDataStore
import com.lorralin.core.network.womenConsent.WomenConsentRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.entities.common.BusCategory
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.ActivityHttpHeaderInterceptor
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.pokus.PokusRepository
import `in`.redbus.android.root.UserManager
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bridges CommunicatorValueProvider calls to app-level singletons such as BookingDataStore,
 * SharedPreferenceManager and the analytics dispatchers.
 */
@StabilityInferred(parameters = 0)
class AppCommunicatorHelperImpl : CommunicatorValueProvider {

    private fun restoreBusDetails(bookingDataStore: BookingDataStore, sm: RbSessionModel?) {
        val srcCity = CityData()
        srcCity.name = sm?.sName
        // Throws when the session or its source id is null; after this line sm is non-null for the
        // rest of the method.
        srcCity.cityId = sm?.sId!!.toInt()

        val destCity = CityData()
        destCity.name = sm.dName
        destCity.cityId = sm.dId!!.toInt()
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
        // Throws here when rInfo is null, so every later read of rInfo in this method can treat it
        // as non-null.
        bd.rescheduleTime = rInfo?.rescheduleTime!!
        bd.isOfflineReschedule = rInfo.isOfflineReschedule
        bd.setRBPCampaign(rInfo.rbpCampaign)
        bd.isBpDpRequired = sm.isBpDpRequired == true
        bd.firstBpTime = rInfo.firstBpTime
        bd.promoHeaderText = rInfo.promoHeaderText
        bd.packageInfo = sm.packageInfo
        bd.tripRoute = sm.tripRoute
        bd.setBPOffer(sm.bestPrice)
        if (sm.sBpName != null) {
            val bp = BoardingPointData()
            bp.boardingPointId = sm.sBpId
            bp.name = sm.sBpName
            bookingDataStore.setBoardingPoint(bp)
            // The dropping point is only restored inside this block, so a session with a dropping
            // point but no boarding-point name leaves both unset.
            if (sm.sDpName != null) {
                val dp = BoardingPointData()
                dp.boardingPointId = sm.sDpId
                dp.name = sm.sDpName
                bookingDataStore.setDroppingPoint(dp)
            }
        }
        bookingDataStore.setSelectedBus(bd)
    }

    private fun restoreBusSelection(context: Context?) {
        RBAnalyticsEventDispatcher.getInstance()
            .busHomeScreenEvents.sendDetailedResumeBookingEvent("seatLayout")
        val bookingDataStore = BookingDataStore.getInstance()
        if (bookingDataStore.selectedBus != null) {
            if (bookingDataStore.selectedBus.packageInfo != null) {
                // The package resume event is sent only for a selected bus whose package id is
                // positive.
                if (bookingDataStore.selectedBus.packageInfo.id > 0) {
                    RBAnalyticsEventDispatcher.getInstance()
                        .packageEvents.packageResumeBookingEvent("seatLayout")
                }
            }
        }
        // The booking type is reset to NORMAL even when context is null and no activity starts;
        // the resume analytics events above are also already sent by then.
        bookingDataStore.bookingType = BookingDataStore.BookingType.NORMAL
        val intent: Intent = SeatSelectCommunicator.getSeatSelectActivityIntent(context)
        intent.putExtra("SELECTED_BUS", bookingDataStore.selectedBus)
        // The dropping point is only attached when a boarding point exists.
        if (bookingDataStore.boardingPoint != null) {
            intent.putExtra("SELECTED_BOARDING_POINT", bookingDataStore.boardingPoint)
            intent.putExtra("SELECTED_DROPPING_POINT", bookingDataStore.droppingPoint)
        }
        intent.putExtra("RESUME_BOOKING", true)
        context?.startActivity(intent)
    }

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
        // Throws when the session has no passenger info. The collected list replaces the stored
        // passengers.
        for (pInfo in sessionModel?.pInfo?.pInfoDetails!!) {
            val passenger = BusCreteOrderRequest.Passenger()

            passenger.isDetailsValid = pInfo.isDetailsValid
            passenger.isPrimaryPassenger = pInfo.isPrimaryPassenger
            passenger.isUsed = pInfo.isUsed
            passenger.lastUpdatedTime = pInfo.lastUpdatedTime
            passenger.seatNumber = pInfo.seatNumber
            passenger.citizenof = pInfo.citizenof

            passenger.addToPaxList(pInfo.paxList)
            passengers.add(passenger)
        }
        bookingDataStore.setPassengerDatas(passengers)
    }

    private fun restoreSeatDetails(bookingDataStore: BookingDataStore, sessionModel: RbSessionModel?) {

        // This repeats restoreBusDetails, so when called from restoreCustomerDetails the bus,
        // cities and date are written twice from the same session.
        restoreBusDetails(bookingDataStore, sessionModel)
        val seatLayoutData = SeatLayoutData()
        val boardingPoints: ArrayList<BoardingPointData> = ArrayList()
        run {
            for (boardingPoint in sessionModel?.rInfo?.bpList!!) {
                val bp = BoardingPointData()
                bp.name = boardingPoint.name
                bp.boardingPointId = boardingPoint.bpId
                bp.bpWithCityLocationName =
                    boardingPoint.vBpName + "," + bookingDataStore.sourceCity.name
                bp.vbpname = boardingPoint.vBpName

                bp.address = boardingPoint.address

                // Null coordinates become "" so the pair reads "," rather than "null,null"; for
                // example, latitude null and longitude "77.5" give ",77.5". This also changes the
                // session object itself.
                if (boardingPoint.longitude == null) {
                    boardingPoint.longitude = ""
                }
                if (boardingPoint.latitude == null) {
                    boardingPoint.latitude = ""
                }


                bp.setLatLng(boardingPoint.latitude + "," + boardingPoint.longitude)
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
                    droppingPoint.vBpName + "," + bookingDataStore.sourceCity.name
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
        // Trailing empty parts are dropped: "A1,A2," gives ["A1", "A2"], and "" gives no seats at
        // all. A null sSNo throws at the loop below.
        val arrSeatNumbers = sessionModel?.sSNo?.split(",".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        val seats: ArrayList<SeatData> = ArrayList()
        for (i in arrSeatNumbers?.indices!!) {
            val seat = SeatData()
            seat.seatName = arrSeatNumbers[i]
            seat.id = arrSeatNumbers[i]
            // Restored seats carry only their name and an empty FareBreakUp.
            seat.fareBreakUp = FareBreakUp()
            seats.add(seat)
        }
        bookingDataStore.setSelectedSeats(seats)
        bookingDataStore.setSeatLayoutData(seatLayoutData)
        // This overwrites any boarding and dropping points that restoreBusDetails set from the
        // session names.
        bookingDataStore.setBoardingPoint(getSelectedBoardingPoint(sessionModel))
        bookingDataStore.setDroppingPoint(getSelectedDroppingPoint(sessionModel))
    }

    companion object {
        private fun sendEconEventOnSeatLoadLambda(busData: BusData) {
            RBAnalyticsEventDispatcher.getInstance()
                .enhancedEcomEvents.sendEventOnSeatLoad(busData)
        }

        private fun sendToProductImpressionsLambda(
            source: String, destination: String, appVersion: String?,
            lstBusData: List<*>?, isOfflinePackageEnabled: Boolean, availableInCityOne: Int
        ) {
            RBAnalyticsEventDispatcher.getInstance()
                .enhancedEcomEvents.sendToProductImpressionsV2(
                    source,
                    destination,
                    appVersion,
                    lstBusData,
                    isOfflinePackageEnabled,
                    availableInCityOne
                )
        }
    }

    private fun setDataStoreDetails(
        orderDetails: OrderDetails?,
        srcCity: CityData?,
        dstCity: CityData?
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        bookingDataStore.setSourceCity(srcCity)
        bookingDataStore.setDestCity(dstCity)
        // Marks this as a pass redemption with automatic seat selection for the given cities and
        // pass order.
        bookingDataStore.setIsPassRedemption(true)
        bookingDataStore.setAutoSeatSelection(true)
        bookingDataStore.setPassOrderDetails(orderDetails)
    }

    // Moves the round-trip journey date to the onward date when the return date is not after it.
    private fun validateReturnDateOfJourneyData(
        selectedReturnDate: DateOfJourneyData?,
        selectedDate: DateOfJourneyData?
    ) {
        if (selectedReturnDate?.calendar != null) {
            val calendar1 = selectedDate?.calendar
            val calendar2 = selectedReturnDate?.calendar
            var comparison: Int? = null
            if (calendar1 != null && calendar2 != null) {
                comparison = calendar2.compareTo(calendar1)
            }
            // A result below 1 means the return date is on or before the onward date. If the
            // onward date or its calendar is null while the return calendar is set, comparison
            // stays null and this throws.
            if (comparison!! < 1) {
                BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = selectedDate
            }
        }
    }

    override fun cacheNotificationConsentResponse(response: UserNotificationPreferenceResponse) {
        SharedPreferenceManager.cacheNotificationConsentResponse(response)
    }

    override fun callWomenConsentApi(
        selectedOption: WomenConsentRequestBody,
        context: CoroutineScope
    ) {
        val dataStore = WomenConsentNetworkDataStore(NetworkAssistant(BusinessUnit.BUS_PASS))
        val womenConsentRepository = WomenConsentRepositoryImpl(dataStore, Dispatchers.IO)
        // Nothing is returned or reported to the caller. Uncaught exceptions passed to this empty
        // handler are dropped.
        context.launch(CoroutineExceptionHandler { _, _ -> }) {
            womenConsentRepository.updateWomenConsent(selectedOption)
        }
    }

    override fun clearBookingDataStore() {
        // Both the live store and the crashed-booking store are cleared, so a stale booking cannot
        // be restored afterwards.
        BookingDataStore.getInstance().clearAllData()
        BookingDataStore.clearCrashedBookingDataStore()
    }

    override fun clearNotificationConsentResponse() {
        SharedPreferenceManager.clearNotificationConsentCacheResponse()
    }

    override fun clearResumeBookingSession(countryName: String) {
        SharedPreferenceManager.saveDetailSession(null, countryName)
    }

    override fun clearRoundTripData(clearData: Boolean) {
        // For IND, clearing runs only while the round-trip flow is enabled. For SGP and MYS it
        // always runs.
        if ((AppUtils.getAppCountryISO()
                .equals("IND") && BookingDataStore.getRoundTripBookingDataStore()
                .isRoundTripFlowEnabled ) || AppUtils.getAppCountryISO().equals("SGP")
            || AppUtils.getAppCountryISO().equals("MYS")
        ) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
            // A full clear also turns off both round-trip flow flags, so a later call for IND
            // skips clearing until the flow is enabled again.
            if (clearData) {
                BookingDataStore.getRoundTripBookingDataStore().clearAllData()
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled = false
                BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled = false
            }
        }

    }

    override fun clearRoundTripSelectionOnBackPress() {
        // The selection is cleared when either the regular or the RTC round-trip selection is
        // active.
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
            || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripSelection
        ) {
            BookingDataStore.getRoundTripBookingDataStore().clearRoundTripSelection()
        }
    }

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
        // The clip is already set at this point. The toast needs showToast plus a non-empty
        // message, uses the application context, and any exception is ignored so the copy still
        // stands.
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

    override fun downloadPokusExperiments(
        map: HashMap<String, String>,
        onExperimentDownloaded: (() -> Unit)?,
        onExperimentDownloadError: (() -> Unit)?
    ) {
        // Either callback may be null, in which case that outcome is simply not reported.
        PokusRepository().getAbExperiments(
            map,
            object : PokusRepository.AbExperimentsCallback {
                override fun onSuccess() {
                    onExperimentDownloaded?.invoke()
                }

                override fun onFailure() {
                    onExperimentDownloadError?.invoke()
                }
            }
        )
    }

    override fun etTrackSignOut() {
        ET.trackSignOutYes()
    }

    override fun firebaseAndAnalyticsEngineLogout() {
        FirebaseAuth.getInstance().signOut()
        AnalyticsEngine.getInstance().logoutFromClmSdk()
    }

    override fun forceLogoutUser() {
        UserManager.User.logout(App.getContext())
    }

    override fun getActivityHttpHeaderInterceptor(): NetworkInterceptorChain<*> {
        return ActivityHttpHeaderInterceptor(App.getInstance())
    }

}
