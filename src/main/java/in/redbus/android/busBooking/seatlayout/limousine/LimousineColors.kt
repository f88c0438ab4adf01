/*
 * Immutable value of three colours, front, middle and back, each defaulting to the success-surface
 * colour.
 */
package `in`.redbus.android.busBooking.seatlayout.limousine

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class LimousineColors(
    val frontColor: RColor = RColor.SUCCESSSURFACE,
    val middleColor: RColor = RColor.SUCCESSSURFACE,
    val backColor: RColor = RColor.SUCCESSSURFACE
) : Data
