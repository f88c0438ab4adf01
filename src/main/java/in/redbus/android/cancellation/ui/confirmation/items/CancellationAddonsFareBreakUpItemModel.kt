/*
 * Builds one cancellation-screen card that shows a section title, an optional message, the paid
 * and refund amounts and a fare breakup that can be expanded or collapsed. Each child view is
 * created lazily and added to the card's inner container the first time it is read, so the order
 * of first reads in bind sets the order of children on screen. bind copies the current state into
 * those views. Tapping the toggle sends an expand-or-collapse action with the item's id, and the
 * view changes only when a later bind arrives with a new isExpanded value.
 */
package `in`.redbus.android.cancellation.ui.confirmation.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationScreenViewProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.utilities.animateVisibility

import kotlin.random.Random
import androidx.cardview.widget.CardView
import android.content.Context

class CancellationAddonsFareBreakUpItemModel private constructor(itemView: View) : BaseItemModel<CancellationScreenState.ItemState.AddonsFareBreakUpItemState>(itemView) {

    /**
     * The tags let bind find each divider again, because the divider is added next to its text
     * view and not kept in a field.
     */
    private val titleDividerTag = "titleDivider"
    private val messageDividerTag = "messageDivider"

    /**
     * The title divider is added straight after the title, so it must exist before bind looks it
     * up by its tag. bind reads this view first, which guarantees that.
     */
    private val sectionTitleView : TextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getSectionTitle(itemView.context, state.title, margin = 16.toPx(), marginBottom = 0).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(PaymentScreenViewProvider.getDivider(itemView.context, titleDividerTag, bottomMargin = 8.toPx()))
        }
    }

    /**
     * bind reads this view in both branches of its message check, so it and its divider are always
     * created, even when no message is set.
     */
    private val messageTextView : TextView by lazyAndroid {
        CancellationScreenViewProvider.getMessageTextView(itemView.context, marginTop = 8.toPx()).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(PaymentScreenViewProvider.getDivider(itemView.context, messageDividerTag, bottomMargin = 8.toPx()))
        }
    }

    private val paidAmountView : View by lazyAndroid {
        // bind later finds the label and amount views by tags equal to state.paid.first and
        // state.paid.second, so the provider's row must tag each TextView with the string it
        // shows.
        OrderSummaryScreenViewProvider.getFareBreakupText(getRootViewGroup().context, state.paid.first, state.paid.second, false, textColor = R.color.charcoal_grey, mainContentColor = R.color.charcoal_grey, typefaceResId = R.font.montserrat, mainContentTypefaceResId = R.font.montserrat, bottomMargin = 16.toPx()).also { getRootViewGroup().addView(it) }
    }

    private val refundAmountView : View by lazyAndroid {
        OrderSummaryScreenViewProvider.getFareBreakupText(getRootViewGroup().context, state.refund.first, state.refund.second, false, textColor = R.color.charcoal_grey, mainContentColor = R.color.greenish_teal, typefaceResId = R.font.montserrat_bold, mainContentTypefaceResId = R.font.montserrat_bold, bottomPadding = 16.toPx()).also { getRootViewGroup().addView(it) }
    }

    private val dividerView : View by lazyAndroid {
        PaymentScreenViewProvider.getDivider(itemView.context, startMargin = 16.toPx(), endMargin = 16.toPx(), bottomMargin = 0).also { getRootViewGroup().addView(it) }
    }

    private val fareBreakUpView : ViewGroup by lazyAndroid {
        CancellationScreenViewProvider.getAddonsFakeBreakupSection(getRootViewGroup().context, state.fareBreakUpColumnTitles, state.items).also { getRootViewGroup().addView(it) }
    }

    /**
     * The click listener reads state when the tap happens, so it sends the id of whatever item is
     * bound at that moment.
     */
    private val showHideFareBreakUpButtonView : ConstraintLayout by lazyAndroid {
        CancellationScreenViewProvider.getExpandCollapseToggleView(itemView.context, buttonTag = "button", imageTag = "image", defaultText = "Show breakup").also {
            getRootViewGroup().addView(it)
            it.setOnClickListener {
                dispatchAction(CancellationScreenAction.ExpandOrCollapseItemAction(state.id))
            }
        }
    }

    companion object {
        /**
         * The card takes the full parent width (-1) and wraps its height (-2), with 16dp margins
         * on every side and no elevation. Random.nextInt() is passed as the key.
         */
        fun create(parent: ViewGroup) = CancellationAddonsFareBreakUpItemModel(OrderSummaryScreenViewProvider.getCardView(parent.context, Random.nextInt(), margin = RecyclerView.LayoutParams(-1, -2).apply { setMargins(16.toPx(), 16.toPx(), 16.toPx(), 16.toPx()) }, cornerRadius = 4.toPx(), elevation = 0))
    }

    // Content is laid out inside the card's first child.
    override fun getRootViewGroup(): ViewGroup {
        // Every lazy view above adds itself through this override, so all content goes into the
        // card's first child and not into the card itself.
        return super.getRootViewGroup().getChildAt(0) as ViewGroup
    }

    /**
     * The order of first reads here fixes the child order: title, title divider, message, message
     * divider, paid row, refund row, divider, breakup section, toggle.
     */
    override fun bind() {
        sectionTitleView.text = state.title
        state.message?.apply {
            messageTextView.text = this
            messageTextView.visible()
            // When a message is present, the divider under the message separates it from the
            // amounts, so the divider under the title is hidden to avoid two lines in a row.
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).gone()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).visible()
        } ?: kotlin.run {
            messageTextView.gone()
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).visible()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
        }
        (paidAmountView.findViewWithTag<TextView>(state.paid.first)).text = state.paid.first
        (paidAmountView.findViewWithTag<TextView>(state.paid.second)).text = state.paid.second
        (refundAmountView.findViewWithTag<TextView>(state.refund.first)).text = state.refund.first
        (refundAmountView.findViewWithTag<TextView>(state.refund.second)).text = state.refund.second
        dividerView.visible()
        (fareBreakUpView.animateVisibility(state.isExpanded))
        // Rotating the arrow to 180 degrees when expanded and back to 0 when collapsed keeps it in
        // step with isExpanded across repeated binds, because rotation is set to an absolute
        // value, not changed by a fixed step.
        if(state.isExpanded)
            showHideFareBreakUpButtonView.findViewWithTag<ImageView>("image").animate().rotation(180f).start()
        else
            showHideFareBreakUpButtonView.findViewWithTag<ImageView>("image").animate().rotation(0f).start()
        (showHideFareBreakUpButtonView.findViewWithTag<TextView>("button")).text = state.buttonText
    }

    override fun unbind() {

    }
}

// This file's OrderSummaryScreenViewProvider calls are in another version's form (other parameter names, a few
// extra view settings); the extensions below take that form and call the members, setting directly what a member
// has no parameter for. GUESS: which member parameter each name stands for (by meaning and the values passed).

private fun OrderSummaryScreenViewProvider.getSectionTitle(context: Context, title: CharSequence?, margin: Int, marginBottom: Int): TextView =
    getSectionTitle(context, title, paddingStart = margin, paddingEnd = margin, marginTop = margin, marginBottom = marginBottom)

/**
 * The margin is applied only when the row's layout params are MarginLayoutParams, and it is
 * skipped otherwise. Because bottomMargin defaults to 0, a caller that leaves it out resets any
 * bottom margin the row already had.
 */
private fun OrderSummaryScreenViewProvider.getFareBreakupText(
    context: Context, label: CharSequence?, value: CharSequence?, isSubtitle: Boolean,
    textColor: Int, mainContentColor: Int, typefaceResId: Int, mainContentTypefaceResId: Int,
    bottomMargin: Int = 0, bottomPadding: Int = 0
): View = getFareBreakupText(
    context, label, value, isSubtitle, fareBreakUpTextColor = textColor, subTitleTextColor = mainContentColor,
    labelFont = typefaceResId, valueFont = mainContentTypefaceResId
).apply {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
    // Left, top and right padding are kept, and only the bottom is replaced. With the default of
    // 0, the bottom padding is cleared unless bottomPadding is passed.
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

/**
 * The margin argument is handed on as the card's layout params, so it carries the width and height
 * as well as the margins.
 */
private fun OrderSummaryScreenViewProvider.getCardView(
    context: Context, key: Any, margin: ViewGroup.LayoutParams?, cornerRadius: Int, elevation: Int
): CardView = getCardView(context, key, layoutParams = margin, cornerRadius = cornerRadius, elevation = elevation)
