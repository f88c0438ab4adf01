/*
 * Trip summary cell holding cities, dates, headcount, stops and status, reported as cell type 1.
 */
package `in`.redbus.busHire.srp.model.gpstracking

class TripDetailCell(
    val srcCityName: String?,
    val destCityName: String?,
    val onWardViaRoutes: ArrayList<String>,
    val dOJStart: String,
    val dOJEnd: String,
    val tripRoutes: String,
    val numberOfPeople: Int,
    val formattedPickUpDate: String,
    val routeInfoList: ArrayList<RouteInfo>,
    val defaultExpanded: Boolean = true,
    val tripStatus: String,
    val formattedDropTime: String,
    val kmIncluded: Int
) : BaseGPSTrackingCell() {

    /**
     * Mutable view state that starts false, independent of defaultExpanded.
     */
    var isExpanded: Boolean = false

    override fun getCellType(): Int {
        return 1
    }
}
