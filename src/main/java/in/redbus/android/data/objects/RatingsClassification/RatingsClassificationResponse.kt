package `in`.redbus.android.data.objects.RatingsClassification

import com.google.gson.annotations.SerializedName

/**
 * One classified review of a route: the review and the categories it was classified into.
 */
data class RatingsClassificationResponse(

	@SerializedName("Review")
	val review: Review = Review(),

	@SerializedName("ReviewCategory")
	val reviewCategory: List<String> = emptyList()
)
