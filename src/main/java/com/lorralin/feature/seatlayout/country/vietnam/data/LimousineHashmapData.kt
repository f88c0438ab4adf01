/*
 * Immutable record that pairs a seat's amount and name with a seat count and an integer seat ID.
 */
package com.lorralin.feature.seatlayout.country.vietnam.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class LimousineHashmapData(
     val amount: Float,
     val seatName: String,
     val seatCount: Int,
     val seatID: Int
): Data
