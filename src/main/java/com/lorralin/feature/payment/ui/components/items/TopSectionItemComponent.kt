/*
 * Lays out the part of the payment screen above the instruments: a deal highlight, optional trust
 * markers, and offer and wallet sections. The order of the offer and wallet sections comes from
 * the upper section id list in the screen state. The header section chosen for itemType draws the
 * trust markers, before or after the listed sections depending on their position value.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.countryscreen.RedPayCountrySegregationFactory
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.entities.states.TrustMarkersState

/**
 * The block above the payment instruments: the deal highlight, then the offer (section 80) and
 * wallet (section 79) sections in the order the instrument response lists them, with the trust
 * markers of the item type's header section either on top or below the offers.
 */
@Composable
fun TopSectionItemComponent(
    state: RedPaymentScreenState,
    dispatch: (Action) -> Unit,
    itemType: String?
) {
    val headerSection = RedPayCountrySegregationFactory.getHeaderSectionBasedOnCountry(itemType)
    val trustMarkersState = state.paymentUiMetaState.trustMarkersState
    Column(
        modifier = Modifier
            .animateContentSize()
            .semantics {
                // Exposes test tags as resource ids so UI automation tools can find the children.
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DealHighlightItemComponent(
            state.paymentScreenOfferState.highlightMessage,
            state.paymentScreenOfferState.nitroState.dealHighLightUIState
        )

        // Trust markers are drawn at most once, since position holds a single value. A null
        // trustMarkersState, or any other position, draws none.
        if (trustMarkersState?.position == TrustMarkersState.Position.TOP) {
            headerSection.TrustMarkersUiItem(trustMarkersState)
        }

        // Ids render in list order, so [79, 80] puts the wallet above the offers. Ids other than
        // 79 and 80 draw nothing, a repeated id draws its section again, and a null list draws
        // neither section.
        state.redPayState.upperSectionIds?.forEach {
            when (it) {
                80 -> OfferComponent(
                    state = state.paymentScreenOfferState.offerComponentState,
                    dispatch = dispatch
                )
                79 -> RedBusWalletComponent(
                    state = state.orderInfoState.redBusWalletState,
                    totalUsable = state.orderInfoState.redBusWalletState?.redBusWalletData?.totalUsable,
                    dispatch = dispatch
                )
            }
        }

        if (trustMarkersState?.position == TrustMarkersState.Position.BELOW_OFFER) {
            headerSection.TrustMarkersUiItem(trustMarkersState)
        }
    }
}
