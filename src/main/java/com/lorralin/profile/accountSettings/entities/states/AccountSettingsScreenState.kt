/*
 * Immutable state of the account settings screen, starting on ACCOUNT_SETTINGS_SCREEN with no
 * title, feedback, failure or snackbar.
 */
package com.lorralin.profile.accountSettings.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.profile.DeactivationFailure
import com.lorralin.core.utils.AuthUtil

/**
 * isUserLoggedIn calls AuthUtil.isUserSignedIn() only when built without that argument, so copy()
 * keeps the old value.
 */
data class AccountSettingsScreenState(
    val destination: Destination = Destination.ACCOUNT_SETTINGS_SCREEN,
    val topAppBarTitle: Int? = null,
    val isUserLoggedIn: Boolean = AuthUtil.isUserSignedIn(),
    val userFeedback: String? = null,
    val isDeleteButtonLoading: Boolean = false,
    val deactivateFailureData: DeactivationFailure? = null,
    val snackbarUiState: SnackbarUiState? = null
) : State
