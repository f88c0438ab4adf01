/*
 * Keeps process-wide network settings in one singleton: a DefaultConfig that is swapped out whole,
 * a LogConfig changed one field at a time through setters, and two shared lists of interceptors
 * and converters that the setters only append to. Nothing here synchronizes access to these
 * mutable values.
 */
package `in`.redbus.networkmodule.config

import `in`.redbus.networkmodule.RequestResponseConverter
import `in`.redbus.networkmodule.converter.GsonRequestResponseSerializerDeserializer
import `in`.redbus.networkmodule.utils.ApplicationUtil
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

object ConfigProvider {

    var networkConfig: DefaultConfig = DefaultConfig()

    var logConfig: LogConfig = LogConfig()

    val interceptors = mutableListOf<NetworkInterceptorChain<Any>>()

    /**
     * Starts with a single Gson converter, so one is present even if no other converter is ever
     * added.
     */
    val convertors = mutableListOf<RequestResponseConverter>(
        GsonRequestResponseSerializerDeserializer()
    )

    fun d(tag: String, message: String) {
        // Only the debug flag is read; nothing is written out.
        logConfig.isDebug
    }

    fun setDefaultConfig(jsonConfig: String) {
        // Replaces the whole object rather than merging, so earlier edits to networkConfig's
        // fields are lost; the `as` cast throws if the converter yields null or another type.
        networkConfig = ApplicationUtil.stringToJsonModelConverter(
            jsonConfig,
            DefaultConfig::class.java,
            null
        ) as DefaultConfig
    }

    fun setDefaultConverter(converterList: List<RequestResponseConverter>) {
        // Appends after the built-in Gson converter, which stays first; duplicates are not
        // filtered.
        convertors.addAll(converterList)
    }

    fun setDefaultInterceptor(interceptor: NetworkInterceptorChain<Any>) {
        // No duplicate check, so the same interceptor added twice appears twice in the list.
        interceptors.add(interceptor)
    }

    fun setDefaultInterceptorList(interceptorList: List<NetworkInterceptorChain<Any>>) {
        interceptors.addAll(interceptorList)
    }

    fun setEventSource(eventSource: String) {
        logConfig.eventSource = eventSource
    }

    fun setGaClientId(gaClientId: String) {
        logConfig.gaClientId = gaClientId
    }

    fun setGaSessionId(gaSessionId: String) {
        logConfig.gaSessionId = gaSessionId
    }

    fun setLoggingEnable(isLoggingEnable: Boolean) {
        logConfig.isLoggingEnable = isLoggingEnable
    }

    fun setMriSessionId(mriSessionId: String) {
        logConfig.mriSessionId = mriSessionId
    }

}
