/*
 * Changes or inspects one post-funnel add-on by dispatching add, remove or detail actions keyed by
 * the add-on's id. Any unlisted clickType delegates to a click on model.plusView.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class VelreNiaPostFunnelAddonClickListener(
    private val model: VelreNiaPostFunnelAddonsItemModel.VelreNiaPostFunnelAddonItemModel,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (clickType) {
            0 -> {
                // The add is dispatched only below maxUnit. For example, with maxUnit 3 and 3
                // already selected, the click does nothing.
                if (model.state.selectedQuantity < model.state.maxUnit) {
                    model.dispatchAction(VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.AddPostFunnelAddonAction(
                        model.state.id))
                }
            }
            1 -> {
                // The remove is dispatched only when at least one unit is selected, so a click at
                // zero sends nothing.
                if (model.state.selectedQuantity > 0) {
                    model.dispatchAction(VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.RemovePostFunnelAddonAction(
                        model.state.id))
                }
            }
            2 -> {
                model.dispatchAction(VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.ShowAddonDetailPostFunnelAction(
                    model.state.id))
            }
            else -> {
                // This runs whatever listener is set on plusView, so the result depends on how
                // that view is wired.
                model.plusView.performClick()
            }
        }
    }
}
