/*
 * Carries a single styling value, a background color that defaults to RColor.INFOSURFACE.
 */
package com.belvalix.rubi.rails.gem.tracking.station

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class StationInfoDesignProperties(
    val backGroundColor: RColor = RColor.INFOSURFACE,
)
