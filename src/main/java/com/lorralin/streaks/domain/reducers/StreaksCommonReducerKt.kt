/*
 * Two reducers turn StreaksAction values into new StreaksState copies, and both return the
 * incoming state for any action they do not match. The common reducer covers streak data, item
 * maps, bottom-sheet flags, consent results, operator and insurance selection, and UI flags. The
 * how-it-works reducer tracks that fetch's loading, error and success states and caches each
 * response by operator id. Payment data depends on shared state: selectedOperatorId must already
 * be set by UpdateSelectedOperatorIdAction, or UpdateStreakExtraPaymentDataAction clears
 * streakPaymentData.
 */
package com.lorralin.streaks.domain.reducers

import com.alrovex.flywheel.reducerForAction
import com.lorralin.core.base.DataState
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

internal val streaksStateCommonReducer = reducerForAction<StreaksAction, StreaksState> { action, state ->
    with(state) {
    when (action){
        is StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction -> {
            // Null tripCount or customerRanking in the response falls back to the Constants
            // defaults, so these fields are never left null by this action.
            copy(perzDataState = DataState.Success(action.streaksData),
                tripCount = action.streaksData.tripCount ?: Constants.STATIC_TRIP_COUNT,
                customerRanking = action.streaksData.customerRanking ?: Constants.STATIC_HF_COUNT
            )
        }
        is StreaksAction.UpdateStreakItemsAction -> {
            copy(
                items = action.items.toImmutableMap(),
                itemStates = action.itemStates.toImmutableMap()
            )
        }
        is StreaksAction.UnlockBottomSheetAction -> {
            copy(
                unlockCardClicked = if (action.shouldOpen) Pair(action.item, true) else null
            )
        }
        is StreaksAction.UpdateUserConsentAction.ReceivedUserConsentAction -> {
            // The current list is copied before appending, so the list held by the old state is
            // not changed, and a uuid that is already present is added again.
            val updatedConsentList = updatedConsentList.toMutableList()
            if (action.isSuccess) {
                updatedConsentList.add(action.consentUuid)
            }
            // The loading flag is taken from the action whether or not the call succeeded.
            copy(
                consentApiLoading = action.loading,
                updatedConsentList = updatedConsentList.toImmutableList()
            )
        }
        is StreaksAction.UpdateUserConsentAction.ErrorGettingUserConsentAction -> {
            // On error only the loading flag is reset, and the consent list stays as it was.
            copy(
                consentApiLoading = false
            )
        }
        is StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction -> {
            copy(
                historyCardClicked = if(action.isSuccess) Triple(action.opId, true, currentActivityClassName) else null
            )
        }
        is StreaksAction.UpdateStreakExtraPaymentDataAction -> {
            // With no selected operator, operatorItem is null, so streakPaymentData becomes null
            // below, and a null isPrimo is read as false.
            val operatorItem = if (selectedOperatorId != null) getSelectedOperatorItemState(action.isPrimo?:false) else null
            copy(
                streakPaymentData = if (operatorItem is StreakItemState.Completing
                    || operatorItem is StreakItemState.CompletedRedeemable){
                    StreaksState.StreakPaymentData(
                        action.streakDiscount,action.totalDiscount,action.isPrimo?:false
                    )
                }else null
            )
        }
        is StreaksAction.UpdateSelectedOperatorIdAction -> {
            copy(
                selectedOperatorId = action.operatorId
            )
        }
        is StreaksAction.UpdateCurrentActivityClassNameAction -> {
            copy(
                currentActivityClassName = action.name
            )
        }
        is StreaksAction.UpdateHomeScreenAnimLoaded -> {
            copy(
                homeScreenAnimationLoaded = action.isSuccess
            )
        }
        is StreaksAction.SetStreakCollapsedViewRequired -> {
            copy(howItWorksHomeCardCollapsed = action.value)
        }
        is StreaksAction.SetRapInsuranceSelectedIdAction -> {
            copy(
                insuranceRapSelectedId =  action.selectedId
            )
        }
        is StreaksAction.ClearRapInsuranceSelectedIdAction -> {
            copy(
                insuranceRapSelectedId = null
            )
        }
        is StreaksAction.ClearSelectedOperatorIdAction -> {
            copy(
                selectedOperatorId = null,
            )
        }
        // Actions not handled here leave the state unchanged
        else -> this
    }
    }
}

/**
 * Accepts only FetchHowItWorksAction subtypes, separately from the common reducer.
 */
internal val streaksHowItWorksStateReducer = reducerForAction<StreaksAction.FetchHowItWorksAction, StreaksState> { action, state ->
    with(state) {
    when (action) {
        is StreaksAction.FetchHowItWorksAction.GetHowItWorksAction -> {
            copy(howItWorksDataState = DataState.Loading)
        }

        is StreaksAction.FetchHowItWorksAction.ErrorGettingHowItWorksAction -> {
            // The clicked item is also cleared, so a failed fetch leaves no pending sheet to open.
            copy(
                howItWorksDataState = DataState.Error(action.exception),
                howItWorksClicked = null
            )
        }

        is StreaksAction.FetchHowItWorksAction.ReceivedHowItWorksAction -> {
            copy(
                howItWorksDataMap = (howItWorksDataMap.plus(mapOf(action.opId to action.howItWorksResponse))).toImmutableMap(),
                howItWorksDataState = DataState.Success(action.howItWorksResponse)
            )
        }
        is StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction -> {
            // For the PRIMO operator the state is returned unchanged, so neither opening nor
            // closing changes howItWorksClicked.
            if (action.itemState?.id != Constants.StreakOpIdCollection.PRIMO.opId)
                copy(
                    howItWorksClicked = if (action.shouldOpen) Pair(
                        action.itemState,
                        true
                    ) else null
                )
            else
                this
        }
        else -> this
    }
    }
}
