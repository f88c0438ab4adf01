/*
 * Declares the three composable header slots the payment screen fills: trip details, offers and
 * trust markers. CommonHeaderSection implements them, and the factory hands out its
 * country-specific subclasses.
 */
package com.lorralin.feature.payment.countryscreen

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.TrustMarkersState

interface HeaderComponentItems {

    @Composable
    fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    )

    @Composable
    fun OffersDetailHeaderSection()

    @Composable
    fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState)
}
