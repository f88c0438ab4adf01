/*
 * Holds one activity's detail record as a mutable data class with no logic of its own: pricing as
 * displayPrice and mrp, text and list fields, a String-to-Boolean availability map, media,
 * cancellation policies and an optional VenueDetail.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import `in`.redbus.android.data.objects.foodmodel.search.response.VenueDetail

/**
 * Every property is a var in the primary constructor, so the generated equals, hashCode, copy and
 * toString cover all of them. Only localityName and amenityDisplayList default to null, so callers
 * must pass every other argument. The nullable lists and objects need null checks before use.
 */
data class XPActivityDetails(
    var id: Int,
    var cityID: Int,
    var categoryID: Int,
    var coverImageURL: String,
    var description: String,
    var displayPrice: Double,
    var mrp: Double,
    var amenities: List<Int>?,
    var inclusions: List<String>,
    var exclusions: List<String>,
    var faqs: String,
    var duration: Int,
    var essences: List<Int>?,
    var isFreehold: Boolean,
    var expiryDate: String,
    var blackOutDays: String,
    var cutOff: Double,
    var docsToCarry: List<String>,
    var howToRedeem: List<String>,
    var cancellationPolicyArray: List<CancellationPolicy>?,
    var cityClouds: List<Int>,
    var instantConfirmation: Boolean,
    var isActive: Boolean,
    var isAutoredeem: Boolean,
    var isAvailable: Boolean,
    var availability: HashMap<String, Boolean>,
    var isMulticity: Boolean,
    var mediaArray: List<Media>?,
    var minimumOccupancy: Int,
    var paymentTerms: String,
    var pickupFrom: String,
    var rank: Int,
    var schedule: List<String>,
    var sort: List<Int>,
    var starRating: Double,
    var status: Int,
    var tags: List<Int>,
    var thingsToCarry: List<String>,
    var tips: List<String>,
    var title: String,
    var tnc: String,
    var unitType: Int,
    var vendorName: String?,
    var venueDetail: VenueDetail?,
    var whatToExpect: List<String>,
    var whyShouldIDoThis: List<String>,
    var localityName: String? = null,
    var amenityDisplayList: Map<String, Int>? = null
)
