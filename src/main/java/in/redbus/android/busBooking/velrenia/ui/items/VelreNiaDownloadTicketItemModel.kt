/*
 * Binds the download-ticket row by switching between a progress bar and the download button, and
 * by attaching a click listener to the button.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaDownloadTicketItemModel private constructor(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaDownloadTicketItemState>(view) {

    private val downloadButton by bind<AppCompatButton>(R.id.buttonDownloadTicket)
    private val progressBar by bind<ProgressBar>(R.id.progressBarDownloadingTicket)

    override fun bind() {
        // Exactly one of the two views is visible after `bind`, whichever state the recycled view
        // was in before.
        if (state.showProgressBar) {
            progressBar.visible()
            downloadButton.gone()
        } else {
            progressBar.gone()
            downloadButton.visible()
        }
        // A new listener is attached on every bind, carrying this holder and the download-ticket
        // constant.
        downloadButton.setOnClickListener(
            VelreNiaItemClickListener(
                this,
                VelreNiaItemClickListener.BUS_BUDDY_DOWNLOAD_TICKET
            )
        )
    }

    override fun unbind() {
        // Clearing the listener stops a recycled view from keeping a reference to this holder.
        downloadButton.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup) = VelreNiaDownloadTicketItemModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_download_ticket, parent, false)
        )
    }
}
