/*
 * Shows the confirmation screen for one booking order. onActivityCreated sends a screen-view
 * event, registers observers, builds an empty, hidden list and requests the confirmation info for
 * order_id. The booked-order response fills the header, sets the share, rating and download
 * states, and stores tripStatus and quoteCode for the click handlers; the cells response fills the
 * list. The list's listener forwards edits, calls, payment, feedback and contact picking. Contact
 * picks (code 1) and payment results (code 2) return through onActivityResult, and a payment
 * result refetches the page.
 */
package `in`.redbus.busHire.srp.ui

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.util.Constants
import `in`.redbus.busHire.BusHireBaseActivity
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider as BusHireViewModelProvider
import `in`.redbus.busHire.bushirehome.IntripFeedbackDialog
import `in`.redbus.busHire.srp.adapter.PaymentConfirmationAdapter
import `in`.redbus.busHire.srp.adapter.PaymentConfirmationListener
import `in`.redbus.busHire.srp.adapter.PaymentFareBreakupAdapter
import `in`.redbus.busHire.srp.model.paymentconfirmation.BasePaymentConfirmationCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.Data
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.srp.viewmodel.PaymentConfirmationViewModel
import `in`.redbus.busHire.utils.AppUtils

/**
 * Same value as the literal 2 that onPayClick passes as requestCode and onActivityResult matches
 * to refresh the page.
 */
const val PAYMENT_SUCCESS_REQUEST_CODE = 2

/**
 * Same value as startForResult, the request code used for the contact picker.
 */
const val RESULT_PICK_CONTACT = 1

class PaymentConfirmationFragment : Fragment(), View.OnClickListener {

    /**
     * Built on first use with order_id from the arguments, or an empty id when it is missing.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory {
            BusHireViewModelProvider.providePaymentConfirmationViewModel(arguments?.getString("order_id") ?: "")
        }).get(PaymentConfirmationViewModel::class.java)
    }
    /**
     * Set from the booked-order response and appended to the download URLs.
     */
    private var quoteCode : String = ""
    /**
     * Raw status from the booked-order response, such as "COMPLETED"; it stays empty until that
     * response arrives.
     */
    private var tripStatus : String = ""

    /**
     * Assigned by selectNumberFromContactClick just before the picker opens; handleContact skips
     * the call if it was never set.
     */
    lateinit var phoneContactCallback: (name: String, mobile: String) -> Unit

    companion object {
        /**
         * order_id feeds the view model, while trip_id and quote_code are read back for payment
         * and sharing.
         */
        fun newInstance(orderId: String, tripId: String,
                        quoteCode: String): PaymentConfirmationFragment = PaymentConfirmationFragment().apply {
            arguments = Bundle().apply {
                putString("order_id", orderId)
                putString("trip_id", tripId)
                putString("quote_code", quoteCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.payment_confirmation_fragment, container, false)

    private fun getPaymentConfirmationListener(): PaymentConfirmationListener {
        return object : PaymentConfirmationListener {
            override fun updateGSTANdAlternateContactNumbers(
                body: GSTAndAlternateContactNumbersBody
            ) {
                viewModel.updateAlternateContactNumbersAndGST(body)
            }

            override fun hideKeyboard(view: View) {
                // Hides the keyboard after 100 ms; the call is skipped if no activity is attached
                // by then.
                Handler().postDelayed({
                    activity?.let {
                        UIUtils.hideSoftInputMode(it, view)
                    }
                }, 100)
            }

            override fun onMobileNumberClick(number: String) {
                context?.also {
                    AppUtils.makeACall(it, number)
                }
            }

            /**
             * Does nothing unless the host is a BusHireBaseActivity. The payment screen targets
             * this fragment with request code 2, so a successful result refreshes the page.
             */
            override fun onPayClick(balanceAmount: String?) {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireConfirmScreenPayClick()
                (context as? BusHireBaseActivity)?.navigationController?.launchPaymentScreen(
                    arguments?.getString("trip_id") ?: "",
                    arguments?.getString("quote_code") ?: "",
                    fromPaymentConfirmation = true,
                    targetFragment = this@PaymentConfirmationFragment,
                    requestCode = 2)
            }

            override fun onGiveInTripFeedbackClick(cipherForInTrip: String) {
                val intripFeedbackDialog = IntripFeedbackDialog.newInstance(cipherForInTrip)
                activity?.also {
                    intripFeedbackDialog.show(it.supportFragmentManager, IntripFeedbackDialog::class.java.simpleName)
                }
            }

            override fun scrollToMakeEditingFieldVisible() {

            }

            // The break-up rows in a dialog, as the paid cells list them (PaymentFareBreakupAdapter).
            override fun showFareBreakUp(cell: FareDetailCell) {
                val context = context ?: return
                val fareBreakUpList = RecyclerView(context)
                fareBreakUpList.layoutManager = LinearLayoutManager(context)
                // A missing break-up shows a dialog with an empty list and an OK button.
                fareBreakUpList.adapter = PaymentFareBreakupAdapter(cell.fareBreakUp ?: ArrayList())
                AlertDialog.Builder(context).setView(fareBreakUpList).setPositiveButton(android.R.string.ok, null).show()
            }

            override fun onEnableGPSBubbleToggleTap(
                checked: Boolean,
                isWindowOverlayPermissionEnabled: (checked: Boolean) -> Unit
            ) {
                super.onEnableGPSBubbleToggleTap(checked, isWindowOverlayPermissionEnabled)
            }

            override fun selectNumberFromContactClick(contactCallBack: (name: String,
                                                                        mobile: String) -> Unit) {
                // The callback is stored before the picker launches, so handleContact can hand the
                // result back to the cell that asked for it.
                phoneContactCallback = contactCallBack
                launchContactIntent()
            }
            override fun onEmailIdClick(emailId: String) {
                context?.also { AppUtils.sendEmail(it, emailId) }
            }

        }
    }

    /**
     * Request code for the contact picker; onActivityResult routes it to handleContact.
     */
    private val startForResult = 1
    internal fun launchContactIntent() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(intent, startForResult)
    }



    /**
     * Reads the first row of the picked contact. An empty result or a missing column makes
     * getString throw; the exception is caught and printed, and the cursor is closed in finally.
     */
    private fun handleContact(data: Intent?) {
        var cursor: Cursor? = null
        try {
            var phoneNo: String? = null
            var name: String? = null
            val uri = data?.data
            if (uri != null) {
                val mContentResolver = activity?.contentResolver
                cursor = mContentResolver?.query(uri, null, null, null, null)
                cursor?.moveToFirst()
                // The ?: 0 applies only when the cursor is null; a missing column gives -1, and
                // getString throws.
                val phoneIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER) ?: 0
                val nameIndex = cursor?.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME) ?: 0
                phoneNo = cursor?.getString(phoneIndex)
                name = cursor?.getString(nameIndex)
                if (::phoneContactCallback.isInitialized) {
                    // Drop the country code and keep only the digits
                    phoneNo = phoneNo.toString().replace("+91","")
                    // For example, "+91 12-34" becomes "1234"; a null number became "null" through
                    // toString, and this step empties it.
                    phoneNo = phoneNo!!.replace("[^0-9]".toRegex(), "")
                    phoneContactCallback(name ?: "", phoneNo ?: "")
                }
               cursor?.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    private fun initObservers() {
        // Reveals the page only after the first response, then sets the header and the share,
        // rating and download states. tripStatus is stored last, for later taps on download.
        viewModel.bookedOrderResponseLiveDataState.observe(viewLifecycleOwner, Observer{
            requireView().findViewById<ProgressBar>(R.id.payment_confirmation_progress_bar).visibility = View.GONE
            setUpPageHeader(it)
            requireView().findViewById<ConstraintLayout>(R.id.payment_confirmation_container_layout).visibility = View.VISIBLE
            handleShareButtonVisibility(it.response?.data?.firstOrNull())
            handleRateYourTripVisibility(it.response?.data?.firstOrNull())
            handleDownloadBtnTitle(it.response?.data?.firstOrNull())
            tripStatus = it.response?.data?.firstOrNull()?.busAndDriverData?.tripStatus ?: ""
        })
        viewModel.confirmationCellsLiveDataState.observe(viewLifecycleOwner, Observer {

            (requireView().findViewById<RecyclerView>(R.id.payment_info_list).adapter as? PaymentConfirmationAdapter)?.apply {
                // The cells must arrive as an ArrayList; any other list type makes this cast
                // throw.
                setData(it as ArrayList<BasePaymentConfirmationCell>)
            }
            requireView().findViewById<TextView>(R.id.customer_care).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.download_ticket_or_invoice).visibility = View.VISIBLE
        })
        viewModel.updateGSTAndContactsLiveDataState.observe(viewLifecycleOwner,
            Observer {
                Toast.makeText(context, if(it){
                    getString(R.string.updated_bh)
                }else{
                    getString(R.string.some_error_occured_bh)
                }, Toast.LENGTH_LONG).show()
            })

        viewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Visible only when bus and driver data exist and the status isn't "COMPLETED"; missing data
     * hides it.
     */
    private fun handleShareButtonVisibility(data: Data?) {
        requireView().findViewById<ImageView>(R.id.share_payment_info_btn).visibility =
            when(data?.busAndDriverData != null) {
                true -> {
                    when (data.busAndDriverData.tripStatus) {
                        "COMPLETED" ->  {
                            View.GONE }
                        else -> {
                            View.VISIBLE
                        }
                    }
                }
                false -> {
                    View.GONE
                }
            }
    }

    /**
     * Hides the rating prompt unless the status is "COMPLETED". In that case the visibility is
     * left as the layout defines it.
     */
    private fun handleRateYourTripVisibility(data: Data?) {
        when(data?.busAndDriverData != null) {
            true -> {
                when (data.busAndDriverData.tripStatus) {
                    "COMPLETED" -> {
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.how_was_your_journey_text).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.rate_your_trip_tv).visibility = View.GONE
                    }
                }
            }
            false -> {
                requireView().findViewById<TextView>(R.id.how_was_your_journey_text).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.rate_your_trip_tv).visibility = View.GONE
            }
        }
    }

    /**
     * "COMPLETED" gets the invoice label; any other status, or no data, gets the ticket label.
     */
    private fun handleDownloadBtnTitle(data: Data?) {
        val downloadOrInvoiceTv = requireView().findViewById<TextView>(R.id.download_ticket_or_invoice)
        downloadOrInvoiceTv.text =
            when(data?.busAndDriverData?.tripStatus) {
                "COMPLETED" -> {
                    context?.getString(R.string.download_invoice)
                }
                else -> {
                    context?.getString(R.string.download_ticket)
                }
            }
    }

    /**
     * The content container stays hidden until the first booked-order response. Turning off change
     * animations stops the list from cross-fading items when setData updates them.
     */
    private fun initViews() {
        requireView().findViewById<TextView>(R.id.page_title).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.back_btn).visibility = View.VISIBLE

        requireView().findViewById<ConstraintLayout>(R.id.payment_confirmation_container_layout).visibility = View.GONE
        val dataList = ArrayList<BasePaymentConfirmationCell>()
        requireView().findViewById<RecyclerView>(R.id.payment_info_list).adapter = PaymentConfirmationAdapter(dataList, getPaymentConfirmationListener())
        requireView().findViewById<RecyclerView>(R.id.payment_info_list).layoutManager = LinearLayoutManager(context)
        (requireView().findViewById<RecyclerView>(R.id.payment_info_list).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        requireView().findViewById<TextView>(R.id.customer_care).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.download_ticket_or_invoice).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share_payment_info_btn).setOnClickListener(this)
    }

    /**
     * Shows the spinner again; the booked-order observer hides it when the new response arrives.
     */
    private fun refreshConfirmationPage() {
        requireView().findViewById<ProgressBar>(R.id.payment_confirmation_progress_bar).visibility = View.VISIBLE
        viewModel.fetchPaymentConfirmationInfo()
    }

    /**
     * Hidden unless at least one of the three paid flags is true. In the else branch one of them
     * is true, so data is not null at the !!.
     */
    private fun setPaymentInfo(data: Data?) {
        if(data?.paymentOption?.isFullAmountPaid != true &&
            data?.paymentOption?.isPartialPaid != true &&
            data?.paymentOption?.isDistributedPaymentPartialPaid != true) {
            requireView().findViewById<TextView>(R.id.partial_payment_text).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.partial_payment_text).text = viewModel.getPaymentFormattedText(data!!.paymentOption, data.finalFare)
            requireView().findViewById<TextView>(R.id.partial_payment_text).visibility = View.VISIBLE
        }
    }

    private fun setUpPageHeader(response: BookingOrderResponse) {
        requireView().findViewById<LottieAnimationView>(R.id.success_animation_view).setAnimation("success_small.json")
        requireView().findViewById<LottieAnimationView>(R.id.success_animation_view).repeatCount = LottieDrawable.INFINITE
        requireView().findViewById<LottieAnimationView>(R.id.success_animation_view).playAnimation()
        val data = response.response?.data?.firstOrNull()
        quoteCode = data?.quoteCode ?: ""
        setTitle(data)
        // Without data, the booking number reads the format text followed by "null".
        requireView().findViewById<TextView>(R.id.booking_number).text = String.format("%s%s", getString(R.string.booking_number_format_bh), data?.quoteCode)
        setPaymentInfo(data)
    }

    /**
     * RUNNING and ONTHEWAY share the started title; CANCELLED and COMPLETED have their own;
     * UPCOMING, any other value and null all show vehicle booked.
     */
    private fun setTitle(data: Data?) {
        val confirmationTitle = requireView().findViewById<TextView>(R.id.confirmation_title_tv)
        confirmationTitle.text =
            when(data?.busAndDriverData?.tripStatus) {
                "CANCELLED" ->  {
                    getString(R.string.trip_cancelled)
                }
                "UPCOMING" -> {
                    getString(R.string.vehicle_booked_bh)
                }
                "RUNNING" -> {
                    getString(R.string.trip_started_bh)
                }
                "ONTHEWAY" -> {
                    getString(R.string.trip_started_bh)
                }
                "COMPLETED" -> {
                    getString(R.string.trip_complete)
                }
                else -> {
                    getString(R.string.vehicle_booked_bh)
                }
            }
    }

    /**
     * Observers are registered before the fetch, and the views are built before the first response
     * can fill the adapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHirePaymentConfirmationScreenView()
        initObservers()
        initViews()
        viewModel.fetchPaymentConfirmationInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; a cancelled pick or payment changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                startForResult -> {
                    handleContact(data)
                }
                2 -> {
                    refreshConfirmationPage()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            `in`.redbus.android.busHire.R.id.download_ticket_or_invoice -> {
               val downloadUrl : String =
                    if(tripStatus == "COMPLETED") {
                        String.format("%s%s", Constants.BUSHIRE_DOWNLOADINVOICE_URL, quoteCode)
                    } else {
                        String.format("%s%s", Constants.BUSHIRE_DOWNLOADTICKET_URL, quoteCode)
                    }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            }
            `in`.redbus.android.busHire.R.id.customer_care -> {

                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireConfirmScreenCustomerCareCallEvent()
                context?.also {
                    AppUtils.makeACall(it, "5550100000")
                }
            }
            `in`.redbus.android.busHire.R.id.back_btn -> {
                activity?.onBackPressed()
            }
            `in`.redbus.android.busHire.R.id.share_payment_info_btn -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireConfirmScreenShareClick()
                // Shares the confirmation page address with quote_code taken from the arguments,
                // not from the response.
                val uri = String.format("%s%s", "https://m.travelco.example/bushire/viewconfirmation.html?id=", arguments?.getString("quote_code") ?: "")
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, uri)
                startActivity(Intent.createChooser(sendIntent, null))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes the window resize while the keyboard is shown, so the editable fields in the list
        // can stay in view.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
