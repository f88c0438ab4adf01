/*
 * Shows a bottom sheet for one upcoming trip, letting the passenger either check out or say
 * whether they travelled. getInstance puts the trip into the fragment arguments, and onViewCreated
 * reads it back to fill the time and address text. onViewCreated then picks either the check-out
 * UI or the confirmation UI. Every tap is forwarded to the listener given through
 * setCheckInCheckOutListner, and a tap with no listener set only logs and closes the sheet.
 */
package `in`.redbus.greenride.home.upcomingtrips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.UpcomingTrip

class PassengerCheckInCheckOutBSDialog : BottomSheetDialogFragment() {

    private lateinit var listner: CheckInCheckOutListner

    companion object {
        /**
         * onViewCreated reads TRIP back with !!, so creating the fragment any other way without
         * this argument makes it throw. CHECKINORCHECKOUT is not set here, so Bundle.getInt
         * returns 0 for it.
         */
        fun getInstance(trip: UpcomingTrip): PassengerCheckInCheckOutBSDialog {
            val args = Bundle()
            args.putParcelable(TRIP, trip)
            val fragment = PassengerCheckInCheckOutBSDialog()
            fragment.arguments = args
            return fragment
        }

        const val TRIP = "TRIP"
        const val CHECKINORCHECKOUT = "CHECKINORCHECKOUT"
    }

    /**
     * checkOut receives true from the "yes, travelled" button in confirmation mode and false from
     * the check-out button.
     */
    interface CheckInCheckOutListner {
        fun checkOut(isFbUpdateRequired: Boolean)
        fun cancelTrip()
        fun setOnTuppleClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet_passenger_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<UpcomingTrip>(TRIP)!!
        // If rideData has at least one entry, the first entry's pickUpAt is shown through
        // convertMinutesToTime. Otherwise dateInIpoc is formatted with the "dd MMM yyyy , hh:mm a"
        // pattern.
        if (data.rideData.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.tv_passenger_blocking_time).text =
                DateUtils.convertMinutesToTime(data.rideData!!.get(0).pickUpAt)
        } else {
            requireView().findViewById<TextView>(R.id.tv_passenger_blocking_time).text =
                DateUtils.convertEpochToExpectedDateAndTimeFormat(data.dateInIpoc, "dd MMM yyyy , hh:mm a")
        }
        requireView().findViewById<TextView>(R.id.tv_passenger_source_name).text = data.routePlan?.sourceAddress?.addressDetails
        requireView().findViewById<TextView>(R.id.tv_passenger_source_name).text = data.routePlan?.destinationAddress?.addressDetails

        // A tap anywhere on the root layout reports setOnTuppleClicked and then closes the sheet,
        // whether or not a listener is set.
        requireView().findViewById<ConstraintLayout>(R.id.rootview).setOnClickListener {
            if (!::listner.isInitialized) {
                L.d("Listner not set!!")
                dialog?.dismiss()
            } else {
                listner.setOnTuppleClicked()
                dialog?.dismiss()
            }
        }
        // Check-out UI when already checked in or when opened in check-out mode
        val status = (data.isCheckedIn || (arguments!!.getInt(CHECKINORCHECKOUT) == 1))
        if (status) {
            displayCheckOutUI()
        } else {
            displayConfirmationUI(data)
        }
    }

    /**
     * Shows only the check-out button and hides the yes/no row. After calling checkOut(false), the
     * sheet closes.
     */
    private fun displayCheckOutUI() {
        requireView().findViewById<Button>(R.id.btn_checkout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.non_checked_ui).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.btn_checkout).setOnClickListener {
            if (!::listner.isInitialized) {
                L.d("Listner not set!!")
                dialog?.dismiss()
            } else {
                listner.checkOut(false)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Hides the check-out button and shows the yes/no row. When a listener is set, these handlers
     * forward the tap and leave the sheet open.
     */
    private fun displayConfirmationUI(data: UpcomingTrip) {
        requireView().findViewById<Button>(R.id.btn_checkout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.non_checked_ui).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(R.id.btn_yes_travelled).setOnClickListener {
            if (!::listner.isInitialized) {
                L.d("Listner not set!!")
                dialog?.dismiss()
            } else {
                listner.checkOut(true)
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_no_travelled).setOnClickListener {
            if (!::listner.isInitialized) {
                L.d("Listner not set!!")
                dialog?.dismiss()
            } else {
                listner.cancelTrip()
            }
        }
    }

    /**
     * The listener is a lateinit field and is not stored in arguments. Each handler checks
     * isInitialized before using it, so until this is called, taps only log and close the sheet.
     */
    fun setCheckInCheckOutListner(listner: CheckInCheckOutListner) {
        this.listner = listner
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
