/*
 * Immutable record of one pickup and drop pairing: the two addresses, walk times and distances,
 * matching time and distance, the passenger and driver final scores, and a best-match flag.
 */
package `in`.redbus.greenride.srp

import `in`.redbus.android.data.objects.wheels.Address

/**
 * TotalWalkTime is an Int while the per-leg walk times are Float. pickUpLocality and dropLocality
 * are the only properties with defaults, so callers may leave them out.
 */
data class RouteMatch(

        val DropPoint: Address,
        val PaxDropWalkTime: Float,
        val PickUpPoint: Address,
        val TotalWalkTime: Int,
        val PassengerSrcToPickupPL: String,
        val MatchingTime: Int,
        val MatchingPL: String,
        val PassDropToDestPL: String,
        val DriverSrcToPickupPL: String,
        val PaxSrcWalkTime: Float,
        val PickUpTime: Int,
        val FinalScorePax: Int,
        val DriverDropToDestPL: String,
        val MatchingDistance: Float,
        val driverDistToPax: Double,
        val FinalScoreDriver: Int,
        val isBestMatch: Boolean,
        val PaxSrcPaxPickDistance: Float,
        val PaxDropPaxDestDistance: Float,
        val pickUpLocality: String = "",
        val dropLocality: String = "",
)
