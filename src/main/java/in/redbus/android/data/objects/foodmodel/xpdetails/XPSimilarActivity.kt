/*
 * Holds one similar-activity listing with two Double prices, a nullable cover image URL, integer
 * tag ids and a rating.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

data class XPSimilarActivity(
        var id: Int,
        var cityID: Int,
        var title: String,
        var displayPrice: Double,
        var mrp: Double,
        var coverImageURL: String?,
        var tags: List<Int>,
        var starRating: Double,
        var unitType: Int,
        var isFreehold: Boolean
)
