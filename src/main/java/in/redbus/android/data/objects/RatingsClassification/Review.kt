/*
 * Holds one passenger review with its ratings, journey, route and operator details, as Gson maps
 * it from JSON keys such as "ReviewID" onto Kotlin properties. Every value, including ratings,
 * dates, IDs and the score, is kept as a String, so callers must parse numbers or dates
 * themselves.
 */
package `in`.redbus.android.data.objects.RatingsClassification

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so a key missing
 * from the JSON leaves that property as an empty string. The key "ClassificationScore" is read
 * into the property named score.
 */
data class Review(

	@SerializedName("ReviewID")
	val reviewID: String = "",

	@SerializedName("Review")
	val review: String = "",

	@SerializedName("AvgRating")
	val avgRating: String = "",

	@SerializedName("BQRating")
	val bQRating: String = "",

	@SerializedName("PURating")
	val pURating: String = "",

	@SerializedName("SBRating")
	val sBRating: String = "",

	@SerializedName("DateOfJourney")
	val dateOfJourney: String = "",

	@SerializedName("DateOfSubmit")
	val dateOfSubmit: String = "",

	@SerializedName("Source")
	val source: String = "",

	@SerializedName("Destination")
	val destination: String = "",

	@SerializedName("TIN")
	val tIN: String = "",

	@SerializedName("PassengerName")
	val passengerName: String = "",

	@SerializedName("Email")
	val email: String = "",

	@SerializedName("Country")
	val country: String = "",

	@SerializedName("RouteID")
	val routeID: String = "",

	@SerializedName("SourceID")
	val sourceID: String = "",

	@SerializedName("DestinationID")
	val destinationID: String = "",

	@SerializedName("OperatorID")
	val operatorID: String = "",

	@SerializedName("BusTypeID")
	val busTypeID: String = "",

	@SerializedName("OperatorName")
	val operatorName: String = "",

	@SerializedName("Sentiment")
	val sentiment: String = "",

	@SerializedName("ClassificationScore")
	val score: String = ""
)
