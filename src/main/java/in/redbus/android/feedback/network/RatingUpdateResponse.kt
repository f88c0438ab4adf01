/*
 * Holds IsUpdated; without SerializedName, Gson matches the property name.
 */
package `in`.redbus.android.feedback.network

class RatingUpdateResponse(
        val IsUpdated: Boolean
)
