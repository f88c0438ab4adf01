/*
 * Completion handler that ignores its Throwable and sends OpenFlexiBottomSheetViewAction(false)
 * only when the sheet is not visible; a visible sheet sends nothing.
 */
package unnamed

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

class OpenSheetIfHidden(private val state: SheetState,
private val onAction: (VelreNiaAction) -> kotlin.Unit) : (kotlin.Throwable?) -> kotlin.Unit {
override fun invoke(it: kotlin.Throwable?)
{
if (!state.isVisible) {
onAction(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
}
}
}
