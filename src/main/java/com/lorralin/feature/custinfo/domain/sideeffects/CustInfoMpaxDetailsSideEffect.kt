/*
 * Turns screen actions for the passenger-details flow into network calls and follow-up actions. At
 * construction a coroutine reads the streaks state once, then passes every action/state pair from
 * actionStates to handleActions. That handler either dispatches new actions directly or launches
 * repository calls. Each call goes through handleApiResponse, and each success comes back as a
 * dispatched action; some of these, such as SaveStateForGST, re-enter handleActions. Item states
 * live in a map keyed by integers, and handlers copy that map, replace one entry and dispatch the
 * whole copy, so an edit never changes the map the current state holds.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.entities.custinfo.ValidateApiResponse
import com.lorralin.core.utils.L
import java.io.IOException
import android.content.Context
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.custinfo.ValidateApiRequest
import com.lorralin.core.network.custinfo.repository.CustInfoRepository
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.SharedPreferenceDataStore
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoProceedToPaymentScreenAction
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoNavigationCoordinator
import com.lorralin.feature.custinfo.helper.CustInfoSideEffectHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.handleApiResponse
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import com.lorralin.core.utils.AppUtils
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreaksState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The meal API is needed when the list holds the attribute with id 69.
internal fun shouldCallMealApi(paxInfoList: List<CustInfoMpaxResponseBody.PaxInfo>?): Boolean {
    // A null list yields false rather than throwing.
    return paxInfoList?.any { it.id == 69 } ?: false
}

/**
 * Parses a JSON array string into a list of ValidateApiResponse. The anonymous TypeToken subclass
 * carries the generic element type, which a plain class literal would lose to erasure. Returns
 * null when the caught exception is raised.
 */
fun jsonToList(prefList: String): List<ValidateApiResponse>? {
    var validateApiResponse: List<ValidateApiResponse>? = null
    try {
        validateApiResponse =
            Gson().fromJson(prefList, object : TypeToken<List<ValidateApiResponse>>() {}.type)
    } catch (e: IOException) {
        L.e(e)
    }
    return validateApiResponse
}

class CustInfoMpaxDetailsSideEffect(
    internal val repository: CustInfoRepository,
    private val sideEffectHelper: CustInfoSideEffectHelper,
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider,
    private val streaksVault: StreaksVault,
) : SideEffect<CustInfoScreenState>(stateReserve,dispatchers) {

    /**
     * Captured once when the init coroutine starts and passed to every handleActions call; nothing
     * shown refreshes it afterwards.
     */
    private var streaksState: StreaksState? = null

    private val inputText = MutableStateFlow("")

    init {
        scope.launch {
            streaksState = streaksVault.state()
            // Collection starts only after the streaks state has been read, so the first handled
            // action already sees that value.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state, streaksState)
            }
        }
    }

    internal fun handleActions(action: Action, state: CustInfoScreenState, streakState: StreaksState?) {
        // A mutable copy of the current item map, taken from state() rather than the state
        // parameter. The login-hiding and GST branches edit this copy and dispatch it whole.
        val itemStates = (state() as CustInfoScreenState).custInfoScreenItemStates?.let { HashMap(it) }
        when (action) {
            is CustInfoMpaxAttributesAction.GetCustInfoMPaxAttributesAction -> {
                // The loading view is shown before any request starts. Add-ons are fetched only
                // for trips whose layover data is null or empty, while the attribute and loyalty
                // calls run in every case.
                dispatch(CustInfoAction.AddLoadingView)
                val layoverData = state.custInfoIntentData?.onwardTripData?.selectedBus?.connectingServiceData?.layoverData
                if (layoverData.isNullOrEmpty()) {
                    dispatch(CustInfoAddonsAction.GetAddonsResponseAction)
                }
                getMaxData(action.context, streakState)
            }

            is CustInfoAction.HideLoginToViewPassengerDetailsAction -> {
                // Key 15 holds the passenger details item, which is switched to loading with the
                // login prompt hidden.
                val passengerDetails = itemStates?.get(15) as CustInfoScreenState.PassengerDetailsItemState
                itemStates!![15] = passengerDetails.copy(
                    isLoading = true,
                    showLogin = false
                )
                dispatch(CustInfoAction.SetCustInfoScreenItemStateAction(itemStates))
            }

            is CustInfoAction.OnGenderClick -> {
                val itemStateMap = state.custInfoScreenItemStates?.let { HashMap(it) }
                // Read from the state parameter. If the map or the key-15 item is missing, the
                // click is dropped and nothing is dispatched.
                val passengerDetails = itemStateMap?.get(15) as CustInfoScreenState.PassengerDetailsItemState?
                if (itemStateMap != null && passengerDetails != null) {
                    // 23 is the female gender option
                    if (action.item.inputValue?.toInt() == 23) {
                        // A female choice passes three checks in order, and the first two end the
                        // handler early. This first one stores the item with its value cleared and
                        // opens the seat error sheet listing femaleGenderSeats.
                        val passenger = passengerDetails.passengerList[action.id]
                        if (passenger?.isRestrictedBirthForFemale == true) {
                            val resetItem = action.item.copy(inputValue = null)
                            dispatch(CustInfoAction.PassengerDetailsItem(action.id, resetItem))
                            dispatch(
                                BottomSheetNavigationAction.ChangeSeatErrorBottomSheet(
                                    "FEMALE_DOUBLE_BIRTH_BOTTOM_SHEET",
                                    passengerDetails.femaleGenderSeats
                                )
                            )
                            return
                        }
                    }
                    // Second check: if the passenger may sit next to a male, the GE_NEXT_MALE
                    // sheet opens and the selection is not stored.
                    if (action.item.inputValue?.toInt() == 23) {
                        val passenger = passengerDetails.passengerList[action.id]
                        if (passenger?.allowedLadeNextToMale == true) {
                            dispatch(BottomSheetNavigationAction.OpenBottomSheet("GE_NEXT_MALE_BOTTOM_SHEET"))
                            return
                        }
                    }
                    // Last check: it only opens the GENERAL_QUOTA sheet, and the selection is
                    // still stored below. Example: one onward seat, single-lady option not chosen
                    // and the coordinator allowing the sheet give both the sheet and the stored
                    // value. Exactly one return seat satisfies the seat condition too.
                    if (action.item.inputValue?.toInt() == 23) {
                        val intentData = state.custInfoIntentData
                        val onwardTripData = intentData?.onwardTripData
                        if (intentData != null && onwardTripData != null && !onwardTripData.isUserOptedForSingleLady &&
                            (onwardTripData.selectedSeats.size == 1 ||
                                intentData.returnTripData?.selectedSeats?.size == 1) &&
                            CustInfoNavigationCoordinator.shouldShowBottomSheet(state)
                        ) {
                            dispatch(BottomSheetNavigationAction.OpenBottomSheet("GENERAL_QUOTA"))
                        }
                    }
                    dispatch(CustInfoAction.PassengerDetailsItem(action.id, action.item))
                }
            }

            is CustInfoAction.SavePassengerDetailsAction -> {
                SharedPreferenceDataStore.savePassengerDetailsV2(action.passengersDetailsList)
            }

            is CustInfoMpaxAttributesAction.OnConcessionTypeConfirmClick -> {
                // The sheet opens only when the concession id is "72" and one of the two
                // senior-citizen alert flags is set; any other concession confirm does nothing
                // here.
                if ((state.rTCValidationParams?.showSeniorCitizenFareAlert == true ||
                        state.rTCValidationParams?.showCTUSeniorCitizenAlert == true) &&
                    action.id == "72"
                ) {
                    dispatch(BottomSheetNavigationAction.OpenBottomSheet("SENIOR_CITIZEN"))
                }
            }

            is CustInfoMpaxAttributesAction.GetValidateApiStatus -> {
                getValidateAPIStatus(action.validateApiRequest)
            }

            is CustInfoAction.GetStateForGst -> {
                val sourceId = state.custInfoIntentData?.onwardTripData?.source?.cityId
                val destinationId = state.custInfoIntentData?.onwardTripData?.destination?.cityId
                // The GST lookup needs both city ids; if either is missing, no request is sent.
                if (sourceId != null && destinationId != null) {
                    getStateForGst(sourceId.toString(), destinationId.toString())
                }
            }

            is CustInfoAction.SaveStateForGST -> {
                val contactDetails = itemStates?.get(16) as CustInfoScreenState.ContactDetailsItemState?
                val baseState = if (!contactDetails?.baseGSTState.isNullOrEmpty()) {
                    contactDetails?.baseGSTState
                } else {
                    action.stateList.firstOrNull()?.name
                }
                if (itemStates != null && contactDetails != null) {
                    var isNameValid = false
                    var isPhoneValid = false
                    // map is used only for its side effects. The name counts as valid only from
                    // the TEXT field with id 5. Every PHONE field overwrites its flag, so the last
                    // phone field decides.
                    contactDetails.contactValidationInputs.map { info ->
                        when (info.type) {
                            CustInfoV2Constants.InputFieldType.TEXT -> {
                                if (info.id == 5) {
                                    isNameValid = !info.inputValue.isNullOrEmpty() && !info.isError
                                }
                            }

                            CustInfoV2Constants.InputFieldType.PHONE -> {
                                isPhoneValid = !info.inputValue.isNullOrEmpty() && !info.isError
                            }
                        }
                    }
                    // stateDataList is built with the chosen base state and originalStateList
                    // without it. The card collapses only when name, phone and base state are all
                    // filled. Example: a valid name, a phone field with isError true and a set
                    // base state give showCollapsedCard false.
                    itemStates[16] = contactDetails.copy(
                        baseGSTState = baseState,
                        stateDataList = sideEffectHelper.convertStateList(action.stateList, baseState).toImmutableList(),
                        originalStateList = sideEffectHelper.convertStateList(action.stateList).toImmutableList(),
                        showCollapsedCard = isNameValid && isPhoneValid && !baseState.isNullOrEmpty()
                    )
                    dispatch(CustInfoCoTravelersAction.SetCustInfoItem(itemStates))
                    // With skipCustInfo set, a signed-in user with a phone number goes straight to
                    // the proceed action, while one without a phone only triggers the analytics
                    // event. Signed-out users, or a missing skip flag, trigger neither.
                    if (AuthUtil.isUserSignedIn() && !AuthUtil.getPhoneNumber().isNullOrEmpty() &&
                        state.custInfoIntentData?.skipCustInfo == true
                    ) {
                        dispatch(CustInfoProceedToPaymentScreenAction.OnProceedBtnClick)
                    } else if (AuthUtil.isUserSignedIn() && AuthUtil.getPhoneNumber().isNullOrEmpty() &&
                        state.custInfoIntentData?.skipCustInfo == true
                    ) {
                        dispatch(CustInfoAnalyticsEventAction.CustInfoSCNoPhNum)
                    }
                }
                // Dispatched even when the item map or contact item is missing, so the base state
                // is recorded either way.
                dispatch(CustInfoCoTravelersAction.SetBaseStateAction(baseState))
            }

            is CustInfoAction.UpdateContactsChangeAction -> {
                // 3 marks that both kinds of change have happened
                val changedState = when (state.contactsChangedState) {
                    // Example: current 1 and incoming 2 give 3, current 1 and incoming 1 keep 1,
                    // and current 0 takes the incoming value as is. Any current value other than
                    // 0, 1 or 2 becomes 3.
                    0 -> action.changedState
                    1 -> if (action.changedState == 2) 3 else state.contactsChangedState
                    2 -> if (action.changedState == 1) 3 else state.contactsChangedState
                    else -> 3
                }
                dispatch(CustInfoAction.UpdateContactsChangeStateAction(changedState))
            }

            is CustInfoAction.CloseCustInfoScreen -> {
                // Finishes the hosting activity when the context resolves to one; otherwise
                // nothing happens.
                action.context.getActivity()?.finish()
            }
        }
    }

    /**
     * getCustInfoMpaxAttributes returns as soon as it has launched its own coroutine, so the
     * loyalty pass request starts without waiting for the attributes response.
     */
    private fun getMaxData(context: Context, streakState: StreaksState?) = scope.launch {
        getCustInfoMpaxAttributes(context, state() as CustInfoScreenState, streakState)
        getLoyaltyPassData()
    }

    /**
     * Every failure path is ignored; only a success updates the UI.
     */
    private fun getValidateAPIStatus(validateApiRequest: ValidateApiRequest) = scope.launch {
        handleApiResponse(
            response = repository.getValidateApiStatus(validateApiRequest),
            internalError = {},
            onNetworkError = {},
            onServerError = {},
            onSuccess = { response ->
                dispatch(CustInfoMpaxAttributesAction.UpdateValidateStatusApiUiAction(response))
            }
        )
    }

    private fun getStateForGst(sourceId: String, destinationId: String) = scope.launch {
        // The query carries the app country code and both city ids. The success action
        // SaveStateForGST is handled again by handleActions, which merges the states into the
        // contact details item.
        handleApiResponse(
            response = repository.getStateForGst(hashMapOf("cc" to AppUtils.getAppCountryISO(), "srcId" to sourceId, "destId" to destinationId)),
            internalError = {},
            onNetworkError = {},
            onServerError = {},
            onSuccess = { response ->
                dispatch(CustInfoAction.SaveStateForGST(response.response.results))
            }
        )
    }

    /**
     * Every call emits one Primo event and one offer discovery event, each true or false depending
     * on whether key 7 or key 19 is present. Key 16 adds the prefilled contact event and, if an
     * opt-in item exists, the WhatsApp default event.
     */
    internal fun sendAnalyticsEvents(itemStates: Map<Int, CustInfoItemState>) {
        if (itemStates.containsKey(7)) {
            dispatch(CustInfoAnalyticsEventAction.PrimoDisplayedAnalytic(true))
        } else {
            dispatch(CustInfoAnalyticsEventAction.PrimoDisplayedAnalytic(false))
        }
        if (itemStates.containsKey(16)) {
            val contactDetails = itemStates[16] as CustInfoScreenState.ContactDetailsItemState
            dispatch(CustInfoAnalyticsEventAction.PrefilledDataEvent(contactDetails))
            contactDetails.whatsAppOptinItemState?.let {
                dispatch(CustInfoAnalyticsEventAction.WhatsAppDefaultEvent(it.isChecked))
            }
        }
        if (itemStates.containsKey(19)) {
            dispatch(CustInfoAnalyticsEventAction.OfferDiscoveryDisplayed(true))
        } else {
            dispatch(CustInfoAnalyticsEventAction.OfferDiscoveryDisplayed(false))
        }
    }

    /**
     * Shared by the network and server error paths of the attribute request.
     */
    internal fun triggerCustInfoErrorBottomSheet() {
        dispatch(BottomSheetNavigationAction.OpenBottomSheet("CUST_INFO_ERROR_BOTTOM_SHEET"))
    }

    /**
     * Launches the attribute request and returns the Job at once. Network and server errors open
     * the error sheet, and internal errors are silent.
     */
    suspend fun getCustInfoMpaxAttributes(
        context : Context,
        custInfoScreenState: CustInfoScreenState,
        streakState: StreaksState?
    ) = scope.launch {
        // The request also carries the streak item for the selected bus's operator id, looked up
        // as a Long; it is null when there is no operator id or no streak state.
        handleApiResponse(
            response = repository.getCustInfoMpaxAttributes(
                sideEffectHelper.getCustInfoRequestData(
                    custInfoScreenState,
                    custInfoScreenState.custInfoIntentData?.onwardTripData?.selectedBus?.operatorId?.let { streakState?.itemStates?.get(it.toLong()) }
                )
            ),
            internalError = {},
            onNetworkError = { triggerCustInfoErrorBottomSheet() },
            onServerError = { triggerCustInfoErrorBottomSheet() },
            onSuccess = { response ->
                val itemStates = with(SideEffectHelper) {
                    // The helper builds the item map and reports back through two callbacks: an
                    // insurance item triggers OnInsuranceClicked with index -1, and a null contact
                    // load flag counts as false. Null entries are dropped before the map is
                    // dispatched and used for analytics.
                    custInfoScreenState.getCustInfoUiItemState(
                        context, response, streakState, custInfoScreenState.baseState,
                        { insurance ->
                            insurance?.let {
                                dispatch(CustInfoAction.OnInsuranceClicked(true, it, it.isFareUpdated, -1, null, it.calculateReturnTripInsurance))
                            }
                        },
                        { dispatch(CustInfoAnalyticsEventAction.ContactDetailsLoadAction(it == true)) }
                    )
                }.entries.mapNotNull { (key, item) -> item?.let { key to it } }.toMap()
                dispatch(CustInfoAction.SetCustInfoScreenItemStateAction(itemStates))
                sendAnalyticsEvents(itemStates)
            }
        )
    }

    /**
     * Failures are ignored; a success dispatches the loaded pass.
     */
    suspend fun getLoyaltyPassData() = scope.launch {
        handleApiResponse(
            response = repository.getLoyaltyPassData(),
            internalError = {},
            onNetworkError = {},
            onServerError = {},
            onSuccess = { response ->
                dispatch(CustInfoAction.LoyaltyPassLoaded(response))
            }
        )
    }

}
