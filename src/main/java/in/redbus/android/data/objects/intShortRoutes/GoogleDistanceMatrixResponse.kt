/*
 * Holds a response made of origin and destination address lists, rows and a status string.
 */
package `in`.redbus.android.data.objects.intShortRoutes

data class GoogleDistanceMatrixResponse(
    val destination_addresses: List<String>,
    val origin_addresses: List<String>,
    val rows: List<Row>,
    val status: String
)
