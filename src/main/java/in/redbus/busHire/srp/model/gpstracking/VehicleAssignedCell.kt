/*
 * Cell holding a vehicle number, description and amenity list, reported as cell type 7.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class VehicleAssignedCell(
    val vehicleNumber: String,
    val vehicleInfo: String,
    val amenities: ArrayList<String>
) : BaseGPSTrackingCell() {
    override fun getCellType() = 7
}
