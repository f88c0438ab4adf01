/*
 * Binds a ticket share card whose look depends on state.messageVendor. If it matches TELEGRAM's
 * vendor name, ignoring case, the card uses the Telegram icon as its fallback image and hides the
 * phone number. Any other value takes the WhatsApp branch, which shows the customer's number. Both
 * branches set the title and button text from state. The CTA click listener is given 0 for
 * Telegram and 1 for WhatsApp.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.MessageVendor
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.util.PicassoUtils

class VelreNiaWhatsAppItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaWhatsAppTicketDetailsItemState>(view) {

    companion object {
        fun create(parent: ViewGroup) = VelreNiaWhatsAppItemModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_velrenia_whatsapp_share, parent, false))
    }

    private val whatsAppImage by bind<ImageView>(R.id.imageWhatsApp)
    private val whatsAppTitle by bind<TextView>(R.id.textWhatsAppTitle)
    private val whatsAppPhoneNumber by bind<TextView>(R.id.textWhatsAppPhNumber)
    private val whatsAppCta by bind<TextView>(R.id.textWhatsAppCTA)

    override fun bind() {
        // The match ignores case, so any casing of the Telegram vendor name selects this branch.
        if (state.messageVendor.equals(MessageVendor.TELEGRAM.vendorName, true)) {
            // The third argument is the vendor's own icon drawable, passed along with the remote
            // image URL.
            PicassoUtils.loadUrl(whatsAppImage, state.imageURL, R.drawable.ic_telegram)
            whatsAppTitle.text = state.title
            whatsAppPhoneNumber.gone()
            whatsAppCta.text = state.btnText
            whatsAppCta.setOnClickListener(VelreNiaWhatsAppClickListener(this, 0))
        } else {
            PicassoUtils.loadUrl(whatsAppImage, state.imageURL, R.drawable.whatsappicon)
            whatsAppTitle.text = state.title
            whatsAppPhoneNumber.text = state.customerPhNumber
            // The view is made visible again because the Telegram branch hides it, and a reused
            // view could still be gone.
            whatsAppPhoneNumber.visibility = View.VISIBLE
            whatsAppCta.text = state.btnText
            whatsAppCta.setOnClickListener(VelreNiaWhatsAppClickListener(this, 1))
        }
    }

    override fun unbind() {
        // No Implementation
    }
}
