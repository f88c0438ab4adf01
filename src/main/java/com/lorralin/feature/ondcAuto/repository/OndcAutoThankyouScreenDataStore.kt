/*
 * Posts ride metrics from the thank-you screen through NetworkAssistant.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcLogMetricRequest
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

internal class OndcAutoThankyouScreenDataStore(
    val networkAssistant: NetworkAssistant
) {

    /**
     * The request object is sent as the POST body to the pubsub path under obuyBaseUrl. The
     * success type is Any, so no response shape is checked, and the error side is typed as Error
     * rather than ErrorResponse.
     */
    suspend fun sendLogMetricsData(logMetricRequest: OndcLogMetricRequest):NetworkResponse<Any,Error>{
        return networkAssistant.getNetworkResponse(responseType = Any::class.java, httpRequestMethod = HTTPRequestMethod.POST,
            requestBody = logMetricRequest,
            url = "${OndcAutoDataStoreHelper.obuyBaseUrl}/auto/metrics/pubsub"
        )
    }
}
