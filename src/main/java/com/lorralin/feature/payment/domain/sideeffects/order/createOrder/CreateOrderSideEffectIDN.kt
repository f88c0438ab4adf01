/*
 * Handles order-creation errors for this market. It maps the error code on an
 * ErrorCreatingOrderAction to failure texts, an icon and a button label, then dispatches them as
 * tentative failure data. The mapping runs in its own coroutine on scope. The base class's
 * handling of the same action still runs and supplies the returned Job.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.createOrder

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class CreateOrderSideEffectIDN(
    private val paymentRepository: PaymentRepository,
    val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProviderImpl
) : CreateOrderSideEffect(paymentRepository, resourceRepository, redPayServices, stateReserve, dispatchers) {
    /**
     * The mapping coroutine is launched and its Job discarded, and the method then returns the
     * superclass's Job. Callers holding the result therefore wait on or cancel only the base
     * handling, not the launched mapping.
     */
    override fun handleErrorCreatingOrderAction(action: PaymentAction.OrderCreationAction.ErrorCreatingOrderAction): Job {
        scope.launch {
            // Only code "100.4" yields false. Any other code, null included, sets isUnblock and
            // the button label as for a dismiss. For example, "300.1" gives true, while "100.4"
            // gives false and also falls to the else branch below.
            val shouldDismiss = action.errorCode != "100.4"
            val tentativeFailureData = when (action.errorCode) {
                "300.1", "400.5" -> {
                    // Codes "300.1" and "400.5" get the seat-specific headline and detail texts.
                    RedPaymentScreenState.TentativeFailureData(
                        errMsg = resourceRepository.getString(R.string.seat_err_msg),
                        detailedErrMsg = resourceRepository.getString(R.string.seat_err_det_msg),
                        icon = RContent(RContentType.LOCAL_ID, R.drawable.seat_error),
                        btnText = getButtonText(shouldDismiss),
                        isUnblock = shouldDismiss,
                        false
                    )
                }

                "450.2", "400.15" -> {
                    // Codes "450.2" and "400.15" share the bus-search headline and the
                    // search-a-different-bus detail.
                    RedPaymentScreenState.TentativeFailureData(
                        errMsg = resourceRepository.getString(R.string.searchbus_error),
                        detailedErrMsg = resourceRepository.getString(R.string.search_different_bus),
                        icon = RContent(RContentType.LOCAL_ID, R.drawable.seat_error),
                        btnText = getButtonText(shouldDismiss),
                        isUnblock = shouldDismiss,
                        false
                    )
                }

                else -> {
                    // Any other code, including a null one, gets the generic headline with the
                    // same detail text as the branch above.
                    RedPaymentScreenState.TentativeFailureData(
                        errMsg = resourceRepository.getString(R.string.generic_error),
                        detailedErrMsg = resourceRepository.getString(R.string.search_different_bus),
                        icon = RContent(RContentType.LOCAL_ID, R.drawable.seat_error),
                        btnText = getButtonText(shouldDismiss),
                        isUnblock = shouldDismiss,
                        false
                    )
                }
            }
            // This only stores the chosen data in screen state; the coroutine itself does not
            // request the failure sheet.
            dispatch(PaymentAction.OrderCreationAction.UpdateTentativeFailureDataAction(tentativeFailureData))
        }
        return super.handleErrorCreatingOrderAction(action)
    }

}
