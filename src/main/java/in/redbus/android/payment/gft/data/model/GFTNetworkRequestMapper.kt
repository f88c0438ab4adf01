/*
 * Builds the path and query parameter maps for an order request.
 */
package `in`.redbus.android.payment.gft.data.model

object GFTNetworkRequestMapper {
    fun getGFTOrderPathParams(orderUUID: String): Map<String, String> = mapOf("orderId" to orderUUID)
    fun getGFTOrderQueryParams(onwardItemUuid: String?, queryParam: String?, queryValue: Boolean): Map<String, Any> =
        HashMap<String, Any>().apply {
            onwardItemUuid?.let { put("onwardItemUuid", it) }
            // Only the exact value "rebook" sends the flag under rebook; null or any other value
            // sends it as isWFT.
            if (queryParam.equals("rebook")) {
                put("rebook", queryValue)
            } else
                put("isWFT", queryValue)

        }

}
