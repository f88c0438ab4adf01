/*
 * Models rebook, ticket status and refund outcomes as a closed set of success and failure cases,
 * so a `when` over RebookResult can cover each one.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import `in`.redbus.android.data.objects.ErrorObject

sealed class RebookResult {
    /**
     * isRefreshed is a var, so one success can be marked refreshed in place without copying it.
     */
    data class RebookSuccess(
        val response: RebookResponse, var isRefreshed: Boolean = false
    ) : RebookResult()

    /**
     * Both message and throwable may be null.
     */
    data class RebookFailure(val message: String?, val throwable: ErrorObject?) : RebookResult()

    data class RebookTicketStatusSuccess(
        val response: RebookTicketStatusResponse, var isRefreshed: Boolean = false
    ) : RebookResult()

    data class RebookTicketStatusFailure(val message: String?, val throwable: ErrorObject?) :
        RebookResult()

    data class RefundSuccess(
        val response: RefundResponse, var isRefreshed: Boolean = false
    ) : RebookResult()

    data class RefundFailure(val message: String?, val throwable: ErrorObject?) : RebookResult()
}
