/*
 * Sealed set of state-update actions for the refer-and-earn screen, covering loading, referral
 * history, currency, network and server errors, an analytics event and snackbar display.
 */
package com.lorralin.profile.referAndEarn.entities.action

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.profile.profileBaseUtilities.commonData.SnackBarUiStateBase

internal sealed interface ReferAndEarnAction : Action {
    data class UpdateLoadingState(val isLoading: Boolean) : ReferAndEarnAction
    data class UpdateReferrerHistoryDetails(val data: ReferrerDetailsResponse) : ReferAndEarnAction
    object UpdateCurrencyData : ReferAndEarnAction
    data class NetworkError(val isNoInternet: Boolean) : ReferAndEarnAction
    data class ServerError(val isServerError: Boolean) : ReferAndEarnAction
    /**
     * Both values are nullable, so the event can carry missing referral figures.
     */
    data class SendReferNEarnClmEvent(val successfulReferralCount: Int?, val referralAmountEarned: Float?) :
        ReferAndEarnAction
    /**
     * The state defaults to null, so UpdateSnackbarData() can be sent without one.
     */
    data class UpdateSnackbarData(val snackBarUiState: SnackBarUiStateBase? = null) : ReferAndEarnAction
    object UpdateSocialProofingStatus: ReferAndEarnAction
}
