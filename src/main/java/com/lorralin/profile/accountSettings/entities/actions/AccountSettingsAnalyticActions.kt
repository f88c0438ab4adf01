/*
 * Analytics events for the logout and account deletion flows; none carries data, so each is a
 * singleton object.
 */
package com.lorralin.profile.accountSettings.entities.actions

import com.alrovex.flywheel.Action

/**
 * Sealed, so a `when` over these events can be exhaustive.
 */
sealed interface AccountSettingsAnalyticActions : Action {
    object UserClicksLogoutAnalytic : AccountSettingsAnalyticActions
    object UserClicksDeleteAnalytic : AccountSettingsAnalyticActions
    object UserConfirmsLogoutAnalytic : AccountSettingsAnalyticActions
    object UserCancelsLogoutAnalytic : AccountSettingsAnalyticActions
    object UserDeletesAccountAnalytic : AccountSettingsAnalyticActions
    object UserCancelsDeleteAccountAnalytic : AccountSettingsAnalyticActions
}
