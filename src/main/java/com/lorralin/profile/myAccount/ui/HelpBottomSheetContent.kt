/*
 * Holds the help sheet's inputs so the sheet can be handed over as composable content and drawn
 * later.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.runtime.Composable
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import kotlinx.coroutines.CoroutineScope

internal class HelpBottomSheetContent(
    private val profileState: ProfileScreenState,
    private val onAction: (ProfileNavigationActions) -> Unit,
    private val scope: CoroutineScope,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws the sheet with the captured state, action callback and coroutine scope, passed
        // through unchanged.
        HelpBottomSheet(profileState, onAction, scope)
    }
}
