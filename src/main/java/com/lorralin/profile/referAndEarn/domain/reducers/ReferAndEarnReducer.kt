/*
 * Reduces actions into a new ReferAndEarnState. Each handled ReferAndEarnAction copies the state
 * with one or two fields changed, and every other action returns the state unchanged.
 */
package com.lorralin.profile.referAndEarn.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState

/**
 * For example, UpdateLoadingState(false) applied to a state whose isLoading is true yields a copy
 * that differs only in isLoading. Currency and social-proofing values depend on MemCache at the
 * moment of reduction.
 */
val refAndEarnReducer : (Action, ReferAndEarnState) -> ReferAndEarnState = { action, state ->
    if(action is ReferAndEarnAction){
        // ServerError also clears loading but NetworkError does not. The currency and
        // social-proofing cases ignore the action's payload and read MemCache.getFeatureConfig() when
        // reduced. ReferAndEarnAction subtypes without a case, such as SendReferNEarnClmEvent,
        // fall to else.
        when(action){
            is ReferAndEarnAction.UpdateLoadingState -> state.copy(
                isLoading = action.isLoading
            )
            is ReferAndEarnAction.UpdateReferrerHistoryDetails -> state.copy(
                referHistoryDetails = action.data
            )
            is ReferAndEarnAction.NetworkError -> state.copy(
                isNetworkError = action.isNoInternet
            )
            is ReferAndEarnAction.ServerError -> state.copy(
                isLoading = false,
                isServerError = action.isServerError
            )
            is ReferAndEarnAction.UpdateCurrencyData -> state.copy(
                isPointsEnabled = MemCache.getFeatureConfig().isCurrencyPointEnabled
            )
            is ReferAndEarnAction.UpdateSocialProofingStatus -> state.copy(
                isSocialProofing = MemCache.getFeatureConfig().isIDNSocialProofing
            )
            is ReferAndEarnAction.UpdateSnackbarData -> state.copy(
               snackBarUiState = action.snackBarUiState
            )
            else -> state
        }
    }else{
        // Actions that are not ReferAndEarnAction return the same state object untouched.
        state
    }
}
