/*
 * Routes clicks from several views of the ticket screen to fragment actions according to an
 * integer code. Some codes act only when the clicked view or the collapsed toolbar is nearly
 * opaque, so faded-out controls ignore taps. Other codes check the ticket in the current state
 * before opening help or a QR screen. Codes 7 and above toggle the return-trip nudge.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

/**
 * Click listener shared by several views of [VelreNiaV3Fragment]; [clickType] selects the action.
 */
class VelreNiaClickListener(
    val fragment: VelreNiaV3Fragment,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            // Taps are ignored while the view's alpha is 0.9 or lower, for example mid-fade during
            // header collapse; code 1 opens the detail screen unconditionally.
            0 -> if (v.alpha > 0.9f) {
                fragment.dispatchAction(VelreNiaAction.SetCurrentScreenAction(VelreNiaScreenState.Screen.BUS_TICKET_DETAIL))
            }
            1 -> fragment.dispatchAction(VelreNiaAction.SetCurrentScreenAction(VelreNiaScreenState.Screen.BUS_TICKET_DETAIL))
            2 -> fragment.requireActivity().onBackPressed()
            // This back action works only while the collapsed toolbar is almost fully shown; code
            // 2 goes back without that condition.
            3 -> if (fragment.binding.toolBarCollapsed.alpha > 0.9f) {
                fragment.requireActivity().onBackPressed()
            }
            4 -> {
                // Help opens only once a ticket is loaded. This code reads the view model's state,
                // while code 5 reads the fragment state through ActivityDetailsUtils.
                val booking = fragment.velreNiaViewModel.state.value?.ticketDetailState?.ticket
                if (booking != null) {
                    fragment.dispatchAction(VelreNiaAction.OpenHelpScreenAction())
                }
            }
            5 -> if (fragment.binding.toolBarCollapsed.alpha > 0.9f) {
                val booking = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.ticketDetailState?.ticket
                if (booking != null) {
                    fragment.dispatchAction(VelreNiaAction.OpenHelpScreenAction())
                }
            }
            6 -> {
                val qrCodeURL = fragment.velreNiaViewModel.state.value?.ticketDetailState?.ticket?.qrCodeUrl
                // A ticket-level QR URL takes priority and opens the single QR dialog.
                if (qrCodeURL.isNullOrEmpty().not()) {
                    fragment.dispatchAction(VelreNiaAction.ShowQrCodeDialogAction)
                } else {
                    // Each fallback QR source is only looked up when the previous one is missing
                    val busQRCodeURL = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.ticketDetailState?.ticket?.passengerDetails?.first()?.busQRCodeURL
                    if (busQRCodeURL.isNullOrEmpty()) {
                        val terminalQRCodeURL = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.ticketDetailState?.ticket?.passengerDetails?.first()?.terminalQRCodeURL
                        if (terminalQRCodeURL.isNullOrEmpty()) {
                            val connectingServiceQrList = (ActivityDetailsUtils.getFragmentStateValue(fragment) as VelreNiaScreenState?)?.ticketDetailState?.ticket?.passengerDetails?.first()?.connectingServiceQrList
                            if (connectingServiceQrList.isNullOrEmpty()) {
                                // With no QR source at all, the click does nothing.
                                return
                            }
                        }
                    }
                    // Reached when any one of the three fallback sources is non-empty.
                    fragment.dispatchAction(VelreNiaAction.ShowMultipleQRCodeDetailsScreenAction)
                }
            }
            // Codes 7 and above, including any unexpected value, behave the same.
            7 -> fragment.toggleReturnTripNudge()
            else -> fragment.toggleReturnTripNudge()
        }
    }
}
