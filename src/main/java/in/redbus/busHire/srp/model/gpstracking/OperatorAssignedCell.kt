/*
 * Cell with the assigned operator's name, mail and mobile, each of which may be null.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class OperatorAssignedCell(val opName: String?,
                                val opMail: String?,
                                val opMobile: String?) :
        BaseGPSTrackingCell() {
    override fun getCellType() = 2
}
