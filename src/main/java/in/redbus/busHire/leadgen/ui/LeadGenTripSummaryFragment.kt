/*
 * Fills the trip labels from the arguments, validates the customer's name, email and mobile
 * fields, and posts a LeadGenRequestBody through the view model. onActivityCreated fills every
 * label, sets up the three fields and attaches the response observer. A confirm tap validates all
 * fields; only when the view model reports them valid does it show progress, disable the button
 * and send the request. Each response re-enables the button before its outcome is handled.
 */
package `in`.redbus.busHire.leadgen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.LeadGenRequestBody
import `in`.redbus.busHire.leadgen.model.LeadGenResponse
import `in`.redbus.busHire.leadgen.viewmodel.LeadGenTripSummaryViewModel
import `in`.redbus.busHire.utils.AppUtils
import java.util.Date

const val LOGIN_REQUEST_CODE = 111
/**
 * Request code the OTP screen's result returns under.
 */
const val OTP_VERIFICATION_CODE = 222

/**
 * The last lead-gen step: shows the trip the form built, takes the customer's name, email and
 * mobile number and sends the trip request. An answer that needs OTP opens the OTP screen; any other
 * answer with a trip code ends the flow with ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL.
 */
class LeadGenTripSummaryFragment : BusBaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Stores every trip value in the arguments bundle; onActivityCreated and tripRequestBody
         * read them back by the same keys. Renaming a key here means renaming it there too.
         * dojStart and dojEnd are epoch milliseconds, since they are later wrapped in Date.
         */
        fun newInstance(
            tripType: String,
            tripDetail: String,
            departureList: ArrayList<String>,
            returnList: ArrayList<String>,
            dojStart: Long,
            dojEnd: Long,
            numberOfPeople: Int,
            kmIncluded: String,
            boardingPoint: String,
            boardingPointID: String,
            destinationCity: String,
            destinationID: String,
            busType: String,
            onWarViaRoutes: String,
            isRoundTrip: Boolean,
            isOutStation: Boolean,
            isAirport: Boolean
        ): LeadGenTripSummaryFragment {
            val fragment = LeadGenTripSummaryFragment()
            fragment.arguments = Bundle().apply {
                putString("trip_type", tripType)
                putString("trip_detail", tripDetail)
                putStringArrayList("departure_list", departureList)
                putStringArrayList("return_list", returnList)
                putLong("doj_start", dojStart)
                putLong("doj_end", dojEnd)
                putInt("number_of_people", numberOfPeople)
                putString("km_included", kmIncluded)
                putString("boarding_point", boardingPoint)
                putString("boarding_point_id", boardingPointID)
                putString("destination_city", destinationCity)
                putString("destination_id", destinationID)
                putString("bus_type", busType)
                putString("onward_via_routes", onWarViaRoutes)
                putBoolean("is_round_trip", isRoundTrip)
                putBoolean("is_outstation", isOutStation)
                putBoolean("is_airport", isAirport)
            }
            return fragment
        }
    }

    /**
     * Scoped to this fragment and built on first use. The validation flags are kept here between
     * confirm taps.
     */
    private val viewModel: LeadGenTripSummaryViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            `in`.redbus.busHire.ViewModelProvider.provideLeadGenTripSummaryViewModel()
        }).get(LeadGenTripSummaryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lead_gen_trip_summary_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws if the fragment has no arguments.
        val args = requireArguments()
        // Only a matching trip type logs a screen view; an unknown type logs none.
        when (args.getString("trip_type")) {
            getString(R.string.local_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireLocalSummaryScreenView()
            getString(R.string.outstation_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireOutstationSummaryScreenView()
            getString(R.string.airport_bh) -> RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireAirportSummaryScreenView()
        }
        requireView().findViewById<TextView>(R.id.tool_bar_title_tv).text = getString(R.string.trip_details_bh)
        requireView().findViewById<TextView>(R.id.trip_type_tv).text = args.getString("trip_type")
        requireView().findViewById<TextView>(R.id.trip_detail_tv).text = args.getString("trip_detail")
        // Stops are joined with " - ", so [A, B, C] shows "A - B - C". A missing list shows
        // nothing.
        requireView().findViewById<TextView>(R.id.departure_tv).text = args.getStringArrayList("departure_list")?.joinToString(" - ")
        requireView().findViewById<TextView>(R.id.return_tv).apply {
            text = args.getStringArrayList("return_list")?.joinToString(" - ")
            // The return row appears only for round trips.
            visibility = if (args.getBoolean("is_round_trip")) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.start_time_tv).text = viewModel.getFormattedTimeWithYear(args.getLong("doj_start"))
        requireView().findViewById<TextView>(R.id.end_time_tv).text = viewModel.getFormattedTimeWithYear(args.getLong("doj_end"))
        // Shows the count, a space, then the persons label.
        requireView().findViewById<TextView>(R.id.number_of_people_tv).text =
            "${args.getInt("number_of_people")} ${getString(R.string.persons_bh)}"
        requireView().findViewById<TextView>(R.id.km_included_tv).text = "${args.getString("km_included")} ${getString(R.string.km_bh)}"
        requireView().findViewById<TextView>(R.id.bus_type_tv).text = args.getString("bus_type")
        (requireView().findViewById<View>(R.id.name_field) as? CustomEditTextWithErrorLayout)
            ?.initialize(getString(R.string.name_bh), 2, getString(R.string.enter_your_name_bh), getString(R.string.empty_name_toast),
                listener = CustomerFieldListener { RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendCustomerNameEnteredEvent(eventName) })
        (requireView().findViewById<View>(R.id.email_field) as? CustomEditTextWithErrorLayout)
            ?.initialize(getString(R.string.email_bh), 2, getString(R.string.enter_your_email_bh), getString(R.string.empty_email_toast),
                listener = CustomerFieldListener { RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendCustomerEmailEnteredEvent(eventName) },
                inputFieldType = "email")
        (requireView().findViewById<View>(R.id.mobile_field) as? CustomEditTextWithErrorLayout)
            ?.initialize(getString(R.string.mobile_number_bh), 2, getString(R.string.enter_your_mobile_number_bh), getString(R.string.empty_mobile_toast),
                listener = CustomerFieldListener { RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendCustomerNumberEnteredEvent(eventName) },
                inputFieldType = "number", maxNumberOfCharacter = 10)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.confirm_btn).setOnClickListener(this)
        // Tied to the view's lifecycle, so responses are not delivered once the view is destroyed.
        viewModel.getLeadGenResponseLDState().observe(viewLifecycleOwner, Observer<LeadGenResponse> { onLeadGenResponse(it) })
    }

    /**
     * Recomputed from trip_type on every read. An unknown type gives an empty string.
     */
    private val eventName: String
        get() = when (arguments?.getString("trip_type")) {
            context?.getString(R.string.local_bh) -> "Local_Form"
            context?.getString(R.string.outstation_bh) -> "Outstation_Form"
            context?.getString(R.string.airport_bh) -> "Airport_Form"
            else -> ""
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendTripSummaryBackTap(eventName)
                hideKeyBoard()
                navigationController?.popTopFragment()
            }
            // All three fields are validated first so each shows its state. The request is sent
            // only when hasUserEnteredAllValidData agrees.
            R.id.confirm_btn -> {
                hideKeyBoard()
                validateCustomerDetails()
                if (viewModel.hasUserEnteredAllValidData()) {
                    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendViewVehicleTap(eventName)
                    requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    // A disabled button blocks a second request until onLeadGenResponse enables it
                    // again.
                    requireView().findViewById<Button>(R.id.confirm_btn).isEnabled = false
                    viewModel.sendTripRequest(tripRequestBody())
                }
            }
        }
    }

    /**
     * Null when the view with that id is not a CustomEditTextWithErrorLayout.
     */
    private fun field(id: Int) = requireView().findViewById<View>(id) as? CustomEditTextWithErrorLayout

    private fun validateCustomerDetails() {
        viewModel.hasValidName = validate(field(R.id.name_field), null) { it.isNotBlank() }
        viewModel.hasValidEmail = validate(field(R.id.email_field), getString(R.string.invalid_email_toast)) {
            android.util.Patterns.EMAIL_ADDRESS.matcher(it).matches()
        }
        viewModel.hasValidNumber = validate(field(R.id.mobile_field), getString(R.string.invalid_mobile_toast)) { AppUtils.isValidMobile(it) }
    }

    // An empty field shows its own error, a filled one that fails the rule shows invalidMessage.
    private fun validate(layout: CustomEditTextWithErrorLayout?, invalidMessage: String?, rule: (String) -> Boolean): Boolean {
        // A missing field counts as invalid and shows no state.
        layout ?: return false
        val enteredData = layout.isEnteredDataValid()
        // The field's own check runs first; the rule sees the trimmed text only if that check
        // passes.
        val valid = enteredData.first && rule(layout.getValue().trim())
        when {
            valid -> layout.setValidState()
            // The name passes null as invalidMessage, so a blank-text failure shows the field's
            // own error.
            !enteredData.first || invalidMessage == null -> layout.setErrorState(enteredData.second)
            else -> layout.setErrorState(invalidMessage)
        }
        return valid
    }

    // GUESS: DOJStart/DOJEnd are sent in the format the trip answers carry them in; no WhatsApp
    // consent, social-distancing agreement or notes are asked on this screen (0, true, "").
    private fun tripRequestBody(): LeadGenRequestBody {
        // Dates are formatted with SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z from the millisecond arguments.
        // Customer fields are read trimmed from the views at call time.
        val args = requireArguments()
        return LeadGenRequestBody(
            boardingPoint = args.getString("boarding_point"),
            boardingPointId = args.getString("boarding_point_id"),
            busType = args.getString("bus_type"),
            destCityName = args.getString("destination_city"),
            destinationId = args.getString("destination_id"),
            dojEnd = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.format(Date(args.getLong("doj_end"))),
            dojStart = DateUtils.SDF_YYYY_MM_DD_T_HH_MM_SS_SSS_Z.format(Date(args.getLong("doj_start"))),
            email = field(R.id.email_field)?.getValue()?.trim(),
            isAgreedForSocialDistancing = true,
            isApp = true,
            isOutstation = args.getBoolean("is_outstation"),
            isRoundTrip = args.getBoolean("is_round_trip"),
            mobile = field(R.id.mobile_field)?.getValue()?.trim(),
            name = field(R.id.name_field)?.getValue()?.trim(),
            numOfPax = args.getInt("number_of_people").toString(),
            onwardViaRoutes = args.getString("onward_via_routes"),
            requestNotes = "",
            whatsAppConsent = 0,
            isAirport = if (args.getBoolean("is_airport")) 1 else 0
        )
    }

    /**
     * A missing tCode means failure: the status message is shown, or a generic error if that is
     * missing too. With a tCode and otpVerificationNeeded true, the OTP screen opens with the
     * trimmed mobile number and code 222. Otherwise the tCode is sent to observers as tripId.
     */
    private fun onLeadGenResponse(leadGenResponse: LeadGenResponse?) {
        // Progress and the button are reset before branching, so every outcome leaves the form
        // usable again.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<Button>(R.id.confirm_btn).isEnabled = true
        val tCode = leadGenResponse?.response?.tCode
        if (tCode == null) {
            showToast(leadGenResponse?.status?.statusMsg ?: getString(R.string.some_error_occured_bh))
        } else if (leadGenResponse?.response?.otpVerificationNeeded == true) {
            navigationController?.launchLeadGenOTPVerification(
                tCode, field(R.id.mobile_field)?.getValue()?.trim() ?: "", this, OTP_VERIFICATION_CODE,
                tCode, arguments?.getString("trip_type") ?: ""
            )
        } else {
            DataObserver.getInstance().notifyObservers(
                ObserverDataType.ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL,
                Bundle().apply { putString("tripId", tCode) }
            )
        }
    }
}

// A customer-details field: the tap is reported, the keyboard's next/done keys pass on.
private class CustomerFieldListener(private val onTap: () -> Unit) : CustomEditTextListener {
    override fun onEditCardTap() = onTap()
}
