/*
 * Item model for the post-funnel add-ons row, typed on that item state. create() inflates the
 * add-ons layout through the inflate extension on the parent. bind() and unbind() do nothing, so
 * the row shows only the layout's static content.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.inflate

class VelreNiaAddonsItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPostFunnelAddonsItemState>(view) {

    companion object {
        fun create(parent: ViewGroup): VelreNiaAddonsItemModel {
            return VelreNiaAddonsItemModel(parent.inflate(R.layout.item_bus_buddy_add_ons))
        }
    }

    override fun bind() {}

    override fun unbind() {
    }
}
