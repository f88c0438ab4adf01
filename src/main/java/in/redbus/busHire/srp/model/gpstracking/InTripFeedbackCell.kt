/*
 * Cell carrying a single cipher string, reported as cell type 11.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class InTripFeedbackCell(val cipher: String) : BaseGPSTrackingCell() {
    override fun getCellType() = 11
}
