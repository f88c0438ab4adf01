/*
 * One legend seat entry: an image source plus two flags, both false by default.
 */
package com.belvalix.rubi.common.gems.seatlayout.legends

import com.belvalix.rubi.crystals.imageview.RContent

data class LegendSeatData(
    val modifyImg: Boolean = false,
    val onClick : Boolean = false,
    val source : RContent,
)
