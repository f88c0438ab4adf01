/*
 * Ignores the completion Throwable; if the sheet is not visible it sends
 * OpenFlexiBottomSheetViewAction(false), otherwise it sends no action.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

class OpenSheetIfHiddenAlt(private val state: SheetState,
private val onAction: (VelreNiaAction) -> kotlin.Unit) : (kotlin.Throwable?) -> kotlin.Unit {
override fun invoke(it: kotlin.Throwable?)
{
if (!state.isVisible) {
onAction(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
}
}
}
