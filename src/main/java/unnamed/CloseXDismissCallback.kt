/*
 * Works as a completion handler that ignores its Throwable. Only when the sheet is hidden does it
 * report the sheet closed and emit a "bottom sheet response" event tagged "close_X".
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

class CloseXDismissCallback(private val state: SheetState,
private val onAction: (Action) -> kotlin.Unit,
private val velreNiaState: VelreNiaScreenState) : (kotlin.Throwable?) -> kotlin.Unit {
override fun invoke(it: kotlin.Throwable?)
{
if (!state.isVisible) {
onAction(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
onAction(
VelreNiaAction.FreeBusChangeActionEvent(
"bottom sheet response",
(velreNiaState.busChangePolicyType == 2),
"close_X"
)
)
}
}
}
