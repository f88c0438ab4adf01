/*
 * Calls the task's fragment's fetchTripInfo once FetchTripInfoTimerTask posts it.
 */
package `in`.redbus.busHire.srp.ui

internal class FetchTripInfoRunnable(val task: FetchTripInfoTimerTask) : Runnable {
    override fun run() {
        task.fragment.fetchTripInfo()
    }

}
