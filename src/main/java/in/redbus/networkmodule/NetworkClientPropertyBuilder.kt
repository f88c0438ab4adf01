package `in`.redbus.networkmodule

import `in`.redbus.networkmodule.config.ConfigProvider
import okhttp3.Interceptor

/**
 * Properties of the OkHttp client a request is sent with: the API it is for, extra OkHttp
 * interceptors, and connect/read/write timeouts in seconds (unset ones come from the default
 * config).
 */
class NetworkClientPropertyBuilder(
    val apiCode: ApiCode,
    val networkInterceptors: List<Interceptor>? = null
) {
    var networkTimeOutInSeconds: Int? = null
        private set
    var readTimeOutInSeconds: Int? = null
        private set
    var writeTimeOutInSeconds: Int? = null
        private set

    constructor(apiCode: String, networkInterceptors: List<Interceptor>?) : this(ApiCode(apiCode), networkInterceptors)

    fun setNetworktimeoutInSec(networkTimeOutInSeconds: Int): NetworkClientPropertyBuilder {
        this.networkTimeOutInSeconds = networkTimeOutInSeconds
        return this
    }

    fun setReadtimeOutInsec(readTimeOutInSeconds: Int): NetworkClientPropertyBuilder {
        this.readTimeOutInSeconds = readTimeOutInSeconds
        return this
    }

    fun setWriteTimeOutinSec(writeTimeOutInSeconds: Int): NetworkClientPropertyBuilder {
        this.writeTimeOutInSeconds = writeTimeOutInSeconds
        return this
    }

    fun connectTimeout(): Int = networkTimeOutInSeconds ?: ConfigProvider.networkConfig.requestTimeOut ?: 60

    fun readTimeout(): Int = readTimeOutInSeconds ?: ConfigProvider.networkConfig.readTimeOut ?: 30

    fun writeTimeout(): Int = writeTimeOutInSeconds ?: ConfigProvider.networkConfig.writeTimeOut ?: 30

    /**
     * Key of the shared client, e.g. "solr_60CT_30RT_30WT".
     */
    fun clientTag(): String = "${apiCode.code}_${connectTimeout()}CT_${readTimeout()}RT_${writeTimeout()}WT"
}
