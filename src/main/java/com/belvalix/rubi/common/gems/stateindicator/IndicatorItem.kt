/*
 * Pairs an indicator item's text content with its look as a single value.
 */
package com.belvalix.rubi.common.gems.stateindicator

data class IndicatorItem(
    val data: IndicatorItemData,
    val design: IndicatorItemDesign
)
