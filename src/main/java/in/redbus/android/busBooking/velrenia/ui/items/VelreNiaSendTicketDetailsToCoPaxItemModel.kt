/*
 * Builds the row that offers to share ticket details with co-passengers. bind fills in the share
 * title, the primary passenger's mobile number and the button text. It then rebuilds one
 * name-and-gender chip per co-passenger inside a flow layout. The button's click listener is
 * attached only when a co-passenger list exists, and unbind clears it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.FlowLayout
import `in`.redbus.android.util.PicassoUtils

class VelreNiaSendTicketDetailsToCoPaxItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaTicketDetailsCoPassengerItemState>(view) {

    val whatsAppImage by bind<ImageView>(R.id.imageWhatsApp)
    val whatsAppTitle by bind<TextView>(R.id.textWhatsAppTitle)
    val whatsAppPhoneNumber by bind<TextView>(R.id.textWhatsAppPhNumber)
    val whatsAppCta by bind<TextView>(R.id.textWhatsAppCTA)
    val coPassengerFlowLayout by bind<FlowLayout>(R.id.flowLayoutCoPassengerNames)

    override fun bind() {
        PicassoUtils.loadUrl(
            whatsAppImage,
            state.imageURL,
            R.drawable.whatsappicon
        )
        whatsAppTitle.text = state.title
        whatsAppPhoneNumber.text = state.primaryPassengerMobileNumber
        whatsAppCta.text = state.buttonText
        // Clearing first keeps chips from piling up when a recycled row is bound again.
        coPassengerFlowLayout.removeAllViews()
        state.coPassengerInfoItemList?.let { list ->
            for (i in list.indices) {
                val view = LayoutInflater.from(coPassengerFlowLayout.context).inflate(R.layout.layout_name_and_gender, null)
                val nameTextView = view.findViewById<AppCompatTextView>(R.id.tvPassengerName)
                val genderTextView = view.findViewById<AppCompatTextView>(R.id.tvPassengerGender)
                val backgroundImage = view.findViewById<AppCompatImageView>(R.id.ivGenderCircularBackground)
                nameTextView.text = list[i].name
                genderTextView.text = list[i].gender

                // Only the exact value "F" gets a tinted background; any other gender string keeps
                // the layout's default.
                if (list[i].gender == "F") {
                    backgroundImage.setColorFilter(ContextCompat.getColor(coPassengerFlowLayout.context, R.color.dbt_expired))
                }

                // The first chip has no explicit params, so it is added with the parent's
                // defaults. Later chips get 8-pixel start and end margins, in raw pixels rather
                // than dp.
                if (i > 0) {
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(8, 0, 8, 0)
                    view.layoutParams = params
                }
                coPassengerFlowLayout.addView(view)
                // Visibility is set inside the loop, so an empty or null list leaves the flow
                // layout as it was.
                coPassengerFlowLayout.visible()
            }
            whatsAppCta.setOnClickListener(VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_SHARE_TICKET_DETAILS_TO_CO_PAX))
        }
    }

    override fun unbind() {
        whatsAppCta.setOnClickListener(null)
    }

    companion object {
        /**
         * The display analytics event fires each time a holder is created, not each time a row is
         * bound.
         */
        fun create(parent: ViewGroup): VelreNiaSendTicketDetailsToCoPaxItemModel {
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaSendTicketDisplayClickAction()
            return VelreNiaSendTicketDetailsToCoPaxItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_velrenia_whatsapp_share,
                        parent, false
                    )
            )
        }
    }
}
