/*
 * Collects the view model's screenState into a BpDpScreenStateCollector, suspending while the flow
 * keeps emitting.
 */
package `in`.redbus.android.busBooking.bpdpSelection

class BpDpScreenStateObserver(private val activity: BpDpSelectionActivity) {

    suspend fun observe() {
        activity.viewModel.screenState
            .collect(
                BpDpScreenStateCollector(activity)
            )
    }
}
