/*
 * Holds a header's title text, title position and size, and an optional driver seat icon with its
 * position, as Data.
 */
package com.belvalix.rubi.common.gems.seatlayout.canvas

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.ions.R

/**
 * By default displayDriverSeat is false, driverSeatPosition is null and titleSize is
 * Size.Unspecified.
 */
@Stable
class HeaderDetails(
    val name: String = "",
    val titlePosition: Offset,
    val driverSeatIcon: Int = R.drawable.driver_seat,
    val displayDriverSeat: Boolean = false,
    val driverSeatPosition: Offset? = null,
    val titleSize: Size = Size.Unspecified
) : Data
