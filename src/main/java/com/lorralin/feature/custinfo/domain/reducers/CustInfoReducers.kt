/*
 * Turns each customer-info screen action into a new CustInfoScreenState and serves as the screen's
 * single reducer. Most branches either copy the current state with a few fields replaced, or pass
 * the state and the action's payload to CustInfoReducerHelper or FareBreakUpHelper and return what
 * comes back. The integer-keyed item map custInfoScreenItemStates is the structure many branches
 * rebuild: some replace it wholesale, some drop one key, and some edit one entry in a mutable copy
 * before freezing it back into an immutable map. An action that matches no branch falls through
 * and returns the state unchanged.
 */
package com.lorralin.feature.custinfo.domain.reducers

import com.alrovex.flywheel.reducerForAction
import com.lorralin.core.uistate.NudgeUiState
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoFareBreakUpInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.LoyaltyPassItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.PassengerDetailsItemState
import com.lorralin.feature.custinfo.helper.CustInfoReducerHelper
import com.lorralin.feature.custinfo.helper.FareBreakUpHelper
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * The lambda gets the dispatched action and the current state, and the value of the when
 * expression is the returned state, so every branch must evaluate to a CustInfoScreenState.
 */
val custInfoReducer = reducerForAction<CustInfoAction, CustInfoScreenState> { action, state ->
    val previousState = state
    // A mutable shallow copy of the item map, built for every action; only the loyalty pass and
    // scroll branches use it, and writing to it leaves the map held by state untouched until it is
    // frozen back with toImmutableMap.
    val updatedItemStates = HashMap(previousState.custInfoScreenItemStates)

    when (action) {

        is CustInfoFareBreakUpInfoAction.UpdateFareBreakUpInfoAction -> {
            // The helper stores the fare rows already sorted, so code that reads fareData does not
            // have to sort them again.
            state.copy(fareData = FareBreakUpHelper.getSortedListOfFares(action.data))
        }

        is CustInfoAction.PassengerDetailsItem -> {
            CustInfoReducerHelper.passengerDetailsItemState(previousState,action.id,action.item)
        }

        is CustInfoAction.ShowSnackBarAction -> {
            // The flag is flipped relative to the current nudge and counts as false when there is
            // none. The first snackbar therefore gets true, and two snackbars in a row with
            // identical text still differ in this field.
            var changeState = previousState.nudgeState?.changeState ?: false
            state.copy(
                nudgeState = NudgeUiState(
                    message = action.message,
                    contentType = action.contentType,
                    leadingIcon = action.icon,
                    type = action.nudgeType,
                    ctaText = action.ctaText,
                    changeState = !changeState
                )
            )
        }

        is CustInfoAction.UpdateValidUserData -> {
            state.copy(userInputData = action.validUserInputData)
        }

        is CustInfoAction.IsInsuranceSelectedAction -> {
            CustInfoReducerHelper.updateInsuranceData(
                previousState,
                isInsuranceSelected = action.isInsuranceSelected,
                insuranceId = action.insuranceId,
                isAddonInsurance = action.isAddonInsurance,
                isRapConsentSelected = action.isRapConsentSelected
            )
        }

        is CustInfoAction.WhatsAppOptInAction -> {
            CustInfoReducerHelper.updateWhatsAppData(
                previousState,
                isWhatsAppOpted = action.isWhatsAppOpted
            )
        }

        is CustInfoAction.RedBusCareOpTinAction -> {
            CustInfoReducerHelper.updateRedBusCareData(
                previousState,
                isDefaultChecked = action.isredBusCareOpted
            )
        }

        is CustInfoAction.UpdateAddonsAction -> {
            // A null map from the action clears all entries to an empty persistent map rather than
            // keeping the old ones, and the RAP and personalisation flags are replaced in the same
            // copy.
            state.copy(
                custInfoScreenItemStates = action.custInfoScreenItemStates?.toImmutableMap()
                    ?: persistentMapOf(),
                isRAPShown = action.isRapShown,
                perzOptIn = action.perzOptIn
            )
        }

        is CustInfoAction.UpdateAddonInsuranceDataItemState -> {
            // Unlike UpdateAddonsAction, a null map here keeps the current state as it is instead
            // of emptying the items.
            action.custInfoScreenItemStates?.let {
                state.copy(
                    custInfoScreenItemStates = it.toImmutableMap()
                )
            } ?: run { state }
        }

        is CustInfoAction.RemovePrimoStateAction -> {
            // Only the entry under key 7 is dropped; if that key is absent, the new map has the
            // same contents as the old one.
            val updatedRemovedPrimoSection =
                previousState.custInfoScreenItemStates.filterKeys { key -> key != 7 }
            state.copy(
                custInfoScreenItemStates = updatedRemovedPrimoSection.toImmutableMap()
            )
        }

        is CustInfoAction.RemoveAddonsAction -> {
            // Same pattern as the branch above, but it drops only the entry under key 17.
            val updatedRemovedPrimoSection =
                previousState.custInfoScreenItemStates.filterKeys { key -> key != 17 }
            state.copy(
                custInfoScreenItemStates = updatedRemovedPrimoSection.toImmutableMap()
            )
        }

        is CustInfoAction.LoyaltyPassLoaded -> {
            // Nullable cast: a missing key 20 yields null, so the entry edit is skipped while the
            // response is still stored below.
            val item = updatedItemStates[20] as LoyaltyPassItemState?
            if (item != null) {
                // Each text field comes through custInfoCard or expandedCard and becomes null when
                // that part of the response is absent; isSelected is reset to false whenever a
                // response is loaded.
                updatedItemStates[20] = item.copy(
                    title = action.loyaltyPassResponse.custInfoCard?.title,
                    subTitle = action.loyaltyPassResponse.custInfoCard?.body,
                    actionText = action.loyaltyPassResponse.custInfoCard?.subText,
                    isSelected = false,
                    toggleButtonText = action.loyaltyPassResponse.title,
                    fare = action.loyaltyPassResponse.expandedCard?.data?.fare,
                    radioButtonUiState = SideEffectHelper.getLoyalityBusPassRadioUiState(
                        action.loyaltyPassResponse.radioButtons
                    )
                )
                previousState.copy(custInfoScreenItemStates = updatedItemStates.toImmutableMap())
            }
            // This copy is the branch's result. Because updatedItemStates was edited in place
            // above, it carries the rebuilt key-20 entry when one existed, and loyaltyPassData
            // receives the raw response either way.
            state.copy(
                custInfoScreenItemStates = updatedItemStates.toImmutableMap(),
                loyaltyPassData = action.loyaltyPassResponse
            )
        }

        is CustInfoAction.UpdateLoyaltyPassAction -> {
            // Non-null cast: this branch expects key 20 to already hold a LoyaltyPassItemState,
            // and only its isSelected flag is changed.
            val item = updatedItemStates[20] as LoyaltyPassItemState
            updatedItemStates[20] = item.copy(
                isSelected = action.isLoyaltyPassSelected
            )
            previousState.copy(custInfoScreenItemStates = updatedItemStates.toImmutableMap())

        }

        is CustInfoAction.UpdateContactDetailsItem -> {
            CustInfoReducerHelper.updateContactDetailsData(
                previousState,
                sectionId = action.sectionId,
                item = action.item
            )
        }


        is CustInfoAction.SetCustInfoScreenItemStateAction -> {
            // The action's map replaces every existing entry; nothing from the previous map is
            // merged in.
            previousState.copy(
                custInfoScreenItemStates = action.custInfoItemStates.toImmutableMap()
            )
        }

        is CustInfoAction.SetPassengerItemCollapsedState -> {
            // The copy is taken only when the map is non-null, and the passenger entry is read
            // from key 15 with a nullable cast, so a missing map or a missing entry both lead to
            // the unchanged state in the else branch.
            val updatedMap =
                previousState.custInfoScreenItemStates?.let { HashMap(it) }
            val updatedPassengerState =
                updatedMap?.get(15) as PassengerDetailsItemState?
            if (updatedPassengerState != null && updatedMap != null) {
                val updatedPassengerList =
                    updatedPassengerState.passengerList.toMutableList().apply {
                        // action.id is a position in passengerList, not a map key; it must lie
                        // between 0 and size minus one, or the list access throws
                        // IndexOutOfBoundsException.
                        val item = updatedPassengerState.passengerList[action.id]
                        this[action.id] = item.copy(
                            isCollapsed = action.isCollapsed,
                            isError = action.isSectionError,
                            sectionErrorMessage = action.sectionErrorMessage
                        )
                    }.toImmutableList()
                // Flipping forcedUpdateState makes the new item differ from the old one even when
                // the passenger list compares equal, so anything comparing successive items sees a
                // change.
                val updatedItem: PassengerDetailsItemState =
                    updatedPassengerState.copy(
                        passengerList = updatedPassengerList,
                        forcedUpdateState = !updatedPassengerState.forcedUpdateState
                    )
                updatedMap[15] = updatedItem
                previousState.copy(
                    custInfoScreenItemStates = updatedMap.toImmutableMap()
                )
            } else {
                previousState
            }
        }

        is CustInfoAction.SetInvoiceItemCollapsedState -> {
            CustInfoReducerHelper.updateInvoiceCollapsedData(
                previousState,
                action.isCollapsed
            )
        }

        is CustInfoAction.UpdateInvoiceGSTData -> {
            CustInfoReducerHelper.updateInvoiceGSTData(
                previousState,
                sectionId = action.sectionId,
                item = action.item
            )
        }

        is CustInfoAction.AnimateScrollPosition -> {
            // Example: values with priorities 5, 1 and 3 sort to 1, 3, 5; if the requested id
            // belongs to the priority-3 item, animateScrollIndex becomes 1. Items with equal
            // priority keep HashMap iteration order, which is unspecified.
            val sortedList = updatedItemStates.values.sortedBy {
                it.priority
            }
            // indexOfFirst gives -1 when no item has this id, so animateScrollIndex can be -1.
            val itemIndex = sortedList.indexOfFirst { it.id == action.itemId }
            state.copy(
                animateScrollIndex = itemIndex,
                toAnimateScroll = true,
                animateScrollOffset = action.offset
            )
        }

        is CustInfoAction.CompleteAnimateScroll -> {
            // Clears the scroll request back to index 0 and offset 0 with the flag off, so the
            // next AnimateScrollPosition starts from a known state.
            state.copy(
                animateScrollIndex = 0,
                toAnimateScroll = false,
                animateScrollOffset = 0
            )
        }

        is CustInfoAction.UpdateRefundGuaranteeSelectionAction -> {
            // This helper gets state rather than previousState, but the two are the same object,
            // so the input is identical.
            CustInfoReducerHelper.updateRefundGuaranteeSelectionAction(
                state,
                isSelected = action.isSelected
            )
        }

        is CustInfoAction.UpdateContactDetailsErrorState -> {
            CustInfoReducerHelper.updateContactDetailsErrorState(
                previousState,
                action
            )
        }

        is CustInfoAction.UpdateInvoiceDetailsErrorState -> {
            CustInfoReducerHelper.updateInvoiceDetailsErrorState(
                previousState,
                action
            )
        }

        is CustInfoAction.UpdateCoPaxErrorState -> {
            CustInfoReducerHelper.updateCoPaxErrorState(
                previousState,
                action
            )
        }

        is CustInfoAction.AddLoadingView -> {
            val updatedMap =
                HashMap<Int, CustInfoItemState>()
            // The whole map is replaced by a single loading item under key -1, discarding every
            // existing entry until a later map-setting action supplies them again.
            updatedMap[-1] = CustInfoScreenState.LoadingUiItem(-1, -1)
            state.copy(
                custInfoScreenItemStates = updatedMap.toImmutableMap()
            )
        }

        is CustInfoAction.StreakUnlockClicked -> {
            // StreakUnlockClicked sets this flag and StreakUnlockClickRemove below clears it; no
            // other branch touches it.
            state.copy(streakUnlockClicked = true)
        }

        is CustInfoAction.StreakUnlockClickRemove -> {
            state.copy(streakUnlockClicked = false)
        }

        is CustInfoAction.StreakAvailableAction -> {
            state.copy(isStreakAvailable = action.isAvailable)
        }

        is CustInfoAction.StreakUnlockAvailable -> {
            state.copy(isTRUnlockAvbl = action.isTRUnlockAvbl)
        }

        is CustInfoAction.ConsentItemUpdateAction->{
            CustInfoReducerHelper.updateConsentItemState(
                previousState,
                action.consentValue,
                consentItemState = action.itemState
            )
        }

        is CustInfoAction.CheckboxRAPConsentAction -> {
            CustInfoReducerHelper.updateCheckboxConsentState(
                previousState,
                isSelected = action.checkboxValue,
                selectedItem = action.selectedItem
            )
        }

        is CustInfoAction.ListItemIdUpdateAction -> {
            CustInfoReducerHelper.updateSelectedListIndex(previousState,action.selectedId)
        }

        is CustInfoAction.UpdateCollapsedCardStateAction ->{
            CustInfoReducerHelper.updateCollapsedCardState(
                previousState,
                action.sectionId,
                action.showCollapsedCard
            )
        }

        is CustInfoAction.UpdateContactsChangeStateAction -> {
            // The changed-state value is stored as given, with no comparison against the previous
            // value.
            state.copy(
                contactsChangedState = action.changedState
            )
        }
        is CustInfoAction.UpdateRefundGuranteeFareAction -> {
            CustInfoReducerHelper.updateRefundGuaranteeItemState(
                previousState,
                action.isSelected
            )
        }

        is CustInfoAction.UpdateInsuranceFareAction -> {
            CustInfoReducerHelper.updateInsuranceItemState(
                previousState,
                action.isSelected
            )
        }
        is CustInfoAction.UpdateRefundGuranteeShown -> {
            // Sets the flag to true whatever the action carries; no branch in this reducer sets it
            // back to false.
            state.copy(
                isRefundGuaranteeShown = true
            )
        }
        is CustInfoAction.UpdateCustInfoScreenItemStates ->{
            // As in UpdateAddonsAction, a null map empties the items, but the RAP and
            // personalisation flags are left as they were.
            state.copy(
                custInfoScreenItemStates = action.custInfoScreenItemStates?.toImmutableMap()
                    ?: persistentMapOf(),
            )
        }

        is CustInfoAction.UpdatePromoSubscriptionAction -> {
            CustInfoReducerHelper.updatePromoSubscriptionState(
                previousState,
                action.isSelected
            )
        }

        is CustInfoAction.UpdateBoardingPassAction -> {
            CustInfoReducerHelper.updateBoardingPassItemState(
                previousState,
                action.isSelected
            )
        }

        is CustInfoAction.UpdateTermsAndConditionsAction -> {
            CustInfoReducerHelper.updateTermsAndConditionItemState(
                previousState,
                action.isChecked
            )
        }

        is CustInfoAction.ShowInsuranceMandatoryError -> {
            CustInfoReducerHelper.showInsuranceMandatoryError(previousState,action.isMandatoryError)
        }

        is CustInfoAction.UpdateMinorTravelModalitySelection -> {
            // Passes the passenger item, error flag, selected value and selected type to the
            // helper positionally, in that order.
            CustInfoReducerHelper.UpdateMinorTravelSelection(previousState,action.passengerItem,action.isError,action.selectedValue,action.selectedType)
        }
        is CustInfoAction.EnableTermsAndConditionValidation -> {
            CustInfoReducerHelper.enableTermsAndConditionsValidation(previousState,enable = action.enable)
        }

        is CustInfoAction.UpdatePageLevelErrorStateAction -> {
            // The page-level error data replaces any earlier value wholesale.
            state.copy(
                errorState = action.data
            )
        }
        is CustInfoAction.UpdateInsuranceMoreDetailsExpandedState -> {
            CustInfoReducerHelper.updateInsuranceMoreDetailsState(
                previousState,
                action.isExpanded
            )
        }

        is CustInfoAction.SetInitialRefundGuarantee ->{
            // Writes the initial refund guarantee selection straight into state without going
            // through the helper used by the other refund guarantee branches.
            state.copy(isRefundGuranteeSelected = action.isSelected)
        }

        is CustInfoAction.InsuranceItemUserInteraction -> {
            state.copy(isInsuranceUserInteracted = action.isInteracted)
        }
        else -> {
            // Any action type not listed above returns the current state object as it is.
            state
        }
    }
}
