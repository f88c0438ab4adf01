/*
 * Wraps the entries of one rest-stop list; equality and copy come from the data class.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

data class RestStopDataProperties(
    val restStopList: List<RestStopItemData>
)
