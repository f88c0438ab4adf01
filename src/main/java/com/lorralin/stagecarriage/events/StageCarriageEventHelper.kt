/*
 * Holds the shared analytics key and label strings, and turns WebSocket close status codes into
 * readable labels for disconnect events.
 */
package com.lorralin.stagecarriage.events

object StageCarriageEventHelper {
    const val SLEVENTNAME = "sl_click_info"
    const val SL_VALUES = "sl_values"
    const val SL_CLICKS = "sl_clicks"
    const val GPS_FLAG = "gps_flag"
    const val GPS_WS_DISCONNECT ="GPS_WS_disconnect"

    const val GPS_WS_ERROR ="GPS_WS_errors"

    const val GPS_TRACKER_MOVED ="GPS_tracker_moved"

    /**
     * Each listed code maps to its own label. Any other value, including gaps such as 1004 or
     * 1012, returns "UNKNOWN".
     */
    fun getSocketTerminationMessage(code: Int): String {
        val message = when(code){
            1000 -> "GRACEFULLY_TERMINATED"
            1001 -> "SERVER_CLOSED"
            1002 -> "PROTOCOL_ERROR"
            1003 -> "INVALID_DATA"
            1005 -> "NO_STATUS_CODE"
            1006 -> "ABNORMAL_TERMINATION"
            1007 -> "INCONSISTENT_DATA"
            1008 -> "POLICY_VIOLATION"
            1009 -> "MESSAGE_SIZE_OVERFLOW"
            1010 -> "EXTENSION_ERROR"
            1011 -> "UNEXPECTED_ERROR"
            1015 -> "TLS_HANDSHAKE_ERROR"
            else -> "UNKNOWN"
        }
        return message
    }
}
