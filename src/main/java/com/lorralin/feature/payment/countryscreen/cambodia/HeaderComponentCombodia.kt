/*
 * Provides a header section that subclasses CommonHeaderSection; both composable overrides only
 * forward to the base implementations, so it renders the shared trip detail header and trust
 * markers unchanged.
 */
package com.lorralin.feature.payment.countryscreen.cambodia

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.TrustMarkersState

class HeaderComponentCombodia : CommonHeaderSection() {
    @Composable
    override fun TripDetailHeaderSection(
        detail: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        details: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        // Passes all three arguments through unchanged, so the base class decides what to show
        // when detail or details is null.
        super.TripDetailHeaderSection(detail, details, dispatch)
    }

    @Composable
    override fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState) {
        // Forwards the state as is, so trust markers look the same as in the base section.
        super.TrustMarkersUiItem(trustMarkersState)
    }
}
