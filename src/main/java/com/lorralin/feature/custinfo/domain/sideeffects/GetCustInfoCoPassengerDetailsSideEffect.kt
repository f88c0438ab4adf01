/*
 * Listens to every action paired with the screen state and, for co-traveller and contact-details
 * actions, rebuilds one entry of a copied item-state map and dispatches the whole map back as an
 * update action. Network work runs on the side effect's scope through
 * GetCustInfoCoPassengerDetails, addCoPassengerRequest and deleteCoPassengerRequest, which receive
 * this instance. getCustInfoCoPassengerDetailsToUpdateAddPassenger reads the stored list again to
 * give a just-added passenger a stored id. Seat bookkeeping goes through
 * PassengerDetailsHelper.dynamicSeatAllocation, and its seat info, selection count and seat list
 * are written back together with the passenger list so the four stay in step. Branches read
 * mPaxInfoList keys directly: keys 1 and 2 are parsed as integers, key 4 is compared with
 * co-traveller names and key 8 feeds the minor-travel check.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.custinfo.CoPassengerDetailsResponseBody
import com.lorralin.core.network.custinfo.repository.CustInfoRepository
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.handleApiResponse
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.custinfo.CoPassengerRequestBody
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.BottomSheetData
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.SeatDataInfo
import com.lorralin.feature.custinfo.helper.CustInfoNavigationCoordinator
import com.lorralin.feature.custinfo.helper.CustInfoReducerHelper
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.CustInfoSideEffectHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE
import com.lorralin.feature.custinfo.helper.MPaxHelper
import com.lorralin.feature.custinfo.helper.PassengerDetailsHelper
import com.lorralin.feature.custinfo.helper.RequestHelper
import com.lorralin.feature.custinfo.helper.ui.UIListItemHelper
import com.lorralin.feature.custinfo.ui.components.updatePaxInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * stateReserve and dispatchers are passed only to the SideEffect base, while scope, actionStates,
 * state() and dispatch are used below without being declared in this class. Apart from the fixed
 * helpers, the only mutable field is tempIdCounter. Every other value that handleActions needs is
 * read again from the state map on each action, so nothing is carried over between actions except
 * that counter.
 */
class GetCustInfoCoPassengerDetailsSideEffect(
    val repository: CustInfoRepository,
    private val sideEffectHelper: CustInfoSideEffectHelper,
    stateReserve: StateReserve<CustInfoScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<CustInfoScreenState>(stateReserve, dispatchers) {


    /**
     * The returned Job is dropped, so each GetCustInfoCoTravelersAction starts another independent
     * call instead of replacing one that is still running.
     */
    private fun getCustInfoCoPassengerDetails() {
        scope.launch {
            GetCustInfoCoPassengerDetails(
                this@GetCustInfoCoPassengerDetailsSideEffect,
            )
        }
    }
    
    /**
     * Suspends in the caller's coroutine while the co-traveller list is fetched with
     * isIdTypeRequired set. Every callback path ends in exactly one AddCoTravellerToList dispatch
     * for this passenger; the paths differ only in the id it carries and in the saved flags.
     * isPrimaryPassenger does two jobs: it is the collapse flag for the temporary-id fallback, and
     * it becomes isCoTraveller when the passenger is found in the stored list.
     */
    suspend fun getCustInfoCoPassengerDetailsToUpdateAddPassenger(
        passenger: PassengerItemState,
        isPrimaryPassenger: Boolean
    ) {

        val response = repository.getCustInfoCoPassengerDetails(
            isIdTypeRequired = true
        )
        // The first three callbacks passed to handleApiResponse are identical. Whatever outcome
        // each one stands for, the passenger is kept locally with a fresh negative id and isSaved
        // false. Only the fourth callback looks at the parsed body.
        handleApiResponse<CoPassengerDetailsResponseBody>(
            response,
            {
                // withTemporaryId decrements the shared counter, so each fallback consumes a new
                // id even if the same passenger is retried.
                val temporaryIdPassenger = passenger.withTemporaryId(isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            {
                val temporaryIdPassenger = passenger.withTemporaryId(isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            {
                val temporaryIdPassenger = passenger.withTemporaryId(isPrimaryPassenger)
                dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(temporaryIdPassenger))
            },
            { data ->
                data.coTravellersBo?.let { responseBody ->
                    if(responseBody.isEmpty()) {
                        // An empty stored list is treated like the failure callbacks: a temporary
                        // id and isSaved false.
                        dispatch(
                            CustInfoCoTravelersAction.AddCoTravellerToList(
                                passenger.withTemporaryId(isPrimaryPassenger)
                            )
                        )
                    } else {
                        // The first stored entry is the default match. Worked example: the list is
                        // [(10, "Asha"), (11, "Ravi")] and key 4 holds "Ravi". The first name
                        // differs, so the search below picks id 11. If key 4 held "Asha", id 10 is
                        // kept and no search runs.
                        var targetId = responseBody.first().id
                        val fullName = responseBody.first().name
                        // entry 4 of the passenger's input fields is compared with the co-traveller names
                        val searchName =
                            passenger.mPaxInfoList[4]


                        // When key 4 is absent, searchName is null. The comparison then runs
                        // against null, and the search only matches an entry whose name is null.
                        if(fullName != searchName?.inputValue) {
                            responseBody.find {
                                it.name == searchName?.inputValue
                            }?.let { matchingPassenger ->
                                targetId = matchingPassenger.id
                            } ?: run {
                                // No stored name matches, so only the id of a temporary copy is
                                // taken. That copy's isCollapsed and isSaved values are discarded,
                                // and the copy below still sets isSaved to true.
                                targetId =
                                    passenger.withTemporaryId(isPrimaryPassenger).id
                            }
                        }

                        // isSaved is true on this path even when targetId came from the counter,
                        // so an id at or below zero can appear here with isSaved set.
                        val updatedPassenger = passenger.copy(
                            id = targetId,
                            isCoTraveller = isPrimaryPassenger,
                            isSaved = true
                        )
                        dispatch(CustInfoCoTravelersAction.AddCoTravellerToList(updatedPassenger))
                    }

                }
                // This check and the let above are mutually exclusive: a null list skips the let,
                // and a non-null list skips this block, so only one dispatch happens.
                if (data.coTravellersBo == null) {
                    dispatch(
                        CustInfoCoTravelersAction.AddCoTravellerToList(
                            passenger.withTemporaryId(isPrimaryPassenger)
                        )
                    )
                }
            }
        )
    }

     /**
      * compareValues sorts ascending and places a null value before any non-null value.
      */
     class PriorityComparator : Comparator<PassengerItemState> {
        override fun compare(p1: PassengerItemState, p2: PassengerItemState): Int {
            return compareValues(p1.priority, p2.priority)
        }
     }

     /**
      * For Booleans compareValues puts false before true, so enabled passengers sort ahead of
      * disabled ones under this comparator.
      */
     class IsDisabledComparator : Comparator<PassengerItemState> {
        override fun compare(p1: PassengerItemState, p2: PassengerItemState): Int {
            return compareValues(p1.isDisabled, p2.isDisabled)
        }
     }

    /**
     * Evaluated once at construction. It is declared above the init block, so it is assigned
     * before the collector is launched. When the instance is null, GetCustInfoCoTravelersAction
     * does nothing at all.
     */
    private val communicatorProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()


    /**
     * Wraps addCoPassengerRequest in a coroutine on scope. Note the argument order differs from
     * this method's parameters: isSingleAdd and isGetAction are passed before the item, sheet
     * state and action type. The defaults match the bulk post from PostPassengerData: no item,
     * isGetAction true, isSingleAdd false. The returned Job is ignored by both callers in this
     * class.
     */
    private fun addCoPassengerDetails(
        coPassengerDetailsRequestBody: List<CoPassengerRequestBody>,
        modifiedCoTravellerItemState: PassengerItemState? = null,
        sheetState: Boolean = false,
        actionType: CUST_INFO_BOTTOM_SHEET_TYPE? = null,
        isGetAction: Boolean = true,
        isSingleAdd: Boolean = false
    ): Job {
        return scope.launch {
            addCoPassengerRequest(
                this@GetCustInfoCoPassengerDetailsSideEffect, coPassengerDetailsRequestBody,
                isSingleAdd,
                isGetAction,
                modifiedCoTravellerItemState,
                sheetState,
                actionType,
            )
        }
    }

    /**
     * Launches the delete without waiting for it. The deleteCoTraveller branch removes the
     * passenger from local state right after this call returns, whatever the request's result.
     */
    private fun deleteCoPassengerDetails(coPassengerDetailsRequestBody: List<Int>) {
        scope.launch {
            deleteCoPassengerRequest(
                this@GetCustInfoCoPassengerDetailsSideEffect, coPassengerDetailsRequestBody,
            )
        }
    }

    /**
     * Maps a seat reservation status to the input value that UpdatePassengerGenderType writes into
     * the passenger's field. The same two values, 22 and 23, are the ones the key 2 checks in
     * handleActions compare against.
     */
    private fun getGenderCodeForSeatStatus(seatStatus: SeatData.SeatReservationStatus): String {
        return when (seatStatus) {
            SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> "22"
            SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> "23"
            else -> ""
        }
    }

    /**
     * Pure constructor helper. Calls that only close a sheet pass isShow false and leave title,
     * button text and type null.
     */
    private fun createBottomSheetData(
        isShow: Boolean,
        titleResId: Int? = null,
        buttonTextResId: Int? = null,
        actionType: CUST_INFO_BOTTOM_SHEET_TYPE? = null,
    ): BottomSheetData {
        return BottomSheetData(
            show = isShow,
            title = titleResId,
            type = actionType,
            buttonTextId = buttonTextResId,
        )
    }

    /**
     * Starts at 0 and is only ever pre-decremented, so temporary ids run -1, -2, -3 and so on.
     * They are never reused or reset for the life of this instance. They also never reach the id >
     * 0 range that addCoTraveller uses to decide whether to call the server.
     */
    private var tempIdCounter = 0


    /**
     * Every action emitted on actionStates, together with its paired state, goes through
     * handleActions on scope for as long as scope lives.
     */
    init {
        scope.launch {
            actionStates.collect { (action, state) ->
                handleActions(action, state)
            }
        }
    }

    /**
     * Each branch copies one entry of the item map (15 or 16), replaces it and dispatches the
     * whole copy; all other entries pass through as they were. The map is read from state(), the
     * reserve's current state, while conditions such as the senior-citizen flag read the state
     * parameter paired with the action. The two can differ if the reserve has changed since the
     * action was emitted.
     */
    internal fun handleActions(
        action: Action,
        state: CustInfoScreenState,
    ) {
        // Item 15 holds the passenger details, item 16 the contact details.
        val custInfoScreenStateListCurr: Map<Int, CustInfoItemState> =
            (state() as CustInfoScreenState).custInfoScreenItemStates
        // A HashMap copy keeps the map held by the current state untouched while entries are
        // replaced below; only the dispatched copy carries the change.
        val custInfoScreenStateList = HashMap(custInfoScreenStateListCurr)
        when (action) {
            is CustInfoCoTravelersAction.GetCustInfoCoTravelersAction -> {
                // Fetches only when all three hold: a communicator instance exists, the user is
                // signed in, and isStageCarrier is exactly false. Null intent data or a null flag
                // therefore skips the fetch.
                communicatorProvider?.let {
                    if (
                        it.isUserSignedIn() && state.custInfoIntentData?.isStageCarrier == false
                    ) {
                        getCustInfoCoPassengerDetails()
                    }
                }
            }

            is CustInfoCoTravelersAction.GetCoTravellersLoadAction -> {
                // When key 15 is missing, nothing is dispatched and the loading flag stays as it
                // was. When it is present, it must be a PassengerDetailsItemState or the cast
                // throws.
                custInfoScreenStateList.let { map ->
                    if (map.containsKey(15)) {
                        val passengerDetailsState =
                            map[15] as CustInfoScreenState.PassengerDetailsItemState
                        // The validation mapping built from the current input fields is what
                        // RequestHelper uses to turn each stored co-traveller into a
                        // PassengerItemState.
                        val validationsInfo = sideEffectHelper.mPaxInfoValidationMapper(
                            passengerDetailsState.passengerDetails.passengerDetailsInputFieldList
                        )
                        val coTravellerInfoList =
                            RequestHelper.getCoPassengerInfoList(
                                action.coPassengerDetailsResponseBody.coTravellersBo,
                                validationsInfo,
                                passengerDetailsState,
                            ).toMutableList()
                        val updatedCoTravellerInfoList = mutableListOf<PassengerItemState>()
                        coTravellerInfoList.forEach { passengerItem ->
                            val srCitizenCondition =
                                state.custInfoIntentData?.onwardTripData?.isSeniorCitizenAvail == true
                            var updatedItem = passengerItem
                            if (srCitizenCondition) {
                                if (updatedItem.mPaxInfoList[1]?.inputValue?.toInt()!! <
                                    state.rTCValidationParams?.minSrCitizenAge!!
                                ) {
                                    updatedItem = updatedItem.copy(
                                        isDisabled = true,
                                    )
                                    updatedCoTravellerInfoList.add(
                                        updatedItem,
                                    )
                                    // Acts as a continue: the disabled item is already added, so
                                    // the add at the end of the loop must not run for it a second
                                    // time.
                                    return@forEach
                                }
                            }
                            // Only one of the three checks below applies, and each one replaces
                            // isDisabled. With allFemaleSeats, an item whose key 2 is 22 or 70 is
                            // disabled. With allMaleSeats, 23 or 70 disables it. So for all-female
                            // seats, key 2 "22" is disabled and "23" stays enabled.
                            if (passengerDetailsState.seatDataInfo.allFemaleSeats) {
                                val genderValid =
                                    updatedItem.mPaxInfoList[2]?.inputValue?.toInt() == 22 || updatedItem.mPaxInfoList[2]?.inputValue?.toInt() == 70
                                updatedItem = updatedItem.copy(
                                    isDisabled = genderValid,
                                )
                            } else if (passengerDetailsState.seatDataInfo.allMaleSeats) {
                                val genderValid =
                                    updatedItem.mPaxInfoList[2]?.inputValue?.toInt() == 23 || updatedItem.mPaxInfoList[2]?.inputValue?.toInt() == 70
                                updatedItem = updatedItem.copy(
                                    isDisabled = genderValid,
                                )
                            } else if (passengerDetailsState.isCustInfoMinorPopupEnabled &&
                                passengerDetailsState.seatDataInfo.onwardSeatData.size == 1 &&
                                updatedItem.mPaxInfoList.containsKey(8)
                            ) {
                                // Runs only with the minor popup on, exactly one onward seat and a
                                // key 8 field. The item is disabled when getAge is non-empty and
                                // below 12: "11" disables it, "12" does not, and a null age leaves
                                // it enabled. minorTravel is recomputed from key 8 in the same
                                // copy.
                                updatedItem = updatedItem.copy(
                                    isDisabled = !UIListItemHelper.getAge(updatedItem)
                                        .isNullOrEmpty() && UIListItemHelper.getAge(updatedItem)?.toInt()!! < 12,
                                    minorTravel = PassengerDetailsHelper.validateMinorTravel(
                                        updatedItem.mPaxInfoList[8],
                                        passengerDetailsState.modalityId,
                                        passengerDetailsState.relationshipId,
                                        updatedItem
                                    )
                                )
                            }
                            updatedCoTravellerInfoList.add(
                                updatedItem
                            )
                        }
                        // Sorting by id puts temporary negative ids ahead of stored ones. An empty
                        // result keeps the previous passengerList but sets isError. viewMorePax
                        // turns on from 7 items up: 7 gives true, 6 gives false.
                        custInfoScreenStateList[15] =
                            passengerDetailsState.copy(
                                coPaxResponse = action.coPassengerDetailsResponseBody.coTravellersBo,
                                isLoading = false,
                                passengerList = if (updatedCoTravellerInfoList.isNotEmpty()) updatedCoTravellerInfoList.sortedBy { it.id }
                                    .toImmutableList() else passengerDetailsState.passengerList,
                                viewMorePax = updatedCoTravellerInfoList.size > 6,
                                isError = updatedCoTravellerInfoList.isEmpty()
                            )

                        dispatch(
                            CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                                custInfoScreenStateList
                            )
                        )
                    }
                }
            }

            is CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction -> {
                // The analytics action is sent even when key 15 is missing and no state update
                // follows.
                dispatch(CustInfoAnalyticsEventAction.CustInfoCoTravelerAnalyticsAction(0))
                custInfoScreenStateList.let { map ->
                    if (map.containsKey(15)) {
                        custInfoScreenStateList[15] =
                            (map[15] as CustInfoScreenState.PassengerDetailsItemState).copy(
                                isLoading = false,
                                isError = true
                            )
                        dispatch(
                            CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                                custInfoScreenStateList
                            )
                        )
                    }
                }
            }

            is CustInfoCoTravelersAction.CoTravellerItemselectDeSelectState -> {
                // Key 15 must exist and be a PassengerDetailsItemState, because this cast is not
                // guarded like the load branch. The three vars start at the current values and are
                // overwritten only if the passenger is found.
                val passengerDetailsState =
                    custInfoScreenStateList[15] as CustInfoScreenState.PassengerDetailsItemState
                val updatedList = passengerDetailsState.passengerList.toMutableList()
                var ufAllocatedSeat: SeatDataInfo = passengerDetailsState.seatDataInfo
                var pairActionListSize = passengerDetailsState.totalNoOfCoPaxSelect
                var _listOfSeats: List<CustInfoScreenState.ListOfSeatsWithGender> =
                    passengerDetailsState.listOfSeats
                // If no passenger has action.id, the list and seat fields stay as they were. The
                // state is still dispatched with forcedUpdateState flipped.
                passengerDetailsState.passengerList.firstOrNull {
                    it.id == action.id
                }?.let { originalPassenger ->
                    var pair = PassengerDetailsHelper.dynamicSeatAllocation(
                        originalPassenger,
                        passengerDetailsState.seatDataInfo,
                        action.isActionSelected,
                        action.isItemCollapse,
                        passengerDetailsState.totalNoOfCoPaxSelect,
                        passengerDetailsState,
                    ).let { (passengerItem, seatDataInfo, actionListSize, listOfSeats) ->
                        ufAllocatedSeat = seatDataInfo
                        pairActionListSize = actionListSize
                        _listOfSeats = listOfSeats
                        passengerItem
                    }
                    // A restricted female berth rolls the selection back. The passenger, seat info
                    // and count return to their previous values and the error sheet is shown.
                    // _listOfSeats keeps the value returned by the allocation call.
                    if (pair.isRestrictedBirthForFemale) {
                        ufAllocatedSeat = passengerDetailsState.seatDataInfo
                        pairActionListSize = passengerDetailsState.totalNoOfCoPaxSelect
                        dispatch(
                            BottomSheetNavigationAction.ChangeSeatErrorBottomSheet(
                                "FEMALE_DOUBLE_BIRTH_BOTTOM_SHEET",
                                passengerDetailsState.femaleGenderSeats
                            ),
                        )
                        pair = originalPassenger
                    } else if (pair.isSelected && pair.mPaxInfoList.containsKey(71)) {
                        // Selecting a passenger whose fields include key 71 recomputes the
                        // concession type from the key 1 field. Nothing changes when key 1 is
                        // absent.
                        pair.mPaxInfoList[1]?.let { mPaxInfo ->
                            val updatePaxInfo =
                                pair.mPaxInfoList.toMutableMap()
                            pair = pair.copy(
                                mPaxInfoList = CustInfoReducerHelper.updateConcessionType(
                                    updatePaxInfo,
                                    mPaxInfo,
                                    state
                                ).toImmutableMap()
                            )
                        }
                    }
                    // For a select action, key 2 equal to 23 with onward trip data present, the
                    // single-lady option not chosen, and exactly one selected seat on either the
                    // onward or the return trip marks a single-woman booking. This runs on pair
                    // even when the restricted-berth branch has just reverted it.
                    if (action.isActionSelected) {
                        pair.mPaxInfoList[2]?.let { mPaxInfo ->
                            val onwardTripData = state.custInfoIntentData?.onwardTripData
                            val restrictSingleWomanSeatAllocation =
                                mPaxInfo.inputValue?.toInt() == 23 && onwardTripData != null &&
                                        !onwardTripData.isUserOptedForSingleLady &&
                                        ((onwardTripData.selectedSeats.size == 1) || (state.custInfoIntentData?.returnTripData?.selectedSeats?.size == 1))
                            if (restrictSingleWomanSeatAllocation) {
                                // The GENERAL_QUOTA sheet opens only when
                                // CustInfoNavigationCoordinator allows it for this state;
                                // otherwise the selection proceeds silently.
                                if (CustInfoNavigationCoordinator.shouldShowBottomSheet(
                                        state
                                    )
                                ) {
                                    dispatch(BottomSheetNavigationAction.OpenBottomSheet("GENERAL_QUOTA"))
                                }
                            }
                        }
                    }
                    // minorTravel is recomputed only for a selected passenger with the popup
                    // enabled and an error-free key 8 field. A deselected passenger keeps whatever
                    // minorTravel it had.
                    val minorInfo = pair.mPaxInfoList[8]
                    val updatedPair =
                        if (pair.isSelected && passengerDetailsState.isCustInfoMinorPopupEnabled &&
                            minorInfo != null && !minorInfo.isError
                        ) {
                            pair.copy(
                                minorTravel = PassengerDetailsHelper.validateMinorTravel(
                                    minorInfo,
                                    passengerDetailsState.modalityId,
                                    passengerDetailsState.relationshipId,
                                    pair
                                )
                            )
                        } else {
                            pair
                        }
                    // indexOf finds the first element equal to originalPassenger, which came from
                    // this list, so it is always found.
                    updatedList[updatedList.indexOf(originalPassenger)] = updatedPair
                }
                // Flipping forcedUpdateState makes the new copy differ from the previous state
                // even when nothing else changed, as happens when the passenger id was not found.
                val updatedPaxList =
                    passengerDetailsState.copy(
                        passengerList = updatedList.toImmutableList(),
                        forcedUpdateState = !passengerDetailsState.forcedUpdateState,
                        seatDataInfo = ufAllocatedSeat,
                        totalNoOfCoPaxSelect = pairActionListSize,
                        listOfSeats = _listOfSeats
                    )
                custInfoScreenStateList[15] = updatedPaxList
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.CreateNewCoTravellerItem -> {
                // Opens the add-passenger sheet with a fresh item built from the current seat
                // info, input fields and seat list. The second value of the returned pair decides
                // whether the gender can be switched. Key 15 must be present, or the cast throws.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            val updatedPaxState =
                                PassengerDetailsHelper.createAddPassengerCoTravellerItemState(
                                    passengerDetailsState.seatDataInfo,
                                    passengerDetailsState.passengerDetails.passengerDetailsInputFieldList,
                                    passengerDetailsState.listOfSeats,
                                )
                            // Index 0 is a placeholder here. Only EditCoTraveller sets a real list
                            // position, which UpdateEditCoTravellerList later writes to.
                            val updatedPassengerItemState =
                                passengerDetailsState.paxItemState.copy(
                                    addEditPassenger = updatedPaxState.first,
                                    index = 0,
                                )
                            passengerDetailsState.copy(
                                paxItemState = updatedPassengerItemState,
                                paxDetailsState = createBottomSheetData(
                                    isShow = true,
                                    titleResId = R.string.add_passenger,
                                    buttonTextResId = R.string.add_passenger_tolist,
                                    actionType = CUST_INFO_BOTTOM_SHEET_TYPE.ADD_PASSENGER,
                                ),
                                allowPaxGenderSwitch = updatedPaxState.second
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.ViewMoreCoTravellersAction -> {
                // viewMorePax is set to the opposite of action.viewMore, so an action carrying
                // true hides the extra passengers and false shows them.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            passengerDetailsState.copy(
                                viewMorePax = !action.viewMore
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.ViewLessCoTravellersAction -> {
                // Besides toggling viewMorePax like the view-more branch, this re-sorts the list
                // by id. Passengers inserted at the front by AddCoTravellerToList therefore return
                // to id order: negative temporary ids first, then stored ids.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            passengerDetailsState.copy(
                                viewMorePax = !action.viewMore,
                                passengerList = passengerDetailsState.passengerList.sortedBy { it.id }
                                    .toImmutableList()
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
                // Dispatched after the update so the scroll to entry 15 follows the state that has
                // just been collapsed.
                dispatch(CustInfoAction.AnimateScrollPosition(15))
            }

            is CustInfoAction.SetInvoiceItemCollapsedState -> {
                if (!action.isCollapsed) {
                    // Only expanding the invoice item triggers a scroll; collapsing it dispatches
                    // nothing.
                    dispatch(CustInfoAction.AnimateScrollPosition(9))
                }
            }

            is CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo -> {
                // Edits only the passenger open in the add/edit sheet. When
                // paxItemState.addEditPassenger is null, the result is null too and the sheet item
                // stays empty, but the state is still dispatched.
                var passengerItemStateThatIsAddOrEdited =
                    (
                            custInfoScreenStateList[15] as CustInfoScreenState.PassengerDetailsItemState
                            ).let { passengerDetailsState ->
                            val editedPassengerList =
                                passengerDetailsState.paxItemState.addEditPassenger?.let {
                                    val updatedPaxList =
                                        it.mPaxInfoList.toMutableMap().apply {
                                            // Every branch below starts from this map, so the new
                                            // field value is kept whichever branch runs. Only the
                                            // error and derived fields differ between branches.
                                            put(action.mPaxInfo.id, action.mPaxInfo)
                                        }
                                    // The branches are checked in order, so a key 1 change always
                                    // goes to the concession update. It never reaches the
                                    // uniqueness check at the end.
                                    if (action.mPaxInfo.id == 1) {
                                        val statefirst = it.copy(
                                            mPaxInfoList = CustInfoReducerHelper.updateConcessionType(
                                                updatedPaxList,
                                                action.mPaxInfo,
                                                state
                                            ).toImmutableMap()
                                        )
                                        statefirst
                                    } else if ((action.mPaxInfo.id == 4 || action.mPaxInfo.id == 107) && action.mPaxInfo.isFrmValidationApi) {
                                        val statefirst = it.copy(
                                            mPaxInfoList = CustInfoReducerHelper.updateApiValidationErrorState(
                                                updatedPaxList
                                            ).toImmutableMap()
                                        )
                                        statefirst
                                    } else if (action.mPaxInfo.id == 8 && passengerDetailsState.isCustInfoMinorPopupEnabled && !action.mPaxInfo.inputValue.isNullOrEmpty() && !action.mPaxInfo.isError) {
                                        // A non-empty, error-free key 8 value with the minor popup
                                        // on also recomputes minorTravel. An empty or invalid
                                        // value falls through to the uniqueness check.
                                        it.copy(
                                            mPaxInfoList = updatedPaxList.toImmutableMap(),
                                            minorTravel = PassengerDetailsHelper.validateMinorTravel(
                                                action.mPaxInfo,
                                                passengerDetailsState.modalityId,
                                                passengerDetailsState.relationshipId,
                                                it
                                            )
                                        )
                                    } else {
                                        // The check is made against the whole current passenger
                                        // list. When isIDValueisUnique returns true, the value is
                                        // stored and sectionErrorMessage is cleared. When it
                                        // returns false, the map is marked through
                                        // updateUniqueIdErrorState instead.
                                        val isAlreadyIdExist = MPaxHelper.isIDValueisUnique(
                                            it,
                                            action.mPaxInfo,
                                            passengerDetailsState.passengerList.toImmutableList()
                                        )
                                        if (isAlreadyIdExist) {
                                            it.copy(
                                                mPaxInfoList = updatedPaxList.toImmutableMap(),
                                                sectionErrorMessage = null
                                            )
                                        } else {
                                            val statefirst = it.copy(
                                                mPaxInfoList = CustInfoReducerHelper.updateUniqueIdErrorState(
                                                    updatedPaxList
                                                ).toImmutableMap()
                                            )
                                            statefirst
                                        }
                                    }
                                }
                            val updatedPassengerItemState = passengerDetailsState.paxItemState.copy(
                                addEditPassenger = editedPassengerList
                            )
                            passengerDetailsState.copy(
                                paxItemState = updatedPassengerItemState
                            )
                        }
                custInfoScreenStateList[15] =
                    passengerItemStateThatIsAddOrEdited
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoAction.UpdateSelectedStateName -> {
                // Works on key 16 and requires it to be a ContactDetailsItemState. baseStateError
                // is true when the selected name is null or empty. The list is rebuilt from
                // originalStateList, so an earlier filter is dropped.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[16] as CustInfoScreenState.ContactDetailsItemState).let { passengerDetailsState ->
                            val selectedStateList =
                                sideEffectHelper.refreshSelectedList(
                                    passengerDetailsState.originalStateList,
                                    action.selectedItem
                                )
                            passengerDetailsState.copy(
                                baseStateError = action.selectedItem.isNullOrEmpty(),
                                stateDataList = selectedStateList,
                                baseGSTState = action.selectedItem,
                            )
                        }
                    custInfoScreenStateList[16] =
                        passengerDetailsStateList
                    // The id comes from the first entry flagged as selected after the refresh.
                    // Example: if the refreshed list has one selected entry with uniqueId 7, 7 is
                    // sent; with none selected, -1L is sent.
                    val id =
                        (custInfoScreenStateList[16] as CustInfoScreenState.ContactDetailsItemState).stateDataList.filter { item ->
                            item.isSelected
                        }.firstOrNull()?.uniqueId ?: -1L
                    dispatch(
                        CustInfoCoTravelersAction.SetCustInfoScreenItemStateActionAndSolrId(
                            custInfoScreenStateList,
                            id
                        )
                    )
                }
            }

            is CustInfoAction.FilterStateList -> {
                // The selection flags are restored from originalStateList and the saved base state
                // first, then the list is narrowed by the typed prefix. So selection survives any
                // sequence of filter calls.
                custInfoScreenStateList.let { map ->
                    val contactDetailsStateList =
                        (map[16] as CustInfoScreenState.ContactDetailsItemState).let { contactDetailsState ->
                            val selectedStateList =
                                sideEffectHelper.refreshSelectedList(
                                    contactDetailsState.originalStateList,
                                    contactDetailsState.baseGSTState ?: ""
                                )
                            // The prefix matching goes through stateKeyMap. The country filter
                            // below passes null in its place.
                            val filteredStateList =
                                MPaxHelper.performFiltering(
                                    action.prefix, selectedStateList,
                                    contactDetailsState.stateKeyMap
                                )
                            contactDetailsState.copy(
                                stateDataList = filteredStateList.toImmutableList(),
                            )
                        }
                    custInfoScreenStateList[16] =
                        contactDetailsStateList
                }
                // Contact-detail changes go out as SetCustInfoItem, while the passenger branches
                // dispatch UpdateCoPassengersInfoItemAction.
                dispatch(
                    CustInfoCoTravelersAction.SetCustInfoItem(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoAction.ResetFilterStateList -> {
                // Same rebuild as FilterStateList without the prefix filter. This restores the
                // full list with the current selection marked.
                custInfoScreenStateList.let { map ->
                    val contactDetailsStateList =
                        (map[16] as CustInfoScreenState.ContactDetailsItemState).let { contactDetailsState ->
                            val selectedStateList =
                                sideEffectHelper.refreshSelectedList(
                                    contactDetailsState.originalStateList,
                                    contactDetailsState.baseGSTState ?: ""
                                )
                            contactDetailsState.copy(
                                stateDataList = selectedStateList,
                            )
                        }
                    custInfoScreenStateList[16] =
                        contactDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.SetCustInfoItem(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoAction.FilterCountryList -> {
                // The country list is rebuilt around the current phone code on every keystroke,
                // then filtered by prefix. Earlier filtering never narrows later results.
                custInfoScreenStateList.let { map ->
                    val contactDetailsStateList =
                        (map[16] as CustInfoScreenState.ContactDetailsItemState).let { contactDetailsState ->
                            val selectedStateList = CustInfoScreenHelper.getPhoneCodeListWithCountry(
                                contactDetailsState.contactDetails.phoneCode
                            )
                            val filteredCountryList =
                                MPaxHelper.performFiltering(
                                    action.prefix,
                                    selectedStateList.toImmutableList(),
                                    null
                                )
                            contactDetailsState.copy(
                                countryCodeList = filteredCountryList.toImmutableList(),
                            )
                        }
                    custInfoScreenStateList[16] =
                        contactDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.SetCustInfoItem(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoAction.UpdateSelectedPhoneCode -> {
                // Only the validation input whose id equals action.paxId gets the new code and
                // display text. If none matches, the inputs are left as they are, but
                // countryCodeList and contactDetails.phoneCode still change.
                val selectedStateList =
                    CustInfoScreenHelper.getPhoneCodeListWithCountry(
                        action.selectedItem
                    ).toImmutableList()
                val contactValidationInputs =
                    (custInfoScreenStateList[16] as CustInfoScreenState.ContactDetailsItemState).contactValidationInputs.toMutableList()
                contactValidationInputs.firstOrNull {
                    it.id == action.paxId
                }?.let { contactValidations ->
                    contactValidationInputs[contactValidationInputs.indexOf(contactValidations)] =
                        contactValidations.copy(
                            phoneCode = action.selectedItem,
                            phoneCodeDisplay = CustInfoScreenHelper.getCountryWithPhoneCode(
                                action.selectedItem
                            ),
                        )
                }
                val updatedContactDetailsBoxState = contactValidationInputs.toImmutableList()
                // All three reads of key 16 use the same copied map before it is replaced, so they
                // see the same contact state.
                val contactDetailsState =
                    (custInfoScreenStateList[16] as CustInfoScreenState.ContactDetailsItemState).copy(
                        countryCodeList = selectedStateList,
                        contactValidationInputs = updatedContactDetailsBoxState,
                        contactDetails = (custInfoScreenStateList[16] as CustInfoScreenState.ContactDetailsItemState).contactDetails.copy(
                            phoneCode = action.selectedItem
                        )
                    )
                custInfoScreenStateList[16] = contactDetailsState
                dispatch(
                    CustInfoCoTravelersAction.SetCustInfoItem(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoAction.ResetFilterCountryList -> {
                // Undoes FilterCountryList by rebuilding the full list for the saved phone code.
                custInfoScreenStateList.let { map ->
                    val contactDetailsStateList =
                        (map[16] as CustInfoScreenState.ContactDetailsItemState).let { contactDetailsState ->
                            val selectedCountryList = CustInfoScreenHelper.getPhoneCodeListWithCountry(
                                contactDetailsState.contactDetails.phoneCode
                            )
                            contactDetailsState.copy(
                                countryCodeList = selectedCountryList.toImmutableList()
                            )
                        }
                    custInfoScreenStateList[16] =
                        contactDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.SetCustInfoItem(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.addCoTraveller -> {
                // The save button flag is true only when the item has no mPaxInfoList keys other
                // than 1, 2 and 4. Keys {1, 2, 4} give true, and keys {1, 2, 4, 8} give false. The
                // same flag is passed on as sheetState here and as the collapse or primary flag in
                // handleAddOrEditPassenger.
                val coPassengerDetailsRequestBody: List<CoPassengerRequestBody> =
                    PassengerDetailsHelper.getCoTravellerRequestBody(
                        listOf(action.coTravellerItem)
                    )
                val mPaxInfoList = action.coTravellerItem.mPaxInfoList
                val excluded = mPaxInfoList.filterKeys { key -> key != 1 && key != 4 && key != 2 }
                val errorList = excluded.toMutableMap()
                val isAddEditSaveButtonEnable = errorList.size <= 0
                // Only an edit of a passenger with id at or below zero stays local. ADD with id -3
                // goes to the server, EDIT with id 12 goes to the server, and EDIT with id -3 goes
                // through handleAddOrEditPassenger. isSingleAdd requires exactly one request entry
                // and an id above zero.
                if (action.actionType != CUST_INFO_BOTTOM_SHEET_TYPE.EDIT_PASSENGER || action.coTravellerItem.id > 0) {
                    addCoPassengerDetails(
                        coPassengerDetailsRequestBody,
                        action.coTravellerItem,
                        isAddEditSaveButtonEnable,
                        action.actionType,
                        isGetAction = false,
                        isSingleAdd = coPassengerDetailsRequestBody.size == 1 && action.coTravellerItem.id > 0
                    )
                } else {
                    // Called without isSingleAdd, so it defaults to false. With the EDIT_PASSENGER
                    // type this branch always has, the result is an UpdateEditCoTravellerList
                    // dispatch with false as its second argument.
                    handleAddOrEditPassenger(
                        action.coTravellerItem,
                        isAddEditSaveButtonEnable,
                        action.actionType
                    )
                }
            }

            is CustInfoCoTravelersAction.deleteCoTraveller -> {
                // Key 15 must be a PassengerDetailsItemState. The network delete is launched
                // before the local list changes, and the local removal does not wait for it.
                val passengerDetailsState =
                    custInfoScreenStateList[15] as CustInfoScreenState.PassengerDetailsItemState
                deleteCoPassengerDetails(
                    listOf(
                        action.coTravellerItem.id
                    )
                )
                val updatedList = passengerDetailsState.passengerList.toMutableList()
                var ufAllocatedSeat: SeatDataInfo = passengerDetailsState.seatDataInfo
                var pairActionListSize = passengerDetailsState.totalNoOfCoPaxSelect
                var _listOfSeats: List<CustInfoScreenState.ListOfSeatsWithGender> =
                    passengerDetailsState.listOfSeats
                // A selected passenger first goes through seat allocation with isSelected false,
                // so its seats and the selection count are released before it leaves the list.
                if (action.coTravellerItem.isSelected) {
                    PassengerDetailsHelper.dynamicSeatAllocation(
                        action.coTravellerItem,
                        passengerDetailsState.seatDataInfo,
                        isSelected = false,
                        isCollapsed = true,
                        passengerDetailsState.totalNoOfCoPaxSelect,
                        passengerDetailsState,
                    ).let { (pair, seatDataInfo, actionListSize, listOfSeats) ->
                        ufAllocatedSeat = seatDataInfo
                        pairActionListSize = actionListSize
                        _listOfSeats = listOfSeats
                        run {
                            // action.coTravellerItem must equal an element of passengerList,
                            // because indexOf returns -1 otherwise and the assignment then throws.
                            updatedList[updatedList.indexOf(
                                action.coTravellerItem
                            )] = pair.copy(
                                isDeleted = true
                            )
                        }
                    }
                } else {
                    updatedList[updatedList.indexOf(
                        action.coTravellerItem
                    )] = action.coTravellerItem.run {
                        copy(isDeleted = true)
                    }
                }
                // Marking the item deleted and then filtering removes it from the list. Any other
                // items already flagged as deleted are dropped at the same time.
                val pair = updatedList.filter { !it.isDeleted }
                val passengerDetailsStateList =
                    passengerDetailsState.copy(
                        totalNoOfCoPaxSelect = pairActionListSize,
                        passengerList = pair.toImmutableList(),
                        seatDataInfo = ufAllocatedSeat,
                        listOfSeats = _listOfSeats,
                    )
                custInfoScreenStateList[15] =
                    passengerDetailsStateList
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.AddCoTravellerToList -> {
                // New or refreshed passengers are inserted at position 0 in one of three ways. A
                // senior-citizen mismatch is added collapsed and disabled. A minor under 12 on a
                // single-seat trip is added collapsed and disabled with minorTravel. Any other
                // passenger is selected through seat allocation.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            val updatedList = passengerDetailsState.passengerList.toMutableList()
                            var ufAllocatedSeat: SeatDataInfo = passengerDetailsState.seatDataInfo
                            var pairActionListSize = passengerDetailsState.totalNoOfCoPaxSelect
                            var listOfSeats: List<CustInfoScreenState.ListOfSeatsWithGender> =
                                passengerDetailsState.listOfSeats

                            val srCitizenCondition =
                                state.custInfoIntentData?.onwardTripData?.isSeniorCitizenAvail == true
                            // Same precondition as the load branch: when the senior flag is true,
                            // key 1 must be numeric and minSrCitizenAge must be set.
                            if (srCitizenCondition &&
                                action.coTravellerItem.mPaxInfoList[1]?.inputValue?.toInt()!! <
                                state.rTCValidationParams?.minSrCitizenAge!!
                            ) {
                                updatedList.add(
                                    0,
                                    action.coTravellerItem.copy(
                                        isCollapsed = true,
                                        isDisabled = true,
                                    )
                                )
                            } else if (passengerDetailsState.isCustInfoMinorPopupEnabled &&
                                passengerDetailsState.seatDataInfo.onwardSeatData.size == 1 &&
                                action.coTravellerItem.mPaxInfoList.containsKey(8) &&
                                !UIListItemHelper.getAge(action.coTravellerItem).isNullOrEmpty() &&
                                UIListItemHelper.getAge(action.coTravellerItem)?.toInt()!! < 12
                            ) {
                                updatedList.add(
                                    0,
                                    action.coTravellerItem.copy(
                                        isCollapsed = true,
                                        isDisabled = true,
                                        minorTravel = PassengerDetailsHelper.validateMinorTravel(
                                            action.coTravellerItem.mPaxInfoList[8],
                                            passengerDetailsState.modalityId,
                                            passengerDetailsState.relationshipId,
                                            action.coTravellerItem
                                        ),
                                    )
                                )
                            } else {
                                // Only this path runs seat allocation, so only here do the seat
                                // info, count and seat list change. The two disabled paths leave
                                // them as they were.
                                PassengerDetailsHelper.dynamicSeatAllocation(
                                    action.coTravellerItem,
                                    passengerDetailsState.seatDataInfo,
                                    isSelected = true,
                                    isCollapsed = action.coTravellerItem.isCollapsed,
                                    passengerDetailsState.totalNoOfCoPaxSelect,
                                    passengerDetailsState,
                                ).let { (pair, seatDataInfo, actionListSize, seats) ->
                                    ufAllocatedSeat = seatDataInfo
                                    pairActionListSize = actionListSize
                                    listOfSeats = seats
                                    updatedList.add(
                                        0, pair
                                    )
                                }
                            }
                            // Keeps the first entry of every passenger id
                            val set = HashSet<Int>()
                            // Because the new item sits at index 0, it replaces any older entry
                            // with the same id. Example: list [A(5), B(-1)] plus A'(5) becomes
                            // [A'(5), A(5), B(-1)] and then [A'(5), B(-1)].
                            val uniqueList = updatedList.filter { passengerItem ->
                                set.add(passengerItem.id)
                            }.toImmutableList()
                            // Closing the sheet, clearing addEditPassenger and resetting
                            // bottomSheetLoading here means every path that ends in
                            // AddCoTravellerToList also dismisses the add/edit sheet.
                            passengerDetailsState.copy(
                                forcedUpdateState = !passengerDetailsState.forcedUpdateState,
                                passengerList = uniqueList,
                                paxItemState = passengerDetailsState.paxItemState.copy(
                                    addEditPassenger = null,
                                ),
                                totalNoOfCoPaxSelect = pairActionListSize,
                                seatDataInfo = ufAllocatedSeat,
                                listOfSeats = listOfSeats,
                                paxDetailsState = createBottomSheetData(
                                    isShow = false
                                ),
                                bottomSheetLoading = false,
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.UpdateAddEditPassengerState -> {
                // Replaces the sheet's item as a whole and flips forcedUpdateState so the change
                // is always seen as new.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            val updatedPaxState =
                                passengerDetailsState.paxItemState.copy(
                                    addEditPassenger = action.coTravellerItem,
                                )
                            passengerDetailsState.copy(
                                forcedUpdateState = !passengerDetailsState.forcedUpdateState,
                                paxItemState = updatedPaxState
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
                // Sent after the state update, so the save button stops loading only once the new
                // item is in place.
                dispatch(CustInfoCoTravelersAction.ShowBottomSheetSaveButtonLoading(false))
            }

            is CustInfoCoTravelersAction.CloseAddEditPassengerBottomSheet -> {
                // Clears the edited item and index. Whether the sheet stays visible follows
                // action.showBottomSheet, and its title, button and type are reset.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                            val updatedPassengerState =
                                passengerDetailsState.paxItemState.copy(
                                    addEditPassenger = null,
                                    index = 0,
                                )
                            passengerDetailsState.copy(
                                paxItemState = updatedPassengerState,
                                paxDetailsState = createBottomSheetData(
                                    isShow = action.showBottomSheet
                                )
                            )
                        }
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.UpdatePassengerGenderType -> {
                // Key the passenger field to the seat's reservation status. A dispatch happens
                // only when the field's current input value differs, so repeating the same status
                // does nothing.
                val movePassGenderOp: String =
                    getGenderCodeForSeatStatus(action.seatStatus)

                if (action.item.inputValue != movePassGenderOp) {
                    updatePaxInfo(
                        action.item, false, movePassGenderOp, null
                    ).let { mPaxInfo ->
                        dispatch(
                            CustInfoAction.PassengerDetailsItem(
                                action.id, mPaxInfo
                            )
                        )
                    }
                }
            }

            is CustInfoCoTravelersAction.EditCoTraveller -> {
                (custInfoScreenStateList[15] as CustInfoScreenState.PassengerDetailsItemState).let { passengerDetailsState ->
                    val updatedPaxList =
                        action.coTravellerItem.mPaxInfoList[1]?.let { mPaxInfo ->
                            val updatePaxInfo =
                                action.coTravellerItem.mPaxInfoList.toMutableMap()
                            // When key 1 is present, the sheet opens with the concession type
                            // already recomputed. Without it, the item opens unchanged.
                            action.coTravellerItem.copy(
                                mPaxInfoList = CustInfoReducerHelper.updateConcessionType(
                                    updatePaxInfo,
                                    mPaxInfo,
                                    state
                                ).toImmutableMap()
                            )
                        } ?: run {
                            action.coTravellerItem
                        }
                    // index is the item's position in passengerList, or -1 if it is not there.
                    // UpdateEditCoTravellerList later writes to this position. genderIntialValue
                    // records key 2 as an integer, or -1 when absent, so the save can tell whether
                    // the gender changed.
                    val updatedPaxState =
                        passengerDetailsState.paxItemState.copy(
                            addEditPassenger = updatedPaxList,
                            index = passengerDetailsState.passengerList.indexOf(
                                action.coTravellerItem
                            ), genderIntialValue = action.coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                                ?: -1
                        )
                    // The edit sheet always allows switching gender. UpdateEditCoTravellerList
                    // turns this off again on save.
                    val passengerDetailsStateList =
                        passengerDetailsState.copy(
                            paxItemState = updatedPaxState,
                            paxDetailsState = createBottomSheetData(
                                isShow = true,
                                titleResId = R.string.custinfo_edit_passenger,
                                buttonTextResId = R.string.save_text,
                                actionType = CUST_INFO_BOTTOM_SHEET_TYPE.EDIT_PASSENGER
                            ),
                            allowPaxGenderSwitch = true
                        )
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.UpdateEditCoTravellerList -> {
                // Writes the edited passenger back at paxItemState.index, which must be a valid
                // position set by EditCoTraveller. Seats are released through
                // dynamicSeatAllocation only when a selected passenger fails the senior or minor
                // check, or when its gender changed on a reserved seat. Otherwise only flags
                // change.
                val passengerDetailsState =
                    custInfoScreenStateList[15] as CustInfoScreenState.PassengerDetailsItemState
                val updatedList = passengerDetailsState.passengerList.toMutableList()
                var ufAllocatedSeat: SeatDataInfo = passengerDetailsState.seatDataInfo
                var pairActionListSize = passengerDetailsState.totalNoOfCoPaxSelect
                var _listOfSeats: List<CustInfoScreenState.ListOfSeatsWithGender> =
                    passengerDetailsState.listOfSeats
                // This computed flag decides the disabled state in the seat-release paths. In the
                // minor path it only affects collapsing.
                var isPassengerToBeDisabled = RequestHelper.checkIfPassengerToBeDisabled(
                    state,
                    passengerDetailsState.seatDataInfo,
                    action.coTravellerItem
                )
                val srCitizenCondition =
                    state.custInfoIntentData?.onwardTripData?.isSeniorCitizenAvail == true
                if (action.coTravellerItem.isSelected) {
                    if (srCitizenCondition &&
                        action.coTravellerItem.mPaxInfoList[1]?.inputValue?.toInt()!! <
                        state.rTCValidationParams?.minSrCitizenAge!!
                    ) {
                        // A selected passenger who is below minSrCitizenAge is deselected. The
                        // extra true and genderIntialValue arguments are passed only from this
                        // edit flow.
                        PassengerDetailsHelper.dynamicSeatAllocation(
                            action.coTravellerItem,
                            passengerDetailsState.seatDataInfo,
                            isSelected = false,
                            isCollapsed = true,
                            passengerDetailsState.totalNoOfCoPaxSelect,
                            passengerDetailsState,
                            true,
                            passengerDetailsState.paxItemState.genderIntialValue
                        ).let { (pair, seatDataInfo, actionListSize, listOfSeats) ->
                            ufAllocatedSeat = seatDataInfo
                            pairActionListSize = actionListSize
                            _listOfSeats = listOfSeats
                            run {
                                // The rule reduces to isCollapsed or disabled. A collapsed item
                                // stays collapsed, and an expanded item collapses only when it is
                                // disabled. Expanded and disabled gives true; expanded and enabled
                                // stays false.
                                updatedList[passengerDetailsState.paxItemState.index] = pair.copy(
                                    isCollapsed = if (pair.isCollapsed || !isPassengerToBeDisabled) pair.isCollapsed else true,
                                    isDisabled = isPassengerToBeDisabled,
                                    isSaved = action.isSaved
                                )
                            }
                        }
                    } else if (passengerDetailsState.isCustInfoMinorPopupEnabled && passengerDetailsState.seatDataInfo.onwardSeatData.size == 1) {
                        var coTravellerItem = action.coTravellerItem
                        // A minor under 12 on a single onward seat is deselected and disabled.
                        // Otherwise the edited item is kept as is with isDisabled false.
                        val isCollapseNeedToChangeSeatAllocation =
                            if (!UIListItemHelper.getAge(action.coTravellerItem).isNullOrEmpty() &&
                                UIListItemHelper.getAge(action.coTravellerItem)?.toInt()!! < 12
                            ) {
                                PassengerDetailsHelper.dynamicSeatAllocation(
                                    action.coTravellerItem,
                                    passengerDetailsState.seatDataInfo,
                                    isSelected = false,
                                    isCollapsed = true,
                                    passengerDetailsState.totalNoOfCoPaxSelect,
                                    passengerDetailsState,
                                    true,
                                    passengerDetailsState.paxItemState.genderIntialValue
                                ).let { (pair, seatDataInfo, actionListSize, listOfSeats) ->
                                    ufAllocatedSeat = seatDataInfo
                                    pairActionListSize = actionListSize
                                    _listOfSeats = listOfSeats
                                    coTravellerItem = pair
                                }
                                true
                            } else {
                                false
                            }
                        // minorTravel is taken from action.coTravellerItem's key 8 and not from
                        // the reallocated copy. Both carry the key 8 field of the edit.
                        updatedList[passengerDetailsState.paxItemState.index] =
                            coTravellerItem.copy(
                                isCollapsed = if (coTravellerItem.isCollapsed || !isPassengerToBeDisabled) coTravellerItem.isCollapsed else true,
                                isDisabled = isCollapseNeedToChangeSeatAllocation,
                                isSaved = action.isSaved,
                                minorTravel = PassengerDetailsHelper.validateMinorTravel(
                                    action.coTravellerItem.mPaxInfoList[8],
                                    passengerDetailsState.modalityId,
                                    passengerDetailsState.relationshipId,
                                    action.coTravellerItem
                                )
                            )
                    } else {
                        // When key 2 is unchanged from genderIntialValue, only isSaved is updated
                        // and the seats stay as they are. Example: initial 23 and edited "23" keep
                        // the seats, while edited "22" goes on to the reservation check below.
                        if (action.coTravellerItem.mPaxInfoList[2]?.inputValue != null &&
                            passengerDetailsState.paxItemState.genderIntialValue == action.coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                        ) {
                            updatedList[passengerDetailsState.paxItemState.index] =
                                action.coTravellerItem.run {
                                    copy(isSaved = action.isSaved)
                                }
                        } else if (passengerDetailsState.paxItemState.addEditPassenger?.onwardSeatInfo?.firstOrNull()?.seatReservationStatus ==
                            SeatData.SeatReservationStatus.NOT_RESERVED
                        ) {
                            // Even with a changed gender, a first onward seat that is NOT_RESERVED
                            // keeps its allocation. This reads the item held in the sheet, not the
                            // action's item.
                            updatedList[passengerDetailsState.paxItemState.index] =
                                action.coTravellerItem.run {
                                    copy(isSaved = action.isSaved)
                                }
                        } else {
                            // A changed gender on a gender-reserved seat deselects the passenger
                            // and releases its seats. isPassengerToBeDisabled then decides whether
                            // it is also disabled.
                            PassengerDetailsHelper.dynamicSeatAllocation(
                                action.coTravellerItem,
                                passengerDetailsState.seatDataInfo,
                                isSelected = false,
                                isCollapsed = true,
                                passengerDetailsState.totalNoOfCoPaxSelect,
                                passengerDetailsState,
                                true,
                                passengerDetailsState.paxItemState.genderIntialValue
                            ).let { (pair, seatDataInfo, actionListSize, listOfSeats) ->
                                ufAllocatedSeat = seatDataInfo
                                pairActionListSize = actionListSize
                                _listOfSeats = listOfSeats
                                run {
                                    updatedList[passengerDetailsState.paxItemState.index] =
                                        pair.copy(
                                            isCollapsed = if (pair.isCollapsed || !isPassengerToBeDisabled) pair.isCollapsed else true,
                                            isDisabled = isPassengerToBeDisabled,
                                            isSaved = action.isSaved
                                        )
                                }
                            }
                        }
                    }
                } else {
                    // An unselected passenger holds no seats, so this side never calls
                    // dynamicSeatAllocation. The seat fields keep their current values.
                    if (srCitizenCondition) {
                        if (action.coTravellerItem.mPaxInfoList[1]?.inputValue?.toInt()!! <
                            state.rTCValidationParams?.minSrCitizenAge!!
                        ) {
                            // With the senior flag on, the age alone decides: below the minimum,
                            // the passenger is collapsed, disabled and error-free; at or above it,
                            // the passenger is enabled.
                            updatedList[passengerDetailsState.paxItemState.index] =
                                action.coTravellerItem.run {
                                    copy(
                                        isCollapsed = true,
                                        isError = false,
                                        isDisabled = true,
                                        isSaved = action.isSaved
                                    )
                                }
                        } else {
                            updatedList[passengerDetailsState.paxItemState.index] =
                                action.coTravellerItem.run {
                                    copy(
                                        isDisabled = false,
                                        isSaved = action.isSaved
                                    )
                                }
                        }
                    } else {
                        // The minor age check sets isDisabled here. isPassengerToBeDisabled from
                        // the top of this branch still drives collapsing.
                        if (passengerDetailsState.isCustInfoMinorPopupEnabled && passengerDetailsState.seatDataInfo.onwardSeatData.size == 1) {
                            val isCollapseNeedToChangeSeatAllocation =
                                !UIListItemHelper.getAge(action.coTravellerItem)
                                    .isNullOrEmpty() && UIListItemHelper.getAge(
                                    action.coTravellerItem
                                )?.toInt()!! < 12
                            updatedList[passengerDetailsState.paxItemState.index] =
                                action.coTravellerItem.run {
                                    copy(
                                        isCollapsed = if (isCollapsed || !isPassengerToBeDisabled) isCollapsed else true,
                                        isError = false,
                                        isDisabled = isCollapseNeedToChangeSeatAllocation,
                                        isSaved = action.isSaved
                                    )
                                }
                        } else {
                            // An unchanged gender only updates isSaved, as on the selected side.
                            if (action.coTravellerItem.mPaxInfoList[2]?.inputValue != null &&
                                passengerDetailsState.paxItemState.genderIntialValue == action.coTravellerItem.mPaxInfoList[2]?.inputValue?.toInt()
                            ) {
                                updatedList[passengerDetailsState.paxItemState.index] =
                                    action.coTravellerItem.run {
                                        copy(isSaved = action.isSaved)
                                    }
                            } else {
                                // The flag is evaluated again with the same arguments as at the
                                // start of this branch before it is applied.
                                isPassengerToBeDisabled =
                                    RequestHelper.checkIfPassengerToBeDisabled(
                                        state,
                                        passengerDetailsState.seatDataInfo,
                                        action.coTravellerItem
                                    )
                                updatedList[passengerDetailsState.paxItemState.index] =
                                    action.coTravellerItem.run {
                                        copy(
                                            isCollapsed = if (isCollapsed || !isPassengerToBeDisabled) isCollapsed else true,
                                            isDisabled = isPassengerToBeDisabled,
                                            isSaved = action.isSaved
                                        )
                                    }
                            }
                        }
                    }
                }
                // The sheet item and index are reset, and the sheet is closed with gender
                // switching off. The seat fields carry the allocation result, or the original
                // values when no release ran.
                passengerDetailsState.paxItemState.copy(
                    addEditPassenger = null,
                    index = 0,
                ).let { updatedPaxState ->
                    passengerDetailsState.copy(
                        totalNoOfCoPaxSelect = pairActionListSize,
                        passengerList = updatedList.toImmutableList(),
                        paxItemState = updatedPaxState,
                        seatDataInfo = ufAllocatedSeat,
                        listOfSeats = _listOfSeats,
                        paxDetailsState = createBottomSheetData(
                            isShow = false
                        ),
                        allowPaxGenderSwitch = false,
                        bottomSheetLoading = false,
                    )
                }.let { passengerDetailsStateList ->
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            is CustInfoCoTravelersAction.PostPassengerData -> {
                // Posts the whole passenger list through addCoPassengerDetails with its default
                // arguments; no local state changes here.
                PassengerDetailsHelper.getCoTravellerRequestBody(
                    action.passengerList
                ).let { coPassengerDetailsRequestBody ->
                    addCoPassengerDetails(
                        coPassengerDetailsRequestBody
                    )
                }
            }

            is CustInfoCoTravelersAction.disableEditCoachMark -> {
                // Only turns off editCoachMark; key 15 must be a PassengerDetailsItemState.
                custInfoScreenStateList.let { map ->
                    val passengerDetailsStateList =
                        (map[15] as CustInfoScreenState.PassengerDetailsItemState).copy(
                            editCoachMark = false
                        )
                    custInfoScreenStateList[15] =
                        passengerDetailsStateList
                }
                dispatch(
                    CustInfoCoTravelersAction.UpdateCoPassengersInfoItemAction(
                        custInfoScreenStateList
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Routes a finished add or edit by sheet type; any other type, including null, is ignored.
     * isAddEditSaveButtonEnable is reused as the collapse flag on temporary ids and as
     * isPrimaryPassenger on the re-fetch.
     */
    internal fun handleAddOrEditPassenger(
        passengerItemState: PassengerItemState,
        isAddEditSaveButtonEnable: Boolean,
        actionType: CUST_INFO_BOTTOM_SHEET_TYPE?,
        isSingleAdd: Boolean = false,
    ) {
        when (actionType) {
            CUST_INFO_BOTTOM_SHEET_TYPE.ADD_PASSENGER -> {
                // A single add with a server id re-fetches through
                // getCustInfoCoPassengerDetailsToUpdateAddPassenger; otherwise the item is added
                // locally with a temporary id.
                if (isSingleAdd) {
                    // getCustInfoCoPassengerDetailsToUpdateAddPassenger suspends, so it needs a
                    // coroutine here. The dispatch it makes arrives later than the one in the else
                    // branch.
                    scope.launch {
                        getCustInfoCoPassengerDetailsToUpdateAddPassenger(
                            passengerItemState,
                            isPrimaryPassenger = isAddEditSaveButtonEnable,
                        )
                    }
                } else {
                    dispatch(
                        CustInfoCoTravelersAction.AddCoTravellerToList(
                            passengerItemState.withTemporaryId(isAddEditSaveButtonEnable)
                        )
                    )
                }
            }

            CUST_INFO_BOTTOM_SHEET_TYPE.EDIT_PASSENGER -> {
                // The edit is applied locally. isSingleAdd goes along as the action's second
                // argument and becomes the isSaved value written by that branch.
                dispatch(
                    CustInfoCoTravelersAction.UpdateEditCoTravellerList(
                        passengerItemState,
                        isSingleAdd
                    )
                )
            }

            else -> {}
        }
    }

    // Passengers not yet saved on the server get negative ids
    private fun PassengerItemState.withTemporaryId(isCollapsed: Boolean): PassengerItemState {
        // The counter is shared by all calls on this instance: the first call yields -1, the next
        // -2. The copy always clears isSaved, whatever the original held.
        val tempId = --tempIdCounter
        val updated = copy(id = tempId, isCollapsed = isCollapsed, isSaved = false)
        return updated
    }
}
