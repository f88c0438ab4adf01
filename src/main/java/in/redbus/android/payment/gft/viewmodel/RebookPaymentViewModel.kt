/*
 * Runs a two-step rebook flow: createOrder sends the order body from a ticket-status response,
 * then makePayment pays for the resulting order id. Each step sets isLoading in the state flow and
 * passes this ViewModel to the repository as its callback. The success callbacks store their
 * response and clear loading, and both error callbacks set isError.
 */
package `in`.redbus.android.payment.gft.viewmodel

import androidx.lifecycle.ViewModel

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.refund.data.RebookPaymentRequestBody
import `in`.redbus.android.payment.refund.network.RebookNetworkRepository
import `in`.redbus.android.payment.refund.network.RebookNetworkService

import kotlinx.coroutines.flow.MutableStateFlow

class RebookPaymentViewModel : ViewModel(),
    RebookNetworkRepository.RebookCallback,
    RebookNetworkRepository.PaymentCallback {
    private val rebookRepository = RebookNetworkRepository(RebookNetworkService())
    private val rebookMutableState: MutableStateFlow<RebookScreenState> = MutableStateFlow(
        RebookScreenState()
    )
    /**
     * This exposes the MutableStateFlow itself, so callers can also write to the state.
     */
    val rebookState = rebookMutableState


    fun createOrder(response: RebookTicketStatusResponse) {
        rebookMutableState.value =
            rebookState.value.copy(createOrderResponse = null, isLoading = true)
        // With no cOBody no request is sent, so onError is called here directly to end the
        // loading state.
        response.COBody?.let {
            rebookRepository.createOrder(this, it)
        } ?: onError()

    }

    override fun OnRebookSuccess(response: BusCreateOrderV3Response) {
        rebookMutableState.value =
            rebookState.value.copy(createOrderResponse = response, isLoading = false)

    }

    fun makePayment(orderId: String) {
        // Starting payment clears createOrderResponse, and OnSuccess does not restore it, so only
        // paymentV1Response stays set after payment.
        rebookMutableState.value =
            rebookState.value.copy(createOrderResponse = null, isLoading = true)
        val requestBody = RebookPaymentRequestBody(orderId = orderId)
        rebookRepository.makePayment(this, requestBody, orderId)

    }

    override fun OnSuccess(response: MakePaymentResponse) {
        rebookMutableState.value =
            rebookState.value.copy(isLoading = false, paymentV1Response = response)
    }

    /**
     * createOrder also calls this directly when COBody is null, which yields an error state with
     * an empty message.
     */
    override fun onError() {
        rebookMutableState.value =
            rebookState.value.copy(
                isLoading = false, isError = true, errorMessage = ""
            )
    }

    data class RebookScreenState(
        val createOrderResponse: BusCreateOrderV3Response? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val errorMessage: String = "",
        val paymentV1Response: MakePaymentResponse? = null
    )

    override fun onNetworkError(networkErrorType: NetworkErrorType) {
        rebookMutableState.value =
            rebookState.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = networkErrorType.getErrorMessageOrDeafult(App.getContext()),
            )
    }
}
