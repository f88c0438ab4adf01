/*
 * Routes taps on the cancellation policy sheet by the index given at construction. Indices 0 to 3
 * and any unlisted index only close the sheet. Index 4 requests the reschedule journey screen and
 * index 5 the cancellation screen, each dispatched before the sheet is dismissed.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

// Shared click handler for the cancellation policy sheet; index selects the action
class CancellationPolicyClickListener(private val dialog: VelreNiaCancellationPolicyBottomSheetDialog, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // A negative or out-of-range index falls through to else and only dismisses.
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dispatchAction(VelreNiaAction.OpenRescheduleJourneyScreenAction(true, true))
                dialog.dismiss()
            }
            5 -> {
                dialog.dispatchAction(VelreNiaAction.OpenCancellationScreenAction(true))
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }

    }
}
