/*
 * Gathers fixed network settings: timeouts in seconds, a client name that spells out those
 * timeouts, and retry parameters.
 */
package `in`.redbus.networkmodule.config

import java.util.concurrent.TimeUnit

object NetworkConfigConstants {

    /**
     * The name encodes the 60 connect, 30 read and 30 write timeouts defined below.
     */
    const val CLIENT_60CT_30RT_30WT = "networkClient_60CT_30RT_30WT"
    const val BASE_URL_CAPI = ""
    const val CONNECT_TIMEOUT_IN_SEC: Int = 60
    const val READ_TIMEOUT_INS_SEC: Int = 30
    const val WRITE_TIMEOUT_INS_SEC: Int = 30
    const val CACHED_DATA_HTTP_HEADER: Int = 601
    val RETRY_TIME_UNIT: TimeUnit = TimeUnit.SECONDS
    const val RETRY_STEP_SIZE: Double = 2.0
    const val ISDEBUG = false
    const val MAX_RETRY_AVAILABLE = 3
    const val RETRY_COUNT = 0

}
