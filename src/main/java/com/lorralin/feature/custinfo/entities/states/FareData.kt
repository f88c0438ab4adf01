/*
 * Fare totals for the screen: numeric amounts as Double beside display Strings, with breakdown
 * rows held in two nullable maps, one keyed by Int and one by String.
 */
package com.lorralin.feature.custinfo.entities.states

data class FareData(
    val totalPayableAmount : Double = 0.0,
    val extraAddOnsAmount : Double = 0.0,
    val totalAmountToDisplay: String = "0.0",
    val totalAmountBeforeDiscount: String? = null,
    val discountPrice : Double? = 0.0,
    val custInfoFareBreakUpItemState: Map<Int, FareDataList>? = null,
    val extraAdOnsFareBreakUpItemState: Map<String, FareDataList>? = null,
    val originalPrice: Double? = 0.0
)
