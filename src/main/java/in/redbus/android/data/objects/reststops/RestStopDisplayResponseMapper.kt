/*
 * Wraps one list of RSDisplayDataMapper items as a single value.
 */
package `in`.redbus.android.data.objects.reststops

data class RestStopDisplayResponseMapper(
    val rsDisplayDataMapper : List<RSDisplayDataMapper>
)
