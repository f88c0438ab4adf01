package `in`.redbus.android.busBooking.velrenia.ui

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

/**
 * Click handler of the trip screen's own buttons: 0 is "try again" after a failed ticket load,
 * 1 opens or closes the add-on fare breakup of the proceed button.
 */
class VelreNiaActionClickListener(private val activity: VelreNiaV3Activity, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> activity.viewModel.dispatch(VelreNiaAction.RetryLoadingTicketDetailsAction)
            else -> activity.binding.proceedBtnLayout.handleFareBreakupView()
        }
    }
}
