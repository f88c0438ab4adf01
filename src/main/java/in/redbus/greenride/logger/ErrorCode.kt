package `in`.redbus.greenride.logger

/**
 * Error code of a Kibana log entry (KibanaLog.errorCode); the hyper-track (DraneTec) failures.
 */
enum class ErrorCode {
    HYEPR_TRACK
}
