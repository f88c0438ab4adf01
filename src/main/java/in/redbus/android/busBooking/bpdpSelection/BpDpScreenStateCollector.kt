/*
 * Applies each emitted screen state to the activity: shows or hides transaction info, shows the
 * discount percentage, may advance, and toggles the progress bar.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import kotlinx.coroutines.flow.FlowCollector

class BpDpScreenStateCollector(private val activity: BpDpSelectionActivity) :
    FlowCollector<BpDpSelectionViewModel.BpDpSelectionScreenState> {
    override suspend fun emit(state: BpDpSelectionViewModel.BpDpSelectionScreenState) {
        // apply returns its non-null receiver, so the hide branch runs only when transactionInfo
        // is null.
        state.transactionInfo?.apply {
            activity.showTransactionInfo(seatCount, seats, basePrice, discPrice)
        } ?: activity.hideTransactionInfo()
        activity.showDiscPercentage(state.discPercentage)
        if (state.moveToNext) activity.moveToNextStep()
        if (state.isLoading) activity.showProgressBar() else activity.hideProgressBar()
    }
}
