/*
 * Holds nullable trip count, carbon saving and distance totals, all defaulting to null.
 */
package com.lorralin.profile.myAccount.entities.states

data class UserTripsInfoData(
    val totalTrips: Int? = null,
    val totalCarbonSaving: Double? = null,
    val totalDistance: Double? = null
)
