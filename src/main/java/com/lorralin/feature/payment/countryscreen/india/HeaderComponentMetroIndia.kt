/*
 * Draws the payment screen header for Metro orders in India by filling in the hooks of
 * CommonHeaderSection. The trip hook draws one journey summary header for each order summary. The
 * offers hook draws nothing. The trust markers hook passes its state straight to
 * TrustMarkersComponent.
 */
package com.lorralin.feature.payment.countryscreen.india

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.TrustMarkersState
import com.lorralin.feature.payment.ui.components.items.TrustMarkersComponent

class HeaderComponentMetroIndia: CommonHeaderSection() {

    @Composable
    override fun TripDetailHeaderSection(
        detail: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        details: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        // A null detail or list draws nothing. Each entry is cast to MetroSummary, so any other
        // summary type throws ClassCastException.
        detail?.orderSummaryList?.forEach { it as OrderInfoState.OrderSummaryNew.MetroSummary
            // The subtitle is the seat count followed by the passenger plural chosen for that
            // count as an Int. For example, a seatCount of 2 gives "2 " plus the plural form for
            // 2. The travels name is blank, no return leg is passed, and the view-all tap does
            // nothing.
            JourneySummaryHeaderComponent(
                sourceCityName = it.sourcePlace,
                destinationCityName = it.destinationPlace,
                onwardDateOfJourney = it.date,
                headerSubString = "${it.seatCount} ${pluralStringResource(
                    R.plurals.passenger_txt,
                    it.seatCount.toInt()
                )}",
                onwardTravelsName = "",
                returnTravelsName = null,
                trailingText = null,
                onViewAllClicked = {} )
        }
    }

    /**
     * Left empty, so no offers section appears for this header.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }

    @Composable
    override fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState) {
        TrustMarkersComponent(trustMarkersState = trustMarkersState)
    }
}
