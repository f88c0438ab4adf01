/*
 * Builds SeatImages sets of drawable resource ids for seater and sleeper seats in default, male
 * and female variants, each with five state images that a caller can replace one argument at a
 * time. Separately, getVectorImages turns availability, filter and selection flags into a
 * SeatState through getSeatState and asks SeaterImage or SleeperImage for vector data for that
 * state and reservation status. getSeatState ranks the flags in the same order as
 * SeatImages.seatImage, so the drawable path and the vector path pick the same state for the same
 * flags.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SleeperImage
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.belvalix.rubi.ions.R

object SeatImageDefaults {
    /**
     * The five ids are passed to SeatImages by position, so the order here must match its
     * constructor: available, selected, unavailable, filtered available, filtered selected.
     */
    fun defaultSeaterSeatImages(
        availableSeat: Int = R.drawable.seater_available,
        selectedSeat:  Int = R.drawable.seater_selected,
        unAvailableSeat: Int = R.drawable.seater_unavailable,
        filteredAvailable: Int = R.drawable.seater_filtered_available,
        filteredSelected:  Int = R.drawable.seater_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    /**
     * Uses the same five-state order as the seater set, with sleeper drawables as the defaults.
     */
    fun defaultSleeperSeatImages(
        availableSeat: Int = R.drawable.sleeper_available,
        selectedSeat:  Int = R.drawable.sleeper_selected,
        unAvailableSeat: Int = R.drawable.sleeper_unavailable,
        filteredAvailable: Int = R.drawable.sleeper_filtered_available,
        filteredSelected:  Int = R.drawable.sleeper_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    /**
     * Any single state can be swapped by naming it; for example, maleSeaterSeatImages(selectedSeat
     * = id) keeps the other four male seater defaults.
     */
    fun maleSeaterSeatImages(
        availableSeat: Int = R.drawable.seater_male_available,
        selectedSeat:  Int = R.drawable.seater_male_selected,
        unAvailableSeat: Int = R.drawable.seater_male_unavailable,
        filteredAvailable: Int = R.drawable.seater_male_filtered_available,
        filteredSelected:  Int = R.drawable.seater_male_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    fun maleSleeperSeatImages(
        availableSeat: Int = R.drawable.sleeper_male_available,
        selectedSeat:  Int = R.drawable.sleeper_male_selected,
        unAvailableSeat: Int = R.drawable.sleeper_male_unavailable,
        filteredAvailable: Int = R.drawable.sleeper_male_filtered_available,
        filteredSelected:  Int = R.drawable.sleeper_male_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    fun femaleSeaterSeatImages(
        availableSeat: Int = R.drawable.seater_female_available,
        selectedSeat:  Int = R.drawable.seater_female_selected,
        unAvailableSeat: Int = R.drawable.seater_female_unavailable,
        filteredAvailable: Int = R.drawable.seater_female_filtered_available,
        filteredSelected:  Int = R.drawable.seater_female_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    fun femaleSleeperSeatImages(
        availableSeat: Int = R.drawable.sleeper_female_available,
        selectedSeat:  Int = R.drawable.sleeper_female_selected,
        unAvailableSeat: Int = R.drawable.sleeper_female_unavailable,
        filteredAvailable: Int = R.drawable.sleeper_female_filtered_available,
        filteredSelected:  Int = R.drawable.sleeper_female_filtered_selected
    ): SeatImages {
        return SeatImages(
            availableSeat,
            selectedSeat,
            unAvailableSeat,
            filteredAvailable,
            filteredSelected
        )
    }

    /**
     * Filtered outranks availability, so isFiltered = true with isAvailable = false and isSelected
     * = false gives FILTERED_AVAILABLE_SEAT, not UN_AVAILABLE_SEAT. Selection only matters in the
     * filtered or available branches: an unfiltered, unavailable seat stays UN_AVAILABLE_SEAT even
     * when isSelected is true.
     */
    private fun getSeatState(isAvailable: Boolean, isFiltered: Boolean, isSelected: Boolean): SeatState = when {
                isFiltered -> {
                    if(isSelected) SeatState.FILTERED_SELECTED_SEAT else SeatState.FILTERED_AVAILABLE_SEAT
                }
                isAvailable -> {
                    if(isSelected) SeatState.SELECTED_SEAT else SeatState.AVAILABLE_SEAT
                }
                else -> {
                    SeatState.UN_AVAILABLE_SEAT
                }
            }


    /**
     * Returns vector data rather than a drawable id, and builds a new SeaterImage or SleeperImage
     * on every call.
     */
    fun getVectorImages(reservationType: SeatData.SeatReservationStatus,seatType: SeatType, isAvailable: Boolean, isFiltered: Boolean, isSelected: Boolean,seatColor: Color? = null): RImageVectorData
    {
       val seatState =  getSeatState(isAvailable, isFiltered, isSelected)
              // Any seat type other than SEATER and SLEEPER, AMENITY included, falls back to the
              // seater image.
              val data = when (seatType) {
                   SeatType.SEATER -> {
                       SeaterImage().getSeatImage(reservationType,seatState)
                   }

                   SeatType.SLEEPER -> {
                       // Sleepers get explicit design properties of 36 by 80 dp with a matching
                       // viewport, so one viewport unit maps to one dp at the default size.
                       SleeperImage().getSeatImage(reservationType,seatState, SeatTypeDesignProperties(defaultWidth = 36.dp, viewportWidth = 36f,
                           defaultHeight =80.dp, viewportHeight = 80f))
                   }
                   else ->{SeaterImage().getSeatImage(reservationType,seatState)}

              }
        return data
    }
}
