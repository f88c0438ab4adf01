package `in`.redbus.greenride.logger

/**
 * Level of a Kibana log entry (KibanaLog.logType).
 */
enum class LogLevel {
    INFO,
    ERROR
}
