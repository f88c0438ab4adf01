/*
 * Immutable data for a two-deck seat layout: grid sizes for each deck, seat maps keyed by any
 * value, deck names, and an optional click callback taking a SeatAction.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

/**
 * Every property has a default, so SeatLayoutDetails() gives an empty layout whose id is -1.
 */
@Stable
data class SeatLayoutDetails(val id: Any? = -1, val lowerColumnCount : Int = 0, val lowerRowCount : Int = 0, val maxUpperColumns : Int = 0, val maxUpperRows : Int = 0, val lowerSeats : Map<Any?, SeatDetails?>? = null, val upperSeats : Map<Any?, SeatDetails?>? = null, val onClick : ((SeatAction?)->Unit?)? = null, val lowerDeckName : String = "", val upperDeckName : String = "", val displayDriverIcon: Boolean = false) : Data
