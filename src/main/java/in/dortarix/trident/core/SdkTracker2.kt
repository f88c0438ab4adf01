/*
 * Adapts the SMS handler's Tracker interface to the SDK's global tracker. Action data is wrapped
 * in a one-entry JSON object, and the tag is dropped when exceptions are forwarded.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.hypersmshandler.Tracker
import org.json.JSONObject

internal class SdkTracker2 : Tracker {
    override fun trackAction(
        subCategory: String,
        level: String,
        label: String,
        key: String?,
        value: Any
    ) {
        // A null key is stored under an empty key name.
        SdkGlobals.tracker.trackAction(subCategory, level, label, JSONObject().put(key ?: "", value))
    }

    override fun trackAndLogException(
        tag: String,
        category: String,
        subCategory: String,
        label: String,
        description: String,
        throwable: Throwable
    ) {
        SdkGlobals.tracker.trackException(category, subCategory, label, description, throwable)
    }

}
