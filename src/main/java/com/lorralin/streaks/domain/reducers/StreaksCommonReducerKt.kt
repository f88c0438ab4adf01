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
            // Missing counts fall back to static defaults, so these fields are never null after
            // success.
            copy(streakData = DataState.Success(action.streaksData),
                tripsCountValue = action.streaksData.tripCount ?: Constants.STATIC_TRIP_COUNT,
                hfScore = action.streaksData.customerRanking ?: Constants.STATIC_HF_COUNT
            )
        }
        is StreaksAction.UpdateStreakItemsAction -> {
            copy(
                streakItems = action.items.toImmutableMap(),
                streakItemStates = action.itemStates.toImmutableMap()
            )
        }
        is StreaksAction.UnlockBottomSheetAction -> {
            copy(
                bottomSheetBottomSheetData = if (action.shouldOpen) Pair(action.item, true) else null
            )
        }
        is StreaksAction.UpdateUserConsentAction.ReceivedUserConsentAction -> {
            // This local copy shadows the state's list. A consent uuid is added only on success,
            // and loading is taken from the action either way.
            val updatedConsentList = updatedConsentList.toMutableList()
            if (action.isSuccess()) {
                updatedConsentList.add(action.consentUuid)
            }
            copy(
                isLoading = action.loading,
                updatedConsentList = updatedConsentList.toImmutableList()
            )
        }
        is StreaksAction.UpdateUserConsentAction.ErrorGettingUserConsentAction -> {
            copy(
                isLoading = false
            )
        }
        is StreaksAction.FetchUserOperatorStreakAction.ReceivedUserOperatorStreakAction -> {
            copy(
                hasActiveStreakData = if(action.isSuccess()) Triple(action.opId, true, currentActivityClassName) else null
            )
        }
        is StreaksAction.UpdateStreakExtraPaymentDataAction -> {
            // The operator item is looked up only when an operator is selected. Payment data is
            // kept only for a Completing or CompletedRedeemable item; any other case clears it to
            // null. A null isPrimo counts as false.
            val operatorItem = if (selectedOperatorId != null) getSelectedOperatorItemState(action.isPrimo()?:false) else null
            copy(
                streakPaymentData = if (operatorItem is StreakItemState.Completing
                    || operatorItem is StreakItemState.CompletedRedeemable){
                    StreaksState.StreakPaymentData(
                        action.streakDiscount,action.totalDiscount,action.isPrimo()?:false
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
                isHomeScreenAnimLoaded = action.isSuccess
            )
        }
        is StreaksAction.SetStreakCollapsedViewRequired -> {
            copy(isStreakCollapsedViewRequired = action.value)
        }
        is StreaksAction.SetRapInsuranceSelectedIdAction -> {
            copy(
                rapInsuranceSelectedSeatId =  action.selectedId
            )
        }
        is StreaksAction.ClearRapInsuranceSelectedIdAction -> {
            copy(
                rapInsuranceSelectedSeatId = null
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

internal val streaksHowItWorksStateReducer = reducerForAction<StreaksAction.FetchHowItWorksAction, StreaksState> { action, state ->
    with(state) {
    // There is no else branch, so every FetchHowItWorksAction subtype must be handled here.
    when (action) {
        is StreaksAction.FetchHowItWorksAction.GetHowItWorksAction -> {
            copy(howItWorks = DataState.Loading)
        }

        is StreaksAction.FetchHowItWorksAction.ErrorGettingHowItWorksAction -> {
            // An error also closes any open how-it-works sheet.
            copy(
                howItWorks = DataState.Error(action.exception),
                bottomSheetHowItWorksParticularItemData = null
            )
        }

        is StreaksAction.FetchHowItWorksAction.ReceivedHowItWorksAction -> {
            copy(
                howItWorksDataMap = (howItWorksDataMap.plus(mapOf(action.opId to action.howItWorksResponse))).toImmutableMap(),
                howItWorks = DataState.Success(action.howItWorksResponse)
            )
        }
        is StreaksAction.FetchHowItWorksAction.OpenHowItWorksAction -> {
            // PRIMO items never open the how-it-works sheet, so the state is returned unchanged
            // for them.
            if (action.itemState?.id != Constants.StreakOpIdCollection.PRIMO.opId)
                copy(
                    bottomSheetHowItWorksParticularItemData = if (action.shouldOpen) Pair(
                        action.itemState,
                        true
                    ) else null
                )
            else
                this
        }

    }
    }
}
