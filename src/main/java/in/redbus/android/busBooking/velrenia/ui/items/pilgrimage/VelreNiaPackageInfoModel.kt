/*
 * Inflates a fixed package info layout and binds nothing from its state: bind and unbind are
 * empty, so the row shows only what the layout itself defines.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaPackageInfoModel(itemView: View) : BaseItemModel<VelreNiaItemState.VelreNiaPackageInfoState>(itemView) {

    override fun bind() {
    }

    override fun unbind() {
    }

    companion object {
        /**
         * Inflates without attaching, leaving that to the caller.
         */
        fun create(parent: ViewGroup): VelreNiaPackageInfoModel {
            return VelreNiaPackageInfoModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_package_info,
                    parent,
                    false
                )
            )
        }
    }
}
