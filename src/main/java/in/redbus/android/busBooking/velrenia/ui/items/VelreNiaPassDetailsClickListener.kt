/*
 * Routes clicks on a pass details item to one of two screens. Both read their arguments from the
 * item's pass state. Types 0 and 1 open the operator pass list for the stored route, passing the
 * source and destination ids and names. Every other type opens the pass order details for fId.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Each branch casts model.state to VelreNiaPassDetailsItemState, and any other state type throws
 * ClassCastException.
 */
class VelreNiaPassDetailsClickListener(
        val model: VelreNiaPassDetailsItemModel,
        val clickType: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (clickType) {
            // Types 0 and 1 share one branch, so either view opens the same route's pass list.
            0, 1 -> {
                model.dispatchAction(
                    VelreNiaAction.OpenOperatorBusPassListScreenAction(
                        (model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).sourceId,
                        (model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).destinationId,
                        (model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).source,
                        (model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).destination
                    )
                )
            }
            // Type 2 and the default branch do the same thing.
            2 -> {
                model.dispatchAction(VelreNiaAction.OpenPassOrderDetailsAction((model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).fId))
            }
            else -> {
                model.dispatchAction(VelreNiaAction.OpenPassOrderDetailsAction((model.state as VelreNiaItemState.VelreNiaPassDetailsItemState).fId))
            }
        }
    }

}
