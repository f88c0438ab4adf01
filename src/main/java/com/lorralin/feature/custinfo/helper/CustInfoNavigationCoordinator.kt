/*
 * Handles every way out of the customer-info screen: it opens bus search, seat layout and payment
 * through the shared core communicator, and turns entered passenger data into order-request
 * passengers. navigateToPaymentScreen is the main path. It checks forced-gender seats first, then
 * builds per-seat passenger lists with getPassengerRequestInfo, then runs the age and
 * rTCValidationParams checks. It may request a validate API call; otherwise it runs the streak A/B
 * gate through initiateStreakABFlow before launching payment and sending analytics. The object
 * keeps no state of its own: it reads the passed CustInfoScreenState, and its results leave only
 * as dispatched actions, communicator calls and analytics events.
 */
package com.lorralin.feature.custinfo.helper

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import com.alrovex.flywheel.Action
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.custinfo.CustInfoData
import com.lorralin.core.entities.custinfo.PaxInfoList
import com.lorralin.core.entities.custinfo.ValidateApiRequest
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.general.PassengerData
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import kotlinx.collections.immutable.ImmutableList

/**
 * A Kotlin object, so there is one shared instance; with no fields, each call depends only on its
 * arguments and the global helpers it reads.
 */
public object CustInfoNavigationCoordinator {

   
    public fun openBusSearchScreen(
        activity: Activity,
        state: CustInfoScreenState
    ) {
        // Nothing happens when the core communicator instance is null; the onward trip data is
        // passed for both trip arguments of openSearchBusPage.
        val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance
        coreCommunicator?.openSearchBusPage(
            activity,
            state.custInfoIntentData?.onwardTripData,
            state.custInfoIntentData?.onwardTripData
        )
    }

    public fun openSeatLayoutScreen(
        activity: Activity,
        state: CustInfoScreenState,
        forcedSeat: List<String>?,
        genderType: Int
    ) {
        // Maps each allowLadiesToBookDoubleSeats flag to true only when genderType is 23 and that
        // flag is false. For example, flags [true, false] with genderType 23 give [false, true];
        // any other genderType gives all false. A null flag list becomes an empty list when passed
        // on.
        val genderBasedDoubleSeatsArray = state.custInfoIntentData?.allowLadiesToBookDoubleSeats
            ?.map { allowLadies ->
                genderType == 23 && !allowLadies
            }

        val coreCommunicator = AppCommunicatorHelper.coreCommunicatorInstance
        coreCommunicator?.openSeatScreenAfterGenderTentativeError(
            activity,
            state.custInfoIntentData?.onwardTripData,
            state.custInfoIntentData?.onwardTripData,
            forcedSeat,
            genderBasedDoubleSeatsArray ?: emptyList()
        )
    }
    /**
     * Returns true after dispatching a change-seat bottom sheet when the passenger holds a seat
     * that is not among the forced seats for their gender; otherwise it returns false and
     * dispatches nothing. It acts only when there is exactly one PassengerData entry, the onward
     * trip has selected seats, genderForcedSeat is non-empty and that passenger has a double-berth
     * or partner seat.
     */
    public fun showForcedGenderSeatError(
        state: CustInfoScreenState,
        passengerDetailsList: List<PassengerData>?,
        dispatch: (Action) -> Unit
    ):Boolean{
        val onwardTripData = state.custInfoIntentData?.onwardTripData
        val isSeatSelected =
            onwardTripData?.selectedSeats?.isNotEmpty() == true
        if (!passengerDetailsList.isNullOrEmpty() && isSeatSelected
            && passengerDetailsList.size == 1 && !state.custInfoIntentData?.genderForcedSeat.isNullOrEmpty()
        ) {
            // One double-berth or partner seat is enough to run the forced-seat check on every
            // seat of that passenger.
            val isDoubOrPartner =
                passengerDetailsList[0].onwardSeatInfo?.any { it?.isDoubleBirth == true || it?.isPartnerSeat == true } == true

            if (isDoubOrPartner) {
                // Pax data key of the passenger's gender: "23" for female, "22" for male
                var keyExist = ""
                // The female key is checked first, so a passenger holding both keys is treated as
                // female; with neither key, keyExist stays empty and no error can be raised.
                if (passengerDetailsList[0].paxData.containsKey(
                        "23"
                    )
                ) {
                    keyExist = "23"
                } else if (passengerDetailsList[0].paxData.containsKey(
                        "22"
                    ))
                {
                    keyExist = "22"
                }
                // These lists collect, per seat, the raw forced-seat string for the detected
                // gender, or null when none is defined for that seat; they are handed to the
                // bottom sheet.
                val femaleForcedSeatList = ArrayList<String?>()
                val maleForcedSeatList = ArrayList<String?>()
                var showFemaleForcedSeatError = false
                var showMaleForcedSeatError = false

                // genderForcedSeat is indexed by seat position, so it must have at least as many
                // entries as onwardSeatInfo.
                passengerDetailsList[0].onwardSeatInfo?.forEachIndexed { seatInfoIndex, seatInfo ->
                    val seatNumber = seatInfo?.seatNumber
                    // Forced seats come as "<female seats>@<male seats>", each part comma-separated
                    val seatFromAPI = state.custInfoIntentData.genderForcedSeat[seatInfoIndex].orEmpty()
                    // For example, "1A,1B@2A" gives the female part "1A,1B" and the male part
                    // "2A". A string without "@" yields only a female part, so the male seats stay
                    // null.
                    val forcedGenderSeatList = if (seatFromAPI.isNotEmpty()) seatFromAPI.split("@") else listOf()
                    val femalePartnerForcedSeatNo = if (forcedGenderSeatList.isNotEmpty()) forcedGenderSeatList[0] else ""
                    val malePartnerForcedSeatNo = if (forcedGenderSeatList.size > 1) forcedGenderSeatList[1] else ""
                    val femaleForcedSeats = if (femalePartnerForcedSeatNo.isNotEmpty()) femalePartnerForcedSeatNo.split(",") else null
                    val maleForcedSeats = if (malePartnerForcedSeatNo.isNotEmpty()) malePartnerForcedSeatNo.split(",") else null

                    // A female passenger on seat 3C with female forced seats [1A, 1B] adds "1A,1B"
                    // to the list and sets the error, because 3C is absent. A seat with no female
                    // forced seats adds null and never raises the error.
                    if (keyExist == "23") {
                        if (!femaleForcedSeats.isNullOrEmpty()) {
                            femaleForcedSeatList.add(femalePartnerForcedSeatNo)
                            if (femaleForcedSeats.contains(seatNumber).not()) {
                                showFemaleForcedSeatError = true
                            }
                        } else {
                            femaleForcedSeatList.add(null)
                        }
                    } else if (keyExist == "22") {
                        if (!maleForcedSeats.isNullOrEmpty()) {
                            maleForcedSeatList.add(malePartnerForcedSeatNo)
                            if (maleForcedSeats.contains(seatNumber).not()) {
                                showMaleForcedSeatError = true
                            }
                        } else {
                            maleForcedSeatList.add(null)
                        }
                    }
                }
                // The female error takes precedence. Both branches pass their list through the
                // femaleGenderSeats parameter, and the destination string tells the sheet which
                // gender applies.
                if (showFemaleForcedSeatError) {
                    val data = BottomSheetNavigationAction.ChangeSeatErrorBottomSheet(
                        destination = "FORCED_FEMALE_BOTTOM_SHEET",
                        femaleGenderSeats = femaleForcedSeatList
                    )
                    dispatch.invoke(data)
                    return true
                }else if (showMaleForcedSeatError) {
                    val data = BottomSheetNavigationAction.ChangeSeatErrorBottomSheet(
                        destination = "FORCED_MALE_BOTTOM_SHEET",
                        femaleGenderSeats = maleForcedSeatList
                    )
                    dispatch.invoke(data)
                    return true
                }


            }

        }
        return false
    }

    /**
     * index is the passenger's position, and passengerIndex is the seat position within that
     * passenger's onwardSeatInfo. The passenger at index 0 becomes primary and also gets invoice
     * details, the state's solrId and a gstType; every other passenger gets solrId -1 and only the
     * contact details.
     */
    public fun getPassengerRequestInfo(
        index: Int,
        passengerIndex: Int,
        state: CustInfoScreenState,
        passengerDetails: PassengerData,
        contactDetailsHashMap: Map<String, String>?,
        invoiceDetailHashMap: Map<String, String>?
    ): BusCreteOrderRequest.Passenger {
        val passenger = BusCreteOrderRequest.Passenger()

        // Contact and invoice entries are put after the pax data, so on a shared key they
        // overwrite the passenger's own value.
        passenger.setPaxList(passengerDetails.paxData)
        if (index == 0) {
            if (!contactDetailsHashMap.isNullOrEmpty()) {
                passenger.paxList.putAll(contactDetailsHashMap)
            }
            if (!invoiceDetailHashMap.isNullOrEmpty()) {
                passenger.paxList.putAll(invoiceDetailHashMap)
            }
            passenger.solrId = state.solrId
            // gstType comes from the value under pax key "200": "SD_Based" if it is in scDestList,
            // else "IP_Based" if it is in ipAddressList, else "others". A missing key or a null
            // list falls through to the next branch.
            passenger.gstType = when {
                state.scDestList?.contains(passenger.paxList["200"]) == true -> "SD_Based"
                state.ipAddressList?.contains(passenger.paxList["200"]) == true -> "IP_Based"
                else -> "others"
            }

        }else{
            passenger.setSolrId(-1)
            if (!contactDetailsHashMap.isNullOrEmpty()) {
                passenger.paxList.putAll(contactDetailsHashMap)
            }
        }
            // Seat preference and its ID come from the seat at passengerIndex, which must exist in
            // the list. The ID is held as a string, and toInt throws on a non-numeric value.
            passengerDetails.onwardSeatInfo?.let { list1 ->
                list1[passengerIndex]?.seatPref?.let {
                    passenger.setSeatPref(it)
                }
            }
            passengerDetails.onwardSeatInfo?.let { list1 ->
                list1[passengerIndex]?.seatPrefID?.let {
                    passenger.setSeatPrefID(it.toInt())
                }
            }
            passenger.setIsPrimaryPassenger(index == 0)
            // A missing seat list or seat number gives an empty string, not null, as the seat
            // number.
            passenger.setSeatNumber(passengerDetails.onwardSeatInfo?.get(passengerIndex)?.seatNumber ?: "")
            // returnSeatInfo is a single seat rather than a list, and sets the round-trip seat
            // number only when present.
            passengerDetails.returnSeatInfo?.let { list1 ->
                passenger.setRoundTripSeatNumber(list1.seatNumber)
            }
        return passenger
    }

     /**
      * Every early return leaves the user on the screen after dispatching an error, a bottom sheet
      * or a validate request; only the path without a validate request launches payment. When
      * validUserInputData is given, it replaces the state's stored passenger, contact and invoice
      * details.
      */
     public fun navigateToPaymentScreen(
        activity: Activity,
        state: CustInfoScreenState,
        dispatchAction: (Action) -> Unit,
        validateApiStatus: CustInfoV2Constants.VALIDATE_API_STATUS,
        validUserInputData: ValidUserInputData? = null,
        isFromStreakAb: Boolean = false,
        streakDispatcher: ((Action) -> Unit)? = null,
    ) {
        val custInfoScreenHelper = CustInfoScreenHelper
        val passengerDetailsList =
            validUserInputData?.passengerDetails ?: state.userInputData?.passengerDetails
        // One inner list is created per seat of the first passenger, so 3 seats give [[], [], []].
        // With no passengers, seatCount is 0 and the outer list starts empty.
        val seatCount = passengerDetailsList?.firstOrNull()?.onwardSeatInfo?.size ?: 0
        val passengerRequestList =
            arrayListOf<ArrayList<BusCreteOrderRequest.Passenger>>().apply {
                repeat(seatCount) { add(ArrayList()) }
            }
        val contactDetailsHashMap =
            validUserInputData?.contactDetails ?: state.userInputData?.contactDetails
        val invoiceDetailHashMap =
            validUserInputData?.invoiceDetails ?: state.userInputData?.invoiceDetails

        // This runs before any request is built, so a forced-gender seat mismatch stops navigation
        // with only the bottom sheet dispatched.
        val showForcedGenderSeatError =
            showForcedGenderSeatError(state, passengerDetailsList, dispatchAction)
        if (showForcedGenderSeatError) {
            return
        }
        // With more than one seat, inner list number collects every passenger's request for that
        // seat. For example, 2 passengers with 2 seats each give [[p0s0, p1s0], [p0s1, p1s1]].
        // Every passenger needs at least as many seats as the first one.
        if (!passengerDetailsList.isNullOrEmpty() && !passengerDetailsList[0].onwardSeatInfo
                .isNullOrEmpty() && passengerDetailsList[0].onwardSeatInfo?.size!! > 1
        ) {
            passengerDetailsList[0]?.onwardSeatInfo?.indices?.forEach { number ->
                passengerDetailsList.forEachIndexed { passengerIndex, passengerDetails ->
                    val passengerRequest = getPassengerRequestInfo(
                        passengerIndex,
                        number,
                        state,
                        passengerDetails,
                        contactDetailsHashMap,
                        invoiceDetailHashMap
                    )
                    passengerRequestList[number].add(passengerRequest)
                }
            }
        } else {
            // In the single-seat case, all passengers go into the first inner list using seat 0.
            // If the first passenger had no seat list, seatCount was 0 and firstOrNull is null, so
            // nothing is added.
            if (passengerDetailsList.isNullOrEmpty().not()) {
                passengerDetailsList!!.forEachIndexed { passengerIndex, passengerDetails ->
                    val passengerRequest = getPassengerRequestInfo(
                        passengerIndex,
                        0,
                        state,
                        passengerDetails,
                        contactDetailsHashMap,
                        invoiceDetailHashMap
                    )
                    passengerRequestList.firstOrNull()?.add(passengerRequest)
                }
            }else if(custInfoScreenHelper.isStageCarrierAbEnable(state.custInfoIntentData?.isStageCarrier == true)){
                state.custInfoIntentData?.onwardTripData?.selectedSeats?.forEachIndexed { index, seat ->
                    val contactDetailsHashMapStageCarrier =
                        contactDetailsHashMap?.let { java.util.HashMap(it) } ?: HashMap()
                    if (index == 0 && !invoiceDetailHashMap.isNullOrEmpty()) {
                        contactDetailsHashMapStageCarrier.putAll(invoiceDetailHashMap)
                    }

                    val passenger = BusCreteOrderRequest.Passenger().apply {
                        setPaxList(contactDetailsHashMapStageCarrier)
                        contactDetailsHashMapStageCarrier.remove("returnSeatNumber")
                        setSeatNumber(seat.id)
                        setIsPrimaryPassenger(index == 0)
                    }
                    // seatCount is 0 on this path, so the first inner list is created on demand
                    // before the first add.
                    if (passengerRequestList.firstOrNull() == null) {
                        passengerRequestList.add(ArrayList())
                    }
                    passengerRequestList[0].add(passenger)
                }
            }
        }

        // Only the first seat's list is saved as the passenger details.
        if (passengerRequestList.isNotEmpty()) {
            dispatchAction.invoke(CustInfoAction.SavePassengerDetailsAction(passengerRequestList[0]))
        }

        val custInfoScreenItemStates = state.custInfoScreenItemStates
        // An insurance ID is sent only when the item at key 14, read as InsuranceItemState, is
        // opted in and its add-on insurance flag is false.
        val insuranceId = if (custInfoScreenItemStates[14] != null) {
            val insuranceItemState =
                (state.custInfoScreenItemStates[14] as CustInfoScreenState.InsuranceItemState)
            if (insuranceItemState.insuranceOptIn == true && !insuranceItemState.isRedBusAddOnInsurance) {
                insuranceItemState.insuranceID
            } else null
        } else {
            null
        }
        val custInfoData = CustInfoData(passengerRequestList)

        if (insuranceId != null) {
            custInfoData.insuranceId = insuranceId
        }
        // isOptInForWhatsApp is forced true when the stage-carrier AB is on. Otherwise it takes
        // the checked state from the contact details item at key 16 and defaults to false.
        custInfoData.isOptInForWhatsApp = if (custInfoScreenHelper.isStageCarrierAbEnable(state.custInfoIntentData?.isStageCarrier == true)) true else {
            if (state.custInfoScreenItemStates[16] != null) (state.custInfoScreenItemStates[16] as CustInfoScreenState.ContactDetailsItemState).whatsAppOptinItemState?.isChecked
                ?: false else false
        }
        // isAddonSelected takes the default-checked flag of the donation item at key 2, false when
        // that item or flag is absent.
        custInfoData.isAddonSelected = if (state.custInfoScreenItemStates[2] != null) (state.custInfoScreenItemStates[2] as CustInfoScreenState.RedbusCareDonationItemState).isDefaultChecked
            ?: false else false

        custInfoData.isRefundInsuranceSelected = state.isAddonSelected
        custInfoData.addonInFunnel = true
        custInfoData.isEmailOptin = state.isSubscribedToNewsLetter
        custInfoData.isCustInfoGuideLinesOptIn = state.isMandatoryGuideLinesOpted
        custInfoData.isRAPShown = state.isRAPShown
        custInfoData.isLoyaltyPass = custInfoScreenHelper.isLoyalityPassOptIn(state)
        custInfoData.isStageCarrier = state.custInfoIntentData?.isStageCarrier ?: false
        custInfoData.isCityStatePrefilled = state.isCityStatePrefilled

        // The mobile number counts as prefilled if saved passenger details or a stored phone
        // number exist.
        val isMobilePreFilled =
            !SharedPreferenceDataStore.getPassengerDetailsV2().isNullOrEmpty()
                    || !AuthUtil.getPhoneNumber().isNullOrEmpty()
        custInfoData.isMobilePreFilled = isMobilePreFilled
        // The consent is encoded as 1 or 0 only when it was set and differs from perzOptIn; unset
        // or unchanged gives -1. For example, true against a perzOptIn of false gives 1, and true
        // against true gives -1.
        custInfoData.isRapConsentSelected = if (state.isRapConsentSelected != null && state.isRapConsentSelected != state.perzOptIn) {
            if (state.isRapConsentSelected == true) 1 else 0
        } else -1
        custInfoData.paxCount = state.userInputData?.paxCount ?: 0
        custInfoData.newPaxCount = state.userInputData?.newPaxCount ?: 0
        custInfoData.isStreakAvailable = state.isStreakAvailable
        custInfoData.isStreakOptin = state.streakUnlockClicked ?: false
        custInfoData.isRefundGuaranteeShown = state.isRefundGuaranteeShown

        // For guests, the value under pax key "201" of the first seat's first passenger is saved
        // together with the solrId.
        if (AuthUtil.isUserSignedIn().not() && custInfoData.passengers.isNotEmpty()) {
            custInfoScreenHelper.saveCityStateForGuestUsers(
                custInfoData.passengers[0][0].paxList["201"],
                null,
                state.solrId
            )
        }

        // The age checks read pax key "1" of the first seat's passengers. Below minAge marks a
        // child, above adultMinAge marks a senior, and the inclusive range between them marks an
        // adult. With minAge 5 and adultMinAge 12, age 4 is a child, 12 an adult and 13 a senior.
        // toInt throws on a non-numeric value.
        if (state.rTCValidationParams != null) {
            var isAnyPaxChildAge = false
            var isAnyPaxAdultAge = false
            var isAnyPaxSrAge = false

            custInfoData.passengers[0].forEach { passengerItem ->
                val ageObject = passengerItem.paxList["1"]
                if (ageObject.isNullOrEmpty().not()) {
                    val age: Int = ageObject.toString().toInt()
                    if (age < state.rTCValidationParams.minAge) {
                        isAnyPaxChildAge = true
                    } else if (age > state.rTCValidationParams.adultMinAge) {
                        isAnyPaxSrAge = true
                    } else if (age in state.rTCValidationParams.minAge..state.rTCValidationParams.adultMinAge) {
                        isAnyPaxAdultAge = true
                    }

                    // A passenger holding key "107" who is younger than minSrCitizenAge stops
                    // navigation at once with a snackbar, before the remaining passengers are
                    // checked.
                    if (passengerItem.paxList.containsKey("107") && age < state.rTCValidationParams.minSrCitizenAge) {
                        custInfoScreenHelper.displaySnackBarMsg(
                            dispatchAction,
                            R.string.passenger_above_msg,
                            state.rTCValidationParams.minSrCitizenAge
                        )
                        return
                    }
                }
            }

            // Any child age stops navigation: operator 27000 gets the child-fare bottom sheet and
            // its analytics event, and every other operator gets a snackbar.
            if (isAnyPaxChildAge) {
                if (shouldShowBottomSheet(state).not()) {
                    custInfoScreenHelper.displaySnackBarMsg(
                        dispatchAction,
                        R.string.child_age_vald_txt,
                        state.rTCValidationParams.minAge
                    )
                } else {
                    dispatchAction.invoke(BottomSheetNavigationAction.OpenBottomSheet("CHILD_FARE"))
                    dispatchAction.invoke(CustInfoAnalyticsEventAction.ShowChildFarePolicyBottomSheetAction)
                }
                return
            }

            // Adults without any senior also stop navigation, but only when isAdultRequired is
            // set.
            if (isAnyPaxAdultAge && isAnyPaxSrAge.not()) {
                if (state.rTCValidationParams.isAdultRequired) {
                    if (shouldShowBottomSheet(state).not()) {
                        custInfoScreenHelper.displaySnackBarMsg(
                            dispatchAction,
                            R.string.child_adult_vald_txt,
                            state.rTCValidationParams.adultMinAge
                        )
                    } else {
                        dispatchAction.invoke(BottomSheetNavigationAction.OpenBottomSheet("CHILD_FARE"))
                        dispatchAction.invoke(CustInfoAnalyticsEventAction.ShowChildFarePolicyBottomSheetAction)
                    }
                    return
                }
            }
        }

        // rtcValidations runs after the age checks, on the first seat's request list and the
        // selected seats; a false result ends navigation.
        if (state.rTCValidationParams != null && !custInfoScreenHelper.rtcValidations(
                passengerRequestList[0],
                state.rTCValidationParams, dispatchAction,
                state.custInfoIntentData?.onwardTripData?.selectedSeats
            )
        ) {
            return
        }

        // Set when senior citizen details are sent for validation instead of going to payment
        var isValidateApiRequested = false
        // A validate request is sent only while the status is UNKNOWN, a smart card is required
        // and a senior is present among the first seat's passengers.
        if (state.rTCValidationParams != null && state.rTCValidationParams.isSmartCardRequired) {
            if (validateApiStatus == CustInfoV2Constants.VALIDATE_API_STATUS.UNKNOWN) {
                if (custInfoScreenHelper.isSeniorCitizenPresent(
                        custInfoData.passengers[0]
                    )
                ) {
                    // Only passengers with non-empty values under keys "107", "1" and "4" are
                    // included, passed to PaxInfoList in the order "107", "4", "1".
                    val paxInfoList: ArrayList<PaxInfoList> = ArrayList()
                    custInfoData.passengers[0].forEach {
                        val age = it.paxList["107"]
                        val dob = it.paxList["1"]
                        val gender = it.paxList["4"]
                        if (age.isNullOrEmpty().not() && dob.isNullOrEmpty().not() && gender.isNullOrEmpty().not()) {
                            paxInfoList.add(PaxInfoList(age, gender, dob))
                        }
                    }
                    val operatorId =
                        state.custInfoIntentData?.onwardTripData?.selectedBus?.operatorId.toString()
                    val rsrtcReqParams = state.custInfoIntentData?.rsrtcRequestParams.orEmpty()
                    // A null journey date gives an empty string for doj.
                    val doj =
                        state.custInfoIntentData?.onwardTripData?.dateOfJourney?.getDateOfJourney(3)
                            .orEmpty()
                    // The loader is shown before the request is dispatched. Setting the flag below
                    // skips the payment launch and its proceed analytics.
                    dispatchAction.invoke(CustInfoMpaxAttributesAction.ShowProceedLoader(true))
                    dispatchAction.invoke(
                        CustInfoMpaxAttributesAction.GetValidateApiStatus(
                            validateApiRequest = ValidateApiRequest(
                                operatorId,
                                rsrtcReqParams,
                                doj,
                                paxInfoList
                            )
                        )
                    )
                    isValidateApiRequested = true
                }
            }
        }

        if (!isValidateApiRequested) {
            // The streak A/B gate returns early only when it has opened its bottom sheet; it
            // dispatches its own analytics in every case.
            if (initiateStreakABFlow(dispatchAction, isFromStreakAb, state)) {
                return
            }
            // The add-ons response is handed to the communicator before the payment page is
            // launched with the built custInfoData.
            AppCommunicatorHelper.coreCommunicatorInstance?.setAddonsResponse(state.addOnResponse)
            AppCommunicatorHelper.coreCommunicatorInstance?.launchPaymentPage(
                activity,
                custInfoData,
                state.custInfoIntentData?.onwardTripData?.selectedBus?.nullablePackageInfo,
                0,
                custInfoScreenHelper.getAddonInfoList(state)
            )

            // The proceed event carries the first seat's first passenger, or null when that list
            // is empty.
            dispatchAction.invoke(
                CustInfoAnalyticsEventAction.ProceedToPaymentEvent(
                    custInfoData.passengers[0].getOrNull(
                        0
                    ),
                    state.userInputData?.paxCount ?: 0,
                    state.userInputData?.newPaxCount ?: 0
                )
            )

            val currentState = state.custInfoScreenItemStates

            // For signed-in users whose passenger item at key 15 has displayUILogin set, the
            // passenger list is posted as co-travelers.
            if (currentState.containsKey(15)) {
                val passengerDetailState: CustInfoScreenState.PassengerDetailsItemState =
                    currentState[15] as CustInfoScreenState.PassengerDetailsItemState
                if (AuthUtil.isUserSignedIn() && passengerDetailState.displayUILogin) {
                    val passengerList: ImmutableList<PassengerItemState> =
                        passengerDetailState.passengerList
                    dispatchAction.invoke(CustInfoCoTravelersAction.PostPassengerData(passengerList))
                }
            }

            // These flags only collect values for the single insurance event dispatched below.
            var isRefundGuaranteeInsuranceOpt = mutableStateOf(false)
            var insuranceOptIn = mutableStateOf(false)
            var rapConsentSelected = mutableStateOf(false)

            if (currentState.containsKey(21)) {
                val isRapConsentSelected: CustInfoScreenState.RefundGuaranteeItemState =
                    currentState[21] as CustInfoScreenState.RefundGuaranteeItemState

                if (isRapConsentSelected.addonData?.isSelected == true) {
                    isRefundGuaranteeInsuranceOpt.value = true
                }
            }
            // An insurance opt-in at key 18 is reported as insuranceOptIn when isRAPShown is set,
            // and otherwise as rapConsentSelected.
            if (currentState.containsKey(18)) {
                val insuranceDetailState: CustInfoScreenState.InsuranceItemState =
                    currentState[18] as CustInfoScreenState.InsuranceItemState
                if (insuranceDetailState.insuranceOptIn == true) {
                    if (custInfoData.isRAPShown) {
                        insuranceOptIn.value = true
                    } else {
                        rapConsentSelected.value = true
                    }
                }
            }
            dispatchAction.invoke(
                CustInfoAnalyticsEventAction.CustInfoProceedButtonInsuranceAction(
                    insuranceOptIn.value,
                    rapConsentSelected.value,
                    isRefundGuaranteeInsuranceOpt.value
                )
            )

            // The key-14 insurance item drives two analytics events, and its selected item ID also
            // goes to the streak dispatcher when one is given. The consent value falls back to
            // perzOptIn when no explicit choice exists.
            if (currentState.containsKey(14)) {
                val insuranceState: CustInfoScreenState.InsuranceItemState =
                    currentState[14] as CustInfoScreenState.InsuranceItemState
                dispatchAction.invoke(
                    CustInfoAnalyticsEventAction.CustInfoProceedRAPSelectedAction(
                        pokusVariant = insuranceState.pokusVariant,
                        selectedId = insuranceState.selectedListItemId
                    )
                )
                dispatchAction.invoke(
                    CustInfoAnalyticsEventAction.CustInfoProceedConsentAction(
                        pokusVariant = insuranceState.pokusVariant,
                        consentValue = state.isRapConsentSelected ?: state.perzOptIn
                    )
                )
                streakDispatcher?.invoke(StreaksAction.SetRapInsuranceSelectedIdAction(insuranceState.selectedListItemId))
                streakDispatcher?.invoke(StreaksAnalyticsAction.RAPDesignABEvent(insuranceState.selectedListItemId))
            }
            dispatchAction.invoke(CustInfoAnalyticsEventAction.ContactsChangeEventAction)
        }

        // This also runs after a validate request: guests whose contact details hold keys "1000",
        // "6" and "5" send those values in the mobile-number hash event.
        if (!AuthUtil.isUserSignedIn() && contactDetailsHashMap != null && contactDetailsHashMap.containsKey("1000") && contactDetailsHashMap.containsKey("6") && contactDetailsHashMap.containsKey("5"))
            dispatchAction.invoke(CustInfoAnalyticsEventAction.SendMobileNumberHashForClmGuestUser(contactDetailsHashMap["1000"] ?: "",contactDetailsHashMap["6"] ?: "",  contactDetailsHashMap["5"] ?: ""))

        // The flag is the isFreebie value of the first add-on whose extra category is
        // TICKET_CANCELLATION_PROTECTION, or false if there is none.
        val isRefundGuaranteeInsEnable = (state.addOnResponse?.data?.firstOrNull {
            it.extra?.get("category")
                ?.asString.equals("TICKET_CANCELLATION_PROTECTION")
        })?.isFreebie ?: false
        // variantName joins the second value of isNewUserFreeCancellationEnabled with Yes or No
        // for the freebie flag, giving "<value>_Yes" or "<value>_No". This line requires a
        // non-null core communicator instance.
        val paramsMap = hashMapOf("ab_exp_clicks" to "fc_ci_component", "ab_exp_values" to if (state.isRefundGuranteeSelected.not()) "No" else "Yes","variantName" to "${AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second}_${ if (isRefundGuaranteeInsEnable) "Yes" else "No"}",
            "userType" to AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType(),
            "screenName" to "Cust Info Screen",
        )
        AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie", paramsMap)

    }

     /**
      * Chooses a bottom sheet over a snackbar for the age errors, returning true only when the
      * operator id is 27000.
      */
     public fun shouldShowBottomSheet(state: CustInfoScreenState): Boolean {
        return state.custInfoIntentData?.onwardTripData?.selectedBus?.operatorId == 27000
    }

     public fun initiateStreakABFlow(dispatchAction: (Action) -> Unit,isFromStreakAb:Boolean,state: CustInfoScreenState): Boolean {
        // This is the only branch that returns true and stops payment: the unlock is available and
        // no choice has been made yet, so the TR_AB sheet opens. Every other branch dispatches
        // analytics and returns false.
        if (state.isTRUnlockAvbl && state.streakUnlockClicked == null) {
            dispatchAction(BottomSheetNavigationAction.OpenBottomSheet("TR_AB"))
            dispatchAction(CustInfoAnalyticsEventAction.CustInfoStreakABAction("primary Proceed clicked", "Bottom sheet shown", false))
            return true
        } else if (state.isTRUnlockAvbl && state.streakUnlockClicked == true) {
          // The "Consent already given" event is sent only for a proceed from the screen itself. A
          // proceed from the sheet reports only the final-proceed event, labelled BS instead of
          // CI.
          if(!isFromStreakAb){
              dispatchAction(
                  CustInfoAnalyticsEventAction.CustInfoStreakABAction("primary Proceed clicked",
                      "Consent already given"))
          }
            dispatchAction(CustInfoAnalyticsEventAction.CustInfoStreakABAction("Final proceed", if(isFromStreakAb) "With consent (BS)" else "With consent (CI)"))
        } else if (state.isTRUnlockAvbl &&( state.streakUnlockClicked == false ||state.streakUnlockClicked == null)) {
            dispatchAction(CustInfoAnalyticsEventAction.CustInfoStreakABAction("Final proceed", "without consent"))
        }else if(state.isTRUnlockAvbl.not()){
            dispatchAction(CustInfoAnalyticsEventAction.CustInfoStreakABAction("Final proceed", "Not TR user"))
        }
        return false
    }


}
