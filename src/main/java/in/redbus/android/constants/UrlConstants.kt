package `in`.redbus.android.constants

import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.rbkeystore.urlprovider.JniUrlConstant
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider

/**
 * App-level endpoints built on the common API base URL and the rides host.
 */
object UrlConstants {
    object Common {
        /** Delivery status (msgId, status) of a Pigeon push message. */
        val PIGEON_PUSH_API: String
            get() = AppUrlUtil.getBaseUrl() + "Pigeon/v1/PushStatus"
    }

    /** Rides (rPool) host, as MyBookingService's user-status call. */
    object Rpool {
        /** Multipart profile photo upload (part "profileImage"). */
        val UPLOAD_PROFILE_IMAGE: String
            get() = RBUrlProvider.getUrl(JniUrlConstant.RIDES_URL) + "rides/profiles/uploadImage"

        /** Reminder to a referred user who has not booked yet (RemindReferralService). */
        val REMIND_REFFERAL: String
            get() = RBUrlProvider.getUrl(JniUrlConstant.RIDES_URL) + "rides/leadgen/refer/remind"
    }
}
