/*
 * Binds a tappable card whose only behaviour is forwarding taps to the state's
 * detailsClickCallback; bind installs that listener and unbind removes it again.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaPackageDetailModel(
    itemView: View
) : BaseItemModel<VelreNiaItemState.VelreNiaPackageDetailState>(itemView) {

    private val detailCard: CardView by bind(R.id.package_detail_card)

    override fun bind() {
        detailCard.setOnClickListener {
            // state is read inside the lambda, so the callback run is the one the state holds at
            // tap time, not at bind time.
            state.detailsClickCallback.invoke()
        }
    }

    override fun unbind() {
        detailCard.setOnClickListener(null)
    }

    companion object {
        /**
         * Inflates without attaching, leaving that to the caller.
         */
        fun create(parent: ViewGroup): VelreNiaPackageDetailModel {
            return VelreNiaPackageDetailModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_package_detail,
                    parent,
                    false
                )
            )
        }
    }
}
