/*
 * A plain, non-composable callback that only sets the app-rating preference to false, with no
 * navigation and no sheet hiding.
 */
package com.lorralin.profile.myAccount.ui

import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.helper.ProfilePref

internal class ProfileMainScreenViewKtAppRatingBottomSheet21(private val onAction: (ProfileScreenAction) -> Unit) :
    () -> Unit {
    override fun invoke() {onAction(ProfileScreenAction.UpdateAppRatingPreference(false,ProfilePref.APP_RATING))  }
}
