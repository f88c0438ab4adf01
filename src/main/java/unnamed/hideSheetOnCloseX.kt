/*
 * Suspends the caller until SheetState.hide returns, and does nothing else with the state.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

suspend fun hideSheetOnCloseX(state: SheetState,)
{
    state.hide()
}
