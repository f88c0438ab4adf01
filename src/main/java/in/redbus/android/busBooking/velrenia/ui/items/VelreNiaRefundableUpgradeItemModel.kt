/*
 * Binds the refundable-upgrade policy card inflated from layout_reschedule_refundable_card. Each
 * bind reports that the card was displayed, with the localized "yes" label, and shows the first
 * item layout while hiding the second. It then loads the item icon from a remote SVG, falling back
 * to a placeholder drawable. The title and policy-link text depend on whether the state is in the
 * refund-guarantee flow. The note shows only when the feature config flag and the state both
 * enable it, and taps on the link go through VelreNiaItemClickListener.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

class  VelreNiaRefundableUpgradeItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaRefundableUpgradeItemState>(view) {

    /**
     * Each view is looked up lazily, the first time value is read.
     */
    private val bookingPolicyLink: Lazy<TextView> = bind(R.id.booking_policy_link)
    private val firstItemImg: Lazy<SVGImageView> = bind(R.id.item_icon1)
    private val itemText: Lazy<TextView> = bind(R.id.item_text1)
    private val itemLayout1: Lazy<ConstraintLayout> = bind(R.id.item_layout1)
    private val itemLayout2: Lazy<ConstraintLayout> = bind(R.id.item_layout2)
    private val bookingPolicyNote: Lazy<TextView> = bind(R.id.booking_policy_note)
    override fun bind() {
        val buttonText : String = itemView.resources.getString(R.string.yes)
        // This runs on every bind, so each rebind reports the card as displayed again.
        dispatchAction(VelreNiaAction.CancelReschedulePolicyAction.RefundRescheduleCardDisplayedAction(buttonText))
        itemLayout1.value.visible()
        itemLayout2.value.gone()
        val url = "https://static.example/Images/VelreNiaPolicyCard/refundable.svg"
        if (url.contains("SVG", true)) {
            // The SVG is parsed through SvgLoader's callback. On success it is set on the icon
            // view; on failure the icon shows ic_placeholder.
            SvgLoader.parseSvgUrl(url, object : SvgLoader.Companion.SvgCallback {
                override fun success(svg: SVG) {
                    firstItemImg.value.setSVG(svg)
                }

                override fun failure() {
                    firstItemImg.value.setImageDrawable(ContextCompat.getDrawable(firstItemImg.value.context, R.drawable.ic_placeholder))
                }

            })
        }
        itemText.value.setText(if (state.isRefundGuaranteeFlow()) Utils.getDecodedString(itemView.resources.getString(R.string.rg_title_txt)) else itemView.resources.getString(R.string.tpp_title_txt))
        bookingPolicyLink.value.setOnClickListener(VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_REFUNDABLE_UPGRADE))

        // The note needs both the feature config flag and the state's refund-guarantee flow. The
        // title and link texts check only the state.
        val isRefundGuaranteeFlow = MemCache.getFeatureConfig().isIdnRefundGuarantee() && state.isRefundGuaranteeFlow()
        if(isRefundGuaranteeFlow){
            bookingPolicyNote.value.visible()
            bookingPolicyNote.value.text = Utils.getDecodedString(itemView.resources.getString(R.string.refund_after_doj_ticket))
        }
        else{
            bookingPolicyNote.value.gone()
        }

        bookingPolicyLink.value.text = if (state.isRefundGuaranteeFlow()) Utils.getDecodedString(itemView.resources.getString(R.string.rg_booking_policy_txt)) else Utils.getDecodedString(itemView.resources.getString(R.string.tpp_booking_policy_txt))
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRefundableUpgradeItemModel {
            return VelreNiaRefundableUpgradeItemModel(LayoutInflater.from(parent.context).inflate(R.layout.layout_reschedule_refundable_card,
                parent, false))
        }
    }
}
