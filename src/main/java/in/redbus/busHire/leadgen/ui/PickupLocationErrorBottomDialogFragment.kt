/*
 * Shows a bottom sheet that the user cannot cancel, telling them the two chosen cities differ. It
 * is built from three string arguments set by newInstance. Once the view exists, initViews fills
 * in the city names, chooses the error wording and icons by lead-gen type, and wires up the single
 * button. Tapping the button sends RESULT_OK with should_clear_search_field set to the target
 * fragment and closes the sheet.
 */
package `in`.redbus.busHire.leadgen.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.busHire.R

class PickupLocationErrorBottomDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * These keys must match the ones read in initViews. The type handled there is
         * airport_pickup or airport_drop.
         */
        fun newInstance(baseCity: String, destinationCity: String, airportLeadGenType: String): PickupLocationErrorBottomDialogFragment {
            val pickupErrorFragment = PickupLocationErrorBottomDialogFragment()
            val bundle = Bundle()
            bundle.putString("base_city", baseCity)
            bundle.putString("destination_city", destinationCity)
            bundle.putString("airport_lead_gen_type", airportLeadGenType)
            pickupErrorFragment.arguments = bundle
            return pickupErrorFragment
        }
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.base_city_name_tv).text = arguments?.getString("base_city")
        requireView().findViewById<TextView>(R.id.destination_city_name_tv).text = arguments?.getString("destination_city")
        requireView().findViewById<TextView>(R.id.city_name_tv).text = arguments?.getString("base_city")

        // Any other type, or a missing argument, matches neither branch, so the error texts and
        // icons keep their layout defaults.
        when (arguments?.getString("airport_lead_gen_type")) {
            "airport_pickup" -> {
                requireView().findViewById<TextView>(R.id.location_error_tv).text = String.format("%s %s", getString(R.string.destination_bh), getString(R.string.location_error_bh))
                requireView().findViewById<TextView>(R.id.error_description_tv).text = String.format("%s %s", getString(R.string.destination_bh), getString(R.string.cannot_be_from_different_cities_bh))
                // please_select_a_location_in_bh is used as a format pattern, and its placeholder
                // takes the lowercased destination label.
                requireView().findViewById<TextView>(R.id.please_select_a_location_in_tv).text = String.format(getString(R.string.please_select_a_location_in_bh), getString(R.string.destination_bh).lowercase())

                requireView().findViewById<AppCompatImageView>(R.id.base_city_location_image).setImageResource(R.drawable.ic_pickup_without_padding_bh)
                requireView().findViewById<AppCompatImageView>(R.id.destination_city_location_image).setImageResource(R.drawable.ic_destination_without_padding_bh)
            }
            "airport_drop" -> {
                requireView().findViewById<TextView>(R.id.location_error_tv).text = String.format("%s %s", getString(R.string.pickup_text_bh), getString(R.string.location_error_bh))
                requireView().findViewById<TextView>(R.id.error_description_tv).text = String.format("%s %s", getString(R.string.pickup_text_bh), getString(R.string.cannot_be_from_different_cities_bh))
                requireView().findViewById<TextView>(R.id.please_select_a_location_in_tv).text = String.format(getString(R.string.please_select_a_location_in_bh), getString(R.string.pickup_text_bh).lowercase())

                requireView().findViewById<AppCompatImageView>(R.id.base_city_location_image).setImageResource(R.drawable.ic_pickup_without_padding_bh)
                // For drops both rows show the pickup icon, unlike the pickup branch, which gives
                // the second row the destination icon.
                requireView().findViewById<AppCompatImageView>(R.id.destination_city_location_image).setImageResource(R.drawable.ic_pickup_without_padding_bh)
            }
        }

        requireView().findViewById<Button>(R.id.got_it_btn).setOnClickListener {
            val intent = Intent()
            intent.putExtra("should_clear_search_field", true)
            // The result goes through the target-fragment mechanism, so nothing is delivered if no
            // target was set before the sheet was shown.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismissDialog()
        }
        expandDialog()
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    override fun getLayoutId(): Int {
        return R.layout.pickup_location_error_fragment
    }

    /**
     * initViews looks up views with requireView, so it must run after the view is created, which
     * holds by the time onActivityCreated runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside taps cannot close the sheet, so the button is the user's way
        // out and always sends the result.
        isCancelable = false
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // The translucent status flag is added again on every resume, when the dialog window
        // exists.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
