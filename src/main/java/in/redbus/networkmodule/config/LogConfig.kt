/*
 * Holds logging settings in one mutable data class. Most constructor defaults come from
 * LogConfigConstants, while isLoggingEnable and isDebug start as a literal false and
 * dynamicLogConfigs starts as an empty map.
 */
package `in`.redbus.networkmodule.config

/**
 * Every property is a var and all but dynamicLogConfigs are nullable, so callers can overwrite or
 * clear any value after construction, and copy() can change single fields.
 */
data class LogConfig(
    var isLoggingEnable: Boolean? = false,
    var logSyncDuration: Long? = LogConfigConstants.LOG_SYNC_PERIOD,
    var logEndPoint: String? = LogConfigConstants.LOG_END_POINT,
    var logLevel: Int? = LogConfigConstants.LOG_LEVEL,
    var gaClientId: String? = LogConfigConstants.GaClientId,
    var gaSessionId: String? = LogConfigConstants.GaSessionId,
    var mriSessionId: String? = LogConfigConstants.MriSessionId,
    var eventSource: String? = LogConfigConstants.EventSource,
    var appversion: String? = LogConfigConstants.APP_VERSION,
    var appVersionCode: String? = LogConfigConstants.APP_VERSION_CODE,
    var DeviceId: String? = LogConfigConstants.DEVICE_ID,
    var osVersion: String? = LogConfigConstants.OS_VERSION,
    var country: String? = LogConfigConstants.COUNTRY,
    var selectedCurrency: String? = LogConfigConstants.SELECTED_CURRENCY,
    var language: String? = LogConfigConstants.LANGUAGE,
    var businessUnit: String? = LogConfigConstants.BUSINESS_UNIT,
    var isZipEnabled: Boolean? = LogConfigConstants.ZIP_ENABLE,
    var dynamicLogConfigs: HashMap<String, Any> = HashMap(),
    var isDebug: Boolean? = false
) {
    /**
     * The default logLevel, LogConfigConstants.LOG_LEVEL, equals LOG_LEVEL_1, so a config built
     * with no arguments is at level 1.
     */
    companion object {
        const val LOG_LEVEL_1 = 1
        const val LOG_LEVEL_2 = 2
    }
}
