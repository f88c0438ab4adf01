/*
 * Holds the front, middle and back colours for a limousine seat layout. Each one defaults to
 * RColor.SUCCESSSURFACE.
 */
package com.lorralin.feature.seatlayout.country.vietnam.data

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class LimousineColors(
     val frontColor: RColor = RColor.SUCCESSSURFACE,
     val middleColor: RColor= RColor.SUCCESSSURFACE,
     val backColor: RColor= RColor.SUCCESSSURFACE
): Data
