/*
 * Builds a CancelDeclineReasonBSDialog, packs both ride option IDs, the flow code and the
 * blocking-screen flag into its arguments Bundle under the dialog's own keys, then shows it with
 * the class's simple name as the fragment tag.
 */
package `in`.redbus.android.rpool.cancellationreason

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/** Opens the cancel/decline reason sheet for a passenger and/or driver ride option. */
object CancelDeclineReasonUtil {

    fun showCancellationReasonBSDialog(
        pRideOptionId: String,
        dRideOptionId: String,
        flow: Int,
        callback: CancelDeclineReasonBSDialog.CancelDeclineReasonCallback,
        fragmentManager: FragmentManager,
        fromBlockingScreen: Boolean = false
    ) {
        CancelDeclineReasonBSDialog().apply {
            arguments = Bundle().apply {
                putString(CancelDeclineReasonBSDialog.P_RIDE_OPTION_ID, pRideOptionId)
                putString(CancelDeclineReasonBSDialog.D_RIDE_OPTION_ID, dRideOptionId)
                putInt(CancelDeclineReasonBSDialog.FLOW, flow)
                putBoolean(CancelDeclineReasonBSDialog.FROM_BLOCKING_SCREEN, fromBlockingScreen)
            }
            // The callback is held on this instance, unlike the other inputs, which travel in the
            // arguments Bundle.
            this.callback = callback
        }.show(fragmentManager, CancelDeclineReasonBSDialog::class.java.simpleName)
    }
}
