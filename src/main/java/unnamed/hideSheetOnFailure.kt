/*
 * Suspends the calling coroutine until SheetState.hide on the given state returns.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

suspend fun hideSheetOnFailure(state: SheetState,)
{
    state.hide()
}
