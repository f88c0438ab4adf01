/*
 * Vietnam variant of the common payment header. It keeps the base class's trust markers and trip
 * detail sections by delegating straight to super, and it replaces the offers header.
 */
package com.lorralin.feature.payment.countryscreen.vietnam

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.TrustMarkersState

class HeaderComponentVietnam : CommonHeaderSection() {
    @Composable
    override fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState) {
        super.TrustMarkersUiItem(trustMarkersState)
    }

    @Composable
    override fun TripDetailHeaderSection(orderSummaryDetail: OrderInfoState.OrderItemDetails.OrderSummaryDetail?, orderDetails: OrderInfoState.OrderDetails?, dispatch: (Action) -> Unit) {
        super.TripDetailHeaderSection(orderSummaryDetail, orderDetails, dispatch)
    }

    /**
     * The empty body means nothing is drawn for the offers header in this country variant.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }
}
