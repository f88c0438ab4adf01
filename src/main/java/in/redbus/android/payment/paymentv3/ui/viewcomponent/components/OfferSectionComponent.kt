package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

/**
 * The payment screen's offer section, written from its callers: the constructor form
 * PaymentSectionComponentProvider uses and the two clicks PaymentClickListener (kinds 10 and 11) runs.
 */
class OfferSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    val dispatchAction: (Action) -> Unit
) {

    companion object {
        // Applies the static offer's fallback code, as OfferBottomSheetFragment's error-message click does.
        @JvmStatic
        fun onStaticOfferFallbackClicked(component: OfferSectionComponent, state: PaymentScreenItemState.OfferSectionState, v: View?) {
            component.dispatchAction(
                PaymentScreenAction.OfferAction.UpdateOfferAction(
                    offerId = (state.offerComponentState.staticOfferState as OfferComponentState.StaticOfferState.Invalid).fallbackOfferCode.orEmpty(),
                    source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                    sourceForAnalytics = "Error Message"
                )
            )
        }

        // Sending the applied offer again removes it (OfferProcessor: APPLIED -> REMOVED).
        @JvmStatic
        fun onDynamicOfferRemoveClicked(component: OfferSectionComponent, state: OfferComponentState.DynamicOfferState, v: View?) {
            val appliedOffer = state as OfferComponentState.DynamicOfferState.Applied
            component.dispatchAction(
                PaymentScreenAction.OfferAction.UpdateOfferAction(
                    offerId = appliedOffer.code,
                    source = appliedOffer.source
                )
            )
        }
    }
}
