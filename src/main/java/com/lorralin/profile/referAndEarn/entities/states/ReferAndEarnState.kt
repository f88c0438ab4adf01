/*
 * Immutable state for the refer-and-earn flywheel store: it starts loading, with no history and no
 * snackbar, and since every field is a val, any change needs a new instance, such as one made by
 * copy.
 */
package com.lorralin.profile.referAndEarn.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.profile.profileBaseUtilities.commonData.SnackBarUiStateBase

data class ReferAndEarnState(
    val isLoading: Boolean = true,
    val isNetworkError: Boolean = false,
    val isServerError: Boolean = false,
    val referHistoryDetails: ReferrerDetailsResponse? = null,
    val isPointsEnabled : Boolean = false,
    val isSocialProofing: Boolean = false,
    val snackBarUiState: SnackBarUiStateBase? = null,
) : State
