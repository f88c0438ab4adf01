/*
 * A plain class rather than a data class, wrapping a list of safety info entries as cell type 15.
 */
package `in`.redbus.busHire.srp.model.gpstracking

import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailSafetyInfo

class SafetyPlusCell(val safetyInfoList: ArrayList<QuoteDetailSafetyInfo>) : BaseGPSTrackingCell() {
    override fun getCellType(): Int {
        return 15
    }
}
