/*
 * Holds one rest stop's display fields plus positive and negative Feedback tags; id is typed Any,
 * so equality depends on that object's equals.
 */
package com.belvalix.rubi.bus.gems.seatlayout.reststop

data class RestStopItemData(
    val id: Any,
    val title: String,
    val stopName: String,
    val arrivalTime: String,
    val duration: Int,
    val address: String,
    val rating: Int,
    val positiveTagList: List<Feedback>,
    val negativeTagList: List<Feedback>
)
