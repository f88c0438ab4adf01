/*
 * A plain callback that only sets the help preference to false, without hiding the sheet or
 * navigating, like the app-rating variant for the help sheet.
 */
package com.lorralin.profile.myAccount.ui

import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.helper.ProfilePref

internal class ProfileMainScreenViewKtHelpBottomSheet21(private val onAction: (ProfileScreenAction) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(
            ProfileScreenAction.UpdateAppRatingPreference(
                false,
                ProfilePref.HELP
            )
        )
    }
}
