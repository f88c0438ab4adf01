/*
 * Routes a click on the pilgrimage ticket screen by action id: 0 goes back through the host
 * activity, and every other id opens help.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class PilgrimageTicketClickListener(
    val fragment: PilgrimageTicketFragment,
    val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View){
        when(actionId){
            0 -> {
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // Help opens only once a ticket is loaded into the state; otherwise the click does
                // nothing.
                if (fragment.velreNiaViewModel.state.value?.ticketDetailState?.ticket != null)
                    fragment.dispatchAction.invoke(VelreNiaAction.OpenHelpScreenAction())
            }
        }
    }
}
