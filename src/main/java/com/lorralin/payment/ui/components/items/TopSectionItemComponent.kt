/*
 * Lays out the top of the payment screen in one column. It shows the deal highlight first, then
 * trust markers placed at the top. Next come the sections named by the upper section ids, in list
 * order, and last trust markers placed below the offer. Each child reads part of the one screen
 * state. The offer and wallet sections also get the dispatch callback for sending actions.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.entities.states.TrustMarkersState

@Composable
fun TopSectionItemComponent(
    state: RedPaymentScreenState,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier
            .animateContentSize()
            .semantics {
                // Exposes test tags as resource ids, so UI automation can find child views by tag.
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Total discount falls back to 0.0 when the order info data or its fare split is null.
        DealHighlightItemComponent(
            state.isBestPrice,
            state.isBPRb,
            state.paymentScreenOfferState.isRedDealPromoEnabled,
            state.orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalDiscount ?: 0.0,
            state.paymentScreenOfferState.highlightMessage,
            state.paymentScreenOfferState.nitroState.nitroUiState
        )

        if (state.paymentUiMetaState.trustMarkersState?.position == TrustMarkersState.Position.TOP) {
            TrustMarkersComponent(
                trustMarkersState = state.paymentUiMetaState.trustMarkersState
            )
        }

        // Section ids: 80 is the offer section, 79 the wallet section; others render nothing
        state.redPayState.upperSectionIds?.forEach {
            when (it) {
                80 -> OfferComponent(
                    state = state.paymentScreenOfferState.offerComponentState,
                    dispatch = dispatch,
                    isDynamicOfferInitial = state.isBestPrice
                )
                79 -> {
                    // When the wallet state is null the wallet section is skipped, even if its id
                    // is listed.
                    state.orderInfoState.redBusWalletState?.let { walletState ->
                        RedWalletComponent(
                            redBusWalletState = walletState,
                            dispatch = dispatch
                        )
                    }
                }
            }
        }

        // Because position holds one value, at most one of the two trust-marker blocks renders,
        // and a null trust-markers state renders neither.
        if (state.paymentUiMetaState.trustMarkersState?.position == TrustMarkersState.Position.BELOW_OFFER) {
            TrustMarkersComponent(
                trustMarkersState = state.paymentUiMetaState.trustMarkersState
            )
        }
    }
}
