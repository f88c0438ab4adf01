/*
 * Sends log entries to a remote logging endpoint through a Retrofit-built KibanaLogService. The
 * endpoint URL is read from MemCache's URL config on every call, and nothing is sent when the
 * config or URL is null. Each request's result goes to empty observer callbacks, so failures are
 * silently dropped.
 */
package `in`.redbus.greenride.logger

import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.error.NetworkErrorType
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.greenride.models.LogDeepLink
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.root.KibanaLogService

object Logger{

    /**
     * Built once, when the Logger object is first used, and shared by every log call.
     */
    private val service: KibanaLogService =
        NetworkProvider.getRetrofitService().create(KibanaLogService::class.java)

    /**
     * Wraps the arguments in a KibanaLog with a fixed source tag and hands it to the private
     * overload; metaData is required, but errorCode and responseTime default to null.
     */
    fun log(logHeaders: LogHeaders,logLevel: LogLevel,message: String,error: String?,errorCode: ErrorCode ?=null,responseTime: Long?=null,metaData: Map<String, Any>){
        log(
            KibanaLog(
                "RIDESANDROID", logHeaders,
                logLevel, errorCode, message, metaData, error, responseTime
            )
        )
    }
    fun logDeepLink(link:LogDeepLink ){
        // Reads the URL config up to three times; if it or its log URL is null, the deep link is
        // not sent and no error is raised.
        if(MemCache.getURLConfig()!=null && MemCache.getURLConfig().getKibanaErrorLog()!=null)
        service.logInKibanaDL(MemCache.getURLConfig().getKibanaErrorLog()!!,link)
            .subscribeWith(object :
                NetworkCallMaybeObserver<Void?>() {
                // Success, network error, offline and completion all do nothing, so the caller
                // never learns the outcome.
                override fun onCallSuccess(response: Void?) {

                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {}
                override fun onNoInternet() {}
                override fun onComplete() {}
            })
    }

    /**
     * Uses the same null guard and ignored callbacks as logDeepLink, but posts through logInKibana
     * instead.
     */
    private fun log(kibanaLog: KibanaLog ){

                if(MemCache.getURLConfig()!=null && MemCache.getURLConfig().getKibanaErrorLog()!=null)
                    service.logInKibana(MemCache.getURLConfig().getKibanaErrorLog()!!,kibanaLog)
                        .subscribeWith(object :
                            NetworkCallMaybeObserver<Void?>() {
                            override fun onCallSuccess(response: Void?) {

                            }

                            override fun onNetworkError(networkErrorType: NetworkErrorType?) {}
                            override fun onNoInternet() {}
                            override fun onComplete() {}
                        })

    }
}
