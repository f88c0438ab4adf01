/*
 * Reacts to order-detail actions taken from the screen's action stream. A fetch request calls the
 * repository and maps each response kind to an error action or a received action. A received or
 * failed result may then mark payment collection complete, show a verifying message, or trigger a
 * rebook status check. Each step runs in its own coroutine on the base class scope and reads the
 * state snapshot paired with its action. Results go back out only as dispatched actions, so the
 * class holds no mutable state.
 */
package com.lorralin.payment.domain.sideeffects.order

import com.caldroid.R
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.PaymentAction.OrderDetailsAction
import com.lorralin.payment.entities.actions.PaymentAction.OrderDetailsAction.ErrorGettingOrderDetailsAction
import com.lorralin.payment.entities.actions.PaymentAction.OrderDetailsAction.OrderDetailsReceivedAction
import com.lorralin.payment.entities.actions.PaymentAction.RebookStatusAction
import com.lorralin.payment.entities.actions.PaymentUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.payment.entities.reqres.OrderDetailsResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction
import `in`.redbus.android.base.DataState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetOrderDetailsSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers)  {

    private val tag = "PAY_SE_GOD"
    init {
        // UNDISPATCHED runs the collector on the current thread until its first suspension, so
        // collection has started by the time the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is OrderDetailsAction }.collect {
                // The cast holds because the filter above passes only OrderDetailsAction
                // instances.
                handle(it.action as OrderDetailsAction, it.state)
            }
        }
    }

    /**
     * Every branch launches a coroutine and returns at once, so a slow network call never stalls
     * collection of later actions. Any other OrderDetailsAction subtype falls through to the empty
     * else.
     */
    private fun handle(action: OrderDetailsAction, state: RedPaymentScreenState ) {
        when(action) {
            is OrderDetailsAction.ErrorGettingOrderDetailsAction -> {
                scope.launch {
                    // A rebook check needs all three: the feature flag is on, pub-sub is not
                    // marked active (a null in-progress state counts as inactive because of !=
                    // true), and rebook status has moved past Initial. The same test appears twice
                    // more below.
                    if (featureConfig.isPaymentWFTV3Enabled && state.redPayState.paymentCollectionInProgressState?.isPubSubActive != true
                     && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                        dispatch(RebookStatusAction.CheckRebookStatusAction)
                    }
                }
            }

            is OrderDetailsAction.GetOrderDetailsAction -> {
                scope.launch {
                    when (val response = paymentRepository.getOrderDetails(action.orderId, false)) {
                        is NetworkResponse.InternalError -> {
                            dispatch(ErrorGettingOrderDetailsAction(
                                action.orderId,
                                response.exception
                            ))
                        }
                        is NetworkResponse.NetworkError -> {
                            dispatch(ErrorGettingOrderDetailsAction(
                                action.orderId,
                                response.error,
                            ))
                        }
                        is NetworkResponse.ServerError -> {
                            // If the body is null or has no detailed message, the dispatched
                            // exception carries a null message.
                            dispatch(ErrorGettingOrderDetailsAction(
                                action.orderId,
                                Exception((response.body as ErrorResponse?)?.detailedMessage),
                            ))
                        }
                        is NetworkResponse.Success -> {
                            // The body is cast directly to OrderDetailsResponse, so a body of
                            // another type throws inside this coroutine.
                            dispatch(OrderDetailsReceivedAction(response.body as OrderDetailsResponse))
                        }
                    }

                }
            }
            is OrderDetailsReceivedAction -> {
                scope.launch {
                    val orderDetailsResponse = action.orderDetailsResponse
                    // Only the first trip is checked. The branches below run in priority order, so
                    // a trip with both tin and email completes payment whatever its status.
                    orderDetailsResponse.trips?.firstOrNull()?.let {
                        if (it.tin != null && it.emailId != null){
                            // Only the tin goes into the completion data. The email only gates
                            // this branch.
                            dispatch(PaymentCollectionCompletedAction(data = mapOf("tin" to it.tin)))
                        }
                        else if (it.status == "TENTATIVE_SUCCESSFUL") {
                            // The status must equal this exact string for the progress bar and
                            // verifying message to show.
                            dispatch(ToggleProgressBarAndMessageAction(true, resourceRepository.getString(R.string.verifying_payment_status)))
                        }
                        else if (featureConfig.isPaymentWFTV3Enabled && state.redPayState.paymentCollectionInProgressState?.isPubSubActive != true
                            && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                            dispatch(RebookStatusAction.CheckRebookStatusAction)
                        }
                    } ?: kotlin.run {
                        // No trips in the response
                        if (featureConfig.isPaymentWFTV3Enabled && state.redPayState.paymentCollectionInProgressState?.isPubSubActive != true
                            && state.rebookStatusState.rebookStatusResponseState !is DataState.Initial) {
                            // Reached when trips is null or empty, because the let block above
                            // always yields a non-null Unit.
                            dispatch(RebookStatusAction.CheckRebookStatusAction)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Returns the fixed tag string that the base class reads through this override.
     */
    override val TAG: String
        get() = tag

}
