/*
 * Look of an alert: its background colour and a title line limit, unlimited by default.
 */
package com.belvalix.rubi.crystals.alerts

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class AlertsDesignProperties(
        val backGroundColor: RColor = RColor.INVERSEBG,
        val maxLines: Int = Int.MAX_VALUE
)
