/*
 * Bottom sheet that shows a driver's fare breakdown. newInstance stores four amounts in the
 * fragment arguments. onViewCreated reads the fuel amount and the total back out and formats each
 * into a text view with a rupee string resource.
 */
package `in`.redbus.greenride.tripsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.greenride.R

class DriverBreakUpBSDialog : BottomSheetDialogFragment() {

    /**
     * These bundle keys are shared by newInstance and onViewCreated, so renaming only one side
     * makes the read fall back to its default.
     */
    companion object {
        private const val FUEL_FROM_PASSENGER = "FUEL_FROM_PASSENGER"
        private const val SERVICE_FEE_FROM_PASSENGER = "SERVICE_FEE_FROM_PASSENGER"
        private const val GST = "GST"
        private const val TOTAL_FARE = "TOTAL_FARE"

        /**
         * Passing the values through arguments rather than constructor fields lets them survive
         * when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            fuelFromPassenger: Float, serviceFee: Float, gst: Float, total: Float
        ): DriverBreakUpBSDialog {
            val bundle = Bundle().apply {
                putFloat(FUEL_FROM_PASSENGER, fuelFromPassenger)
                putFloat(SERVICE_FEE_FROM_PASSENGER, serviceFee)
                putFloat(GST, gst)
                putFloat(TOTAL_FARE, total)
            }
            return DriverBreakUpBSDialog().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_driver_fare_break_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the dialog was built without newInstance, and a missing key yields
        // 0, so an absent amount shows as zero.
        requireView().findViewById<TextView>(R.id.fuelfrompassenger).text =
            getString(R.string.rpool_rupee_with_value_float_with_no_decimal,
                arguments!!.getFloat(FUEL_FROM_PASSENGER, 0.0f))
        requireView().findViewById<TextView>(R.id.drivernetamount).text =
            getString(R.string.rpool_rupee_with_value_float_with_no_decimal,
                arguments!!.getFloat(TOTAL_FARE, 0f))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
