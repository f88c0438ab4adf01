/*
 * Helpers that decide which OkHttp traffic is logged and which logging interceptors are installed,
 * each reading its switches from ConfigProvider.logConfig.
 */
package `in`.redbus.networkmodule.mrilogging

import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.config.ConfigProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object LoggerUtil {
    fun getNetworkLoggingInterceptor(): Interceptor? {
        return LoggingInterceptor()
    }

    fun getGzipInterceptor(): Interceptor? {
        return GzipRequestInterceptor()
    }

    fun isSuccessResponse(response: Response?) : Boolean {
        // A null response gives null, which is not in the range, so the result is false. For
        // example, 304 counts as success and 404 does not.
        return response?.code in 200..399
    }

    fun isLogApi(requestOriginal: Request?) : Boolean{
        // "true" in any letter case gives true, while a missing header or any other text gives
        // false.
        return requestOriginal?.header("logApi")?.toBoolean() ?: false
    }

    fun isZipRequire(requestPOJO: RequestPOJO<*>): Boolean {
       // Returns true only when the logApi header entry is the Boolean true and isZipEnabled is
       // true. A null value for either counts as off.
       return (requestPOJO.headers["logApi"] as Boolean? ?: false) &&
        (ConfigProvider.logConfig.isZipEnabled == true)
    }

    fun validRequestForLog(requestOriginal: Request?, response: Response?,
                        responseBody: String?) : Boolean {
        // responseBody does not affect the result.
        return ConfigProvider.logConfig.isLoggingEnable ==true && isSuccessResponse(response) && !isLogApi(requestOriginal)
    }

    fun addLoggingInterceptor(addZipInterceptor: Boolean, interceptorList: List<Interceptor>): List<Interceptor> {
        if (ConfigProvider.logConfig.isLoggingEnable == true) {
            (interceptorList as? ArrayList<Interceptor?>)?.add(
                getNetworkLoggingInterceptor()
            )
            if (addZipInterceptor) {
                (interceptorList as? ArrayList<Interceptor?>)?.add(
                    getGzipInterceptor()
                )
            }
        }
        return interceptorList
    }
}
