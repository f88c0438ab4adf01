package `in`.redbus.android.rpool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.data.objects.reststops.Location
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.android.places.PlaceAutoCompleteData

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

        /** The reverse of greenride Utils.getRoutePlan's Address: name from addressName, address from addressDetails. */
        fun getPlaceDataFromAddress(address: Address): PlaceAutoCompleteData =
            PlaceAutoCompleteData(
                Location(lng = address.long.toDoubleOrNull() ?: 0.0, lat = address.lat.toDoubleOrNull() ?: 0.0),
                address.addressName,
                address.addressDetails
            )

        /** The plan's schedule days (as the server sends them) as an array; empty when there is none. */
        fun getScheduleDaysInArray(schedulePlan: List<Int>?): IntArray = schedulePlan?.toIntArray() ?: IntArray(0)

        /** The selected days (the plan's SchedulePlan); none unless the ride repeats. */
        fun getScheduleDays(isRepeating: Boolean, selectedDays: IntArray): List<Int> =
            if (isRepeating) selectedDays.toList() else emptyList()

        /**
         * The map's size for fitting the markers' bounds; 0 (the callers' default) means the screen's size.
         * GUESS: the padding is 12% of the smaller side.
         */
        fun getMapDisplayData(context: Context, heightInPixels: Int, widthInPixels: Int): MapDisplayData {
            val displayMetrics = context.resources.displayMetrics
            val width = if (widthInPixels > 0) widthInPixels else displayMetrics.widthPixels
            val height = if (heightInPixels > 0) heightInPixels else displayMetrics.heightPixels
            return MapDisplayData(width, height, (minOf(width, height) * 0.12).toInt())
        }

        /** Car types for the vehicle spinner; the category is the position + 1. GUESS: the labels. */
        fun getTypesOfCarVehicle(): List<String> = listOf("Hatchback", "Sedan", "SUV")

        /** Position 0 is no extra helmet, any other one. GUESS: the labels. */
        fun getTypesOfHelmetConfig(): List<String> = listOf("No extra helmet", "Extra helmet")
    }

    data class MapDisplayData(val width: Int, val height: Int, val padding: Int)
}
