/*
 * Variant of OrderFareBreakUpLegacyViewComponent that overrides only root. Its root is an emptied
 * view group taken from inside a card view that OrderSummaryScreenViewProvider supplies for this
 * componentId.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import com.alrovex.flywheel.Action
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import kotlin.random.Random

class OrderFareBreakUpCardLegacyViewComponent(
    componentId: Any = Random.nextInt(),
    container: ViewGroup,
    dispatch: (Action) -> Unit,
): OrderFareBreakUpLegacyViewComponent(componentId, container, dispatch) {

    /**
     * On first access, the card goes through getRootViewGroup. Its first child must exist and be a
     * ViewGroup, or the cast throws. That child is then cleared of views.
     */
    private val cardRootView by lazyAndroid {
        OrderSummaryScreenViewProvider
            .getCardView(container.context, componentId)
            .let { getRootViewGroup(container, componentId, it) }
            .getChildAt(0).let { it as ViewGroup }
            .apply{ removeAllViews() }
    }

    override val root: View
        get() = cardRootView

}
