/*
 * A bottom sheet saying a chosen place has no service, with a text listing where service is
 * available. newInstance stores the place name, the availability text and an airport flag.
 * initViews fills the texts, picks the airport or general heading, and wires two buttons. Both
 * buttons report RESULT_OK with a should_launch_search_screen extra to the target fragment's
 * onActivityResult, true to pick a different place and false to close, and then dismiss.
 */
package `in`.redbus.busHire.leadgen.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.busHire.R

class LeadGenUnServiceableCityDialogFragment : BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(source: String, availableCitiesText: String, isAirportDialog: Boolean): LeadGenUnServiceableCityDialogFragment {

            val fragment = LeadGenUnServiceableCityDialogFragment()
            val args = Bundle()
            args.putString("source", source)
            args.putString("available_in_cities", availableCitiesText)
            args.putBoolean("is_airport_dialog", isAirportDialog)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.lead_gen_unserviceable_city_layout
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        (requireView().findViewById<TextView>(R.id.unserviceable_city_tv)).also {
            it.text = arguments?.getString("source")
        }

        (requireView().findViewById<TextView>(R.id.available_in_cities_tv)).also {
            it.text = arguments?.getString("available_in_cities")
        }

        (requireView().findViewById<Button>(R.id.select_a_different_source_btn)).setOnClickListener {
            val intent = Intent()
            intent.putExtra("should_launch_search_screen", true)
            // With no target fragment, nothing is reported and the sheet simply closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismissDialog()
        }

        (requireView().findViewById<TextView>(R.id.we_currently_do_not_have_services_text)).text = if(arguments?.getBoolean("is_airport_dialog", false) == true) getString(R.string.we_currently_do_not_have_airport_service_in_bh)  else getString(R.string.we_currently_do_not_have_services_in_bh)

        (requireView().findViewById<ImageView>(R.id.close_image)).setOnClickListener {
            val intent = Intent()
            intent.putExtra("should_launch_search_screen", false)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)

            dismissDialog()
        }
        expandDialog()
    }

    override fun onResume() {
        super.onResume()
        // Added on each resume, so the window keeps a translucent status bar every time it
        // returns.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
