/*
 * Fetches refund details for a booking through the refund use case and exposes each outcome as a
 * StateFlow of loading, success or failure events. Successful data is also stored in refundData,
 * which the two status methods read to turn per-step completion flags into a progress step. Those
 * methods return nonzero only after getRefundDetailsResponse has delivered a success.
 */
package com.bellezo.postbooking.refund.components.RefundReview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bellezo.network.postBooking.domain.RefundUseCase
import com.bellezo.networkcore.network.NetworkResult
import com.bellezo.networkcore.network.NetworkResultHelper
import com.bellezo.networkcore.network.data.ErrorPojo
import com.solvidor.entities.postbooking.refund.RefundData

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RefundViewModel (private val refundUseCase: RefundUseCase) : ViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state until the first result arrives; the
     * StateFlow holds only the latest event.
     */
    private val mutableRefundDetails = MutableStateFlow<RefundDataEvents>(RefundDataEvents.Loading)
    val refundDetailsData : StateFlow<RefundDataEvents> = mutableRefundDetails
    /**
     * Assigned only on success and never cleared by a later failure, so the status methods keep
     * reading the last successful data.
     */
    var refundData : RefundData ? = null

    fun getRefundDetailsResponse(pnr : String? , journeyDate : String? , bookingDate : String?) {
        // Each call launches its own collector in viewModelScope, which ends when the ViewModel is
        // cleared; earlier calls are not cancelled, so overlapping calls can emit interleaved
        // events.
        viewModelScope.launch {
            val getRefundDetails = refundUseCase.invoke(
                pnr = pnr,
                doj = journeyDate,
                issueDate = bookingDate
            )
            getRefundDetails.collect {
                when (it) {
                    is NetworkResult.Success -> {
                        refundData = it.value
                        mutableRefundDetails.emit(RefundDataEvents.Success(it.value))
                    }

                    is NetworkResult.NetworkError -> {
                        // A network error is reported with a fixed error object built here, not
                        // one taken from a server response.
                        mutableRefundDetails.emit(
                            RefundDataEvents.Failure(
                                ErrorPojo(
                                    "402",
                                    "null",
                                    "Internet not connected",
                                    "null"
                                )
                            )
                        )
                    }

                    is NetworkResult.Error -> {
                        val getErrorResponse =
                            NetworkResultHelper.getErrorResponseObject<ErrorPojo>(
                                it.networkErrorType,
                                ErrorPojo::class.java
                            )
                        // When the helper returns null, nothing is emitted and the flow keeps its
                        // previous event, for example Loading.
                        getErrorResponse?.let { errorPojo ->
                            mutableRefundDetails.emit(RefundDataEvents.Failure(errorPojo))
                        }
                    }
                }
            }
        }
    }

    // Returns the step reached in the refund progress: 1, 2 or 3, or 0 when unknown.
    fun getPaymentStatus() : Int {
        // A missing or empty list returns 0 before any index is read, so get(0) cannot go out of
        // range.
        return if(!refundData?.refundStatus?.paymentMethod.isNullOrEmpty()){
            val isTicketCancellationCompleted = refundData?.refundStatus?.paymentMethod?.get(0)?.stepCompleted
            // getOrNull gives null for a list shorter than three entries, and null matches neither
            // true nor false, so two entries [true, false] fall through to 0.
            val isRefundInitiated = refundData?.refundStatus?.paymentMethod?.getOrNull(1)?.stepCompleted
            val isRefundCompleted = refundData?.refundStatus?.paymentMethod?.getOrNull(2)?.stepCompleted
            // Steps must complete in order: [true, true, false] gives 2, while [true, false, true]
            // matches no branch and gives 0.
            when {
                isTicketCancellationCompleted == true && isRefundInitiated == false && isRefundCompleted == false -> {
                    1
                }

                isTicketCancellationCompleted == true && isRefundInitiated == true && isRefundCompleted == false -> {
                    2
                }

                isTicketCancellationCompleted == true && isRefundInitiated == true && isRefundCompleted == true -> {
                    3
                }
                else -> {
                    0
                }
            }
        } else 0
    }

    // Same as getPaymentStatus, for the wallet refund steps.
    fun getWalletStatus() : Int {
        // Reads walletMethod alone, so the wallet step is worked out independently of the payment
        // step.
        return if(!refundData?.refundStatus?.walletMethod.isNullOrEmpty()){
            val isTicketCancellationCompleted = refundData?.refundStatus?.walletMethod?.get(0)?.stepCompleted
            val isRefundInitiated = refundData?.refundStatus?.walletMethod?.getOrNull(1)?.stepCompleted
            val isRefundCompleted = refundData?.refundStatus?.walletMethod?.getOrNull(2)?.stepCompleted
            when {
                isTicketCancellationCompleted == true && isRefundInitiated == false && isRefundCompleted == false -> {
                    1
                }

                isTicketCancellationCompleted == true && isRefundInitiated == true && isRefundCompleted == false -> {
                    2
                }

                isTicketCancellationCompleted == true && isRefundInitiated == true && isRefundCompleted == true -> {
                    3
                }
                else -> {
                    0
                }
            }
        } else 0
    }
}
