/*
 * Row with a GST value and trip status, both defaulting to empty.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class GSTDetailCell(var gstValue: String = "",
                         val tripStatus: String = "") :
        BaseGPSTrackingCell() {
    override fun getCellType() = 6
}
