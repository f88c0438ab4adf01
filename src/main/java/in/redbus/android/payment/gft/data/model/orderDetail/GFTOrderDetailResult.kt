/*
 * Represents an order-detail fetch as either success with the parsed response or failure with an
 * optional message and error object.
 */
package `in`.redbus.android.payment.gft.data.model.orderDetail

import `in`.redbus.android.data.objects.ErrorObject

sealed class GFTOrderDetailResult {
    data class GFTSuccess(val response: GFTOrderResponse, var isRefreshed: Boolean = false) : GFTOrderDetailResult()
    data class GFTFailure(val message: String?, val throwable: ErrorObject?) : GFTOrderDetailResult()
}
