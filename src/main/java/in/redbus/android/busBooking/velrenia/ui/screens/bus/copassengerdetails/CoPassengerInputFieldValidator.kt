package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.app.Activity
import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem

/**
 * Contract for one co-passenger's input fields. bindData links them to a CoPassengerInfoItem and
 * listener; userInputData exposes the entered values as String-keyed PassengerInfo entries for the
 * phone-number request.
 */
interface CoPassengerInputFieldValidator {
    /*
      1. bind UI fields to data item objects
      2. bind events from UI components to the listener
     */
    fun bindData(
        coPassengerInfoItem: CoPassengerInfoItem, activity: Activity, primaryPassengerNumber: String, regex: String,
        listener: CoPassengerListener
    )

    /*
          checks whether all data is correct and valid or not
     */
    fun isDataValid(): Boolean

    /*
        common structure to key-value type data for all the UI inputs related to co-passengers
     */
    fun getUserInputData(): HashMap<String, CoPassengersPhNumberRequestBody.PassengerInfo>
}
