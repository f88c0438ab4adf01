/*
 * Sends one analytics event for a selected bus, chosen by task id, passing the route, bus id,
 * operator name and journey date. As a Callable it returns nothing and can be run by an executor.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import java.util.concurrent.Callable

class AnalyticsEventTask(
    private val busId: Int,
    private val taskId: Int,
    private val sourceName: String,
    private val destinationName: String,
    private val travelsName: String,
    private val doj: String
) : Callable<Unit> {

    override fun call() {
        // Task id 0 sends the selected-bus event; every other value, including negatives, sends
        // the other bus event.
        when (taskId) {
            0 -> {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.selectedBusEventFor555(
                    sourceName,
                    destinationName,
                    busId,
                    travelsName,
                    doj
                )
            }

            else -> {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendRbPrimoBusEvent(
                    sourceName,
                    destinationName,
                    busId,
                    travelsName,
                    doj
                )
            }
        }
    }
}
