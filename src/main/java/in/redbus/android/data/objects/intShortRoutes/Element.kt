/*
 * Groups one distance, one duration and a status string into one record.
 */
package `in`.redbus.android.data.objects.intShortRoutes

data class Element(
        val distance: Distance,
        val duration: Duration,
        val status: String
)
