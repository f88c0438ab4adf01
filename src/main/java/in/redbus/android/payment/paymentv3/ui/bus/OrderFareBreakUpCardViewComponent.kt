/*
 * Gives the inherited fare-breakup component a card-styled root. The root group holds the
 * provider's card, keyed by the same id, and the card's first child, emptied of its children,
 * becomes this component's root.
 */
package `in`.redbus.android.payment.paymentv3.ui.bus

import android.view.View
import android.view.ViewGroup

import com.alrovex.flywheel.Action

import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

import kotlin.random.Random

class OrderFareBreakUpCardViewComponent(
    id: Any = Random.nextInt(),
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) :
    OrderFareBreakUpViewComponent(
        id,
        container, dispatchAction
    ) {

    override val root: View by lazyAndroid {
        // The cast inside also requires the card's first child to be a ViewGroup. removeAllViews
        // clears whatever the provider placed there before this component uses it.
        getRootViewGroup(
            container,
            id,
            OrderSummaryScreenViewProvider.getCardView(container.context, id)
        ).getChildAt(
            0
        ).also {
            (it as ViewGroup).removeAllViews()
        }
    }
}
