/*
 * Opens the operator bus pass list for the route held on an intro card's state. It passes
 * sourceId, destinationId, source and destination in that order. Both branches are identical.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * clickType has no effect, because every value opens the same operator pass list. model.state must
 * be a VelreNiaPassIntroCardItemState, or the cast throws.
 */
class VelreNiaPassIntroCardClickListener(
        val model: VelreNiaPassIntroCardItemModel,
        val clickType: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(clickType) {
            0 -> {
                // The state is cast and read on every click, so the route sent is the one the
                // model holds at click time, not at construction. It is not captured when the
                // listener is built.
                model.dispatchAction(VelreNiaAction.OpenOperatorBusPassListScreenAction(
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).sourceId,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).destinationId,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).source,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).destination))
            }
            else -> {
                model.dispatchAction(VelreNiaAction.OpenOperatorBusPassListScreenAction(
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).sourceId,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).destinationId,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).source,
                        (model.state as VelreNiaItemState.VelreNiaPassIntroCardItemState).destination))
            }
        }
    }
}
