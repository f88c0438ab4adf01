/*
 * Renders a payment section that has no footer. render runs the base render, then appends a
 * divider to sectionRoot. When the section's instrument id is 225, it also sends a display
 * analytics event. Each render adds another divider and can send the event again.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup

import com.alrovex.flywheel.Action

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState.IndependentSectionState
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent

class IndependentPaymentSectionComponent(
    sectionId: Int,
    container: ViewGroup,
    dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<IndependentSectionState>(sectionId, container, dispatchAction) {

    /**
     * Left empty, so this section never gets footer content.
     */
    override fun renderSectionFooter(state: IndependentSectionState) {
    }

    override fun render(state: IndependentSectionState) {
        // The base render runs first, so the divider lands after the base content in sectionRoot.
        super.render(state)
        sectionRoot.addView(
            PaymentScreenViewProvider.getDivider(root.context, color = R.color.canvas_border_light)
        )
        // 225 is the pay-at-bus instrument
        if (state.paymentInstrumentState?.paymentInstrumentData?.instrumentId == 225) {
            // A null anywhere in the ?. chain makes the comparison false, so no event is sent.
            RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                .sendPayAtBusDisplayEvent()
        }
    }
}
