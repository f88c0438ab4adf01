package `in`.redbus.android.rpool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.data.MemCache

/**
 * Shared rPool (ride pool) helpers: whether the tab is shown and the user's activation status.
 */
class RpoolUtils {

    /**
     * The activation status the rPool server sends as UserStatus. The codes are a guess: the
     * callers only say they are positive, and a completed profile is saved as 1 (active).
     */
    enum class USER_ACTIVATION_STATUS(val statusCode: Int) {
        USER_ACTIVE(1),
        USER_UNVERIFIED(2),
        USER_IN_REVIEW(3),
        USER_VERIFICATION_FAILED(4),
        USER_DETAILS_INCOMPLETE(5),
        USER_BARRED(6)
    }

    companion object {

        fun shouldDisplayRpool(): Boolean = MemCache.getFeatureConfig().isRpoolEnabled

        fun isUserVerified(userStatus: Int): Boolean = userStatus == USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode

        /** Draws the drawable at its own size; null when the resource can't be loaded. */
        fun getBitmapFromVectorDrawable(drawableId: Int, context: Context): Bitmap? {
            val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
