/*
 * A key and value row of the fare breakdown, styled by color resource ids and an optional
 * typeface.
 */
package `in`.redbus.busHire.srp.model.gpstracking.farebreakup

import android.graphics.Typeface

import `in`.redbus.busHire.R

/**
 * Both colors default to the same resource id, and valueFont defaults to null.
 */
data class FareBreakUpCell(
  val key: String,
  val value: String,
  val keyColor : Int = R.color.charcoal_grey_bh,
  val valueColor : Int = R.color.charcoal_grey_bh,
  val valueFont : Typeface? = null) : BaseFareBreakUpCell(){

  override val cellType: Int
    get() = CellType.NORMAL_FARE_BREAK_UP_CELL
}
