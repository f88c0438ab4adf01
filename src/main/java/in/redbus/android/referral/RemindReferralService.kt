/*
 * Builds, but does not send, a POST request to the given url with params as the body and an
 * untyped Any response. The caller executes the returned request.
 */
package `in`.redbus.android.referral

import `in`.redbus.android.network.networkmodue.utils.RpoolNetworkRequestBuilder
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class RemindReferralService {

    fun remindReferral(
        url: String,
        params: Map<String, Any>
    ): RequestPOJO<Any> {
        // The builder result is cast to RequestPOJO<Any> to match the declared return type.
        return RpoolNetworkRequestBuilder.getDefaultRpoolRequestBuilder<Any>(
            HTTPRequestMethod.POST,
            url
        )
            .addResponseTypeInstance(Any::class.java)
            .addRequestBody(params)
            .build() as RequestPOJO<Any>
    }
}
