/*
 * Holds the network client's tunables as nullable, mutable fields with defaults: request, read and
 * write timeouts of 60, 30 and 30, zero retries with a step size of 2.0, and an empty base URL.
 */
package `in`.redbus.networkmodule.config

import java.util.concurrent.TimeUnit

data class DefaultConfig(
    var requestTimeOut: Int? = 60,
    var readTimeOut: Int? = 30,
    var writeTimeOut: Int? = 30,
    var retryCount: Int? = 0,
    var retryStepSize: Double? = 2.0,
    var retryTimeUnit: TimeUnit? = NetworkConfigConstants.RETRY_TIME_UNIT,
    var maxRetryAvailable: Int? = 3,

    var uniqueClientTag: String? = "networkClient_60CT_30RT_30WT",
    var baseUrl: String? = "",

    var isDebug: Boolean? = false
)
