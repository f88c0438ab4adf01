/*
 * Passes each cancellation request straight to CancellationNetworkDataStore, one method per
 * endpoint, with no caching, mapping or retry. The returned Single and its NetworkResponse success
 * and error types are exactly those of the data store, so callers handle both bodies themselves.
 */
package `in`.redbus.android.cancellation.data

import android.content.Context
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancelRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakupPolicyRequestBody
import `in`.redbus.android.cancellation.entities.poko.CancellationDetailRequestBody
import `in`.redbus.android.cancellation.entities.poko.RefundStatusRequestBody

/**
 * The method return types below are inferred from the data store, so changing a data-store
 * signature silently changes these too.
 */
class CancellationRepository(
        private val cancellationNetworkDataStore: CancellationNetworkDataStore,
        context: Context
) {
    fun checkIfTicketIsCancellable(
        checkIfTicketCancellableRequestBody: CheckIfTicketCancellableRequestBody
    ) = cancellationNetworkDataStore.checkIfTicketIsCancellable(checkIfTicketCancellableRequestBody)

    /**
     * The uuid is handed on as is, and the data store sends it as a query parameter rather than in
     * a body.
     */
    fun getCancelPolicyForTicket(itemUuid: String) =
        cancellationNetworkDataStore.getCancelPolicyForTicket(itemUuid)

    fun getRefundStatus(refundStatusRequestBody: RefundStatusRequestBody) =
        cancellationNetworkDataStore.getRefundStatus(refundStatusRequestBody)

    fun cancelTicket(cancelRequestBody: CancelRequestBody) = cancellationNetworkDataStore.cancelTicket(cancelRequestBody)

    fun getCancellationDetails(cancellationDetailRequestBody: CancellationDetailRequestBody) =
        cancellationNetworkDataStore.getCancellationDetails(cancellationDetailRequestBody)

    fun getCancellationPolicyDetails(cancellationBreakupPolicyRequestBody: CancellationBreakupPolicyRequestBody) =
        cancellationNetworkDataStore.getCancellationPolicyDetails(cancellationBreakupPolicyRequestBody)
}
