/*
 * Holds a train's number, name and optional quota as an immutable Data value.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class TrainDetail(
    val trainNumber: String,
    val trainName: String,
    val quota: String?,
):Data
