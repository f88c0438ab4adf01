/*
 * Holds one recent-search entry as a mutable bag of fields: route endpoints with their location
 * types, journey dates, counts, banner and button text, and a separate group of train-specific
 * fields. There is no behaviour; every property has a default, so callers can fill in any subset
 * and change fields later.
 */
package com.lorralin.core.entities.home

/**
 * As a plain class rather than a data class, two entries are equal only if they are the same
 * instance, and there is no generated copy. Both location types default to the string form of
 * LocationType.CITY, businessUnit defaults to "BUS", and categoryId and count default to -1. The
 * nullable dojUnix and returnDateOfJourney start at 0, not null.
 */
class RecentSearchUnits(
    var departureId: String? = null,
    var departureName: String? = null,
    var depLocationType: String = LocationType.CITY.toString(),
    var destinationId: String? = null,
    var destinationName: String? = null,
    var destLocationType: String = LocationType.CITY.toString(),
    var date: Long = 0,
    var dojUnix:Long?=0,
    var categoryId:Int = -1,
    var count: Int = -1 ,
    var buttonText: String? = null,
    var businessUnit: String = "BUS",
    var isRoundTrip: Boolean = false ,
    var isOutstation: Boolean = false,
    var isAirPort : Boolean = false,
    var returnDateOfJourney : Long? = 0L,
    var availabilityCount : Int = 0 ,
    var score : String? = "",
    var discountText : String? = null,
    var operatorCount : Int? = null , //no of bus operators
    var pTag : String?  = null,
    var bImage : String? = null,
    var bText: String? = null,
    var btnText : String? = null,
    //train entry fields in recent searches
    var class_ : String? = null,
    var srcCode : String? = null,
    var srcName : String? = null,
    var destCode : String? = null,
    var destName : String? = null,
    var trainNo : String? = null,
    var trainName :String? = null,
    var quota :String? = null,
    var isFc : String? = null,
    var arrivalDate :String? = null,
    var departureDate : String? = null,
    var trainType : String? = null,
    var totalFare: String? = null,
    var availabilityType : String? = null,
    var isCluster : String? = null,
    var isAlternate : String? = null,
    var dateToDisplay : String? = null
)
