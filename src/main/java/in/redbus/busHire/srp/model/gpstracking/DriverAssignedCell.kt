/*
 * Holds the assigned driver's name, phone number and description as a GPS-tracking cell of type
 * DRIVER_ASSIGNED_CELL.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class DriverAssignedCell(
    val driverName: String,
    val phoneNumber: String,
    val description: String
) : BaseGPSTrackingCell() {
    override fun getCellType(): Int {
        return CellType.DRIVER_ASSIGNED_CELL
    }
}
