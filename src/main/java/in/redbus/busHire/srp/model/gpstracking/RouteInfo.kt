/*
 * Pairs a route header with its route text and a type string; date may be omitted and then stays
 * empty.
 */
package `in`.redbus.busHire.srp.model.gpstracking

data class RouteInfo(val routeHeader: String, val route: String, val type: String, val date: String = "") {
    /**
     * Groups the string constants for type values.
     */
    interface RouteType {
        companion object {
            const val BOARDING_POINT = "boarding_point"
            const val DESTINATION = "destination"
            const val RETURN_LOCATION = "return_location"
            const val SOURCE_CITY = "source_city"
        }
    }
}
