/*
 * Renders the help sheet body. Choosing any help item hides the sheet, sets the help preference to
 * false and forwards the chosen item as a navigation action.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.profile.help.HelpView
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.helper.ProfilePref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ProfileMainScreenViewKtHelpBottomSheet1(private val scope : CoroutineScope, private  val onAction : (ProfileScreenAction)->Unit ): @Composable (SheetState) -> Unit{
    @Composable
    override fun invoke(sheetState: SheetState) {
        HelpView(
            onItemClick = {
                scope.launch { sheetState.hide() }
                onAction(ProfileScreenAction.UpdateAppRatingPreference(false, ProfilePref.HELP))
                onAction(ProfileNavigationActions.HelpNavigation(it))

            }
        )
    }
}
