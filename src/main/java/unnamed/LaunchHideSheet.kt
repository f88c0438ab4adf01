/*
 * Each call launches a coroutine in the given scope to hide the sheet, then reports the sheet
 * closed once that job ends and the sheet is not visible.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchHideSheet(private val scope: CoroutineScope,
private val state: SheetState,
private val onAction: (VelreNiaAction) -> kotlin.Unit) : () -> kotlin.Unit {
override fun invoke()
{
scope.launch {
(state.hide())
}.invokeOnCompletion {
if (!state.isVisible) {
onAction(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
}
}
}
}
