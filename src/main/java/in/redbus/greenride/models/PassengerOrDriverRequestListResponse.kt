/*
 * Bundles accepted, invited and search lists of PassengerOrDriverRequestData with the user key,
 * route addresses, vehicle counts, share and referral text, offers and ride settings.
 */
package `in`.redbus.greenride.models

import `in`.redbus.android.data.objects.wheels.Address

/**
 * Only seats and rideTime are var, so only they can change after construction; the counts and
 * maxEarningProfit default to zero, and the polyline and addresses default to null.
 */
data class PassengerOrDriverRequestListResponse(

	val AcceptedResults : ArrayList<PassengerOrDriverRequestData>,

	val InvitedResults : ArrayList<PassengerOrDriverRequestData>,

	val SearchResults : ArrayList<PassengerOrDriverRequestData>,

	val UserKey : String,
	val selectedPolyline : String? = null,
	val srcAddress : Address? = null,
	val destAddress : Address? = null,
	val bikeCount : Int = 0,
	val carCount : Int = 0,
	var seats: Int?,
	var rideTime: Long?,
	val userStatus: Int,
	val IsPhotoUpdated: Boolean,
	val referralCode: String,
	val shareContent: String,
	val shareUrl: String,
	val moreDetails: String,
	val seedingData: SeedingData?,
	val bestOfferResp : BestOfferResponse?,
	val routePlanId : String,
	val sourceCityId : String,
	val maxEarningProfit : Float = 0f,
	val userRideSetting : HashMap<String, Any>,
	val sortFilterEnableCount : Int

)
