/*
 * Chooses the vector image and image style set for one seat in a seat layout, and maps numeric
 * seat color codes to theme colors. getSeatLayoutVectorData first reduces the filter, availability
 * and selection flags to a single SeatState. It then routes by SeatType, either to the country
 * screen factory for seater and sleeper seats or to a leg-rest image class, with fixed sizes from
 * the two design-properties helpers. getSeatLayoutStyle picks male, female or default image sets
 * by reservation status. Both color mappers return null unless seat coloring is enabled in the
 * cached feature config.
 */
package com.lorralin.feature.seatlayout.domain.reducers.helper

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatData
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatImageDefaults
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatImages
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatTypeDesignProperties
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SleeperImage
import com.belvalix.rubi.crystals.imageview.vectorBuilder.RImageVectorData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.blue400
import com.belvalix.rubi.ions.ui.theme.color.green400
import com.belvalix.rubi.ions.ui.theme.color.orange350
import com.belvalix.rubi.ions.ui.theme.color.orange400
import com.belvalix.rubi.ions.ui.theme.color.purple400
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.country.SeatLayoutScreenFactory
import com.lorralin.feature.seatlayout.seatImages.CaptainDoubleLegRestSeatImage
import com.lorralin.feature.seatlayout.seatImages.CaptainLegRestSeatImage
import com.lorralin.feature.seatlayout.seatImages.DoubleLegRestSeatImage
import com.lorralin.feature.seatlayout.seatImages.LegRestSeatImage

internal object SeatViewReducerHelper {
    fun getSeatLayoutVectorData(
        reservationType: SeatData.SeatReservationStatus, seatType: SeatType,
        isAvailable: Boolean, isFiltered: Boolean, isSelected: Boolean, seatColor: Color? = null
    ): RImageVectorData {
        // Filtering is checked before availability, so a filtered seat is never reported as
        // unavailable. For example, isFiltered=true, isAvailable=false and isSelected=false gives
        // FILTERED_AVAILABLE_SEAT.
        val seatState: SeatState = if (isFiltered) {
            if (isSelected) SeatState.FILTERED_SELECTED_SEAT else SeatState.FILTERED_AVAILABLE_SEAT
        } else {
            // Here unavailability outranks selection: isAvailable=false with isSelected=true still
            // gives UN_AVAILABLE_SEAT.
            if (isAvailable) {
                if (isSelected) SeatState.SELECTED_SEAT else SeatState.AVAILABLE_SEAT
            } else SeatState.UN_AVAILABLE_SEAT
        }
        // Only the seater and sleeper branches pass reservationType and seatColor on. The four
        // leg-rest variants are drawn from seatState alone at the 40 by 40 size. Any other
        // SeatType falls back to a sleeper image at sleeper size, which gets the reservation type
        // but no color.
        return when (seatType) {
            SeatType.SEATER -> SeatLayoutScreenFactory.getSeaterImage(reservationType, seatState, seatColor)
            SeatType.SLEEPER -> SeatLayoutScreenFactory.getSleeperImage(reservationType, seatState, seatColor)
            SeatType.LEGREST -> LegRestSeatImage().getSeatImage(
                seatState = seatState, designProperties = getSeatDesignPropertiesType()
            )
            SeatType.DLEGREST -> DoubleLegRestSeatImage().getSeatImage(
                seatState = seatState, designProperties = getSeatDesignPropertiesType()
            )
            SeatType.CAPSEATLEGREST -> CaptainLegRestSeatImage().getSeatImage(
                seatState = seatState, designProperties = getSeatDesignPropertiesType()
            )
            SeatType.CAPSEATDLEGREST -> CaptainDoubleLegRestSeatImage().getSeatImage(
                seatState = seatState, designProperties = getSeatDesignPropertiesType()
            )
            else -> SleeperImage().getSeatImage(reservationType, seatState, getSleeperDesignProperties())
        }
    }


    /**
     * This is a square 40 by 40 dp image whose viewport uses the same numbers, so one vector path
     * unit maps to one dp.
     */
    fun getSeatDesignPropertiesType(): SeatTypeDesignProperties {
        return SeatTypeDesignProperties(defaultWidth = 40.dp, defaultHeight = 40.dp, viewportWidth = 40f, viewportHeight = 40f)
    }

    /**
     * The reservation status here is the core entities type, which is a different type from the
     * canvas status taken by getSeatLayoutVectorData. Every SeatType other than SEATER, including
     * the leg-rest types, gets the sleeper style sets.
     */
    fun getSeatLayoutStyle(
        reservationType: com.lorralin.core.entities.seat.SeatData.SeatReservationStatus, seatType: SeatType
    ): SeatImages {
        return when (seatType) {
            SeatType.SEATER -> {
                getSeaterStyleBasedOnReservationType(reservationType)

            }
            SeatType.SLEEPER -> {
                getSleeperStyleBasedOnReservationType(reservationType)
            }
            else -> {
                getSleeperStyleBasedOnReservationType(reservationType)
            }
        }
    }

    /**
     * Only the two reserved-for statuses get gendered sets; every other status gets the default
     * seater images.
     */
    fun getSeaterStyleBasedOnReservationType(reservationType: com.lorralin.core.entities.seat.SeatData.SeatReservationStatus): SeatImages {
        return when (reservationType) {
            com.lorralin.core.entities.seat.SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> SeatImageDefaults.maleSeaterSeatImages()
            com.lorralin.core.entities.seat.SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> SeatImageDefaults.femaleSeaterSeatImages()
            else -> SeatImageDefaults.defaultSeaterSeatImages()
        }
    }

    /**
     * The sleeper image is 36 by 80 dp, with a viewport equal to its dp size.
     */
    fun getSleeperDesignProperties(): SeatTypeDesignProperties {
        return SeatTypeDesignProperties(defaultWidth = 36.dp, defaultHeight = 80.dp, viewportWidth = 36f, viewportHeight = 80f)
    }

    /**
     * Statuses other than the male and female reservations map to the default sleeper images.
     */
    fun getSleeperStyleBasedOnReservationType(reservationType: com.lorralin.core.entities.seat.SeatData.SeatReservationStatus): SeatImages {
        return when (reservationType) {
            com.lorralin.core.entities.seat.SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> SeatImageDefaults.maleSleeperSeatImages()
            com.lorralin.core.entities.seat.SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> SeatImageDefaults.femaleSleeperSeatImages()
            else -> SeatImageDefaults.defaultSleeperSeatImages()
        }
    }

    /**
     * Codes 1 to 5 map to fixed palette colors, so for example 3 becomes blue400. A null, zero or
     * any other code yields null, the same value getSeatLayoutVectorData uses as its default for
     * no color. The feature flag is read again on each call.
     */
    fun mapSeatColorType(seatColor: Int?): Color? {
        if (MemCache.getFeatureConfig().isSeatColoringEnabled) {
            return when (seatColor) {
                1 -> green400
                2 -> orange350
                3 -> blue400
                4 -> orange400
                5 -> purple400
                else -> null
            }
        }
        return null
    }

    /**
     * This uses the same codes 1 to 5 and the same feature flag as mapSeatColorType, but it
     * returns semantic RColor tokens instead of raw colors. Any code outside 1 to 5, and any code
     * while the flag is off, gives null.
     */
    fun mapSeatColorTypeToRColor(seatColor: Int?): RColor? {
        if (MemCache.getFeatureConfig().isSeatColoringEnabled) {
            return when (seatColor) {
                1 -> RColor.SUCCESS
                2 -> RColor.ALWAYSAMBER
                3 -> RColor.INFO
                4 -> RColor.ALERT
                5 -> RColor.PURPLE
                else -> null
            }
        }
        return null
    }
}
