/*
 * Builds JSON analytics events in a shared envelope of category, subcategory, level, label and a
 * nested value object, and hands each one to the injected Logger. Each public track method fills
 * the envelope for one kind of event (lifecycle, action, network response or failure, device info
 * or exception) and then calls addSdkInfoAndTrack, which stamps the service name and SDK version
 * before calling logger.track. The companion object holds the key names and fixed values these
 * methods share.
 */
package `in`.dortarix.trident.analytics

import android.util.Log
import `in`.dortarix.trident.core.Logger
import org.json.JSONException
import org.json.JSONObject

class AnalyticsEventTracker(val logger: Logger) {
    /**
     * Records a failed network call at level exception under category api_call; payload is always
     * the literal encrypted marker and method always POST, so no request body enters the event.
     */
    fun trackNetworkFailure(startTime: Long, endTime: Long, url: String, description: String, throwable: Exception) {
        val value = JSONObject()
        value.put("url", url)
        value.put(START_TIME, startTime)
        value.put(END_TIME, endTime)
        value.put(PAYLOAD, ENCRYPTED)
        value.put(METHOD, POST)
        // The message joins description and the throwable's localized message, so "Timeout" and
        // "read timed out" give "Timeout. read timed out"; a null localized message is rendered as
        // the text null.
        value.put(MESSAGE, "$description. ${throwable.localizedMessage}")
        value.put(STACKTRACE, Log.getStackTraceString(throwable))
        val json = JSONObject()
        json.put(CATEGORY, API_CALL)
        json.put(SUBCATEGORY, NETWORK_TRIDENT)
        json.put(LEVEL, EXCEPTION)
        json.put(LABEL, NETWORK_CALL)
        json.put(VALUE, value)
        addSdkInfoAndTrack(json)
    }

    /**
     * Lifecycle and action events differ only in their category; the caller supplies subcategory,
     * level, label and value.
     */
    fun trackLifecycle(subCategory: String, level: String, label: String, value: JSONObject) {
        val json = JSONObject()
        json.put(CATEGORY, LIFECYCLE)
        json.put(SUBCATEGORY, subCategory)
        json.put(LEVEL, level)
        json.put(LABEL, label)
        json.put(VALUE, value)
        addSdkInfoAndTrack(json)
    }

    /** Adds the SDK service name and version to the payload and passes it to the [Logger].  */
    @Throws(JSONException::class)
    fun addSdkInfoAndTrack(payload: JSONObject) {
        // The caller's JSONObject is changed in place, so these two keys sit at the top level
        // beside category and overwrite any existing service or trident_sdk_version entries.
        payload.put(SERVICE, TRIDENT_SDK)
        payload.put(TRIDENT_SDK_VERSION, "1.0.4")
        logger.track(payload)
    }

    /**
     * Key names and fixed values for event JSON; TRIDENT_SDK also serves as the service value
     * stamped on every event.
     */
    companion object {
        const val TRIDENT_SDK: String = "trident_sdk"

        private const val CATEGORY = "category"
        private const val SUBCATEGORY = "subcategory"
        private const val LEVEL = "level"
        private const val LABEL = "label"
        private const val VALUE = "value"
        private const val STACKTRACE = "stacktrace"

        private const val LIFECYCLE = "lifecycle"

        private const val ACTION: String = "action"
        private const val NETWORK_CALL: String = "network_call"

        private const val INFO: String = "info"
        private const val EXCEPTION: String = "exception"

        // Network call event keys
        const val URL: String = "url"
        const val START_TIME: String = "start_time"
        const val END_TIME: String = "end_time"
        private const val STATUS_CODE: String = "status_code"
        const val METHOD: String = "method"
        const val PAYLOAD: String = "payload"
        const val RESPONSE: String = "response"
        const val ENCRYPTED: String = "encrypted"
        const val POST: String = "POST"

        private const val MESSAGE: String = "message"
        private const val CATEGORY_CONTEXT = "context"
        private const val SUBCATEGORY_DEVICE = "device"
        private const val TRIDENT_SDK_VERSION = "trident_sdk_version"
        private const val SERVICE = "service"

        private const val API_CALL: String = "api_call"
        /**
         * Both network subcategory constants hold the same string, so failures and responses share
         * a subcategory and differ only in category and level.
         */
        private const val NETWORK_TRIDENT_ACTION = "network_trident"
        private const val NETWORK_TRIDENT: String = "network_trident"

    }

    fun trackAction(subCategory: String, level: String, label: String, value: JSONObject) {
        val json = JSONObject()
        json.put(CATEGORY, ACTION)
        json.put(SUBCATEGORY, subCategory)
        json.put(LEVEL, level)
        json.put(LABEL, label)
        json.put(VALUE, value)
        addSdkInfoAndTrack(json)
    }

    @Throws(JSONException::class)
    fun trackNetworkResponse(
        label: String, status_code: Int?, url: String, start_time: Long, end_time: Long?, response: String?
    ) {

        val value = JSONObject()
        value.put(URL, url)
        // org.json removes a key when put receives null, so a null status_code, end_time or
        // response leaves that key out of value instead of storing null.
        value.put(STATUS_CODE, status_code)
        value.put(START_TIME, start_time)
        value.put(END_TIME, end_time)
        value.put(PAYLOAD, ENCRYPTED)
        value.put(RESPONSE, response)
        value.put(METHOD, POST)
        val json = JSONObject()
        json.put(CATEGORY, ACTION)
        json.put(SUBCATEGORY, NETWORK_TRIDENT_ACTION)
        json.put(LEVEL, INFO)
        json.put(LABEL, label)
        json.put(VALUE, value)
        addSdkInfoAndTrack(json)
    }

    /**
     * Device info events go under category context and subcategory device at level info, with the
     * caller's value nested as given.
     */
    fun trackDeviceInfo(label: String, value: JSONObject) {

        val json = JSONObject()
        json.put(CATEGORY, CATEGORY_CONTEXT)
        json.put(SUBCATEGORY, SUBCATEGORY_DEVICE)
        json.put(LEVEL, INFO)
        json.put(LABEL, label)
        json.put(VALUE, value)
        addSdkInfoAndTrack(json)
    }

    /**
     * Unlike trackNetworkFailure, the caller chooses the category and subcategory here, and value
     * holds only a message and stacktrace built the same way.
     */
    fun trackException(category: String, subCategory: String, label: String, description: String, throwable: Throwable) {

        val payload = JSONObject()
        payload.put(MESSAGE, "$description. ${throwable.localizedMessage}")
        payload.put(STACKTRACE, Log.getStackTraceString(throwable))

        val json = JSONObject()
        json.put(CATEGORY, category)
        json.put(SUBCATEGORY, subCategory)
        json.put(LEVEL, EXCEPTION)
        json.put(LABEL, label)
        json.put(VALUE, payload)
        addSdkInfoAndTrack(json)
    }
}
