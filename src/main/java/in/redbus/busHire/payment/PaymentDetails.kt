/*
 * Shows the payment summary for one bus-hire quote and hands the chosen payment to the payment
 * instrumentation screen. onCreate subscribes to refresh broadcasts and onViewCreated wires the
 * click and focus listeners. onActivityCreated attaches LiveData observers, sets up the
 * trip-detail list and the keyboard listener, then requests the quote. When the quote arrives,
 * setupPaymentDetailsViews stores each payment option's amounts as text in fields and sets mode.
 * Tapping an option or the insurance box runs a toggle method that copies the matching amount into
 * subtotalAmount and the on-screen totals, and an applied offer code is re-validated with the
 * current mode on every option change.
 */
package `in`.redbus.busHire.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.round
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.BusHireScreenState
import `in`.redbus.busHire.bushirehome.BusHireViewModel
import `in`.redbus.busHire.bushirehome.poko.OfferCodeRequestPoko
import `in`.redbus.busHire.payment.adapter.TripDetailsAdapter
import `in`.redbus.busHire.payment.model.TripDetailSectionCell
import `in`.redbus.busHire.payment.viewmodel.PaymentDetailsViewModel
import `in`.redbus.busHire.srp.model.quotedetail.Quote
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailResponse
import `in`.redbus.busHire.srp.model.quotedetail.TripAndCustomer
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.srp.viewmodel.QuoteDetailViewModel
import `in`.redbus.busHire.srp.viewmodel.TripQuotesViewModel
import `in`.redbus.busHire.utils.CardFormatterTextWatcher
import android.widget.TextView
import androidx.cardview.widget.CardView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.RadioButton

/**
 * Also acts as a DataObserver.Observer so that a REFRESH_PAYMENT_PAGE broadcast reloads the quote.
 * The flags and amount strings below are shared mutable state read by the listeners, the toggle
 * methods and the fare-breakup tap, so they must be kept in step whenever one of them changes.
 */
class PaymentDetails : BusBaseFragment(), View.OnClickListener,
    DataObserver.Observer {

    /**
     * Built anew on each fare-details tap; being lateinit, it holds nothing until the first tap.
     */
    private lateinit var dialogFareBreakup: FareBreakupDialog
    private lateinit var dialogview : View

    /**
     * Flipped on every insurance-box tap; isInsuranceApplied mirrors it and is the flag the amount
     * logic actually reads.
     */
    private var isCheckboxSelected = false
    /**
     * Set only when the quote allows partial payment; the quote observer uses it to choose which
     * option card to select after setup.
     */
    private var canPayPartial = false
    /**
     * True while the partial card is selected. It decides whether an insurance toggle, an offer
     * removal or an invalid offer recomputes through the partial path or through the other card's
     * path.
     */
    private var isPartialradioSelected = false
    /**
     * These two are set from the other card's label when that card is tapped, and are read by the
     * fare-breakup tap to choose how total, payable-now and balance are derived.
     */
    private var isDistributedradioSelected = false
    private var isBalanceradioSelected = false
    /**
     * True after Apply is tapped and while the server reports the code as valid; while it is set,
     * every option change re-runs checkOfferCode.
     */
    private var isOfferApplied = false
    private var isInsuranceApplied = false
    /**
     * Null until checkOfferCode copies the field text into it; Remove resets it to null, and the
     * pay button passes it to the payment screen as it is.
     */
    private var enteredOfferCode: Any? = null
    private var  isKeyboardVisible = false
    /**
     * Kept so that onDestroyView can detach it from the activity's decor view, which outlives this
     * fragment's view.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Both are refreshed on each global layout pass. visibleScreenHeight is the visible window
     * frame height that isViewClipped compares against, and it stays 0 until the first pass.
     */
    private var windowHeight = 0
    private var visibleScreenHeight = 0
    private  val TAG = "BushirePaymentPage"
    /**
     * Fade length in milliseconds used by animateAndShowView and animateAndHideView.
     */
    private val ANIMATION_DURATION = 300L
    /**
     * Per-option amounts are kept as the text of the response's numbers. The ...ForX fields
     * include insurance and the ...PayableAmount fields do not. A missing value becomes the text
     * "null" through toString.
     */
    private var insuranceAmountForPartial = ""
    private var insuranceAmountForFull = ""
    private var insuranceAmountForBalance = ""
    private var insuranceAmountForDistributedPartial = ""
    private var partialPayableAmount = ""
    private var addtionalPayableAmount = ""
    private var balancePayableAmount = ""
    private var distributedPayableAmount = ""
    private var insuranceAmount = ""
    private var subtotalAmount = ""
    private var fullPayableAmount = ""
    /**
     * Payment mode code sent with offer validation and with the payment launch. The code sets "1"
     * for partial, "2" for full, "3" for balance, "4" for additional and "5" for distributed
     * partial.
     */
    private var mode = "1"
    private var payableNow = ""
    private var balanceAmount = ""
    /**
     * Latest shared state from bushireViewModel.state. checkOfferCode reads the offer result from
     * here, so the state observer must have delivered a value before an offer response is handled,
     * or this lateinit throws.
     */
    private lateinit var busHireScreenState: BusHireScreenState
    /**
     * Both come from the last valid offer response. discount is subtracted from an
     * insurance-inclusive amount, while discountedPrice is shown as it is when insurance is off.
     */
    private var discount = ""
    private var discountedPrice = ""
    private var amountAfterOffer = ""
    /**
     * Set from the loaded quote and read by checkOfferCode and the pay button. Tapping either of
     * them before a quote arrives throws UninitializedPropertyAccessException.
     */
    internal lateinit var quoteCode: String
    internal lateinit var tripId : String

    /**
     * Only wires listeners and sets the initial visibility. The amounts stay empty until the quote
     * observer runs, which is why the bottom bar starts hidden and the pay button ends up
     * disabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance()
            .busHireScreenEvents.sendBusHirePaymentScreenView()

        this.userVisibleHint = true

        bottom_proceed_btn.visibility = View.GONE

        // Apply stays disabled until the offer text watcher sees non-blank text.
        apply_cpn_btn.isEnabled = false

        // Copies the edited values into the summary TextViews, which are what the pay button
        // sends, then swaps the edit block back for the summary.
        update_cust_details.setOnClickListener {
            cust_name.text = cust_name_edit.text.toString()
            cust_email.text = cust_email_edit.text.toString()
            cust_mobile.text = cust_mobile_edit.text.toString()
            animateAndHideView(edit_details_block)
            animateAndShowView(cust_details_main)
            animateAndHideView(update_cust_details)
            animateAndShowView(edit_details_btn)
        }

        // Clearing a field drops its focus and shows its hint label again, while focusing a field
        // hides the label, so the two listeners keep label and field in step.
        cust_name_clear.setOnClickListener{
            cust_name_edit.setText(null)
            animateAndShowView(name_focus_tv)
            this.cust_name_edit.clearFocus()
        }

        cust_mobile_clear.setOnClickListener {
            cust_mobile_edit.setText(null)
            animateAndShowView(mobile_focus_tv)
            this.cust_mobile_edit.clearFocus()
        }

        cust_email_clear.setOnClickListener {
            cust_email_edit.setText(null)
            animateAndShowView(email_focus_tv)
            this.cust_email_edit.clearFocus()
        }

        edit_details_btn.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireEditInfoTap()
            animateAndHideView(cust_details_main)
            animateAndShowView(edit_details_block)
            animateAndHideView(edit_details_btn)
            animateAndShowView(update_cust_details)
        }

        cust_email_edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireCustEmailTap()
                animateAndHideView(email_focus_tv)
            }
        }

        cust_mobile_edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireCustContactTap()
                animateAndHideView(mobile_focus_tv)
            }
        }

        cust_name_edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                RBAnalyticsEventDispatcher.getInstance()
                    .busHireScreenEvents.sendBusHireCustNameTap()
                animateAndHideView(name_focus_tv)
            }
        }

        view_benefits.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireInsuranceViewBenefitsTap()
            // The same link both shows and hides the benefits block, choosing by the block's
            // current visibility and flipping its own label to match.
            if(show_benefits_block.visibility == View.GONE) {
                animateAndShowView(show_benefits_block)
                view_benefits.text = this.getString(R.string.hide_benefits)
            }
            else {
                view_benefits.text = this.getString(R.string.view_benefits)
                animateAndHideView(show_benefits_block)
            }
        }

        clickable_chk_box.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireInsuranceCheckTap()
            // Each checkbox tap also toggles the benefits panel through its link before the
            // insurance state flips.
            view_benefits.performClick()
            isCheckboxSelected = !isCheckboxSelected

            if (isCheckboxSelected) {
                clickable_chk_box.setBackgroundResource(R.drawable.ic_filter_checkbox_selected)
                isInsuranceApplied = true
                insurance_text.text = this.getString(R.string.trip_secured)
                insurance_text.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.black
                    )
                )
                // Both branches recompute through the selected card's toggle, so the subtotal
                // switches between the with-insurance and without-insurance amounts, for example
                // between partialPayableAmount and insuranceAmountForPartial.
                if(isPartialradioSelected) toggleWithInsrunaceSelectedForPartial()
                else toggleWithInsuranceSelected()
            } else {
                clickable_chk_box.setBackgroundResource(R.drawable.filter_checkbox_selector)
                isInsuranceApplied = false
                insurance_text.text = this.getString(R.string.click_to_secure)
                insurance_text.setTextColor(
                    ContextCompat.getColor(
                        this.requireContext(),
                        R.color.grey
                    )
                )
                if(isPartialradioSelected) toggleWithInsrunaceSelectedForPartial()
                else toggleWithInsuranceSelected()
            }
        }

        // Restyles both cards and radios, recomputes the amounts, sets mode "1" and, if an offer
        // is applied, re-validates it for that mode. isPartialradioSelected is set last, after the
        // recompute.
        const_partial.setOnClickListener { // radio button for partial payment
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHirePartialPayTap()
            const_partial.setBackgroundResource(R.drawable.border_greenishteak)
            const_dynamic.setBackgroundResource(R.drawable.bg_white_rounded_corner_with_grey_outline)
            radio_partial.setBackgroundResource(R.drawable.ic_radio_state_selected)
            radio_general_payment.setBackgroundResource(R.drawable.ic_circle_base_outlined)

            toggleWithInsrunaceSelectedForPartial()

            mode = "1"
            if (isOfferApplied) checkOfferCode()
            isPartialradioSelected = true
        }

        // The other card recomputes through toggleWithInsuranceSelected, which picks its branch
        // and mode from this card's current label text.
        const_dynamic.setOnClickListener { // radio button for other payment methods
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireFullPayTap()
            const_dynamic.setBackgroundResource(R.drawable.border_greenishteak)
            const_partial.setBackgroundResource(R.drawable.bg_white_rounded_corner_with_grey_outline)
            radio_general_payment.setBackgroundResource(R.drawable.ic_radio_state_selected)
            radio_partial.setBackgroundResource(R.drawable.ic_circle_base_outlined)

            toggleWithInsuranceSelected()

            // Which flag is set depends on the label that setupPaymentDetailsViews wrote. The
            // fare-breakup tap checks partial, then distributed, then balance.
            if (dynamic_payment_type.text == this.getString(R.string.distributed_partial)) isDistributedradioSelected = true
            else if (dynamic_payment_type.text == this.getString(R.string.pay_balance_amount)) isBalanceradioSelected = true

            if (isOfferApplied) checkOfferCode()
            isPartialradioSelected = false
        }

        // Input is forced to upper case. The watcher enables Apply in red for non-blank text and
        // greys it out otherwise, and on each change it schedules a scroll check for the field.
        offer_code.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        offer_code.addTextChangedListener(
            CardFormatterTextWatcher(offer_code,object:CardFormatterTextWatcher.CardFieldChange {
            override fun onCardFieldChange(text: String) {
                if(text.trim().isNotEmpty()) {
                    RBAnalyticsEventDispatcher.getInstance()
                        .busHireScreenEvents.sendBusHireOfferBoxInputTap()
                    apply_cpn_btn.isEnabled = true
                    apply_cpn_btn.setTextColor(resources.getColor(R.color.live_red))
                }else{
                    apply_cpn_btn.isEnabled = false
                    apply_cpn_btn.setTextColor(resources.getColor(R.color.pale_grey))
                }
                showOfferCodeEditText(offer_code)
            }
        }))

        offer_code.setOnClickListener {
            showOfferCodeEditText(it)
        }

        offer_code.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            if(hasFocus) {
                showOfferCodeEditText(offer_code)
            }

        }


        // The button's label doubles as its state: Apply validates the code and Remove clears it.
        // An invalid code also leaves the label at Remove, so the user must remove it before
        // entering another code.
        apply_cpn_btn.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireOfferApplyClickTap()
            offer_code.hint = ""
            when(apply_cpn_btn.text){

                this.getString(R.string.apply) -> {
                    isOfferApplied = true
                    offer_code.isEnabled = false
                    checkOfferCode()
                }

                this.getString(R.string.remove) -> {
                    isOfferApplied = false
                    enteredOfferCode = null
                    offer_code.setText("")
                    offer_code.hint = this.getString(R.string.enter_code)
                    animateAndHideView(coupun_text)
                    apply_cpn_btn.text = this.getString(R.string.apply)
                    enter_coupon.setBackgroundResource(R.drawable.bg_rounded_corner_horizontal_progress_bar)
                    animateAndHideView(imageView39)
                    offer_code.isEnabled = true
                    // Re-selecting the current card recomputes the subtotal now that
                    // isOfferApplied is false, which restores the undiscounted amount.
                    if (isPartialradioSelected) const_partial.performClick()
                    else const_dynamic.performClick()
                }

            }

        }

        // Sends the summary TextViews' values, the displayed subtotal with its currency prefix,
        // the mode, the insurance flag, the offer code and the quote code to the navigation
        // controller.
        proceed_btn.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireSummaryPayNowTap()
            navigationController?.launchPaymentInstrumentationScreen(
                cust_name.text.toString(),cust_email.text.toString(),
                cust_mobile.text.toString(), subtotal_amnt.text.toString(),
                mode,isInsuranceApplied,enteredOfferCode,quoteCode,this,2)

        }

        back_btn_Payment_Details.setOnClickListener{
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireSummaryBackArrowTap()
            navigationController?.popTopFragment()
        }

        // Opens the insurance terms in WebviewActivity, passing the page title and address as
        // extras.
        tnc.setOnClickListener{
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendBusHireInsuranceTnCTap()
            val intent = Intent(this.activity, WebviewActivity::class.java).apply {
                putExtra("url_title",getString(R.string.bus_hire_title))
                putExtra(Constants.BUSHIRE_TERMS_AND_CONDITIONS,"https://www.acko.com/redbus_hire/tc/")
            }
            startActivity(intent)
        }
        // Stays disabled until setupPaymentDetailsViews runs with a quote.
        proceed_btn.isEnabled= false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bushire_payment_details, container, false)
    }

    /**
     * Must run once the view exists, because the observers are bound to viewLifecycleOwner and the
     * quote observer touches views.
     */
    private fun initObservers(){

        val quoteDetailObserver = Observer<QuoteDetailResponse> { response ->
            response?.let {
                // Only the first quote in the response is used; a response with no quotes leaves
                // the screen unchanged.
                val quote = it.response?.quotes?.firstOrNull()
                quote?.let {
                    quoteCode = it.quoteCode?:""
                    // The content is hidden and the loader shown first; setupPaymentDetailsViews
                    // reveals the content again when it is given a quote.
                    payment_details_frame.visibility = View.GONE
                    payment_details.visibility = View.GONE
                    bottom_proceed_btn.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                    setupPaymentDetailsViews(quote)
                    setupCustomerDetails(response.response?.tripAndCustomer)
                    // Selects a card after setup so that subtotal, mode and insurance math come
                    // from the toggle methods. With partial and full both allowed, setup ends with
                    // mode "2" and the full amount, and this click then resets mode to "1" and the
                    // subtotal to partialPayableAmount.
                    if(canPayPartial)const_partial.performClick() else const_dynamic.performClick()
                }
            }
        }

        // Trip-detail cells go to the adapter set in initViews; if the adapter is missing, the
        // safe cast makes this a no-op.
        paymentDetailsViewModel.quoteDetailCellsLDState.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            list -> val adapter = trip_details_recyler_view.adapter as? TripDetailsAdapter
                adapter?.setData(list as ArrayList<TripDetailSectionCell>)

        })

        bushireViewModel.state.observe(viewLifecycleOwner, Observer {   // common bus hire screen state
            busHireScreenState = it
        })
        quoteDetailViewModel.quoteDetailLDState.observe(viewLifecycleOwner, quoteDetailObserver)
        quoteDetailViewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            // Request errors from the quote view model are shown only as a long toast.
            Toast.makeText(context,it,Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Change animations are turned off so that updating cells in place does not cross-fade them.
     */
    private fun initViews(){
        val adapter = TripDetailsAdapter(arrayListOf())

        trip_details_recyler_view.adapter = adapter
        trip_details_recyler_view.layoutManager = LinearLayoutManager(this.context)

        val itemAnimator = trip_details_recyler_view.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        setSoftKeyboardStateListener()
    }

    /**
     * Both view models get the same code: the argument from newInstance if present, otherwise the
     * quoteCode field, which throws if it was never set.
     */
    private fun makeAPICalls(){
        quoteDetailViewModel.getQuotes(arguments?.getString("quote_code") ?: quoteCode)
        paymentDetailsViewModel.getQuotes(arguments?.getString("quote_code") ?: quoteCode)
    }

    /**
     * Observers, the list adapter and the keyboard listener are set up before the requests are
     * sent, so the adapter exists when the trip-detail cells arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance()
            .busHireScreenEvents.sendBusHireFrstScrn_Load()
        initObservers()
        initViews()
        makeAPICalls()
    }

    override fun onClick(v: View) {
        TODO("not implemented")
    }

    /**
     * Registration here pairs with removal in onDestroy, so refresh broadcasts reach the fragment
     * for its whole life, not only while its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataObserver.getInstance().addObserver(
            ObserverDataType.REFRESH_PAYMENT_PAGE,
            this
        )
    }

    override fun onDestroyView() {
        // Without this removal the listener would stay on the activity's decor view and keep
        // running after this view is gone.
        keyboardLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        DataObserver.getInstance().removeObserver(
            ObserverDataType.REFRESH_PAYMENT_PAGE,
            this
        )
    }

    /**
     * A REFRESH_PAYMENT_PAGE event re-requests the quote and the trip cells; any other type, or a
     * null type, is ignored.
     */
    override fun update(observerDataTypeName: ObserverDataType?, data: Bundle?) {
        if (observerDataTypeName != null) {
            when (observerDataTypeName) {
                ObserverDataType.REFRESH_PAYMENT_PAGE -> {
                    if (data != null) {
                        val quoteCode = data.getString("QuoteCode")

                    }
                    makeAPICalls()
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * makeAPICalls reads quote_code back from these arguments.
         */
        fun newInstance(tripId: String,quoteCode : String,fromPaymentConfirmation : Boolean) =
            PaymentDetails().apply {
                arguments = Bundle().apply {
                    putString("trip_id", tripId)
                    putString("quote_code",quoteCode)
                    putBoolean("from_confirmation",fromPaymentConfirmation)
                }
            }
    }

    /**
     * Called with null, it shows the loader and hides the content. Otherwise the branches below
     * run in order, and later ones overwrite the mode, subtotalAmount and labels written by
     * earlier ones.
     */
    private fun setupPaymentDetailsViews(data : Quote?){
        data?.let {
            loader.visibility = View.GONE
            payment_details_frame.visibility = View.VISIBLE
            bottom_proceed_btn.visibility = View.VISIBLE
            payment_details.visibility = View.VISIBLE
            tripId = it.tripId.toString()
            //insurance start --
            insuranceAmount = it.paymentOptions?.insuranceAmount?.toString() ?: ""
            insurance_amnt.text = this.getString(R.string.rupee_with_space) + insuranceAmount
            // Text of the extra-km fare, captured once per quote for the breakup dialog.
            var extraKms = it.fareObject?.fareEKm.toString()
            var total = ""
            var insForBreakup = ""
            proceed_btn.isEnabled = true
            // The listener is replaced on each quote load and captures that quote. With insurance
            // on, a subtotal of "1250.0" and insurance of "50" give a total of 1200.0 before
            // round(2). In balance mode, a final fare of 5000 and a subtotal of 2000 give a
            // balance of 3000.0. Parsing throws if either string is not numeric.
            show_fare_details.setOnClickListener { _ ->
                RBAnalyticsEventDispatcher.getInstance()
                    .busHireScreenEvents.sendBusHireSubtotalClickTap()
                if(isInsuranceApplied){
                    insForBreakup= insuranceAmount
                    total = (subtotalAmount.toDouble() - insuranceAmount.toDouble()).round(2).toString()
                }else{
                    insForBreakup= ""
                    total = subtotalAmount
                }
                if(isPartialradioSelected){
                    payableNow = it.paymentOptions?.partialPayment?.partialFinal.toString()
                    balanceAmount = it.paymentOptions?.partialPayment?.balanceAmount.toString()
                }else if(isDistributedradioSelected){
                    total = it.fareObject?.finalFare.toString()
                    payableNow = it.paymentOptions?.distributedPayment?.distributedPartialFinal.toString()
                    balanceAmount = it.paymentOptions?.distributedPayment?.balanceAmount.toString()
                }else if(isBalanceradioSelected) {
                    payableNow = ""
                    total = it.fareObject?.finalFare.toString()
                    balanceAmount = (total.toDouble() - subtotalAmount.toDouble()).round(2).toString()
                }else {
                    payableNow = ""
                    balanceAmount = ""
                }
                dialogview = layoutInflater.inflate(R.layout.bushire_fare_breakup, null)

                // A fresh dialog is built on each tap from the fare breakup lines, payable-now,
                // balance, extra km, total, the displayed subtotal text, insurance and discount.
                dialogFareBreakup  = FareBreakupDialog.newInstance(it.fareBreakUp as ArrayList<String>,payableNow,balanceAmount,extraKms,total,subtotal_amnt.text.toString(),insForBreakup,discount)
                // The cast requires the hosting context to be an AppCompatActivity.
                dialogFareBreakup.show((context as AppCompatActivity).supportFragmentManager.beginTransaction(),"ContentValues")

            }
            // A null isFreeCancellation counts as free cancellation, so freeCancellationTill must
            // then be present or the !! throws.
            if(it.isFreeCancellation != false) {
                free_cancel_layout.setBackgroundResource(R.color.pale_grey)
                free_cancellation_date.text = this.getString(R.string.free_cancellation_till) + " " + DateUtils.getFormattedDateWithDayFromMillis(it.freeCancellationTill!!.toLong()).toString()
            }else{
                free_cancellation_date.visibility = View.INVISIBLE
                free_cancel_layout.setBackgroundResource(R.color.white_95)
            }
            // When canPay is false, the layout switches to the view-only state handled further
            // down.
            if(it.paymentOptions?.canPay == true){
                if(it.paymentOptions!!.canPayPartial == true){
                    canPayPartial = true
                    dynamic_payment_type.text = this.getString(R.string.pay_partial)

                    mode = "1"
                    partialPayableAmount = it.paymentOptions!!.partialPayment?.partialFinal.toString()
                    insuranceAmountForPartial = it.paymentOptions!!.partialPayment?.partialAmountWithInsurance.toString()
                    // The subtotal starts at the partial amount without insurance, matching the
                    // unchecked insurance box.
                    subtotalAmount = partialPayableAmount

                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + partialPayableAmount

                    animateAndShowView(coupon_block)
                    proceed_btn_subtxt.visibility = View.VISIBLE
                    proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + it.paymentOptions!!.partialPayment?.partialFinal + " " + this.getString(R.string.to_confirm)
                    animateAndShowView(pay_partial_block)
                    pay_partial_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.partialPayment?.partialFinal.toString()
                    partial_label_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.partialPayment?.balanceAmount.toString()
                    partial_label_date.text = DateUtils.getDateAsDD_MM_YYYY(it.paymentOptions!!.partialPayment?.dateOfFinalPayment) + " " + DateUtils.getTimeFromDate(it.paymentOptions!!.partialPayment?.dateOfFinalPayment)
                }else{
                    animateAndHideView(pay_partial_block)
                    // With no partial option, the other card is selected right away. The quote
                    // observer clicks it again after setup, once the branches below have set its
                    // label.
                    const_dynamic.performClick()
                }
                // Full, balance, additional and distributed partial are exclusive in this chain.
                // The first allowed one fills the other card and overrides mode and subtotal; if
                // none is allowed, the option block is hidden.
                if(it.paymentOptions!!.canPayFull == true){
                    mode = "2"

                    fullPayableAmount = it.paymentOptions!!.fullPayment?.fullFinal.toString()
                    insuranceAmountForFull = it.paymentOptions!!.fullPayment?.fullAmountWithInsurance.toString()
                    subtotalAmount = fullPayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + fullPayableAmount
                    proceed_btn_subtxt.visibility = View.VISIBLE
                    proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + it.paymentOptions!!.fullPayment?.fullFinal + " " + this.getString(R.string.now_to_book)
                    dynamic_payment_type.text = this.getString(R.string.pay_full)
                    dynamic_payment_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.fullPayment?.fullFinal.toString()
                    dynamic_payment_subtxt.visibility = View.GONE
                    animateAndShowView(coupon_block)

                }else if(it.paymentOptions!!.canPayBalance == true){
                    // Balance and additional payments hide the insurance and coupon blocks and the
                    // edit-details button.
                    mode = "3"
                    insurance.visibility = View.GONE
                    balancePayableAmount = it.paymentOptions!!.balancePayment?.balanceFinal.toString()
                    insuranceAmountForBalance = it.paymentOptions!!.balancePayment?.balanceAmountWithInsurance.toString()
                    subtotalAmount = balancePayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + balancePayableAmount
                    animateAndHideView(edit_details_btn)
                    animateAndHideView(coupon_block)
                    animateAndHideView(pay_partial_block)
                    dynamic_payment_subtxt.visibility  = View.VISIBLE
                    dynamic_payment_type.text = this.getString(R.string.pay_balance_amount)
                    dynamic_payment_subtxt.text = this.getString(R.string.pay_inr) +  " " +this.getString(R.string.rupee_with_space) + it.paymentOptions!!.balancePayment?.balanceFinal + " "+ this.getString(R.string.complete_payment)
                    dynamic_payment_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.balancePayment?.balanceFinal.toString()
                }else if(it.paymentOptions!!.canPayAdditionalPayment == true){
                    mode = "4"
                    insurance.visibility = View.GONE
                    addtionalPayableAmount = it.paymentOptions!!.additionalPayment?.additionalFinal.toString()
                    subtotalAmount = addtionalPayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + addtionalPayableAmount
                    edit_details_btn.visibility =  View.GONE
                    coupon_block.visibility =  View.GONE
                    pay_partial_block.visibility =  View.GONE
                    dynamic_payment_subtxt.visibility  = View.VISIBLE
                    dynamic_payment_type.text = this.getString(R.string.pay_extra)
                    dynamic_payment_subtxt.text = this.getString(R.string.pay_inr) +  " " +this.getString(R.string.rupee_with_space) +  it.paymentOptions!!.additionalPayment?.additionalAmount + " " + this.getString(R.string.extra_kms)
                    dynamic_payment_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.additionalPayment?.additionalAmount.toString()
                }else if(it.paymentOptions!!.canPayDistributedPaymentPartial == true){
                    // Distributed partial keeps insurance, coupon and edit details visible and,
                    // like partial, shows the amount due now.
                    mode = "5"
                    distributedPayableAmount = it.paymentOptions!!.distributedPayment?.distributedPartialFinal.toString()
                    subtotalAmount = distributedPayableAmount
                    insuranceAmountForDistributedPartial = it.paymentOptions!!.distributedPayment?.distributedPartialWithInsurance.toString()
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + distributedPayableAmount
                    insurance.visibility = View.VISIBLE
                    edit_details_btn.visibility =  View.VISIBLE
                    animateAndShowView(coupon_block)
                    pay_partial_block.visibility =  View.GONE
                    dynamic_payment_subtxt.visibility  = View.VISIBLE
                    dynamic_payment_type.text = this.getString(R.string.distributed_partial)
                    dynamic_payment_subtxt.text = this.getString(R.string.pay_inr) + " " + this.getString(R.string.rupee_with_space)+ it.paymentOptions!!.distributedPayment?.distributedPartialFinal + " " + this.getString(R.string.to_confirm) + " and balance to driver at the start of journey."
                    dynamic_payment_amnt.text = this.getString(R.string.rupee_with_space) + it.paymentOptions!!.distributedPayment?.distributedPartialFinal.toString()
                    proceed_btn_subtxt.visibility = View.VISIBLE
                    proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + it.paymentOptions!!.distributedPayment?.distributedPartialFinal + " " + this.getString(R.string.to_confirm)
                }else{
                    payment_option.visibility = View.GONE
                }

            }else{
                // Without canPay the screen shows only the trip details, and the pay bar stays
                // hidden.
                customer_details.visibility = View.GONE
                insurance.visibility = View.GONE
                payment_option.visibility = View.GONE
                coupon_block.visibility = View.GONE
                free_cancel_block.visibility = View.GONE
                trip_details.visibility = View.VISIBLE
                trip_details.visibility = View.VISIBLE
                trip_details.visibility = View.VISIBLE
                bottom_proceed_btn.visibility = View.GONE
            }
        }?:run {
            // A null quote keeps the loader up and the content hidden.
            loader.visibility = View.VISIBLE
            payment_details_frame.visibility = View.GONE
            payment_details.visibility = View.GONE
            bottom_proceed_btn.visibility = View.GONE
        }
    }

   /**
    * Fills both the summary TextViews and the edit fields from the trip's customer, so editing
    * starts from the stored values. A null value leaves them and the loader untouched.
    */
   private fun setupCustomerDetails(data: TripAndCustomer?){
       println(data)
       data?.let {
           cust_name.text = it.name
           cust_email.text = it.email
           cust_mobile.text = it.mobile
           cust_email_edit.setText(it.email)
           cust_name_edit.setText(it.name)
           cust_mobile_edit.setText(it.mobile)
           loader.visibility = View.GONE
       }
    }

    /**
     * The view stays laid out while it fades over ANIMATION_DURATION and becomes GONE only in
     * onAnimationEnd.
     */
    fun animateAndHideView(view: View){
        view.animate().alpha(0F).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                view.visibility = View.GONE
            }
        })
    }

    fun animateAndShowView(view: View){
        view.visibility = View.VISIBLE
        // Clearing the listener matters: a ViewPropertyAnimator keeps its listener across
        // animations, so an earlier hide's GONE listener would otherwise fire at the end of this
        // fade-in.
        view.animate().alpha(1F).setDuration(ANIMATION_DURATION).setListener(null)
    }



    /**
     * Picks its branch by matching the other card's label against string resources, so the label
     * written in setupPaymentDetailsViews decides the mode. A label that matches no branch changes
     * nothing.
     */
    private fun toggleWithInsuranceSelected(){


        when(dynamic_payment_type.text){
            this@PaymentDetails.getString(R.string.pay_extra) -> { // when we have only additional payment to pay in payment option block
                if (isInsuranceApplied) {
                    subtotalAmount = addtionalPayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + addtionalPayableAmount
                    proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + addtionalPayableAmount + " " +this.getString(R.string.now_to_book)
                } else {
                    subtotalAmount = addtionalPayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + addtionalPayableAmount
                    proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + addtionalPayableAmount + " " +this.getString(R.string.now_to_book)

                }
                mode = "4"
            }

            // With an offer applied and insurance on, the discount comes off the
            // insurance-inclusive amount, so 5050 minus 200 gives 4850.0 before round(2). Without
            // insurance, the server's discountedPrice is shown as it is.
            this.getString(R.string.pay_full) -> { // when we have only full payment to pay in payment option block
                if (isInsuranceApplied) {
                    subtotalAmount = insuranceAmountForFull
                    subtotal_amnt.text =  this.getString(R.string.rupee_with_space) + insuranceAmountForFull
                    proceed_btn_subtxt.text =  this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + insuranceAmountForFull + " " +this.getString(R.string.now_to_book)
                } else {
                    subtotalAmount = fullPayableAmount
                    subtotal_amnt.text =  this.getString(R.string.rupee_with_space) + fullPayableAmount
                    proceed_btn_subtxt.text =  this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + fullPayableAmount + " " +this.getString(R.string.now_to_book)
                }
                if (isOfferApplied && isInsuranceApplied){
                    amountAfterOffer = (insuranceAmountForFull.toDouble() - discount.toDouble()).round(2).toString()
                    handleAmountForOffer(amountAfterOffer)
                }else if (isOfferApplied){
                    amountAfterOffer = discountedPrice
                    handleAmountForOffer(amountAfterOffer)
                }
                mode = "2"
            }

            // The balance branch uses balancePayableAmount whatever the insurance and offer state.
            this.getString(R.string.pay_balance_amount) -> { // when we have only balance payment to pay in payment option block
                subtotalAmount = balancePayableAmount

                subtotal_amnt.text = this.getString(R.string.rupee_with_space) + balancePayableAmount
                proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + balancePayableAmount + " " +this.getString(R.string.now_to_book)
                mode = "3"
            }

            // Follows the same insurance and offer rules as the full branch, applied to the
            // distributed partial amounts.
            this.getString(R.string.distributed_partial) -> { // when we have only distributed partial payment to pay in payment option block
                if (isInsuranceApplied) {
                    subtotalAmount = insuranceAmountForDistributedPartial
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + insuranceAmountForDistributedPartial
                    proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + insuranceAmountForDistributedPartial + " " + this.getString(R.string.to_confirm)

                } else {
                    subtotalAmount = distributedPayableAmount
                    subtotal_amnt.text = this.getString(R.string.rupee_with_space) + distributedPayableAmount
                    proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + distributedPayableAmount + " " + this.getString(R.string.to_confirm)
                }
                if (isOfferApplied && isInsuranceApplied){
                    amountAfterOffer = (insuranceAmountForDistributedPartial.toDouble() - discount.toDouble()).round(2).toString()
                    handleAmountForOffer(amountAfterOffer)
                } else if (isOfferApplied){
                    amountAfterOffer = discountedPrice
                    handleAmountForOffer(amountAfterOffer)
                }
                mode = "5"
            }
        }
    }

    /**
     * Applies the same insurance and offer rules to the partial amounts. It leaves mode unchanged;
     * const_partial sets mode "1" itself.
     */
    private fun toggleWithInsrunaceSelectedForPartial(){
        if (isInsuranceApplied) {
            subtotalAmount = insuranceAmountForPartial
            subtotal_amnt.text = this.getString(R.string.rupee_with_space) + insuranceAmountForPartial
            proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + insuranceAmountForPartial + " " + this.getString(R.string.to_confirm)
        } else {
            subtotalAmount = partialPayableAmount
            subtotal_amnt.text = this.getString(R.string.rupee_with_space) + partialPayableAmount
            proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + partialPayableAmount + " " + this.getString(R.string.to_confirm)
        }

        if (isOfferApplied && isInsuranceApplied){
            amountAfterOffer = (insuranceAmountForPartial.toDouble() - discount.toDouble()).round(2).toString()
            handleAmountForOffer(amountAfterOffer)
        } else if (isOfferApplied){
            amountAfterOffer = discountedPrice
            handleAmountForOffer(amountAfterOffer)
        }
    }

    /**
     * Sends the field text, the current mode and the quote code for validation. Earlier observers
     * are removed first so that only one handler reacts. skipStale swallows the value LiveData
     * replays on observe when a result is already held, so only the response to this request is
     * handled.
     */
    private fun checkOfferCode(){
        enteredOfferCode = offer_code.text.toString()

        val req = OfferCodeRequestPoko(mode,enteredOfferCode.toString(),quoteCode)

        bushireViewModel.offerDetailsState.removeObservers(viewLifecycleOwner)
        var skipStale = bushireViewModel.offerDetailsState.value != null
        bushireViewModel.offerDetailsState.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (skipStale) {
                skipStale = false
                return@Observer
            }
            // The result is read from busHireScreenState rather than from the observed value
            // itself.
            when(busHireScreenState.offerCodeResponsePoko?.response?.data?.isOfferValid) {
                true -> {
                    isOfferApplied = true
                    discount = busHireScreenState.offerCodeResponsePoko!!.response.data.offerDiscount
                    discountedPrice = busHireScreenState.offerCodeResponsePoko!!.response.data.discountedPrice
                    enter_coupon.setBackgroundResource(R.drawable.border_dotted_greenish)
                    apply_cpn_btn.text = getString(R.string.remove)
                    animateAndShowView(coupun_text)
                    coupun_text.setTextColor(resources.getColor(R.color.greenish_teal))
                    coupun_text.text = this.getString(R.string.got_off) + " " + this.getString(R.string.rupee_with_space) + busHireScreenState.offerCodeResponsePoko!!.response.data.offerDiscount + " off!"
                    animateAndShowView(imageView39)
                    imageView39.setBackgroundResource(R.drawable.ic_tick_drawable)
                    if (isInsuranceApplied) {
                        // With insurance on, the insurance amount is added to discountedPrice, so
                        // 900 plus 50 is shown as 950.0.
                        subtotal_amnt.text = this.getString(R.string.rupee_with_space) + (discountedPrice.toDouble() + insuranceAmount.toDouble()).round(2).toString()
                        proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + (discountedPrice.toDouble() + insuranceAmount.toDouble()).round(2).toString() + " " + this.getString(R.string.to_confirm)
                    } else {
                        subtotal_amnt.text = this.getString(R.string.rupee_with_space) + busHireScreenState.offerCodeResponsePoko?.response?.data?.discountedPrice
                        proceed_btn_subtxt.text = this.getString(R.string.pay_only) + " " + this.getString(R.string.rupee_with_space) + busHireScreenState.offerCodeResponsePoko?.response?.data?.discountedPrice + " " + this.getString(R.string.to_confirm)
                    }
                }
                // An invalid or missing result clears isOfferApplied and re-clicks the selected
                // card to restore the undiscounted totals. The re-click does not re-validate,
                // because the flag is already false.
                null,false -> {
                    isOfferApplied = false
                    animateAndShowView(coupun_text)
                    apply_cpn_btn.text = this.getString(R.string.remove)
                    enter_coupon.setBackgroundResource(R.drawable.bg_border_red_dotted)
                    coupun_text.text = this.getString(R.string.invalid_code)
                    coupun_text.setTextColor(resources.getColor(R.color.live_red))
                    animateAndShowView(imageView39)
                    imageView39.setBackgroundResource(R.drawable.ic_cross_dbt)
                    if (isPartialradioSelected) const_partial.performClick()
                    else const_dynamic.performClick()
                }
            }
        })

        // Called after the observer is attached, so the result of this request is caught.
        bushireViewModel.validateOffer(req)

    }

    /**
     * Checks again 800 ms later and, if the offer field lies outside the visible frame, scrolls
     * the list by 300 px.
     */
    private fun showOfferCodeEditText(view:View){
        view.postDelayed(object : Runnable {
            override fun run() {
                val isClipped = isViewClipped(offer_code)
                if (isClipped) {
                    payment_details.smoothScrollBy(0,300)
                }
            }
        }, 800)
    }

    private fun setSoftKeyboardStateListener() {
        // Returns without installing a listener when the fragment has no activity window.
        val decorView = activity?.window?.decorView ?: return

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private val windowVisibleDisplayFrame = Rect()
            private var lastVisibleDecorViewHeight: Int = 0


            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)

                val visibleDecorViewHeight = windowVisibleDisplayFrame.height()
                // windowHeight is the visible height plus 150, so the check below reduces to last
                // height greater than current height plus 150. A drop from 1800 to 1000 px sets
                // the flag, while a drop from 1800 to 1700 does not.
                windowHeight = windowVisibleDisplayFrame.height()+150
                visibleScreenHeight = visibleDecorViewHeight

                // The first pass only records a height, since there is nothing yet to compare
                // against.
                if (lastVisibleDecorViewHeight != 0){
                    isKeyboardVisible = (lastVisibleDecorViewHeight > visibleDecorViewHeight + (windowHeight - visibleDecorViewHeight))

                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight

            }

        }
        keyboardLayoutListener = listener
        decorView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    /**
     * A view whose location cannot be found counts as clipped. Before the first layout pass
     * visibleScreenHeight is 0, so any view with a positive bottom also counts as clipped.
     */
    fun isViewClipped(view: View): Boolean {
        val location = UIUtils.locateView(view) ?: return true
        return location.top < 0 || location.bottom > visibleScreenHeight
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so they
     * live as long as the fragment's ViewModelStore.
     */
    private val paymentDetailsViewModel: PaymentDetailsViewModel by lazy {
        ViewModelProvider(this , BaseViewModelFactory(PaymentDetailsViewModelProvider(this))).get(PaymentDetailsViewModel::class.java)
    }
    internal val quoteDetailViewModel: QuoteDetailViewModel by lazy {
        ViewModelProvider(this , BaseViewModelFactory(QuoteDetailViewModelProvider)).get(QuoteDetailViewModel::class.java)
    }
    private val tripQuoteViewModel: TripQuotesViewModel by lazy {
        ViewModelProvider(this , BaseViewModelFactory(TripQuoteViewModelProvider)).get(TripQuotesViewModel::class.java)
    }

    /**
     * Holds the shared screen state and the offer result that checkOfferCode works with.
     */
    internal val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory(BushireViewModelProvider)).get(BusHireViewModel::class.java)
    }

    /**
     * Updates only the two displayed texts; subtotalAmount keeps the undiscounted value, which is
     * what the fare-breakup tap uses.
     */
    private fun handleAmountForOffer(amount : String){

        subtotal_amnt.text = this.getString(R.string.rupee_with_space) + amount
        proceed_btn_subtxt.text = this.getString(R.string.pay) + " " + this.getString(R.string.rupee_with_space) + amount + " " + this.getString(R.string.now_to_book)

    }
}

// Views of bushire_payment_details, looked up by id in place of the synthetic view properties.
private val PaymentDetails.apply_cpn_btn get() = requireView().findViewById<TextView>(R.id.apply_cpn_btn)
/**
 * Each getter calls requireView and findViewById on every access, so it throws
 * IllegalStateException when the fragment has no view, for instance in a delayed callback after
 * onDestroyView.
 */
private val PaymentDetails.back_btn_Payment_Details get() = requireView().findViewById<View>(R.id.back_btn_Payment_Details)
private val PaymentDetails.bottom_proceed_btn get() = requireView().findViewById<CardView>(R.id.bottom_proceed_btn)
private val PaymentDetails.clickable_chk_box get() = requireView().findViewById<View>(R.id.clickable_chk_box)
private val PaymentDetails.const_dynamic get() = requireView().findViewById<View>(R.id.const_dynamic)
private val PaymentDetails.const_partial get() = requireView().findViewById<View>(R.id.const_partial)
private val PaymentDetails.coupon_block get() = requireView().findViewById<View>(R.id.coupon_block)
private val PaymentDetails.coupun_text get() = requireView().findViewById<TextView>(R.id.coupun_text)
private val PaymentDetails.cust_details_main get() = requireView().findViewById<View>(R.id.cust_details_main)
private val PaymentDetails.cust_email get() = requireView().findViewById<TextView>(R.id.cust_email)
private val PaymentDetails.cust_email_clear get() = requireView().findViewById<View>(R.id.cust_email_clear)
private val PaymentDetails.cust_email_edit get() = requireView().findViewById<TextView>(R.id.cust_email_edit)
private val PaymentDetails.cust_mobile get() = requireView().findViewById<TextView>(R.id.cust_mobile)
private val PaymentDetails.cust_mobile_clear get() = requireView().findViewById<View>(R.id.cust_mobile_clear)
private val PaymentDetails.cust_mobile_edit get() = requireView().findViewById<TextView>(R.id.cust_mobile_edit)
private val PaymentDetails.cust_name get() = requireView().findViewById<TextView>(R.id.cust_name)
private val PaymentDetails.cust_name_clear get() = requireView().findViewById<View>(R.id.cust_name_clear)
private val PaymentDetails.cust_name_edit get() = requireView().findViewById<TextView>(R.id.cust_name_edit)
private val PaymentDetails.customer_details get() = requireView().findViewById<View>(R.id.customer_details)
private val PaymentDetails.dynamic_payment_amnt get() = requireView().findViewById<TextView>(R.id.dynamic_payment_amnt)
private val PaymentDetails.dynamic_payment_subtxt get() = requireView().findViewById<TextView>(R.id.dynamic_payment_subtxt)
/**
 * Its text is compared against string resources to choose the toggleWithInsuranceSelected branch
 * and the flags set by the other card.
 */
private val PaymentDetails.dynamic_payment_type get() = requireView().findViewById<TextView>(R.id.dynamic_payment_type)
private val PaymentDetails.edit_details_block get() = requireView().findViewById<View>(R.id.edit_details_block)
private val PaymentDetails.edit_details_btn get() = requireView().findViewById<EditText>(R.id.edit_details_btn)
private val PaymentDetails.email_focus_tv get() = requireView().findViewById<View>(R.id.email_focus_tv)
private val PaymentDetails.enter_coupon get() = requireView().findViewById<View>(R.id.enter_coupon)
private val PaymentDetails.free_cancel_block get() = requireView().findViewById<View>(R.id.free_cancel_block)
private val PaymentDetails.free_cancel_layout get() = requireView().findViewById<View>(R.id.free_cancel_layout)
private val PaymentDetails.free_cancellation_date get() = requireView().findViewById<TextView>(R.id.free_cancellation_date)
private val PaymentDetails.imageView39 get() = requireView().findViewById<View>(R.id.imageView39)
private val PaymentDetails.insurance get() = requireView().findViewById<View>(R.id.insurance)
private val PaymentDetails.insurance_amnt get() = requireView().findViewById<TextView>(R.id.insurance_amnt)
private val PaymentDetails.insurance_text get() = requireView().findViewById<TextView>(R.id.insurance_text)
private val PaymentDetails.loader get() = requireView().findViewById<View>(R.id.loader)
private val PaymentDetails.mobile_focus_tv get() = requireView().findViewById<View>(R.id.mobile_focus_tv)
private val PaymentDetails.name_focus_tv get() = requireView().findViewById<View>(R.id.name_focus_tv)
/**
 * Input filter, text watcher, click and focus listeners are all attached to this field in
 * onViewCreated.
 */
private val PaymentDetails.offer_code get() = requireView().findViewById<EditText>(R.id.offer_code)
private val PaymentDetails.partial_label_amnt get() = requireView().findViewById<TextView>(R.id.partial_label_amnt)
private val PaymentDetails.partial_label_date get() = requireView().findViewById<TextView>(R.id.partial_label_date)
private val PaymentDetails.pay_partial_amnt get() = requireView().findViewById<TextView>(R.id.pay_partial_amnt)
private val PaymentDetails.pay_partial_block get() = requireView().findViewById<View>(R.id.pay_partial_block)
/**
 * The scrollable content that showOfferCodeEditText scrolls to reveal the offer field.
 */
private val PaymentDetails.payment_details get() = requireView().findViewById<RecyclerView>(R.id.payment_details)
private val PaymentDetails.payment_details_frame get() = requireView().findViewById<View>(R.id.payment_details_frame)
private val PaymentDetails.payment_option get() = requireView().findViewById<View>(R.id.payment_option)
/**
 * Its enabled state gates leaving this screen to pay.
 */
private val PaymentDetails.proceed_btn get() = requireView().findViewById<Button>(R.id.proceed_btn)
private val PaymentDetails.proceed_btn_subtxt get() = requireView().findViewById<TextView>(R.id.proceed_btn_subtxt)
private val PaymentDetails.radio_general_payment get() = requireView().findViewById<RadioButton>(R.id.radio_general_payment)
private val PaymentDetails.radio_partial get() = requireView().findViewById<RadioButton>(R.id.radio_partial)
private val PaymentDetails.show_benefits_block get() = requireView().findViewById<View>(R.id.show_benefits_block)
private val PaymentDetails.show_fare_details get() = requireView().findViewById<View>(R.id.show_fare_details)
/**
 * Its text, currency prefix included, is what the pay button sends as the amount.
 */
private val PaymentDetails.subtotal_amnt get() = requireView().findViewById<TextView>(R.id.subtotal_amnt)
private val PaymentDetails.tnc get() = requireView().findViewById<View>(R.id.tnc)
private val PaymentDetails.trip_details get() = requireView().findViewById<View>(R.id.trip_details)
private val PaymentDetails.trip_details_recyler_view get() = requireView().findViewById<RecyclerView>(R.id.trip_details_recyler_view)
private val PaymentDetails.update_cust_details get() = requireView().findViewById<View>(R.id.update_cust_details)
/**
 * Its label switches between the view and hide benefits strings.
 */
private val PaymentDetails.view_benefits get() = requireView().findViewById<TextView>(R.id.view_benefits)
