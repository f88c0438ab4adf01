/*
 * Wraps two GET calls to "agent/details" that send the id under the "id" key and type the body as
 * RefundStatusResponse, each returned as a Single of Result.
 */
package `in`.redbus.android.common.kotlinesque

import `in`.redbus.android.cancellation.entities.poko.RefundStatusResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import io.reactivex.Single

internal object DataRepository {
    fun getSecretAgentDetails(id: String): Single<Result<RefundStatusResponse>> {
        return getSingleNetworkResponseResult(RefundStatusResponse::class.java, HTTPRequestMethod.GET, null,
                "agent/details", null, null, mapOf(Pair("id", id)))
    }

    /**
     * Also hands ErrorResponse to the helper as the type for error bodies.
     */
    fun getSecretAgentDetailsWithCustomErrorResponse(id: String): Single<Result<RefundStatusResponse>> {
        return getSingleNetworkResponseCustomErrorResponseResult(RefundStatusResponse::class.java,
                ErrorResponse::class.java, HTTPRequestMethod.GET, null, "agent/details", null, null,
                mapOf(Pair("id", id)))
    }

}
