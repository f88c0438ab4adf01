/*
 * Supplies the compile-time defaults read by LogConfig's constructor. Most string entries are
 * empty, so a default LogConfig carries empty identifiers until callers set them.
 */
package `in`.redbus.networkmodule.config

object LogConfigConstants {
    /**
     * LogConfig does not read this value, because its isLoggingEnable default is a literal false.
     */
    const val LOG_ENABLED: Boolean = false
    const val LOG_SYNC_PERIOD: Long = 30000
    const val LOG_END_POINT: String = "https://logs.example/api/mri/android"
    const val LOG_LEVEL = 1
    const val GaClientId: String = ""
    const val GaSessionId: String = ""
    const val MriSessionId: String = ""
    const val EventSource: String = "Android"
    const val APP_VERSION: String = ""
    const val APP_VERSION_CODE: String = ""
    const val DEVICE_ID: String = ""
    const val OS_VERSION: String = ""
    const val COUNTRY: String = ""
    const val SELECTED_CURRENCY: String = ""
    const val LANGUAGE: String = ""
    const val BUSINESS_UNIT: String = ""
    const val LOGGER_END_POINT: String = ""
    const val ZIP_ENABLE: Boolean = false

}
