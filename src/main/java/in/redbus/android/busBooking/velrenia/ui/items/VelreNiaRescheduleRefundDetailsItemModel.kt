/*
 * Renders a two-row policy card that shows whether a booking can be rescheduled and whether it can
 * be refunded, driven by two booleans and a loading flag in the bound state. Each bind first
 * reports the card as displayed through dispatchAction. It then switches between a progress bar
 * and the content, and fills each row's text and SVG icon from one of four fixed combinations.
 * Icons load asynchronously through SvgLoader and fall back to a placeholder on failure. The
 * policy link gets a click listener on bind that unbind removes, so bind and unbind are meant to
 * run in pairs.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

class VelreNiaRescheduleRefundDetailsItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaRescheduleRefundDetailsItemState>(view) {

    private val bookingPolicyLink: TextView by bind(R.id.booking_policy_link)
    private val progressBar: ProgressBar by bind(R.id.progressBar)
    private val itemIcon1: SVGImageView by bind(R.id.item_icon1)
    private val itemIcon2: SVGImageView by bind(R.id.item_icon2)
    private val itemText1: TextView by bind(R.id.item_text1)
    private val itemText2: TextView by bind(R.id.item_text2)
    private val itemLayout1: ConstraintLayout by bind(R.id.item_layout1)
    private val itemLayout2: ConstraintLayout by bind(R.id.item_layout2)
    private val headerTitle: TextView by bind(R.id.header_title)
    private val bookingPolicyNote: TextView by bind(R.id.booking_policy_note)

    override fun bind() {
        // Dispatched on every bind, so rebinding the same holder reports the card again; the
        // argument is the R.string.no resource read at that moment.
        dispatchAction(VelreNiaAction.CancelReschedulePolicyAction.RefundRescheduleCardDisplayedAction(itemView.resources.getString(R.string.no)))
        // The note is hidden on every bind, and nothing in this class shows it again.
        bookingPolicyNote.gone()
        // While loading, the content is made invisible rather than gone so the card keeps its size
        // under the spinner; the texts and icons below are still filled in either way.
        if (state.loading) {
            progressBar.visible()
            itemLayout1.invisible()
            itemLayout2.invisible()
            bookingPolicyLink.invisible()
            headerTitle.invisible()
        } else {
            progressBar.gone()
            itemLayout1.visible()
            itemLayout2.visible()
            bookingPolicyLink.visible()
            headerTitle.visible()
        }
        // The four branches cover every combination of the two flags, so exactly one of them runs.
        // Example: isRefundable false and isReschedulable true selects the reschedulable text with
        // the non-refund text, plus the matching reschedulable and nonrefundable icons.
        if (state.isRefundable && state.isReschedulable) {
            itemText1.text = itemView.resources.getString(R.string.reschedulable_txt)
            itemText2.text = itemView.resources.getString(R.string.refund_txt)
            setItemLogo(
                itemIcon1, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "reschedulable.svg"
            )
            setItemLogo(
                itemIcon2, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "refundable.svg"
            )
        } else if (!state.isRefundable && state.isReschedulable) {
            itemText1.text = itemView.resources.getString(R.string.reschedulable_txt)
            itemText2.text = itemView.resources.getString(R.string.non_refund_txt)
            setItemLogo(
                itemIcon1, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "reschedulable.svg"
            )
            setItemLogo(
                itemIcon2, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "nonrefundable.svg"
            )
        } else if (state.isRefundable && !state.isReschedulable) {
            itemText1.text = itemView.resources.getString(R.string.non_reschedulable_txt)
            itemText2.text = itemView.resources.getString(R.string.refund_txt)
            setItemLogo(
                itemIcon1, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "nonreschedulable.svg"
            )
            setItemLogo(
                itemIcon2, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "refundable.svg"
            )
        } else if (!state.isRefundable && !state.isReschedulable) {
            itemText1.text = itemView.resources.getString(R.string.non_reschedulable_txt)
            itemText2.text = itemView.resources.getString(R.string.non_refund_txt)
            setItemLogo(
                itemIcon1, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "nonreschedulable.svg"
            )
            setItemLogo(
                itemIcon2, "https://static.travelapp.example/Images/VelreNiaPolicyCard/" +
                        "nonrefundable.svg"
            )
        }

        // A fresh listener is built from this holder and a fixed constant on each bind and cleared
        // again in unbind.
        bookingPolicyLink.setOnClickListener(VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_REFUND_DETAILS))
        // The link text is the booking policy string resource passed through
        // Utils.getDecodedString before display.
        bookingPolicyLink.text = Utils.getDecodedString(itemView.resources.getString(R.string.booking_policy_txt))
    }

    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches holder views itself.
         */
        fun create(parent: ViewGroup): VelreNiaRescheduleRefundDetailsItemModel {
            return VelreNiaRescheduleRefundDetailsItemModel(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_reschedule_refundable_card,
                    parent,
                    false
                )
            )
        }

        /**
         * Loads only when the URL contains svg in any letter case; every URL passed in this class
         * does, so each call starts a load. On success the parsed image replaces the view's
         * content, and on failure the placeholder drawable does; a URL without svg leaves the
         * current image unchanged.
         */
        private fun setItemLogo(view: SVGImageView, url: String) {
            if (url.contains("SVG", true)) {
                SvgLoader.parseSvgUrl(
                    url,
                    object : SvgLoader.Companion.SvgCallback {
                        override fun success(svg: SVG) {
                            view.setSVG(svg)
                        }

                        override fun failure() {
                            view.setImageDrawable(
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.ic_placeholder
                                )
                            )
                        }
                    })
            }
        }
    }

    /**
     * Dropping the listener keeps a recycled view from firing with this holder until the next bind
     * sets it again.
     */
    override fun unbind() {
        bookingPolicyLink.setOnClickListener(null)
    }

}
