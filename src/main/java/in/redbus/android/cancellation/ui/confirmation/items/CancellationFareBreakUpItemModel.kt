/*
 * Builds and updates a list card that shows a cancellation's title, an optional message, the paid
 * and refund amounts, an optional promotional line, and a fare breakup section with an
 * expand/collapse toggle. create makes the card and wraps it in this model. Each child view is a
 * lazy property: on first use it builds itself from the current state and appends itself to the
 * card's inner container. So the order in which bind first touches these views fixes their order
 * on screen, and later binds only update text, visibility and the toggle arrow. Taps go out
 * through dispatchAction, either as an expand/collapse action for this item or as a request to
 * open the cancellation policy screen.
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

/**
 * The constructor is private, so instances come only from create, which supplies the card view
 * this model wraps.
 */
class CancellationFareBreakUpItemModel private constructor(itemView: View) : BaseItemModel<CancellationScreenState.ItemState.TicketFareBreakUpItemState>(itemView){
    /**
     * These tags let bind find the dividers that the title and message views add right after
     * themselves, so that only one of the two dividers shows.
     */
    private val titleDividerTag = "titleDivider"
    private val messageDividerTag = "messageDivider"

    private val sectionTitleTextView: TextView by lazyAndroid {
        // The title is built from the state of the first bind, and its divider is added straight
        // after it, so the divider sits beneath the title.
        OrderSummaryScreenViewProvider.getSectionTitle(itemView.context, state.title, marginEnd = 16.toPx(), marginBottom = 0).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(itemView.context, titleDividerTag,
                    bottomMargin = 8.toPx()))
        }
    }

    private val messageTextView: TextView by lazyAndroid {
        CancellationScreenViewProvider.getMessageTextView(itemView.context, marginEnd = 8.toPx()).also {
            getRootViewGroup().addView(it)
            getRootViewGroup().addView(
                PaymentScreenViewProvider.getDivider(itemView.context, messageDividerTag,
                    bottomMargin = 8.toPx()
                )
            )
        }
    }

    private val paidAmountView: View by lazyAndroid {
        // The paid row uses grey text for both the label and the amount, with 16dp padding at the
        // start and, by the extension's default, 16dp at the end.
        OrderSummaryScreenViewProvider.getFareBreakupText(
            getRootViewGroup().context, state.paid.first, state.paid.second, false, textColor = R.color.charcoal_grey, amountColor = R.color.charcoal_grey, textFont = R.font.montserrat, amountFont = R.font.montserrat, paddingStart = 16.toPx()
        ).also {
            getRootViewGroup().addView(it)
        }
    }

    private val refundAmountView: View by lazyAndroid {
        // The refund row differs from the paid row: its amount is green and both texts are bold.
        // Its end padding is 0, and its start padding takes the 16dp default.
        OrderSummaryScreenViewProvider.getFareBreakupText(getRootViewGroup().context, state.refund.first, state.refund.second, false, textColor = R.color.charcoal_grey, amountColor = R.color.greenish_teal, textFont = R.font.montserrat_bold, amountFont = R.font.montserrat_bold, paddingEnd = 0).also {
            getRootViewGroup().addView(it)
        }
    }

    /**
     * Reading any of these four properties first builds the row view it searches in.
     */
    private val paidLabelTextView: TextView by lazyAndroid { paidAmountView.findViewWithTag<TextView>(state.paid.first) }
    private val paidAmountTextView: TextView by lazyAndroid { paidAmountView.findViewWithTag<TextView>(state.paid.second) }
    private val refundLabelTextView: TextView by lazyAndroid { refundAmountView.findViewWithTag<TextView>(state.refund.first) }
    private val refundAmountTextView: TextView by lazyAndroid { refundAmountView.findViewWithTag<TextView>(state.refund.second) }

    private val tcpPromotionalTextView: TextView by lazyAndroid {
        OrderSummaryScreenViewProvider.getItemSubTitle(
            getRootViewGroup().context, state.tcpPromotionalText,
            R.color.greenish_teal,
            paddingStart = 16.toPx(), paddingEnd = 1.toPx(), paddingTop = 1.toPx(), paddingBottom = 1.toPx(), textSize = getRootViewGroup().context.resources.getDimension(R.dimen.text_12sp)
        ).also {
            // setLines(2) keeps two lines of height even when the promotional text fits on one.
            it.setLines(2)
            getRootViewGroup().addView(it)
        }
    }

    private val fareBreakUpView: ViewGroup by lazyAndroid {
        // The breakup section is built once, from the first state's column titles, rows and total.
        // Later binds only change its visibility and click listener.
        CancellationScreenViewProvider.getFakeBreakupSection(getRootViewGroup().context,state.fareBreakUpColumnTitles, state.fareBreakUps, state.totalBreakUp).also {
            getRootViewGroup().addView(it)
        }
    }

    private val dividerView: View by lazyAndroid {
        PaymentScreenViewProvider.getDivider(itemView.context, startMargin = 16.toPx(), endMargin = 16.toPx(), bottomMargin = 0).also {
            getRootViewGroup().addView(it)
        }
    }

    private val showHideFareBreakUpButtonView: ConstraintLayout by lazyAndroid {
        // The "button" and "image" tags must match the ones bind looks up to set the label and
        // rotate the arrow.
        CancellationScreenViewProvider.getExpandCollapseToggleView(itemView.context, buttonTag = "button", imageTag = "image", state.buttonText).also {
            getRootViewGroup().addView(it)
            // The listener is set once, at creation, and is not cleared in unbind. It reads state
            // when tapped, so the action carries the id of whatever state is bound at that moment.
            it.setOnClickListener {
                dispatchAction(CancellationScreenAction.ExpandOrCollapseItemAction(state.id))
            }
        }
    }
    override fun bind() {
        sectionTitleTextView.text = state.title
        // Both branches touch messageTextView, which guarantees the message view and its divider
        // exist before the tag lookups. When there is a message, the divider under it replaces the
        // title's divider.
        state.message?.let {
            messageTextView.text = it
            messageTextView.visible()
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).gone()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).visible()
        } ?: run {
            messageTextView.gone()
            getRootViewGroup().findViewWithTag<View>(titleDividerTag).visible()
            getRootViewGroup().findViewWithTag<View>(messageDividerTag).gone()
        }
        // The TextViews are found once, by using the label and amount text the view was built
        // with as tags.
        paidLabelTextView.text = state.paid.first
        paidAmountTextView.text = state.paid.second

        refundLabelTextView.text = state.refund.first
        refundAmountTextView.text = state.refund.second

        // The promotional text and its visibility are set on every bind.
        tcpPromotionalTextView.text = state.tcpPromotionalText
        // An empty string hides the line: "" gives GONE, and any other text gives VISIBLE.
        tcpPromotionalTextView.visibility = if (state.tcpPromotionalText.isNotEmpty()) View.VISIBLE else View.GONE

        // There are three cases. If expanding is disabled, the breakup always shows and the toggle
        // and divider are hidden. If expanded, the breakup animates in and the arrow turns to
        // 180°. If collapsed, the breakup animates out, the divider shows in its place and the
        // arrow returns to 0°.
        if (state.isExpandCollapseEnabled) {
            if (state.isExpanded) {
                fareBreakUpView.animateVisibility(true)
                dividerView.gone()
                showHideFareBreakUpButtonView.findViewWithTag<ImageView>("image").animate().rotation(180f).start()
            } else {
                fareBreakUpView.animateVisibility(false)
                dividerView.visible()
                showHideFareBreakUpButtonView.findViewWithTag<ImageView>("image").animate().rotation(0f).start()
            }
            showHideFareBreakUpButtonView.visible()
        } else {
            fareBreakUpView.visible()
            dividerView.gone()
            showHideFareBreakUpButtonView.gone()
        }

        // The label is set on every bind because the toggle was built with the first state's text.
        showHideFareBreakUpButtonView.findViewWithTag<TextView>("button").text = state.buttonText
        // Tapping anywhere on the breakup section opens the cancellation policy screen.
        fareBreakUpView.setOnClickListener {
            dispatchAction(CancellationScreenAction.OpenCancellationPolicyScreen)
        }
    }

    override fun unbind() {
        // Only the breakup section's listener is removed here. The toggle keeps the listener it
        // got at creation.
        fareBreakUpView.setOnClickListener(null)
    }

    // Content views are added to the card's first child, not to the card itself
    override fun getRootViewGroup(): ViewGroup =
        super.getRootViewGroup().getChildAt(0) as ViewGroup

    companion object {
        fun create(parent: ViewGroup): CancellationFareBreakUpItemModel {
            // Margins are 16dp on the left, top and right and 0 at the bottom, so stacked cards
            // are separated only by each card's top margin.
            val margin = 16.toPx()
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.setMargins(margin, margin, margin, 0)
            }
            // Each card gets a random integer as its tag.
            return OrderSummaryScreenViewProvider.getCardView(
                parent.context,
                tag = Random.nextInt(),
                layoutParams = layoutParams,
                paddingEnd = 4.toPx(),
                paddingBottom = 0,
            ).let { CancellationFareBreakUpItemModel(it) }
        }
    }
}

// This file's OrderSummaryScreenViewProvider calls are in another version's form (other parameter names, a few
// extra view settings); the extensions below take that form and call the members, setting directly what a member
// has no parameter for. GUESS: which member parameter each name stands for (by meaning and the values passed).

private fun OrderSummaryScreenViewProvider.getSectionTitle(context: Context, title: CharSequence?, marginEnd: Int, marginBottom: Int): TextView =
    getSectionTitle(context, title, paddingEnd = marginEnd, marginBottom = marginBottom)

/**
 * After the provider builds the row, its right padding is set to paddingEnd, while the left, top
 * and bottom padding are kept. Both paddings default to 16dp.
 */
private fun OrderSummaryScreenViewProvider.getFareBreakupText(
    context: Context, label: CharSequence?, value: CharSequence?, isSubtitle: Boolean,
    textColor: Int, amountColor: Int, textFont: Int, amountFont: Int,
    paddingStart: Int = 16.toPx(), paddingEnd: Int = 16.toPx()
): View = getFareBreakupText(
    context, label, value, isSubtitle, fareBreakUpTextColor = textColor, subTitleTextColor = amountColor,
    labelFont = textFont, valueFont = amountFont, paddingStart = paddingStart
).apply { setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom) }

/**
 * The paddingBottom value is passed as the provider's marginBottom argument, and paddingEnd is
 * passed as marginEnd.
 */
private fun OrderSummaryScreenViewProvider.getCardView(
    context: Context, tag: Any, layoutParams: ViewGroup.LayoutParams?, paddingEnd: Int, paddingBottom: Int
): CardView = getCardView(context, tag, layoutParams, marginBottom = paddingBottom, marginEnd = paddingEnd)
