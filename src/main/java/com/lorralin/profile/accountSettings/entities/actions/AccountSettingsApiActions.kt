package com.lorralin.profile.accountSettings.entities.actions

import com.alrovex.flywheel.Action

/**
 * Sealed, so a when over these is exhaustive; feedback is non-null but may be empty.
 */
sealed class AccountSettingsApiActions : Action {

    /**
     * This action is called to initiate the deactivation of the users account
     */
    data class InitiateAccountDeactivation(val feedback: String) : AccountSettingsApiActions()

    /**
     * This action is called to logout the user
     */
    object LogoutUser : AccountSettingsApiActions()

}
