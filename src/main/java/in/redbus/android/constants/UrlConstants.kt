package `in`.redbus.android.constants

import com.lorralin.core.utils.AppUrlUtil

/**
 * App-level endpoints built on the common API base URL.
 */
object UrlConstants {
    object Common {
        /** Delivery status (msgId, status) of a Pigeon push message. */
        val PIGEON_PUSH_API: String
            get() = AppUrlUtil.getBaseUrl() + "Pigeon/v1/PushStatus"
    }
}
