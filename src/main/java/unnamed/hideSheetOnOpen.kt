/*
 * Only calls SheetState.hide, suspending the caller until it returns.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

suspend fun hideSheetOnOpen(state: SheetState,)
{
    state.hide()
}
