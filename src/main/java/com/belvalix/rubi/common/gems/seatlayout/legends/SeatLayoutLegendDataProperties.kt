/*
 * Legend data: header title (default "Type"), a string-to-string header map, and the legend rows.
 */
package com.belvalix.rubi.common.gems.seatlayout.legends

data class SeatLayoutLegendDataProperties(
    val headerTitle : String = "Type",
    val legendHeaderList : HashMap<String,String>,
    val legendItemList : List<LegendItemModel>
)
