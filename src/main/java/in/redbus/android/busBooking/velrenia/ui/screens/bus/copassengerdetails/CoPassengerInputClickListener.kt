/*
 * Handles the two buttons of the co-passenger phone screen, picked by the action code given at
 * construction. BACK defers to the activity's back handling. Any other value collects numbers from
 * every input layout into the activity's shared map and passes them to the view model's submit.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.view.View
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import `in`.redbus.android.kotlinExtensionFunctions.visible

class CoPassengerInputClickListener(private val activity: CoPassengerPhoneNumberInputActivity,
                                    private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            BACK -> {
                activity.onBackPressed()
            }
            else -> {
                // The map belongs to the activity and is reused on each click, so it is cleared
                // first; otherwise numbers from an earlier tap would be sent again.
                val map = activity.phoneNumbersBySeat
                map.clear()
                for (layout in activity.passengerPhoneNumberLayouts) {
                    if (layout.isDataValid()) {
                        if (layout.isUserOptedToSendBookingDetails()) {
                            map.putAll(layout.getUserInputData())
                        }
                    } else {
                        // The first invalid layout ends the click with no request sent, leaving in
                        // the map whatever earlier layouts added.
                        return
                    }
                }

                val dateOfBooking = activity.dateOfBooking
                val tin = activity.tin
                val data = CoPassengersPhNumberRequestBody(dateOfBooking, tin, map)
                activity.coPassengerPhoneNumbersViewModel.submitCoPassengerData(data)
                activity.binding.progressBar.visible()
            }
        }
    }

    companion object {
        val BACK = 0
        val SUBMIT = 1
    }
}
