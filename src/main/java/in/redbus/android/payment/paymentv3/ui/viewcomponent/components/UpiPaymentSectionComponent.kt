/*
 * Builds the footer of the UPI payment section and adds extra UPI instruments when the user asks
 * to see more. Each footer render first sends an analytics event listing the instrument names. It
 * then sets the "show more" row from the visible and total instrument counts, and sets the "add
 * UPI" row from the footer instrument id and that instrument's navigation type. If the section has
 * no instruments, the header, body and footer are all hidden. Tapping "show more" renders each
 * remaining instrument into sectionRoot, skipping the footer instrument and ids already in
 * instrumentComponentMap. It then hides the tapped row.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.View
import android.view.ViewGroup
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.CommonInstrumentComponent

class UpiPaymentSectionComponent(
        sectionId: Int,
        container: ViewGroup,
        dispatchAction: (Action) -> Unit
) : BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState.UpiSectionState>(sectionId, container, dispatchAction) {
    override fun renderSectionFooter(state: PaymentScreenItemState.PaymentSectionState.UpiSectionState) {
        sendUpiEvent(state)
        L.d("renderSectionFooter = ${state.commonSectionData.getName()}, ${state.commonSectionData.totalInstrumentCount}, ${state.commonSectionData.visibleInstrumentCount}")
        getFooterView(R.layout.piv3_footer_upi_addupi).let {
            // Example: 3 visible of 3 total hides "show more"; 2 of 5 shows it with its divider
            // hidden; a visible count above the total also hides it.
            if (state.commonPaymentSectionData.visibleInstrumentCount == state.commonPaymentSectionData.totalInstrumentCount) {
                //all are visible, hide show more upi
                it.findViewById<View>(R.id.clOtherWallet).gone()
            } else if (state.commonPaymentSectionData.visibleInstrumentCount < state.commonPaymentSectionData.totalInstrumentCount) {
                it.findViewById<View>(R.id.clOtherWallet).visible()
                //we still have more upi to be displayed
                it.findViewById<View>(R.id.clOtherWallet).findViewById<View>(R.id.view_divider_footer).gone()
            } else {
                it.findViewById<View>(R.id.clOtherWallet).gone()
            }
            /*
              if section is disabled, show more upi is not clickable.
             */
            if (!state.commonPaymentSectionData.isSectionDisabled)
                it.findViewById<View>(R.id.clOtherWallet).setOnClickListener { view -> showAllUpiOnClick(this, state, view) }
            // A footerId of zero or less means the section has no add-UPI entry, and that row is
            // hidden.
            if (state.commonPaymentSectionData.footerId > 0) {
                it.findViewById<View>(R.id.clAddUpiContainer).visible()
                val upiInstrumentState = state.pIStates[state.commonSectionData.footerId]
                // This is true only when the footer instrument exists in pIStates and its data has
                // navigationType 1. A missing state or missing data counts as false.
                val hasNavigation = (upiInstrumentState != null) && upiInstrumentState.paymentInstrumentData?.let { it.navigationType == 1 }?:false
                // In the navigation case the row is only dimmed and no click handler is attached
                // here.
                if (hasNavigation) {
                    it.findViewById<View>(R.id.clAddUpiContainer).let { addUpiContainerView ->
                        addUpiContainerView.alpha = greyOutAlpha
                    }
                } else {
                    // The handler asserts the looked-up state is non-null, so a footerId with no
                    // entry in pIStates makes the tap throw.
                    it.findViewById<View>(R.id.clAddUpiContainer).setOnClickListener { view -> dispatchAddUpiClick(this, upiInstrumentState!!, view) }
                }
            } else {
                it.findViewById<View>(R.id.clAddUpiContainer).gone()
            }
            // This check runs after the rows above are set up, so an empty section ends up with
            // its header, root and footer all gone.
            if(state.paymentInstrumentStates.isEmpty()) {
                getHeaderView().gone()
                sectionRoot.gone()
                it.gone()
            }
        }
    }

    private fun openAddUpiFragment(paymentInstrumentState: CommonPaymentInstrumentData) {
        dispatchAction.invoke(PaymentScreenAction.UserAction.AddUpiClickedAction(paymentInstrumentState))
    }

    private fun renderAllUpi(state: PaymentScreenItemState.PaymentSectionState.UpiSectionState) {
        // Each value is cast to UpiState, so any other instrument type in pIStates throws here.
        state.pIStates.values.forEach { piState ->
            val upiState = piState as PaymentInstrumentState.UpiState
            if (upiState.paymentInstrumentData.instrumentId != state.commonSectionData.footerId) {
                //dont show other wallet twice
                if (instrumentComponentMap[upiState.paymentInstrumentData.instrumentId] == null) {
                    val instrumentComponent = CommonInstrumentComponent<PaymentInstrumentState>(
                        upiState.paymentInstrumentData.instrumentId,
                        sectionRoot,
                        state.commonSectionData.isImageAtLeft,
                        dispatchAction
                    )
                    instrumentComponent.render(upiState)
                    instrumentComponentMap[instrumentComponent.tag] = instrumentComponent
                }
            }
        }
    }

    private fun sendUpiEvent(state: PaymentScreenItemState.PaymentSectionState.UpiSectionState) {
        // Each name is followed by ", ", so names A and B give "A, B, " and an empty section sends
        // an empty string.
        var upiName = StringBuilder()
        state.paymentInstrumentStates.values.forEach {
            upiName.append(it.commonPaymentInstrumentData.name).append(", ")
        }
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().upiDisplayed(upiName.toString())
    }

    companion object {
        fun dispatchAddUpiClick(component: UpiPaymentSectionComponent, state: PaymentInstrumentState.UpiState, view: View) {
            // The view is unused; only the instrument's common data goes into the add-UPI action.
            component.openAddUpiFragment(state.commonPaymentInstrumentData)
        }

        fun showAllUpiOnClick(
                component: UpiPaymentSectionComponent, state: PaymentScreenItemState.PaymentSectionState.UpiSectionState,
                view: View,
        ) {
            component.renderAllUpi(state)
            // Hiding the tapped "show more" row after rendering keeps it from being tapped again
            // for the same section.
            view.gone()
        }
    }
}
