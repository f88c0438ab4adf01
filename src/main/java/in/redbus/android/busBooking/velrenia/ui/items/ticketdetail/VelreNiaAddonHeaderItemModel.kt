/*
 * Binds a ticket-detail add-on section header. The state's title goes into the title text, and the
 * progress bar gets visible() when showProgressBar is true and gone() otherwise. create() inflates
 * the header layout that these views come from.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaAddonHeaderItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.TicketDetailAddonsHeaderItemState>(view) {

    private val title by bind<TextView>(R.id.text_title)
    private val progressBar by bind<ProgressBar>(R.id.progressBar_addons_header)

    override fun bind() {
        title.text = state.title

        if (state.showProgressBar)
            progressBar.visible()
        else
            progressBar.gone()
    }

    override fun unbind() = Unit

    companion object {
        /**
         * Inflates with attachToRoot set to false, so the parent supplies only the context and
         * layout params, and whatever holds the row attaches it.
         */
        fun create(parent: ViewGroup): VelreNiaAddonHeaderItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_td_addon_header, parent, false)
            return VelreNiaAddonHeaderItemModel(view)
        }
    }

}
