/*
 * Reduces customer-info screen state for multi-passenger attribute actions and turns validation
 * responses into field errors on the passenger details card. The reducer lambda returns a new
 * CustInfoScreenState for each CustInfoMpaxAttributesAction subtype it handles, and the unchanged
 * state for anything else. Each update copies the item-state map into a HashMap, edits copies of
 * the passenger details entry, and wraps the map back into an immutable one.
 * updateValidateStatusApiUiAction matches each response against each passenger, and
 * getErrorStrings and getSuccessMsg supply the message text from app resources.
 */
package com.lorralin.feature.custinfo.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.ValidateApiResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

// Item key 15 holds the passenger details card; pax info 4 is the passenger name,
// 71 the concession type and 107 the card number field.
val custInfoMpaxReducer =
    { action: Action,
      state: CustInfoScreenState,
      ->
        if (action is CustInfoMpaxAttributesAction) {
            // Each branch yields a new state or null; a null from a branch, or an action of
            // another type, falls through to the elvis at the end, and the reducer returns the
            // original state.
            when (action) {
                is CustInfoMpaxAttributesAction.CustInfoMpaxAttributeLoadedAction -> {
                    // isCityStatePrefilled is true unless both the response's user city and the
                    // guest city are null or empty; for example, a response city "X" with no guest
                    // city gives (false && true).not() = true.
                    state.copy(
                        isLoading = false,
                        custInfoScreenItemStates = action.itemStates.toImmutableMap(),
                        taxType = action.custInfoMpaxResponseBody.taxType,
                        rTCValidationParams = action.custInfoMpaxResponseBody.rTCValidationParams,
                        solrId = action.solrId,
                        isCityStatePrefilled = (action.custInfoMpaxResponseBody.commonDetails?.userCity.isNullOrEmpty()
                                && SideEffectHelper.getCityStateForGuestUsers()?.city.isNullOrEmpty()).not()
                    )
                }

                is CustInfoMpaxAttributesAction.UpdateConcessionType -> {
                    state.run {
                        // A null item map makes run return null, so the reducer keeps the old
                        // state.
                        val hMap = custInfoScreenItemStates?.let { HashMap(it) } ?: return@run null
                        // The entry at key 15 must be a PassengerDetailsItemState or absent. An
                        // absent entry gives null and leaves the state unchanged, while an entry
                        // of another type makes the cast throw.
                        val passengerDetailsItemState =
                            hMap[15]
                                    as CustInfoScreenState.PassengerDetailsItemState?
                        passengerDetailsItemState?.run {
                            val mutablePassengerList = passengerList.toMutableList()
                            // Only the first passenger whose id equals the section id is edited.
                            // If none matches, the list is kept as is, but the card is still
                            // rewritten below.
                            passengerList.find {
                                it.id == action.sectionId
                            }?.let {
                                val mutableMPaxInfoList = it.mPaxInfoList.toMutableMap()
                                // The chosen field is written only if the passenger already has
                                // it. The new choice clears its error, stores the choice id as the
                                // input value and stores the item as the selection.
                                mutableMPaxInfoList[action.paxInfoId]?.let { mPaxInfo ->
                                    mutableMPaxInfoList.put(
                                        action.paxInfoId,
                                        mPaxInfo.copy(isError = false, inputValue = action.id, selectionValue = action.selectedConcessionItem)
                                    )
                                }

                                // Choosing a concession type sets the card number field's
                                // visibility: it is shown only when the chosen id is "72" and
                                // hidden for any other id. A passenger without entry 107 is left
                                // as it is.
                                if (action.paxInfoId == 71) {
                                    mutableMPaxInfoList[107]?.let { mPaxInfo ->
                                        mutableMPaxInfoList[mPaxInfo.id] = mPaxInfo.copy(
                                            shouldVisible = action.id == "72"
                                        )
                                    }
                                }

                                // indexOf finds the same element that find located, since the
                                // mutable list is a copy of passengerList.
                                mutablePassengerList[mutablePassengerList.indexOf(it)] =
                                    it
                                        .copy(
                                            mPaxInfoList =
                                                mutableMPaxInfoList
                                                    .toImmutableMap(),
                                        )
                            }
                            // Flipping forcedUpdateState makes the new card differ from the old
                            // one even when the passenger list did not change.
                            hMap[15] =
                                this.copy(
                                    forcedUpdateState = !forcedUpdateState,
                                    passengerList = mutablePassengerList.toImmutableList(),
                                )
                            state.copy(custInfoScreenItemStates = hMap.toImmutableMap())
                        }
                    }
                }

                is CustInfoMpaxAttributesAction.UpdateAddEditPassengerConcessionType -> {
                    state.run {
                        val hMap = custInfoScreenItemStates?.let { HashMap(it) } ?: return@run null
                        // The same null-map and key-15 cast rules as in the concession branch
                        // above apply here.
                        val passengerDetailsItemState =
                            hMap[15]
                                    as CustInfoScreenState.PassengerDetailsItemState?
                        passengerDetailsItemState?.run {
                            // Here the edit targets the passenger being added or edited rather
                            // than a listed one. If there is none, the map is left unchanged but
                            // is still rewrapped into a new state.
                            paxItemState.addEditPassenger?.run mpax@{
                                val mutableMPaxInfoList = mPaxInfoList.toMutableMap()
                                mutableMPaxInfoList[action.paxInfoId]?.let { mPaxInfo ->
                                    mutableMPaxInfoList.put(
                                        action.paxInfoId,
                                        mPaxInfo.copy(isError = false, inputValue = action.id, selectionValue = action.selectedConcessionItem)
                                    )
                                }
                                if (action.paxInfoId == 71) {
                                    mutableMPaxInfoList[107]?.let { mPaxInfo ->
                                        mutableMPaxInfoList[mPaxInfo.id] = mPaxInfo.copy(
                                            shouldVisible = action.id == "72"
                                        )
                                    }
                                }
                                // Unlike the listed-passenger branch, forcedUpdateState is not
                                // flipped here; only paxItemState.addEditPassenger is replaced.
                                hMap[15] =
                                    passengerDetailsItemState.copy(
                                        paxItemState = passengerDetailsItemState.paxItemState.copy(
                                            addEditPassenger = this@mpax.copy(
                                                mPaxInfoList =
                                                    mutableMPaxInfoList
                                                        .toImmutableMap(),
                                            )
                                        )
                                    )
                            }
                            state.copy(custInfoScreenItemStates = hMap.toImmutableMap())
                        }
                    }
                }

                is CustInfoMpaxAttributesAction.UpdateValidateStatusApiUiAction -> {
                    updateValidateStatusApiUiAction(state, action.validateApiResponse)
                }

                is CustInfoMpaxAttributesAction.ShowProceedLoader -> state.copy(
                    isProceedLoading = action.isLoader
                )

                else -> null
            }
        } else {
            null
        }
            ?: state
    }

/**
 * Picks the message text by field key: 4 gives the name error, and every other value, such as 107,
 * gives the card error. It falls back to an empty string when no application context is available.
 */
fun getErrorStrings(
    errorType: Int
): String {
    val errorString: String? = if (errorType == 4) {
        AppUtils.getAppContext()?.getString(R.string.rsrtc_error_name_txt)
    } else {
        AppUtils.getAppContext()?.getString(R.string.rsrtc_error_card_txt)
    }
    return errorString ?: ""
}

/**
 * Returns the success text, or an empty string when there is no application context.
 */
fun getSuccessMsg(
): String {
    return AppUtils.getAppContext()?.getString(R.string.rsrtc_success_name_txt) ?: ""

}

/**
 * Applies validation responses to each passenger's name and card fields on the card at key 15, and
 * returns the state unchanged when that card is absent.
 */
fun updateValidateStatusApiUiAction(
    state: CustInfoScreenState,
    validateApiResponse: List<ValidateApiResponse>
): CustInfoScreenState {
    val hMap = HashMap(state.custInfoScreenItemStates)
    return (hMap[15] as CustInfoScreenState.PassengerDetailsItemState?)
        ?.let { passengerDetailsItemState ->

            val mutablePassengerList = passengerDetailsItemState.passengerList.toMutableList()
            // Every response is checked against every passenger, so R responses and P passengers
            // make R × P comparisons. Each pass starts from a fresh copy of that passenger's field
            // map taken from passengerList.
            validateApiResponse.forEach { response ->
                passengerDetailsItemState.passengerList.forEachIndexed { ind, passengerItemState ->
                    val mutableMPaxInfoList = passengerItemState.mPaxInfoList.toMutableMap()
                    if (mutableMPaxInfoList.containsKey(107)) {
                        val cardNo = mutableMPaxInfoList[107]
                        // A passenger matches when its card input equals the response card number;
                        // a null input also matches a null card number.
                        if (cardNo?.inputValue == response.cardNumber) {
                            // msg "2" marks the card field as an error with the card text. Any
                            // other msg clears the error and shows the success text only when
                            // statusCode is "0".
                            if (response.msg == "2") {
                                val card = mutableMPaxInfoList[107]!!
                                mutableMPaxInfoList.put(
                                    107,
                                    card.copy(
                                        isError = true,
                                        validationError2 = getErrorStrings(107),
                                        isFrmValidationApi = true
                                    )
                                )
                            } else {
                                val card = mutableMPaxInfoList[107]!!
                                mutableMPaxInfoList.put(
                                    107,
                                    card.copy(
                                        isError = false,
                                        validationError2 = null,
                                        successMsg = if (response.statusCode == "0") getSuccessMsg() else null,
                                        isFrmValidationApi = true
                                    )
                                )
                            }

                            // The passenger is written back only when its card matched; otherwise
                            // the list keeps its current entry.
                            mutablePassengerList[ind] =
                                passengerItemState
                                    .copy(
                                        mPaxInfoList = mutableMPaxInfoList.toImmutableMap(),
                                    )
                        }
                    }

                    if (mutableMPaxInfoList.containsKey(4)) {
                        val nameInfo = mutableMPaxInfoList[4]
                        // The name check needs both an equal name and msg "1". It runs on the map
                        // that may already hold this pass's card update, so both edits survive in
                        // one write.
                        if (nameInfo?.inputValue == response.name && response.msg == "1") {
                            val errorString = getErrorStrings(4)
                            mutableMPaxInfoList.put(
                                4, mutableMPaxInfoList[4]!!.copy(
                                    isError = true,
                                    validationError2 = errorString,
                                    isFrmValidationApi = true
                                )
                            )
                            // The card number field gets the same error only when this passenger's
                            // pax map has one.
                            mutableMPaxInfoList[107]?.let { card ->
                                mutableMPaxInfoList.put(
                                    107,
                                    card.copy(
                                        isError = true,
                                        validationError2 = errorString,
                                        isFrmValidationApi = true
                                    )
                                )
                            }

                            // shouldOpenCardInput becomes true only for a signed-in user while the
                            // login UI is not displayed.
                            mutablePassengerList[ind] =
                                passengerItemState
                                    .copy(
                                        mPaxInfoList = mutableMPaxInfoList.toImmutableMap(),
                                        shouldOpenCardInput = AuthUtil.isUserSignedIn() && !passengerDetailsItemState.displayUILogin
                                    )
                        }
                    }
                }
            }

            // The card is rewritten with a flipped forcedUpdateState even when no response matched
            // any passenger.
            hMap[15] =
                passengerDetailsItemState.copy(
                    forcedUpdateState = !passengerDetailsItemState.forcedUpdateState,
                    passengerList = mutablePassengerList.toImmutableList()
                )
            state.copy(custInfoScreenItemStates = hMap.toImmutableMap())
        }
        ?: state
}
