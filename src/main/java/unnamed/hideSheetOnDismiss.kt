/*
 * Suspends until SheetState.hide returns; the state is used for nothing else.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

suspend fun hideSheetOnDismiss(state: SheetState,)
{
    state.hide()
}
