/*
 * Defines the shared parent of fare breakdown rows; each subclass returns one fixed integer code
 * from CellType.
 */
package `in`.redbus.busHire.srp.model.gpstracking.farebreakup

abstract class BaseFareBreakUpCell {

  interface CellType {
    companion object {
      const val NORMAL_FARE_BREAK_UP_CELL = 1
      const val PAYMENT_INFO_CELL = 2
      const val EXTRA_PAYMENT_INFO_CELL = 3
      const val TOTAL_COST_CELL = 4
    }
  }

  abstract val cellType : Int

}
