/*
 * SeatImages holds five drawable ids for one seat style and picks one inside composition from a
 * seat's filter, availability and selection flags. Filtered takes precedence over available, and
 * selection only tells apart the two images within each of those groups.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

@Immutable
class SeatImages(
    private val availableSeat: Int,
    private val selectedSeat: Int,
    private val unAvailableSeat: Int,
    private val filteredAvailable: Int,
    private val filteredSelected: Int
) {
    /**
     * rememberUpdatedState keeps one State across recompositions and writes the newly chosen id
     * into it, so readers always see the latest image.
     */
    @Composable
    fun seatImage(isAvailable: Boolean, isFiltered: Boolean, isSelected: Boolean): State<Int> {
        return rememberUpdatedState(
            when {
                isFiltered -> {
                    if(isSelected) filteredSelected else filteredAvailable
                }
                isAvailable -> {
                    if(isSelected) selectedSeat else availableSeat
                }
                else -> {
                    unAvailableSeat
                }
            }
        )
    }
}
