package com.lorralin.profile.accountSettings.entities.actions

import android.os.Bundle
import com.alrovex.flywheel.NavigateAction

/**
 * Extends NavigateAction, whereas the analytic and API actions extend Action. Each screen or sheet
 * has its own open and close object. LogoutUser here is a separate type from
 * AccountSettingsApiActions.LogoutUser despite the shared name, and as a data class its nullable
 * Bundle takes part in equality.
 */
sealed class AccountSettingsNavigationActions : NavigateAction {

    /**
     * This action is called to open the logout bottom sheet
     */
    object OpenLogoutBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to close the logout bottom-sheet
     */
    object CloseLogoutBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to open the delete account screen
     */
    object OpenDeleteAccountScreen : AccountSettingsNavigationActions()

    /**
     * This action is called to close the delete account screen
     */
    object CloseDeleteAccountScreen : AccountSettingsNavigationActions()

    /**
     * This action is called to open the delete account bottom sheet
     */
    object OpenDeleteAccountBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to close the delete account bottom sheet
     */
    object CloseDeleteAccountBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to open the account deletion failure bottom sheet
     */
    object OpenAccountDeletionFailureBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to close the account deletion failure bottom sheet
     */
    object CloseAccountDeletionFailureBottomSheet : AccountSettingsNavigationActions()

    /**
     * This action is called to log out the user
     */
    data class LogoutUser(val bundle: Bundle?) : AccountSettingsNavigationActions()

    /**
     * This action is called to navigate the user to the Home Screen
     */
    data class NavigateToHome(val bundle: Bundle?) : AccountSettingsNavigationActions()

    /**
     * This action is called to handle the back-press action.
     */
    object OnBackPressed : AccountSettingsNavigationActions()
}
