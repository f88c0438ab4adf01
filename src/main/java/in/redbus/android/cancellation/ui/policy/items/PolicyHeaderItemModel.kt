/*
 * Builds the header row of the cancellation policy list: a section title, an optional promotional
 * line followed by a divider, and a message line. Child order in the LinearLayout follows first
 * access. bind reads the title, then the promotional view, then the message, so they stack in that
 * order. The promotional line and its divider are shown or hidden together, depending on whether
 * tcpPromotionalText is non-empty.
 */
package `in`.redbus.android.cancellation.ui.policy.items

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider

class PolicyHeaderItemModel private constructor(itemView: View) :
        BaseItemModel<CancellationScreenState.ItemState.PolicyHeaderItemState>(itemView) {

    /**
     * Tag that lets bind find the divider added under the promotional text.
     */
    private val messageDividerTag = "messageDivider"
    private val sectionTitleTextView: TextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemTitle(itemView.context, state.title).also {
            getRootViewGroup().addView(it)
        }
    }

    private val tcpPromotionalTextView: TextView by lazyAndroid {
        val context = itemView.context
        OrderSummaryScreenViewProvider.getItemSubTitle(context, state.tcpPromotionalText.toString(), textColor = R.color.greenish_teal, paddingTop = 1.toPx(), paddingBottom = 1.toPx(), paddingEnd = 8.toPx(), paddingStart = 1.toPx(), textSize = getRootViewGroup().context.resources.getDimension(R.dimen.text_12sp)).apply {
            // Fixes the view at two lines of height whatever the text length.
            setLines(2)
            getRootViewGroup().addView(this)
            // The divider is added inside this initializer. As a result, touching
            // tcpPromotionalTextView in bind, even just to hide it, ensures the tagged divider
            // exists before findViewWithTag looks it up.
            getRootViewGroup().addView(PaymentScreenViewProvider.getDivider(context, messageDividerTag, endMargin = 8.toPx()))
        }
    }

    private val messageTextView by lazyAndroid {
        val context = itemView.context
        CancellationScreenViewProvider.getMessageTextView(context, textColor = R.color.charcoal_grey, paddingStart = 12.toPx()).also {
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        sectionTitleTextView.text = state.title

        state.tcpPromotionalText?.let {
            if (it.isNotEmpty()) {
                tcpPromotionalTextView.text = state.tcpPromotionalText
                tcpPromotionalTextView.visible()
                getRootViewGroup().findViewWithTag<View>(messageDividerTag).visible()
            } else {
                tcpPromotionalTextView.gone()
                getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
            }
        } ?: {
            tcpPromotionalTextView.gone()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
        }()
        messageTextView.text = state.message
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): PolicyHeaderItemModel {
            return PolicyHeaderItemModel(LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
                // Top padding of 24dp, larger than the 16dp bottom, spaces the title away from the
                // row above.
                setPadding(16.toPx(), 24.toPx(), 16.toPx(), 16.toPx())
            })
        }
    }
}
