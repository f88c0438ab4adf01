/*
 * Turns each navigation action emitted on a flow into real navigation: Compose route changes on
 * the NavController, screen launches through the core communicator, system intents for sharing,
 * PDFs and login, and showing or hiding the modal bottom sheet. emit picks a branch by the
 * action's runtime type and reads the screen state fresh through stateProvider at each use rather
 * than holding a snapshot. Follow-up work is fed back through onAction, sometimes as several
 * actions in a fixed order. The shared isBottomSheetOpen flag stops a second generic sheet from
 * opening until a close resets it, and sheet hiding runs as a coroutine on the given scope.
 * Several branches cast context to Activity to finish it or launch from it.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import java.util.Calendar
import java.util.Date
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.lorralin.core.entities.common.MPax
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.navigationGraphs.coreCommunicator
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.actions.BpDpActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutNavigateAction
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.helper.BpDpTupleUtils
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Helper class to collect and handle navigation side effects for SeatLayout.
 * Performs navigation operations directly within the collect block.
 */
internal class SeatLayoutNavigationSideEffectsCollector(
    private val controller: NavController,
    private val context: Context,
    private val stateProvider: () -> SeatLayoutScreenState,
    private val onAction: (Action) -> Unit,
    private val isBottomSheetOpen: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val launcher: ManagedActivityResultLauncher<android.content.Intent, *>,
    private val sheetState: ModalBottomSheetState,
) : FlowCollector<NavigateAction> {

    /**
     * Each action type gets its own branch, and any action type not listed falls into the final
     * else and does nothing, so a new action type has no effect until a branch is added here.
     */
    override suspend fun emit(value: NavigateAction) {
        when (value) {
            // Boarding/Dropping Screen Navigation
            is SeatLayoutDetailsNavigateAction.OpenBoardingDroppingScreen -> {
                // The index goes in as a route query argument, for example index=1 gives
                // "seat_layout_boarding_dropping_screen?index=1". launchSingleTop keeps a second
                // copy of the destination off the stack when it is already on top.
                controller.navigate(
                    "seat_layout_boarding_dropping_screen?index=${value.value}",
                ) { launchSingleTop = true }
            }
            is SeatLayoutDetailsNavigateAction.CloseBoardingDroppingScreen -> {
                onBackPressed(controller, context)
            }
            is SeatLayoutDetailsNavigateAction.OpenAmenitiesScreen -> {
                // The TypeToken captures the generic List<String> type so Gson serialises the list
                // as a JSON string array. For example, ["Wifi","AC"] becomes list=["Wifi","AC"] in
                // the route.
                val type: Type = object : TypeToken<List<String>>() {}.type
                controller.navigate(
                    "seat_layout_amenities_screen?list=${Gson().toJson(value.list, type)}",
                ) { launchSingleTop = true }
            }
            is SeatLayoutDetailsNavigateAction.CloseAmenitiesScreen -> {
                onBackPressed(controller, context)
            }
            is SeatLayoutDetailsNavigateAction.OpenReviewsScreenAction -> {
                // A missing rating or averageRating falls back to 0.0, so the route always carries
                // a number.
                controller.navigate(
                    "seat_layout_reviews_screen?averageRating=${value.metaData.rating?.averageRating ?: 0.0}",
                ) { launchSingleTop = true }
            }
            is SeatLayoutDetailsNavigateAction.CloseReviewsScreen -> {
                onBackPressed(controller, context)
            }
            is SeatLayoutNavigateAction.OpenBoardingDroppingSelectionScreen -> {
                (stateProvider().headerState?.redDealInfoState as? RedDealInfoState.EnhancedRedDealInfo)?.dealType?.let {
                    // A deal type is pushed to the core communicator only when the header holds
                    // the enhanced red deal variant and its dealType is non-null. In every other
                    // case nothing is set, and the navigation below still happens.
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.setDealType(it)
                }
                controller.navigate("boarding_dropping_selection_screen")
            }
            is SeatLayoutNavigateAction.OnSeatSelected -> {
                // These four lists are filled in step, one entry per service in response order, so
                // index i in each list refers to the same service. For example, with two services
                // where only the first has p42 data, rbProgramList is [first program, -1]. If the
                // response or its services are null, all four lists stay empty.
                val rbProgramList = arrayListOf<Int?>()
                val isAllowLadyNextToMaleList = arrayListOf<Boolean?>()
                val isAllowLadiesToBookDoubleSeatsList = arrayListOf<Boolean?>()
                val forcedSeatsList: ArrayList<String?> = arrayListOf()
                // Services without P42 data still get an entry, using the defaults
                stateProvider().seatDataResponse?.services?.forEach { service ->
                    rbProgramList.add(service.p42?.rbProgram ?: -1)
                    isAllowLadyNextToMaleList.add(service.p42?.isAllowLadyNextToMale ?: true)
                    isAllowLadiesToBookDoubleSeatsList.add(service.p42?.isAllowLadiesToBookDoubleSeats ?: true)
                    forcedSeatsList.add(service.p42?.forcedSeats)
                }

                // The mpax prefill data is read before the branch and is used only by the customer
                // info launch.
                val mpaxPreData: MPax? = stateProvider().seatDataResponse?.mpaxPreData
                val isOfferApplicable = stateProvider().seatDataResponse?.isOfferApplicable ?: false
                // This is true only when the user is signed in, has a non-empty phone number, the
                // tracking data asks to skip customer info, and the flow did not come from
                // payment. It is passed on as skipCustInfo.
                val isForNewUser = AuthUtil.isUserSignedIn() &&
                        !AuthUtil.getPhoneNumber().isNullOrEmpty() &&
                        stateProvider().vehicleTrackingData.skipCustInfo && !stateProvider().vehicleTrackingData.isFromPayment
                // The nudge path applies only when the user opted for a return trip and the core
                // communicator reports no round-trip seats selected yet. A null communicator makes
                // the second check false.
                val isRoundTripNudge = stateProvider().seatSelectInput?.isUserOptedForReturnTrip == true && AppCommunicatorHelper.getCoreCommunicatorInstance()?.isRoundTripSelectedSeatsEmpty() == true
                onwardRedDealAmount(isRoundTripItem = isRoundTripNudge, fareList = stateProvider().fareBreakupList)
                // Seat layout data and the selected seats are stored before the branch, so they
                // are already in the store when either the round trip flow or the customer info
                // screen is launched.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.setSeatLayoutDataInStore(
                    seatLayoutData = stateProvider().seatDataResponse,
                    selectedSeatList = SeatLayoutUtils.getSeatDataForSelectedSeats(
                        idList = stateProvider().selectedSeatList,
                        seatResponse = stateProvider().seatDataResponse?.services?.map { it.seats },
                        isNoSeatLayoutFlow = stateProvider().noSeatLayoutData?.isNoSeatLayoutView ?: false
                    ),
                    isRoundTripFlow = stateProvider().seatSelectInput?.isRoundTrip ?: false,
                    redDealFareValue = onwardRedDealAmount(isRoundTripItem = isRoundTripNudge, fareList = stateProvider().fareBreakupList)
                )
                // With the nudge, the round trip flow starts and customer info is not opened.
                // Otherwise the customer info screen opens with everything gathered above. The
                // cast requires context to be an Activity.
                if (isRoundTripNudge) {
                    AppCommunicatorHelper.getCoreCommunicatorInstance()
                        ?.launchRoundTripFlow(context as Activity)
                } else {
                    // The selected seats are computed again here, this time with the limousine map
                    // included, which the store call above does not pass. Refund guarantee is
                    // always sent as false, and BP/DP auto-selection defaults to true when there
                    // is no seat select input.
                    SeatSideEffectHelper.launchCustomerInfoScreen(
                        context = context,
                        genderForcedSeats = forcedSeatsList,
                        mpaxPreData = mpaxPreData,
                        rgbprogram = rbProgramList,
                        allowLadyNextToMale = isAllowLadyNextToMaleList,
                        allowLadiesToBookDoubleSeats = isAllowLadiesToBookDoubleSeatsList,
                        isOfferAvailable = isOfferApplicable,
                        isRefundGuaranteeAvailable = false,
                        seatLayoutData = stateProvider().seatDataResponse,
                        isBpDpAutoSelected = stateProvider().seatSelectInput?.isBpDpRequired ?: true,
                        selectedSeatList = SeatLayoutUtils.getSeatDataForSelectedSeats(
                            idList = stateProvider().selectedSeatList,
                            seatResponse = stateProvider().seatDataResponse?.services?.map { it.seats },
                            isNoSeatLayoutFlow = stateProvider().noSeatLayoutData?.isNoSeatLayoutView
                                ?: false,
                            limousineHashmap = stateProvider().noSeatLayoutData?.limousineHashmap
                        ),
                        selectedBoardingPointData = stateProvider().selectedBp,
                        selectedDroppingPointData = stateProvider().selectedDp,
                        rescheduleData = stateProvider().seatSelectInput?.rescheduleData,
                        isLmb = stateProvider().seatSelectInput?.isLMBFlow ?: false,
                        isRTC = stateProvider().seatSelectInput?.selectedBus?.isRtc ?: false,
                        isPopup = stateProvider().isBottomSheetExpandedOnce,
                        source = stateProvider().seatSelectInput?.source,
                        destination = stateProvider().seatSelectInput?.destination,
                        journeyData = stateProvider().seatSelectInput?.journeyDate,
                        selectedBus = stateProvider().seatSelectInput?.busData,
                        skipCustInfo = isForNewUser,
                        noSeatLayoutPreference = stateProvider().noSeatLayoutData?.selectedSeatPrefText,
                        boCutOffTime = stateProvider().vehicleDetailData.firstOrNull()?.boCutOffTime,
                        fareBreakupList = SeatSideEffectHelper.getFareBreakUpList(
                            redDealInfoState = stateProvider().headerState?.redDealInfoState,
                            fareList = stateProvider().fareBreakupList,
                            defaultString = context.getString(R.string.red_deals_text)
                        ),
                        selectedConnectedServiceIndex = stateProvider().selectedConnectedServiceIndex,
                        isNoSeatLayoutView = stateProvider().noSeatLayoutData?.isNoSeatLayoutView ?: false,
                        lmrdExpiryEpoch = stateProvider().seatDataResponse?.services?.firstOrNull()?.p42?.boCutoffTime,
                        promoDiscount = getPromoDiscountText(stateProvider())
                    )
                }
            }
            is SeatLayoutNavigateAction.ProceedAfterBpDpSelection -> {
                // These are the same objects carried by the action, so setting displayName below
                // also changes value.selectedBoardingPointData and
                // value.selectedDroppingPointData. The proceed call further down reads those
                // updated names.
                val selectedBpTyped = value.selectedBoardingPointData
                val selectedDpTyped = value.selectedDroppingPointData
                // The second argument differs between the boarding call and the dropping call.
                // Each display name is rebuilt from its point through BpDpTupleUtils.
                selectedBpTyped?.let { it.displayName = BpDpTupleUtils.getBpDpLocationName(it, 1001) }
                selectedDpTyped?.let { it.displayName = BpDpTupleUtils.getBpDpLocationName(it, 1002) }
                // The named BP/DP goes into screen state through onAction before it is written to
                // the data store with the current round-trip flag.
                onAction(SeatLayoutActions.UpdateBpDpSelectionAction(selectedBpTyped, selectedDpTyped))

                coreCommunicator?.updateBpDpDataInDataStore(
                    bpData = selectedBpTyped,
                    dpData = selectedDpTyped,
                    isRoundTripData = stateProvider().seatSelectInput?.isRoundTrip ?: false
                )
                // When the tuple merge API call has not been made yet, the experiment value equals
                // "V2", and the selected bus is a tuple merge bus, a seat layout fetch is
                // dispatched instead. The return then ends emit, so the proceed step below is
                // skipped.
                if (!value.isTupleMergeApiCallDone && DevUtils.getActualPokusExpValue("TM_EXP_ENHANCED_V3") == "V2"){
                    stateProvider().seatSelectInput?.busData?.let {
                        if(it.isTupleMerge){
                            onAction(SeatLayoutApiRequestActions.FetchSeatLayoutData(context = context))
                            return
                        }
                    }
                }
                // Unlike the seat-selected branch, this check does not look at sign-in state or
                // the phone number. It uses only skipCustInfo and isFromPayment.
                val isForNewUser =
                    stateProvider().vehicleTrackingData.skipCustInfo && !stateProvider().vehicleTrackingData.isFromPayment
                // The helper takes onAction as its dispatcher and uses the context carried by the
                // action rather than the collector's own context.
                SeatSideEffectHelper.proceedAfterBPDPSelection(
                    context = value.context,
                    seatDataResponse = stateProvider().seatDataResponse,
                    seatLayoutInfo = stateProvider().seatSelectInput,
                    seatLayoutData = stateProvider().seatDataResponse,
                    selectedSeatList = SeatLayoutUtils.getSeatDataForSelectedSeats(
                        idList = stateProvider().selectedSeatList,
                        seatResponse = stateProvider().seatDataResponse?.services?.map { it.seats },
                        isNoSeatLayoutFlow = stateProvider().noSeatLayoutData?.isNoSeatLayoutView
                            ?: false,
                        limousineHashmap = stateProvider().noSeatLayoutData?.limousineHashmap
                    ),
                    selectedBoardingPointData = value.selectedBoardingPointData,
                    selectedDroppingPointData = value.selectedDroppingPointData,
                    dispatch = onAction,
                    isReturnTripFlow = stateProvider().seatSelectInput?.isRoundTrip ?: false,
                    isLmb = stateProvider().seatSelectInput?.isLMBFlow ?: false,
                    isRTC = stateProvider().seatSelectInput?.selectedBus?.isRtc ?: false,
                    isPopup = stateProvider().isBottomSheetExpandedOnce,
                    skipCustInfo = isForNewUser,
                    noSeatLayoutPreference = stateProvider().noSeatLayoutData?.selectedSeatPrefText,
                    boCutOffTime = stateProvider().vehicleDetailData.firstOrNull()?.boCutOffTime,
                    fareBreakupList = SeatSideEffectHelper.getFareBreakUpList(
                        redDealInfoState = stateProvider().headerState?.redDealInfoState,
                        fareList = stateProvider().fareBreakupList,
                        defaultString = context.getString(R.string.red_deals_text)
                    ),
                    selectedConnectedServiceIndex = stateProvider().selectedConnectedServiceIndex,
                    isNoSeatLayoutView = stateProvider().noSeatLayoutData?.isNoSeatLayoutView ?: false,
                    lmrdExpiryEpoch = stateProvider().seatDataResponse?.services?.firstOrNull()?.p42?.boCutoffTime,
                    promoDiscount = getPromoDiscountText(stateProvider())
                )
            }

            // Seat Layout Navigation
            is SeatLayoutNavigateAction.OpenSeatLayoutScreen -> {
                controller.navigate("seat_layout_screen")
            }

            is GalleryNavigationAction.OpenGalleryScreen -> {
                // The gallery data is serialised to JSON and Uri-encoded so its characters survive
                // as a single route argument. The start index follows after "/?index=", so
                // startIndex 2 ends the route with "/?index=2".
                val gson = Gson()
                controller.navigate(
                    "seat_layout_gallery_screen?galleryData=${
                        Uri.encode(
                            gson.toJson(
                                value.galleryData,
                                GalleryData::class.java
                            )
                        )
                    }/?index=${value.startIndex}",
                ) { launchSingleTop = true }
            }

            is GalleryNavigationAction.CloseGalleryScreen -> {
                onBackPressed(controller, context)
            }

            is SeatLayoutNavigateAction.CloseSeatLayout -> {
                onBackPressed(controller, context)
            }

            is SeatLayoutNavigateAction.CloseBpDpSelection -> {
                onBackPressed(controller, context)
            }

            is GalleryNavigationAction.OpenGalleryListScreen -> {
                // Built the same way as the gallery screen route, only with the list screen's
                // route prefix.
                val gson = Gson()
                controller.navigate(
                    "seat_layout_gallery_list_screen?galleryData=${
                        Uri.encode(
                            gson.toJson(
                                value.galleryData,
                                GalleryData::class.java
                            )
                        )
                    }/?index=${value.startIndex}",
                ) { launchSingleTop = true }
            }

            is GalleryNavigationAction.CloseGalleryListScreen -> {
                onBackPressed(controller, context)
            }

            is SeatLayoutNavigateAction.NavigateToSrpScreen -> {
                handleRedirectToSearchScreenAction(context)
            }
            is SeatLayoutNavigateAction.ShowToastAction -> {
                showToast(context, value.value, text = value.message)
            }
            is SeatLayoutNavigateAction.OpenHelpScreenAction -> {
                // The home screen opens with the gft_link extra set to true. The current Activity
                // is then finished, but only when context really is an Activity.
                val intent = Intent()
                intent.putExtra("gft_link", true)
                AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.openHomeScreen(context, intent)
                (context as? Activity)?.finish()
            }
            is SeatLayoutNavigateAction.NavigateToHome -> {
                // Like the help branch, but the extra is isServiceEnded and FLAG_ACTIVITY_NEW_TASK
                // is set on the intent passed to the home screen.
                val intent = Intent()
                intent.putExtra("isServiceEnded", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.openHomeScreen(context, intent)
                (context as? Activity)?.finish()
            }
            is SeatLayoutDetailsNavigateAction.OpenShareScreen -> {
                // A plain-text send intent is built carrying the route names, the tracking short
                // code, and the start and end times of the tracking window.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Find the bus tracking details between " + value.sourceName + " to " + value.destinationName + " here:\n https://b.bus-tracker.example/" + value.shortCode + " " +
                                "\n \n Note: The link will be active between " + value.startTime + " and " + value.endTime + " only. The journey will end after that and tracking will not be available."
                    )
                }
                // The chooser starts only when some Activity can handle the send intent. Otherwise
                // a short toast is shown, and when packageManager is null nothing happens at all.
                val packageManager = context.packageManager
                packageManager?.let {
                    if (intent.resolveActivity(it) != null) {
                        context.startActivity(
                            android.content.Intent.createChooser(
                                intent,
                                context.resources.getString(com.lorralin.feature.seatlayout.R.string.delayed_status)
                            )
                        )
                    } else {
                        Toast.makeText(
                            context,
                            context.resources.getString(com.lorralin.feature.seatlayout.R.string.final_point),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            is BottomSheetNavigationAction.OpenBottomSheet -> {
                // Only the first open navigates. For example, with two quick OpenBottomSheet
                // actions, the first sets the flag and navigates, and the second sees true and is
                // dropped until CloseBottomSheet clears the flag.
                if (!isBottomSheetOpen.element) {
                    isBottomSheetOpen.element = true
                    controller.navigate(value.destination)
                }
            }
            is BottomSheetNavigationAction.CloseBottomSheet -> {
                // The flag is cleared before the hide animation runs. hide is launched without
                // being awaited, so onBottomSheetClose runs straight away while the sheet is still
                // animating.
                isBottomSheetOpen.element = false
                scope.launch { sheetState.hide() }
                onBottomSheetClose(value.destination, controller)
            }
            is BottomSheetNavigationAction.OpenFareBreakUpBottomSheet -> {
                // The fare breakup sheet does not read or set isBottomSheetOpen, so it is not
                // blocked by the generic sheet guard.
                controller.navigate("FARE_BREAKUP_BOTTOM_SHEET")
            }
            is BottomSheetNavigationAction.CloseFareBreakUpBottomSheet -> {
                scope.launch { sheetState.hide() }
                onBottomSheetClose("FARE_BREAKUP_BOTTOM_SHEET", controller)
            }
            is SeatLayoutNavigateAction.OpenVelreNiaScreenAction -> {
                // Most launch fields are fixed values. Only sourceScreen and onwardUuid come from
                // the action, and the country ISO comes from AppUtils.
                val velreNiaV3LaunchInfo = VelreNiaV3LaunchInfo(
                    tin = "tin",
                    isUpcoming = false,
                    isFromMyTrips = false,
                    countryISO = AppUtils.getAppCountryISO(),
                    isOfferApplicable = false,
                    isScratchCardEarned = false,
                    returnBookingTin = null,
                    sourceScreen = value.sourceScreen,
                    onwardUuid = value.uuid,
                    returnUuid = null,
                )
                // The navigation runs in a coroutine on the given scope, so emit returns without
                // waiting for it.
                scope.launch { AppCommunicatorHelper.getCoreCommunicatorInstance()?.navigateToVelreNiaScreen(context, velreNiaV3LaunchInfo) }
            }

            is SeatLayoutNavigateAction.NavigateToReturnSRPAction -> {
                // The order is: store the seat layout data (with the red deal amount computed as a
                // round-trip item), then store BP/DP and the selected seats, then launch the round
                // trip flow. Display names are set only after that launch.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.setSeatLayoutDataInStore(
                    seatLayoutData = stateProvider().seatDataResponse,
                    selectedSeatList = SeatLayoutUtils.getSeatDataForSelectedSeats(
                        idList = stateProvider().selectedSeatList,
                        seatResponse = stateProvider().seatDataResponse?.services?.map { it.seats },
                        isNoSeatLayoutFlow = stateProvider().noSeatLayoutData?.isNoSeatLayoutView ?: false
                    ),
                    isRoundTripFlow = stateProvider().seatSelectInput?.isRoundTrip ?: false,
                    redDealFareValue = onwardRedDealAmount(
                        isRoundTripItem = true,
                        fareList = stateProvider().fareBreakupList
                    )
                )
                AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.setBoardingAndDroppingAndSelectedSeatsDataInStore(
                        seatDataResponse = stateProvider().seatDataResponse,
                        selectedBoardingPointData = value.selectedBoardingPointData,
                        selectedDroppingPointData = value.selectedDroppingPointData,
                        selectedSeats = SeatLayoutUtils.getSeatDataForSelectedSeats(
                            idList = stateProvider().selectedSeatList,
                            seatResponse = stateProvider().seatDataResponse?.services?.map { it.seats },
                            isNoSeatLayoutFlow = stateProvider().noSeatLayoutData?.isNoSeatLayoutView ?: false
                        ),
                        isRoundTripFlow = stateProvider().seatSelectInput?.isRoundTrip ?: false
                    )
                AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.launchRoundTripFlow(context as Activity)
                val selectedBpTyped = value.selectedBoardingPointData
                val selectedDpTyped = value.selectedDroppingPointData
                selectedBpTyped?.let { it.displayName = BpDpTupleUtils.getBpDpLocationName(it, 1001) }
                selectedDpTyped?.let { it.displayName = BpDpTupleUtils.getBpDpLocationName(it, 1002) }
                // The round-trip flag is fixed to false here, whereas ProceedAfterBpDpSelection
                // passes the seat select input's isRoundTrip.
                coreCommunicator?.updateBpDpDataInDataStore(
                    selectedBpTyped,
                    selectedDpTyped,
                    false
                )
            }
            is SeatLayoutNavigateAction.OpenRoundTripNudgeCalendarAction -> {
                // The minimum allowed date and the initially selected date both take the onward
                // journey date, and both are null when there is no seat select input.
                AppCommunicatorHelper.getCoreCommunicatorInstance()?.openCalendarDialog(
                    context = context,
                    enableRoundTrip = true,
                    minAllowedDate = stateProvider().seatSelectInput?.journeyDate?.date,
                    initialSelectedDate = stateProvider().seatSelectInput?.journeyDate?.date,
                    eventListener = { result ->
                        // The picked date comes back in the result intent's "dateObj" extra, as the SRP calendar reads it.
                        ((result as? Intent)?.getSerializableExtra("dateObj") as? Date)?.let {
                            // A follow-up search is dispatched only when the result is an Intent
                            // whose extra is a Date. Any other result dispatches nothing.
                            onAction(
                                SeatLayoutActions.SearchReturnBusesAfterDateSelectionAction(
                                    context = context,
                                    selectedDate = it
                                )
                            )
                        }
                    }
                )
            }
            is SeatLayoutActions.SearchReturnBusesAfterDateSelectionAction -> {
                // The picked Date is wrapped in a Calendar. The as? cast passes null when the
                // action's context is not an Activity.
                coreCommunicator?.setSelectedRoundTripDateOpenSRP(
                    Calendar.getInstance().apply { time = value.selectedDate }, value.context as? Activity
                )
            }
            is SeatLayoutNavigateAction.CloseRoundTripNudgeAction -> {
                // The dismissal is reported first. Then the normal BP/DP proceed step is
                // dispatched with the nudge's points, and last the auto population flow is
                // switched off.
                AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.onRoundTripNudgeDismissed(value.isRedDealShown)
                onAction(
                    SeatLayoutNavigateAction.ProceedAfterBpDpSelection(
                        context = context,
                        selectedBoardingPointData = value.selectedBp,
                        selectedDroppingPointData = value.selectedDp
                    )
                )
                onAction(BpDpActions.UpdateAutoPopulationFlow(false))
            }

            is BottomSheetNavigationAction.OpenSeatInfoBottomSheet -> {
                val type: Type = object : TypeToken<List<String>>() {}.type
                // Unlike the amenities route, here the list JSON is joined to the route by string
                // concatenation.
                controller.navigate("SEAT_INFO_BOTTOM_SHEET?list=" + Gson().toJson(value.list, type))
            }
            is BottomSheetNavigationAction.CloseSeatInfoBottomSheet -> {
                scope.launch { sheetState.hide() }
                // A prefix check is used because the route carries a ?list= query. The stack is
                // popped only when this sheet is the current destination, so no other screen is
                // popped when the sheet is already gone.
                if (controller.currentDestination?.route?.startsWith("SEAT_INFO_BOTTOM_SHEET") == true) {
                    controller.popBackStack()
                }
            }
            is BottomSheetNavigationAction.OpenReturnTripNudgeSheet -> {
                // The nudge's BP/DP goes into screen state before the nudge sheet route is opened.
                onAction(
                    SeatLayoutActions.UpdateBpDpSelectionAction(
                        bpItem = value.selectedBoardingPointData,
                        dpItems = value.selectedDroppingPointData
                    )
                )
                controller.navigate("RETURN_TRIP_NUDGE_BOTTOM_SHEET")
            }

            is SeatLayoutNavigateAction.OpenLoginScreen -> {
                // Which extras are added depends on feature config. With the login bottom sheet
                // enabled, prices, the trip type and a feature id are added. Otherwise, when login
                // context is shown, prices are added only for a login offer, plus optional offer
                // text and route names. In any other case the bare intent is launched.
                val loginIntent =
                    AppCommunicatorHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(
                        context,
                    )
                if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled) {
                    loginIntent.putExtra("originalPrice", value.originalPrice)
                    loginIntent.putExtra("discountedPrice", value.discountedPrice)
                    loginIntent.putExtra("isReturnTrip", value.isReturnTrip)
                    if (value.isReturnTrip) {
                        loginIntent.putExtra("rtoOffer", value.offerValue)
                        // Return trips add the offer value and a different fixed feature id than
                        // one-way trips.
                        loginIntent.putExtra("featureId", 16)
                    } else {
                        loginIntent.putExtra("featureId", 11)
                    }
                } else if (MemCache.getFeatureConfig().showLoginContext()) {
                    // The prices are attached only for a login offer, and then state records that
                    // the new-user promo login has been shown.
                    if (value.isLoginOffer) {
                        loginIntent.putExtra("originalPrice", value.originalPrice)
                        loginIntent.putExtra("discountedPrice", value.discountedPrice)
                        onAction(
                            SeatLayoutActions.UpdateNewUserPromoLoginShownAction(
                                true,
                            ),
                        )
                    }
                    loginIntent.putExtra("isReturnTrip", value.isReturnTrip)
                    // Each of these optional extras is added only when its value is non-null.
                    value.rtOfferString?.let {
                        loginIntent.putExtra("rtoOffer", it)
                    }
                    value.src?.let {
                        loginIntent.putExtra("src", it)
                    }
                    value.dst?.let {
                        loginIntent.putExtra("dst", it)
                    }
                }
                // Starting through the result launcher sends the login result back to the
                // launcher's registered callback, not to this collector.
                launcher.launch(loginIntent)
            }

            is SeatLayoutDetailsNavigateAction.OpenPdfDoc -> {
                // A view intent for the PDF link is wrapped in a chooser. When no app can open it,
                // ActivityNotFoundException is caught and a toast is shown instead.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    Uri.parse(value.pdfLink),
                    "application/pdf",
                )
                val intent1 = Intent.createChooser(
                    intent,
                    context.getString(com.lorralin.core.ui.R.string.bus_operator_policy),
                )
                try {
                    context.startActivity(intent1)
                } catch (e: ActivityNotFoundException) {
                    showToast(
                        context,
                        com.lorralin.core.ui.R.string.no_apps_available,
                    )
                }
            }

            is SeatLayoutNavigateAction.OpenGFTScreenOnResult -> {
                // Here context must be an Activity, since a plain cast throws ClassCastException
                // otherwise. A fixed result code is set before the Activity finishes, so the
                // calling screen receives it.
                val activity = context as Activity
                activity.setResult(20)
                activity.finish()
            }
            else -> Unit
        }
    }
}
