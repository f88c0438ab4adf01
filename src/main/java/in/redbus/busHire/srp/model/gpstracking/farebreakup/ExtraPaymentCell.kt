/*
 * A fare breakdown row for extra charges, holding the extra amount as text plus optional styled
 * per-km and per-hour descriptions and amounts.
 */
package `in`.redbus.busHire.srp.model.gpstracking.farebreakup

import android.text.SpannableStringBuilder

data class ExtraPaymentCell(val extraAmountToBePaid : String,
                            val extraChargePerKmDescription : SpannableStringBuilder?,
                            val extraChargePerHourDescription: SpannableStringBuilder?,
                            val additionalAmountDueToExtraKm : String?,
                            val additionalAmountDueToExtraHour : String?) : BaseFareBreakUpCell() {
  /**
   * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
   */
  var isExpanded : Boolean = false
  override val cellType: Int
    get() = CellType.EXTRA_PAYMENT_INFO_CELL
}
