package com.lorralin.profile.referAndEarn.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnAction
import com.lorralin.profile.referAndEarn.entities.states.ReferAndEarnState

/**
 * Actions of any other type return the state unchanged.
 */
val refAndEarnReducer : (Action, ReferAndEarnState) -> ReferAndEarnState = { action, state ->
    if(action is ReferAndEarnAction){
        // ServerError also clears loading but NetworkError does not. The currency and
        // social-proofing cases ignore the action's payload and read MemCache.featureConfig when
        // reduced. ReferAndEarnAction subtypes without a case, such as SendReferNEarnClmEvent,
        // fall to else.
        when(action){
            is ReferAndEarnAction.UpdateLoadingState -> state.copy(
                loading = action.isLoading
            )
            is ReferAndEarnAction.UpdateReferrerHistoryDetails -> state.copy(
                data = action.data
            )
            is ReferAndEarnAction.NetworkError -> state.copy(
                noInternet = action.isNoInternet
            )
            is ReferAndEarnAction.ServerError -> state.copy(
                loading = false,
                serverError = action.isServerError
            )
            is ReferAndEarnAction.UpdateCurrencyData -> state.copy(
                pointsEnabled = MemCache.featureConfig.isCurrencyPointEnabled
            )
            is ReferAndEarnAction.UpdateSocialProofingStatus -> state.copy(
                socialProofing = MemCache.featureConfig.isIDNSocialProofing
            )
            is ReferAndEarnAction.UpdateSnackbarData -> state.copy(
               snackBarUiState = action.snackBarUiState
            )
            else -> state
        }
    }else{
        state
    }
}
