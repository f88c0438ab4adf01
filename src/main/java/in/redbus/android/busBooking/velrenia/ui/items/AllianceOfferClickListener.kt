/*
 * Turns a tap on an alliance offer item into an action dispatched through the item's model, with
 * the position given at construction choosing the action. Position 0 opens the offer detail, and
 * any other position opens the offer's button action in the default browser along with its title.
 * A null buttonAction becomes an empty string.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class AllianceOfferClickListener(
    val model: VelreNiaAllianceOfferItemModel.VelreNiaPostFunnelAddonItemModel,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> model.dispatchAction(
                VelreNiaAction.OpenAllianceOfferDetailAction(model.state as VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState)
            )
            else -> model.dispatchAction(
                VelreNiaAction.OpenDefaultBrowser(
                    (model.state as VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState).buttonAction
                        ?: "",
                    (model.state as VelreNiaItemState.VelreNiaAllianceOfferItemState.AllianceOfferItemState).title,
                    false
                )
            )
        }
    }
}
