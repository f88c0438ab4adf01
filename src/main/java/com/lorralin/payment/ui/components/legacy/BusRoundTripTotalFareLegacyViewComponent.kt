/*
 * Builds a round-trip fare card whose rows are recreated from scratch on each render. Three lazy
 * values chain on first use: the root from getRootViewGroup, a card from
 * OrderSummaryScreenViewProvider added to that root, and the card's first child as the row
 * container. Render clears the rows and then adds a title, a divider and onward and return fare
 * rows when a round-trip breakup exists, discount and wallet rows only for positive amounts, and
 * always a final divider and total payable row.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.currency.CurrencyUtils.getFormattedFareWithCurrencySymbol
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider

@StabilityInferred(parameters = 0)
class BusRoundTripTotalFareLegacyViewComponent(
    private val id: Any,
    private val container: ViewGroup,
    private val dispatch: (Action) -> Unit
) : BaseViewComponent<OrderInfoState.OrderItem.OrderItemDetail>() {
    private val rootView by lazyAndroid { getRootViewGroup(container, id) }

    private val cardView by lazyAndroid {

        // The result of addView is cast to CardView, so anything else throws ClassCastException on
        // first access.
        addView(root, OrderSummaryScreenViewProvider.getCardView(container.context, id)) as CardView
    }

    // The card's inner layout is cleared once so render can fill it from scratch
    private val cardRoot by lazyAndroid {
        // The inner layout is cleared on first access. Every later render clears it again before
        // adding its rows.
        cardView.getChildAt(0).let {
            // The card's first child must be a ViewGroup; a missing child or another view type
            // fails this cast.
            it as ViewGroup
            it.removeAllViews()
            it
        }
    }

    override val viewId: Int get() {
        return root.id
    }

    /**
     * Unlike the other summary components, the tag comes from the root view rather than the class
     * name.
     */
    override val tag: Any
        get() = root.tag

    override fun removeComponent() {
        container.removeView(root)
    }

    override val root: ViewGroup get() = rootView

    override fun render(state: OrderInfoState.OrderItem.OrderItemDetail) {
        // Without this, each repeated render would append a second copy of every row.
        cardRoot.removeAllViews()

        if (state.roundTripFareBreakup != null) {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getSectionTitle(
                    root.context,
                    root.context.getString(R.string.fare_details)
                )
            )

            cardRoot.addView(
                PaymentScreenViewProvider.getDivider(
                    root.context,
                    endMargin = 4.toPx()
                )
            )
            // Once a breakup is present, totalOnwardFare and totalReturnFare must both be
            // non-null, or the `!!` throws NullPointerException.
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    root.context.getString(R.string.total_onward_fare),
                    getFormattedFareWithCurrencySymbol(state.roundTripFareBreakup.totalOnwardFare!!),
                    false,
                    null,
                    topMargin = 8.toPx()
                )
            )

            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    root.context.getString(R.string.total_return_fare),
                    getFormattedFareWithCurrencySymbol(state.roundTripFareBreakup.totalReturnFare!!),
                    false,
                    null,
                    topMargin = 8.toPx()
                )
            )

        }

        // Zero or negative discounts add no row; for example 0.0 is skipped, while 50.0 adds a row
        // in the green color.
        state.roundTripFareBreakup?.totalDiscount?.takeIf{ it > 0 }?.let {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    root.context.getString(R.string.discount_applied),
                    getFormattedFareWithCurrencySymbol(state.roundTripFareBreakup?.totalDiscount ?: 0.0),
                    false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal,
                )
            )
        }

        // The same positive-only rule applies to wallet use, so a wallet amount of 0.0 shows
        // nothing.
        state.roundTripFareBreakup?.totalWalletUsed?.takeIf{ it > 0 }?.let {
            cardRoot.addView(
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    root.context.getString(R.string.wallet_amt_used),
                    getFormattedFareWithCurrencySymbol(state.roundTripFareBreakup?.totalWalletUsed ?: 0.0),
                    false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal,
                )
            )
        }

        // This divider and the total row are added on every render, even when the breakup block
        // above was skipped.
        cardRoot.addView(
            PaymentScreenViewProvider.getDivider(
                context = root.context,
                startMargin = 8.toPx(), endMargin = 16.toPx(), topMargin = 16.toPx(),
            )
        )

        // Needs roundTripFareBreakup and its totalPayable to be present; if either is null the
        // `!!` throws. The label is read through App.getContext() resources, not the root's
        // context.
        cardRoot.addView(
            OrderSummaryScreenViewProvider.getTotalPayableText(
                context = root.context,
                value = getFormattedFareWithCurrencySymbol(state.roundTripFareBreakup?.totalPayable!!),
                label = App.getContext().resources.getString(R.string.totalPayable)
            )
        )
    }



}
