/*
 * Loads the refund status of an order item and publishes it as a StateFlow of RefundStatusState.
 * getRefundStatus builds the request body and hands it to the repository with this view model as
 * the callback. One of onNetworkError, onError or onRefundSuccess then replaces the state through
 * copy. The state starts with isLoading true, so observers see loading until a callback arrives.
 */
package `in`.redbus.android.payment.refund.viewmodel

import androidx.lifecycle.ViewModel
import `in`.redbus.android.App
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.refund.network.RefundNetworkRepository
import `in`.redbus.android.payment.refund.network.RefundNetworkService
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentRefundStatusViewModel : ViewModel() , RefundNetworkRepository.RefundStatusCallBacks {

    data class RefundStatusState(
            val data: RefundStatusResponse? = null,
            val isLoading: Boolean = true,
            val isError: Boolean = false,
            val errorMessage: String = ""
    )

    private val refundRepository: RefundNetworkRepository = RefundNetworkRepository(RefundNetworkService())
    private val refundStatusMutableState = MutableStateFlow(RefundStatusState())
    /**
     * Read-only view of the same flow, so only this class can change the state.
     */
    val refundStatusState: StateFlow<RefundStatusState>
        get() = refundStatusMutableState

    fun getRefundStatus(
            orderUuid: String?,
            orderItemUuid: String?,
            email: String?,
            phone: String?,
    ) {
        // Without both ids nothing happens, not even the loading update.
        if (orderUuid != null && orderItemUuid != null) {
            // copy keeps data and any earlier error flags until a callback replaces them.
            refundStatusMutableState.value = refundStatusState.value.copy(isLoading = true)
            var body: RefundStatusRequestBody? = null
            // Both values are needed. With an email but a null phone, the stored customer email
            // and phone are used for both.
            if (email != null && phone != null) {
                body = RefundStatusRequestBody(email, orderItemUuid, orderUuid, phone)
            } else {
                // Fall back to the logged-in customer's contact details
                val tempPhoneNumber = AuthUtils.getCustInfoPhoneNumber()
                if (tempPhoneNumber != null) {
                    val tempEmail = AuthUtils.getCustInfoEmail()
                    if (tempEmail != null) {
                        body = RefundStatusRequestBody(
                                tempEmail, orderItemUuid, orderUuid, tempPhoneNumber
                        )
                    }
                }
            }
            // No body means no request, and the state keeps isLoading true with no callback to
            // clear it.
            if (body != null) {
                refundRepository.getRefundStatus(this@PaymentRefundStatusViewModel, body)
            }
        }
    }

    override fun onNetworkError(networkErrorType: NetworkErrorType) {
        // Clears isLoading while carrying the message. onError also clears it and leaves the
        // message empty.
        refundStatusMutableState.value = refundStatusState.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = networkErrorType.getErrorMessageOrDeafult(
                        App.getContext()
                )
        )
    }

    /**
     * Data from an earlier success is kept, since copy leaves data unchanged.
     */
    override fun onError() {
        refundStatusMutableState.value =
                refundStatusState.value.copy(isLoading = false, isError = true, errorMessage = "")
    }

    override fun onRefundSuccess(response: RefundStatusResponse) {
        // copy clears isError and errorMessage from any earlier failure.
        refundStatusMutableState.value =
                refundStatusState.value.copy(data = response, isLoading = false, isError = false, errorMessage = "")
    }
}
