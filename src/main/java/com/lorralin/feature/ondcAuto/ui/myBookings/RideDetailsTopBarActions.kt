/*
 * Routes top-bar events on the ride details screen: the navigation item goes back and the primary
 * action opens self-help through the shared config.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.lorralin.feature.ondcAuto.ondcConfig

class RideDetailsTopBarActions(private val onBack: () -> Unit): (RTopAppBarActions) -> Unit {
    override fun invoke(action: RTopAppBarActions) {
        when (action) {
            is RTopAppBarActions.NavigationItemClicked -> {
                onBack.invoke()
            }
            is RTopAppBarActions.OnPrimaryActionClicked -> {
                // If no onSelfHelp handler is set, the tap does nothing.
                ondcConfig.onSelfHelp?.invoke()
            }

            else -> {}
        }
    }
}
