/*
 * Renders the ticket cancellation policy as a RecyclerView row: a bold two-column header, the
 * policy table, then any extra messages. create supplies a padded white vertical LinearLayout. On
 * first bind, the header and table are built from the current TicketPolicyItemState and appended
 * in that order, because bind touches columnTitleView before policyView. Later binds retitle the
 * header, show the table and add or update message lines. A private extension adapts the
 * named-argument header call to the provider's getFareBreakupText, then applies the requested top
 * padding to the returned view.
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
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import android.content.Context

class CancellationTicketPolicyItemModel private constructor(itemView: View) :
        BaseItemModel<CancellationScreenState.ItemState.TicketPolicyItemState>(itemView) {

    /**
     * Both column titles use the same bold, charcoal, caption style. The header gets 16dp of top
     * padding here because the container has none on top.
     */
    private val columnTitleView by lazyAndroid {
        val context = getRootViewGroup().context
        OrderSummaryScreenViewProvider.getFareBreakupText(context,
                leftText = state.columnTitles.first,
                rightText = state.columnTitles.second,
                leftColorResId = R.color.charcoal_grey,
                rightColorResId = R.color.charcoal_grey,
                leftFontResId = R.font.montserrat_bold,
                rightFontResId = R.font.montserrat_bold,
                leftStyleResId = R.style.TextAppearance_AppCompat_Caption,
                rightStyleResId = R.style.TextAppearance_AppCompat_Caption,
                paddingTop = 16.toPx()).also {
            getRootViewGroup().addView(it)
        }
    }

    private val policyView by lazyAndroid {
        val context = getRootViewGroup().context
        CancellationScreenViewProvider.getCancellationPolicyView(context, state.policies).also {
            getRootViewGroup().addView(it)
        }
    }

    override fun bind() {
        // The header's TextViews are looked up by a tag equal to their title text, so this relies
        // on the provider tagging them that way. If both titles are the same string, both lookups
        // find the same view.
        columnTitleView.findViewWithTag<TextView>(state.columnTitles.first).text = state.columnTitles.first
        columnTitleView.findViewWithTag<TextView>(state.columnTitles.second).text = state.columnTitles.second
        policyView.visible()
        // Extra messages reuse the TextView tagged with the same string, so a repeated message
        // appears once. New messages are appended after the table and are not removed, since
        // unbind is empty.
        state.otherMessages?.forEach {
            (getRootViewGroup().findViewWithTag<TextView?>(it) ?: CancellationScreenViewProvider.getMessageTextView(
                    context = itemView.context,
                    textColor = R.color.steel,
                    paddingBottom = 8.toPx()
            ).also { textView -> textView.tag = it; getRootViewGroup().addView(textView) }).text = it
        }
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup): CancellationTicketPolicyItemModel {
            return CancellationTicketPolicyItemModel(LinearLayout(parent.context).apply {
                id = View.generateViewId()
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.white))
                // Zero top and bottom padding; the header view supplies its own 16dp of top
                // spacing.
                setPadding(16.toPx(), 0, 16.toPx(), 0)
            })
        }
    }
}

// This file's OrderSummaryScreenViewProvider calls are in another version's form (other parameter names, a few
// extra view settings); the extension below takes that form and calls the member, setting directly what the member
// has no parameter for. GUESS: which member parameter each name stands for (by meaning and the values passed).

private fun OrderSummaryScreenViewProvider.getFareBreakupText(
    context: Context, leftText: CharSequence?, rightText: CharSequence?,
    leftColorResId: Int, rightColorResId: Int, leftFontResId: Int, rightFontResId: Int,
    leftStyleResId: Int, rightStyleResId: Int, paddingTop: Int
): View = getFareBreakupText(
    context, leftText, rightText, fareBreakUpTextColor = leftColorResId, subTitleTextColor = rightColorResId,
    labelFont = leftFontResId, valueFont = rightFontResId, labelStyle = leftStyleResId, valueStyle = rightStyleResId
).apply { setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom) }
