/*
 * Handles order-info actions for activity bookings on top of ProcessOrderSideEffect and reports
 * isActivityBooking as true. When an order response arrives, ActivitiesOrderProcessor derives the
 * total fare and the wallet state, and each is published through dispatch. After that the wallet
 * may be preselected and a guest's user-id hash sent to analytics. UpdateTotalFareToState is
 * forwarded to handleUpdateOrderDataToRedPayAction, and every other action falls through to the
 * base class.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.process_order

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.domain.processor.orderProcessor.ActivitiesOrderProcessor
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse

class ProcessOrderActivitiesSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isNewUserStrikeThroughEnabled: Boolean,
    private val isRbDisCount: Boolean,
    private val isRoundTripBooking: Boolean,
    private val orderProcessor: ActivitiesOrderProcessor,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : ProcessOrderSideEffect(
    resourceRepository,
    isNewUserStrikeThroughEnabled,
    isRbDisCount,
    isRoundTripBooking,
    redPayServices,
    stateReserve,
    dispatchers,
    orderProcessor
) {

    override val isActivityBooking: Boolean
        get() = true

    private fun handleActivitiesOrderResponse(
        action: PaymentAction.OrderInfoAction.ReceivedOrderInfoAction,
        state: RedPaymentScreenState
    ) {
        // The fare is computed only from the response's fare split, and dispatching it first puts
        // the total in state before the wallet state below is derived.
        val totalFare = orderProcessor.getTotalFare(action.orderInfoResponse.orderFareSplitResponse, resourceRepository)
        dispatch(PaymentAction.OrderInfoAction.UpdateTotalFareToState(totalFare))

        // The safe calls make a missing instruments response or section list give null, and that
        // null is passed on to getRebBusWalletState.
        val paymentInstruments = state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
        // Picks the first section whose sectionId is 79, so if several sections share that id,
        // only the first one counts.
        val rbGiftCardPaymentSection : PaymentInstrumentsResponse.PaymentSectionResponse? = paymentInstruments?.instrumentSections?.firstOrNull {
            it.sectionId == 79
        }

        val rebBusWalletstate = orderProcessor.getRebBusWalletState(
            action.orderInfoResponse,
            action.orderInfoResponse.walletResponse,
            action.orderInfoResponse.offerResponse,
            action.orderInfoResponse.orderFareSplitResponse,
            rbGiftCardPaymentSection,
            state.isUserSignedIn,
            state.orderInfoState.redBusWalletState,
            resourceRepository,
        )
        // Only redBusWalletState is replaced; all other fields keep the values from the state
        // snapshot passed in.
        val newOrderInfoState = state.orderInfoState.copy(redBusWalletState = rebBusWalletstate)

        dispatch(PaymentAction.OrderInfoAction.OrderInfoStateAction.SetOrderInfoStateAction(newOrderInfoState))

        // The `== true` treats a null walletResponse or a null flag as not preselected.
        if (action.orderInfoResponse.walletResponse?.isWalletPreselect == true) {
            // The flag makes the preselection happen at most once per instance. For example, a
            // first response with preselect dispatches true and sets the flag, and a second such
            // response dispatches nothing.
            if (!isRedBusWalletSelectedByDefault) {
                dispatch(PaymentAction.RedBusWalletSelectionChangedAction(true))
                isRedBusWalletSelectedByDefault = true
            }
        }
        // The hash is sent only for a user who is not signed in and whose response carries a
        // non-null userIdHash, which the check above guarantees for the `!!`.
        if (!state.isUserSignedIn && action.orderInfoResponse.userIdHash != null) {
            dispatch(PaymentAnalyticsAction.SendUserIdHashForClmGuestUser(action.orderInfoResponse.userIdHash!!))
        }
    }

    /**
     * Overrides only two action types and delegates the rest to super, so base handling of those
     * two is replaced, not extended.
     */
    override fun handleAction(action: PaymentAction.OrderInfoAction, state: RedPaymentScreenState) {
        when (action) {
            is PaymentAction.OrderInfoAction.ReceivedOrderInfoAction -> {
                handleActivitiesOrderResponse(action, state)
            }
            is PaymentAction.OrderInfoAction.UpdateTotalFareToState -> {
                handleUpdateOrderDataToRedPayAction(state.orderInfoState, false)
            }
            else -> super.handleAction(action, state)
        }
    }
}
