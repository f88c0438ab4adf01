/*
 * Shows the m-ticket information row. It inflates a fixed layout, and bind only makes the view
 * with id mTicketLayout visible. No field of the state is read, and unbind leaves that view as it
 * is.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaMTicketInfoItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaPackageMTicketInfoItemState>(view) {

    /**
     * bind casts this to ConstraintLayout, so the layout must use that type for this id.
     */
    private val ticketLayout = bind<View>(R.id.mTicketLayout)

    companion object {
        fun create(parent: ViewGroup): VelreNiaMTicketInfoItemModel =
            VelreNiaMTicketInfoItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.bus_buddy_mticket_view, parent, false
                )
            )
    }

    override fun bind() {
        (ticketLayout.value as ConstraintLayout).visible()
    }

    override fun unbind() {

    }
}
