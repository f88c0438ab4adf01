/*
 * Gson model that nests a Filters object holding nullable user-attribute ids and tag strings.
 * Every field defaults to null.
 */
package `in`.redbus.android.busBooking.ratingAndReview.repository.model

import com.google.gson.annotations.SerializedName

data class FilterAttributes(
    @SerializedName("Filters")
    val filters: Filters? = null
) {
    data class Filters(
        @SerializedName("UserAttributes")
        val filterByAttributes: List<Int?>? = null,
        @SerializedName("Tags")
        val filterAboutAttributes: List<String?>? = null
    )
}
