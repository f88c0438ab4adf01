package `in`.redbus.networkmodule

import android.app.Application
import android.os.Bundle
import `in`.redbus.networkmodule.config.ConfigProvider
import `in`.redbus.networkmodule.config.LogConfig
import `in`.redbus.networkmodule.mrilogging.EventsDataProcessor
import `in`.redbus.networkmodule.mrilogging.EventsUtil
import `in`.redbus.networkmodule.mrilogging.network.periodic.AlarmUtil
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Set-up of the network module: the application, the default client config and interceptors,
 * and the MRI log and UX-event configuration.
 */
class NetworkManagerImpl private constructor() {

    private var application: Application? = null

    fun initNetworkModule(application: Application) {
        this.application = application
    }

    fun provideApplicationContext(): Application? = application

    fun setDefaultConfig(jsonConfig: String) {
        ConfigProvider.setDefaultConfig(jsonConfig)
    }

    @Suppress("UNCHECKED_CAST")
    fun setDefaultInterceptor(interceptor: NetworkInterceptorChain<*>) {
        ConfigProvider.setDefaultInterceptor(interceptor as NetworkInterceptorChain<Any>)
    }

    /**
     * Takes the new log config; the client meta values (dynamicLogConfigs) set before are kept.
     * When logging is on and the sync period changed from the last config, the periodic sync is
     * rescheduled with the new period.
     */
    fun setLogConfig(logConfig: LogConfig, lastLogConfig: LogConfig?) {
        logConfig.dynamicLogConfigs.putAll(ConfigProvider.logConfig.dynamicLogConfigs)
        ConfigProvider.logConfig = logConfig
        val context = application ?: return
        if (logConfig.isLoggingEnable != true) {
            AlarmUtil.stopAlarm(context)
            AlarmUtil.syncTaskStarted = false
        } else if (AlarmUtil.syncTaskStarted && lastLogConfig?.logSyncDuration != logConfig.logSyncDuration) {
            AlarmUtil.startAlarm(context)
        }
    }

    fun clearClientMetaProperties() {
        ConfigProvider.logConfig.dynamicLogConfigs.clear()
    }

    /**
     * Stores a UX event for the next MRI sync (only while logging is enabled).
     */
    fun setUxEventsValues(eventName: String, dataPoints: Bundle, eventSource: String?) {
        EventsDataProcessor.processEventsLogs(eventName, dataPoints, eventSource)
    }

    fun syncEventsInMri() {
        GlobalScope.launch {
            EventsUtil().syncEvents()
        }
    }

    companion object {
        private val instance = NetworkManagerImpl()

        fun getInstance(): NetworkManagerImpl = instance
    }
}
