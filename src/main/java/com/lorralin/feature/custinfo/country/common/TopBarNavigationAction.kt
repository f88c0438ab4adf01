/*
 * Handles top app bar events. A navigation item click closes the screen by sending a close action
 * with the stored context, and every other event is ignored.
 */
package com.lorralin.feature.custinfo.country.common

import android.content.Context
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class TopBarNavigationAction(
    private val context: Context,
    private val onAction: (CustInfoAction) -> Unit
) :
    (RTopAppBarActions) -> Unit {
    override fun invoke(topBarIntent: RTopAppBarActions) {
        // Only NavigationItemClicked has an effect. Any other event type falls into the empty else
        // branch.
        when (topBarIntent) {
            is RTopAppBarActions.NavigationItemClicked -> {
                onAction.invoke(CustInfoAction.CloseCustInfoScreen(context))
            }
            else -> {}
        }
    }
}
