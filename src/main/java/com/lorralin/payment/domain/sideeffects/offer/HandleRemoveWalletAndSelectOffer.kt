/*
 * First requests an order info refresh with the wallet deselected and the given offer code, then
 * dispatches a second action marking the wallet unselected.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction

internal fun OfferSideEffect.handleRemoveWalletAndSelectOffer(
    action: OfferAction.RemoveAppliedWalletAndSelectOffer
) {
    dispatch(
        PaymentAction.OrderInfoAction.RefreshOrderInfoAction(
            isRedBusWalletSelected = false,
            offerCode = action.offerCode
        )
    )
    dispatch(PaymentAction.UpdateRedBusWalletSelectionStateAction(isSelected = false))
}
