/*
 * Handles order-creation errors for this market with its own code table for the message pair and
 * its own button labels. One coroutine dispatches the failure data and then requests the
 * tentative-failure bottom sheet. handleErrorCreatingOrderAction does not call the superclass, so
 * these two dispatches are the whole handling of the action.
 */
package com.lorralin.feature.payment.domain.sideeffects.order.createOrder

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class CreateOrderSideEffectLATAM(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : CreateOrderSideEffect(paymentRepository, resourceRepository, redPayServices, stateReserve, dispatchers) {
    /**
     * Maps a code to a (headline, detail) pair. Six seat or availability codes share the seat
     * texts. Every other code, including a null one passed in as empty, gets the generic texts,
     * which are read through AppUtils rather than resourceRepository.
     */
    private fun getErrorMessages(errorCode: String): Pair<String, String> {
        return when (errorCode) {
            "100.4", "100.7", "450.1", "450.2", "450.3", "400.15" -> {
                Pair(
                    resourceRepository.getString(R.string.seat_err_msg),
                    resourceRepository.getString(R.string.seat_err_det_msg)
                )
            }

            else -> {
                Pair(
                    AppUtils.getStringResource(R.string.sorry_seems_something_went_wrong),
                    AppUtils.getStringResource(R.string.please_try_after_sometime)
                )
            }
        }
    }

    /**
     * true leads back to seat selection, and false leads back to bus search.
     */
    override fun getButtonText(isUnblockSuccessful: Boolean): String {
        return when (isUnblockSuccessful) {
            true -> resourceRepository.getString(R.string.back_to_seat_selection)
            else -> resourceRepository.getString(R.string.back_to_bus_search)
        }
    }

    override fun handleErrorCreatingOrderAction(action: PaymentAction.OrderCreationAction.ErrorCreatingOrderAction): Job {
        // The launched Job is returned itself, so cancelling it also cancels both dispatches
        // below.
        return scope.launch {
            // Example: "100.4" gives false, so the button reads back to bus search while the
            // messages still come from the seat row of the table. "450.1" gives true and back to
            // seat selection.
            val shouldDismiss = action.errorCode != "100.4"
            // orEmpty lets a null code reach the table, where it matches no listed code and takes
            // the generic branch.
            val errorMessages = getErrorMessages(action.errorCode.orEmpty())
            dispatch(
                PaymentAction.OrderCreationAction.UpdateTentativeFailureDataAction(
                    RedPaymentScreenState.TentativeFailureData(
                        errMsg = errorMessages.first,
                        detailedErrMsg = errorMessages.second,
                        icon = RContent(RContentType.LOCAL_ID, R.drawable.seat_error),
                        btnText = getButtonText(shouldDismiss),
                        isUnblock = shouldDismiss,
                        false
                    )
                )
            )
            // This is sent after the data update in the same coroutine, so the sheet is requested
            // only once its content has been dispatched.
            dispatch(PaymentNavigateAction.ShowTentativeFailureBottomSheetAction())
        }
    }
}
