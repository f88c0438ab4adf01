/*
 * Builds the round-trip fare card, with onward and return totals, optional discount and wallet
 * rows, and the total payable, inside a card that hangs under a root group keyed by id. The root,
 * the card and the card's inner layout are each created lazily on first use. The inner layout is
 * emptied only at that first access. Each render then appends rows to it in a fixed order: title,
 * divider, fares, discount, wallet, divider, total.
 */
package `in`.redbus.android.payment.paymentv3.ui.bus

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider

class BusRoundTripTotalFareViewComponent(
    private val id: Any,
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit
) :
    BaseViewComponent<OrderItem.OrderItemDetail>() {
    override val root: ViewGroup by lazyAndroid { getRootViewGroup(container, id) }

    private val cardView: CardView by lazyAndroid {
        // addView is cast to CardView, so whatever the provider's getCardView returns must be a
        // CardView or this access throws ClassCastException.
        addView(
            root,
            OrderSummaryScreenViewProvider.getCardView(
                container.context,
                key = id
            )
        ) as CardView
    }

    /**
     * Because this is lazy, removeAllViews runs once, the first time cardRoot is read, and not at
     * the start of each render.
     */
    private val cardRoot: ViewGroup by lazyAndroid { (cardView.getChildAt(0) as ViewGroup).also { it.removeAllViews() } }

    override fun render(state: OrderItem.OrderItemDetail) {
        // Without a fare breakup, the title and both fare rows are skipped, but the closing
        // divider and total row are still added.
        if (state.roundTripFareBreakup != null) {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getSectionTitle(
                    root.context,
                    title = root.context.getString(
                        R.string.fare_details
                    )
                )
            )
            cardRoot.addView(PaymentScreenViewProvider.getDivider(root.context, topMargin = 4.toPx()))
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    label = root.context.getString(R.string.total_onward_fare),
                    value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                        state.roundTripFareBreakup?.totalOnwardFare!!.toDouble()
                    ),
                    isSubtitle = false,
                    null,
                    topMargin = 8.toPx()
                )
            )
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    label = root.context.getString(R.string.total_return_fare),
                    value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                        state.roundTripFareBreakup?.totalReturnFare!!.toDouble()
                    ),
                    isSubtitle = false,
                    null,
                    topMargin = 8.toPx()
                )
            )
        }
        // A null breakup or a null discount counts as 0.0, so the row appears only for a positive
        // amount. For example, 0.0 adds nothing, while 50.0 adds a green "discount applied" row.
        if ((state.roundTripFareBreakup?.totalDiscount ?: 0.0) > 0.0) {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(root.context,
                    label = root.context.getString(R.string.discount_applied),
                    value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                        state.roundTripFareBreakup?.totalDiscount ?: 0.0
                    ),
                    isSubtitle = false,
                    subTitleTextColor = R.color.greenish_teal,
                    fareBreakUpTextColor = R.color.greenish_teal)
                    .also { it.contentDescription="offerCodeComponent" }
            )
        }
        // Follows the same rule as the discount row: the wallet row appears only when
        // totalWalletUsed is above 0.0, with null treated as zero.
        if ((state.roundTripFareBreakup?.totalWalletUsed ?: 0.0) > 0.0) {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(root.context,
                    label = root.context.getString(R.string.wallet_amt_used),
                    value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                        state.roundTripFareBreakup?.totalWalletUsed ?: 0.0
                    ),
                    isSubtitle = false,
                    subTitleTextColor = R.color.greenish_teal,
                    fareBreakUpTextColor = R.color.greenish_teal)
                    .also { it.contentDescription="walletComponent" }
            )
        }
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(
                root.context,
                topMargin = 8.toPx(),
                startMargin = 16.toPx(),
                endMargin = 16.toPx()
            )
        )
        // The total row is added unconditionally, and `!!` means a null roundTripFareBreakup or a
        // null totalPayable throws NullPointerException here. Like the discount and wallet rows,
        // it gets a fixed contentDescription string rather than the spoken amount.
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getTotalPayableText(root.context,
                label = root.context.getString(R.string.totalPayable),
                value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                    state.roundTripFareBreakup?.totalPayable!!.toDouble()
                )).also { it.contentDescription="totalPayable" }
        )
    }

    override val tag: Any get() {
        // The tag is read from root, so it is whatever getRootViewGroup set on it for this id.
        return root.tag
    }

    override val viewId: Int get() {
        return root.id
    }

    override fun removeComponent() {
        container.removeView(root)
    }

}
