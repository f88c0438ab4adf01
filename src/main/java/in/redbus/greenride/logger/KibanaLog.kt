/*
 * Describes one log entry; only agent, headers, level and identifier must be given, and the other
 * fields have defaults.
 */
package `in`.redbus.greenride.logger

data class KibanaLog(
        val Agent: String,
        val logHeaders: LogHeaders,
        val logType: LogLevel,
        val errorCode: ErrorCode? = null,
        val message: String = "",
        val identifier: Map<String, Any>,
        val error: String? = "",
        val responseTime: Long? = null,
        val rawResponse: String? = ""
)
