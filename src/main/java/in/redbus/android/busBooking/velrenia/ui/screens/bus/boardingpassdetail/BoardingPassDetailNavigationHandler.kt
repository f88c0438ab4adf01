/*
 * Turns top app bar actions into one callback: only a navigation-item click runs
 * onNavigationClick, and every other action does nothing.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions

class BoardingPassDetailNavigationHandler(
    private val onNavigationClick: () -> Unit
) : (RTopAppBarActions) -> Unit {
    override fun invoke(action: RTopAppBarActions) {
        when (action) {
            is RTopAppBarActions.NavigationItemClicked -> onNavigationClick()
            else -> Unit
        }
    }
}
