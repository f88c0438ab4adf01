/*
 * Maps each numeric action id set on a ticket detail view to one VelreNiaAction passed to the
 * fragment's dispatchAction, and only id 1 goes back through the activity instead of dispatching.
 * Several ids share a target: 3, 8 and 9 start cancellation, 2 and 10 open rescheduling, and 4, 5,
 * 11 and any unmatched id request the PDF ticket with the SHARE type. Id 0 returns to the home
 * screen.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

class PilgrimageTicketDetailClickListener(
    val fragment: PilgrimageTicketDetailFragment,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                // activity is null once the fragment is detached, and in that case the click is
                // ignored.
                fragment.activity?.onBackPressed()
            }

            2 -> {
                // Both boolean arguments are false here, the same call that id 10 makes.
                fragment.dispatchAction.invoke(VelreNiaAction.OpenRescheduleJourneyScreenAction(false, false))
            }

            3 -> {

                fragment.dispatchAction.invoke(VelreNiaAction.ProceedToCancellationAction)
            }

            4 -> {
                // The PDF request always carries SHARE, as do the branches for 5, 11 and else.
                fragment.dispatchAction.invoke(
                    VelreNiaAction.DownloadTicketAsPdfAction(
                        openPDFTicketActionType = VelreNiaScreenState.OpenPDFActionType.SHARE
                    )
                )
            }

            5 -> {
                fragment.dispatchAction.invoke(
                    VelreNiaAction.DownloadTicketAsPdfAction(
                        openPDFTicketActionType = VelreNiaScreenState.OpenPDFActionType.SHARE
                    )
                )
            }

            6 -> {
                // Email and dialer actions carry no arguments, so the view model supplies the
                // contact details.
                fragment.dispatchAction.invoke(VelreNiaAction.OpenEmailAppForPackagePilgrimageAction)
            }

            7 -> {
                fragment.dispatchAction.invoke(VelreNiaAction.OpenDialerForPackagePilgrimageAction)
            }

            8 -> {
                fragment.dispatchAction.invoke(VelreNiaAction.ProceedToCancellationAction)
            }

            9 -> {
                fragment.dispatchAction.invoke((VelreNiaAction.ProceedToCancellationAction))
            }

            10 -> {
                fragment.dispatchAction.invoke(
                    VelreNiaAction.OpenRescheduleJourneyScreenAction(
                        false,
                        false
                    )
                )
            }

            11 -> {
                fragment.dispatchAction.invoke(
                    VelreNiaAction.DownloadTicketAsPdfAction(
                        openPDFTicketActionType = VelreNiaScreenState.OpenPDFActionType.SHARE
                    )
                )
            }

            // Here 0 leads home, while in the ticket screen's listener 0 means back.
            0 -> {
                fragment.dispatchAction.invoke(VelreNiaAction.OpenHomeScreenAction)
            }

            else -> {
                // Any id outside 0 to 11, including negative ones, falls through to the PDF share
                // request.
                fragment.dispatchAction.invoke(
                    VelreNiaAction.DownloadTicketAsPdfAction(
                        openPDFTicketActionType = VelreNiaScreenState.OpenPDFActionType.SHARE
                    )
                )
            }
        }
    }
}
