/*
 * Immutable record holding a seat's amount, its name and an integer seat preference.
 */
package com.lorralin.feature.seatlayout.country.vietnam.data

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class LimousineSeatData(
     val amount: Float,
     val seatName: String,
     val seatPref: Int,
): Data
