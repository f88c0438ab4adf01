/*
 * Fragment that lists the payment options for a bus hire quote, checks the input for the chosen
 * option, asks the view model to create an order and then opens a web view that posts the payment
 * form. The shared view model state is observed twice: the first observer stores it in
 * busHireScreenState and reveals the wallet rows, and the second turns each new order response
 * into a web view launch. onClick keeps selectedPI, BankId, the radio images and the detail blocks
 * in step. Results return through onActivityResult, with request 1 from the net banking picker and
 * request 101 from the web view, and lead to a failure or a confirmation screen.
 */
package `in`.redbus.busHire.payment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.net.URLEncoder
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.util.Luhn
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.BusHireScreenState
import `in`.redbus.busHire.bushirehome.BusHireViewModel
import `in`.redbus.busHire.bushirehome.activity.QuotesAcitivity
import `in`.redbus.busHire.bushirehome.poko.CreateOrderRequestPoko
import `in`.redbus.busHire.bushirehome.poko.PaymentSubType
import `in`.redbus.busHire.utils.CardFormatterTextWatcher

/**
 * Same value as the request code that createOrderObserver passes to startActivityForResult and
 * that onActivityResult checks as a literal.
 */
const val BUS_HIRE_PAYMENT_UPDATE = 101

class BushirePaymentInstrument(customerName: String, customerEmail: String, customerMobile: String, paymentAmount: String, mode: String, isInsuranceApplied: Boolean, offerCode: Any?, quoteCode: String) : BusBaseFragment(), View.OnClickListener {
    private val TAG = "BHPaymentInstPage"
    private val ANIMATION_DURATION: Long = 300L
    /**
     * Starts as the passed amount and is overwritten with the order's finalFare before the post
     * data is built. amountToPay keeps the passed value for the header and the button text.
     */
    private var amount: String = ""
    private val amountToPay: String
    private var mode: String = ""
    private var CustomerName: String = ""
    private var CustomerEmail: String = ""
    private var Phone: String = ""
    /**
     * Bank id chosen in the net banking picker. An empty value blocks proceeding with net banking.
     * Selecting any option other than net banking resets it to empty.
     */
    private var BankId: String = ""
    /**
     * Holds the text of a string resource that names the chosen option. onViewCreated sets it to
     * empty, and onClick and createOrderObserver compare it with getString results, so the
     * resource text acts as the key.
     */
    private lateinit var selectedPI: String
    private var BankName: String = ""
    private val cardIdentifier = CardIdentifier()
    private var offerCode: Any? = null
    private var quoteCode = ""
    private var isInsuranceApplied = false
    /**
     * Sub types of the "NB" payment type, handed to the net banking picker.
     */
    internal lateinit var netBankingData: List<PaymentSubType>
    /**
     * Latest view model state. The first state observer writes it, and createOrderObserver and its
     * pgTypeId lookups read it.
     */
    private lateinit var busHireScreenState: BusHireScreenState
    /**
     * Form-encoded body for the web view, rebuilt from scratch for each new order response.
     */
    private lateinit var postDataForWebview: String
    private lateinit var createOrderData: CreateOrderRequestPoko
    /**
     * Last create-order response that was already turned into a web view launch. It is compared by
     * identity, so the same response object never opens the web view twice.
     */
    private var handledOrderResponse: Any? = null

    init{
        this.amountToPay = paymentAmount
        this.amount = paymentAmount
        this.mode = mode
        this.isInsuranceApplied = isInsuranceApplied
        this.offerCode = offerCode
        this.quoteCode = quoteCode
        this.CustomerName = customerName
        this.CustomerEmail = customerEmail
        this.Phone = customerMobile

    }

    /**
     * Stores the received bank id in BankId.
     */
    val callback: ((bankId: String) -> Unit) = {
        BankId = it
    }
    /**
     * Created on first use and scoped to this fragment, so both state observers and the order
     * request share one instance.
     */
    private val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory(BushireViewModelProvider)).get(BusHireViewModel::class.java)
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.bushire_payment_instrument,
                container,
                false
        )
    }

    /**
     * Wires the row clicks and the card field formatters, starts loading the payment instruments,
     * and registers the two state observers in a fixed order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHirePaymentInstrumentScreenView()
        userVisibleHint = true
        selectedPI = ""
        view.findViewById<ConstraintLayout>(R.id.constraintLayout3_debit_block).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.constraint_credit_block).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.constraint_netbank).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.constraintLayout6_amazon).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.google_pay_radio).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.constraintLayout7_paytm).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.constraintLayout9_phonepe).setOnClickListener(this)
        view.findViewById<CardView>(R.id.bottom_proceed_btn).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.back_btn_PI).setOnClickListener(this)
        // The proceed button stays disabled until setupPaymenInstrument gets a non-empty payment
        // type list, or until the net banking row or a wallet row is tapped.
        view.findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = false
        // Card number watcher. The first typed character picks the brand icon through
        // detectCardType, and a blank field hides the icon.
        view.findViewById<EditText>(R.id.debit_card_number).addTextChangedListener(CardFormatterTextWatcher(view.findViewById<EditText>(R.id.debit_card_number),
             object : CardFormatterTextWatcher.CardFieldChange {
                override fun onCardFieldChange(s: String) {
                    if (s.trim().isNotEmpty()) {
                        detectCardType(s[0].toString(), requireView().findViewById<ImageView>(R.id.cardTypeIcon))
                    } else {
                        requireView().findViewById<ImageView>(R.id.cardTypeIcon).visibility = View.GONE
                        animateAndHideView(requireView().findViewById<ImageView>(R.id.cardTypeIcon))
                    }
                }
        }))
        view.findViewById<EditText>(R.id.debit_expiry).addTextChangedListener(CardFormatterTextWatcher(view.findViewById<EditText>(R.id.debit_expiry),
                object : CardFormatterTextWatcher.CardFieldChange {
                    // Expiry input needs no card type detection
                    override fun onCardFieldChange(s: String) {}
                }))
        // Same brand icon handling for the credit card number, using its own icon view.
        view.findViewById<EditText>(R.id.credit_card_number).addTextChangedListener(CardFormatterTextWatcher(view.findViewById<EditText>(R.id.credit_card_number),
                object : CardFormatterTextWatcher.CardFieldChange {
                    override fun onCardFieldChange(s: String) {
                        if (s.trim().isNotEmpty()) {
                            detectCardType(s[0].toString(), requireView().findViewById<ImageView>(R.id.cardType_credit_icon))
                        } else {
                            animateAndHideView(requireView().findViewById<ImageView>(R.id.cardType_credit_icon))
                        }
                    }
                })
        )
        view.findViewById<EditText>(R.id.credit_expiry).addTextChangedListener(CardFormatterTextWatcher(view.findViewById<EditText>(R.id.credit_expiry),
                object : CardFormatterTextWatcher.CardFieldChange {
                    // Expiry input needs no card type detection
                    override fun onCardFieldChange(s: String) {}
                }))

        // Registered before createOrderObserver. On each emission this observer stores
        // busHireScreenState first, and the order observer then reads that fresh value.
        bushireViewModel.state.observe(viewLifecycleOwner, Observer {
            busHireScreenState = it
            setupPaymenInstrument(it)
        })
        // Starts the load. The result arrives through the state observer above.
        bushireViewModel.getBushirePaymentInstruments()

        // Header and button show the amount passed in, not the finalFare from the order.
        view.findViewById<TextView>(R.id.header_payment_amnt).text = amountToPay
        view.findViewById<TextView>(R.id.proceed_btn_txt).text = getString(R.string.proceed_to_pay_rs) + " " + amountToPay
        // Must be called after the observer above has been added, because the order observer reads
        // the busHireScreenState that observer writes.
        createOrderObserver()
    }
    /**
     * States that are still loading are ignored. An exception is only logged, which leaves the
     * button disabled and the wallet rows unchanged.
     */
    private fun setupPaymenInstrument(it: BusHireScreenState) {
        if (!it.loading) {
            if (it.exception != null) {
                Log.e(TAG, "exception is there " + it.exception?.message)
                return
            }
            it.paymentInstrumentResponsePoko?.let { fetchSeatResponse ->
                if (fetchSeatResponse.paymentType?.isNotEmpty() == true) {
                    requireView().findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = true
                    // netBankingData is only assigned when the list has an "NB" entry with a
                    // non-null sub type list, which is why its readers check isInitialized.
                    fetchSeatResponse.paymentType?.find {
                        it.pgType == "NB"
                    }?.paymentSubType?.let { netBankingData = it }
                    fetchSeatResponse.paymentType?.forEach {
                        // Matching here is case-insensitive, so "Paytm" or "PhonePe" in the
                        // response still reveals its row. Any other type shows no new row. By
                        // contrast, the "NB" lookup above and the pgTypeId lookups in
                        // createOrderObserver compare exactly.
                        when (it.pgType?.uppercase()) {
                            "AMAZONPAY" -> {
                                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout6_amazon).let {
                                    animateAndShowView(it)
                                }
                            }
                            "PAYTM" -> {
                                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout7_paytm).let {
                                    animateAndShowView(it)
                                }
                            }
                            "PHONEPE" -> {
                                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout9_phonepe).let {
                                    animateAndShowView(it)
                                }
                            }
                        }
                    }
                    return
                }
            }
            it.paymentInstrumentResponsePoko?.let { fetchSeatResponse ->
                // Nothing is changed on screen when no payment types are available
                if (fetchSeatResponse.paymentType?.isEmpty() == true) {
                }
            }
        }
    }

    /**
     * Each option row marks its own radio image selected and the other six unselected, then sets
     * selectedPI. It also shows or hides the card detail blocks and the icon rows, and sets the
     * note under the proceed button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn_PI -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHirePGOptionBackArrowTap()
                navigationController?.popTopFragment()
            }
            R.id.bottom_proceed_btn -> {
                // Checks run in order. First an option must be chosen. For a card, the number,
                // CVV, expiry and name must then be non-empty, and only after that is the number
                // checked with isValidCardNumber. The first failure shows a toast and stops the
                // click.
                if (selectedPI.isEmpty()) {
                    Toast.makeText(context, getString(R.string.select_pi_toast), Toast.LENGTH_LONG).show()
                    return
                } else if (selectedPI == getString(R.string.debit_card)) {
                    if (checkEmptiness(requireView().findViewById<EditText>(R.id.debit_card_number).text.toString())) {
                        Toast.makeText(context, getString(R.string.debit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.debit_cvv).text.toString())) {
                        Toast.makeText(context, getString(R.string.debit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.debit_expiry).text.toString())) {
                        Toast.makeText(context, getString(R.string.debit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.debit_name).text.toString())) {
                        Toast.makeText(context, getString(R.string.debit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (!isValidCardNumber(requireView().findViewById<EditText>(R.id.debit_card_number).text.toString())) {
                        Toast.makeText(context, getString(R.string.invalid_card_number_toast), Toast.LENGTH_LONG).show()
                        return
                    }
                } else if (selectedPI == getString(R.string.credit_card)) {
                    if (checkEmptiness(requireView().findViewById<EditText>(R.id.credit_card_number).text.toString())) {
                        Toast.makeText(context, getString(R.string.credit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.credit_cvv).text.toString())) {
                        Toast.makeText(context, getString(R.string.credit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.credit_expiry).text.toString())) {
                        Toast.makeText(context, getString(R.string.credit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (checkEmptiness(requireView().findViewById<EditText>(R.id.credit_name).text.toString())) {
                        Toast.makeText(context, getString(R.string.credit_toast), Toast.LENGTH_LONG).show()
                        return
                    } else if (!isValidCardNumber(requireView().findViewById<EditText>(R.id.credit_card_number).text.toString())) {
                        Toast.makeText(context, getString(R.string.invalid_card_number_toast), Toast.LENGTH_LONG).show()
                        return
                    }
                } else if (selectedPI == getString(R.string.net_bank)) {
                    // BankId is filled in by onActivityResult after a bank is picked. Until then,
                    // net banking cannot proceed.
                    if (BankId.isEmpty()) {
                        Toast.makeText(context, getString(R.string.select_bank_toast), Toast.LENGTH_LONG).show()
                        return
                    }
                }
                // Wallet options arrive here without extra checks. createOrderObserver picks up
                // the order response and opens the web view.
                createOrderData = CreateOrderRequestPoko(mode, offerCode, quoteCode, isInsuranceApplied)
                bushireViewModel.createOrderRequest(createOrderData)
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHirePGOptionPayNowTap()
            }
            // Shows the debit detail block and hides the credit one. The icon rows swap:
            // debvit_icon_cont is hidden and credit_icon_cont is shown.
            R.id.constraintLayout3_debit_block -> {
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                selectedPI = getString(R.string.debit_card)

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.GONE
                BankId = ""
            }

            // Mirror of the debit row: shows the credit block, hides the debit block, hides
            // credit_icon_cont and shows debvit_icon_cont.
            R.id.constraint_credit_block -> {
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                selectedPI = getString(R.string.credit_card)

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.GONE
                BankId = ""

            }

            // Unlike the card rows, this enables proceed at once and keeps any BankId already
            // chosen. The bank picker opens only after netBankingData has been loaded, using
            // request code 1, which onActivityResult expects.
            R.id.constraint_netbank -> {
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                requireView().findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = true
                selectedPI = getString(R.string.net_bank)
                if (::netBankingData.isInitialized) {
                    navigationController?.launchNetBankingFragment(netBankingData, this, 1)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndShowView(it)
                }

            }

            // Wallet rows enable proceed, hide both card blocks, show both icon rows and put a
            // redirection note under the button.
            R.id.constraintLayout6_amazon -> {
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                requireView().findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = true
                selectedPI = getString(R.string.amazon_pay)

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).text = getString(R.string.redirection_amzpay)
                BankId = ""
            }

            // Same steps as the Amazon row, with Paytm's selection and note.
            R.id.constraintLayout7_paytm -> {
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                requireView().findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = true
                selectedPI = getString(R.string.paytm)

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).text = getString(R.string.redirection_paytm)
                BankId = ""
            }

            // Same steps as the Amazon row, with PhonePe's selection and note.
            R.id.constraintLayout9_phonepe -> {
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.debit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.credit_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.netbanking_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.amazon_pay_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.paytm_radio))
                disableRadioLayout(requireView().findViewById<ImageView>(R.id.google_pay_radio))
                enableRadioLayout(requireView().findViewById<ImageView>(R.id.phone_pe_radio))
                requireView().findViewById<CardView>(R.id.bottom_proceed_btn).isEnabled = true
                selectedPI = getString(R.string.phonepe)

                requireView().findViewById<ConstraintLayout>(R.id.debit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_card_details_block).let {
                    animateAndHideView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.credit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<ConstraintLayout>(R.id.debvit_icon_cont).let {
                    animateAndShowView(it)
                }
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).text = getString(R.string.redirection_phonepe)
                BankId = ""
            }

            else -> {

            }
        }
    }

    /**
     * True only for a zero-length string. A field holding only spaces counts as filled.
     */
    private fun checkEmptiness(field: String): Boolean {
        return field.isEmpty()
    }

    /**
     * Form-encodes the value's text as UTF-8, so a space becomes "+" and "&" becomes "%26". A null
     * value is first turned into the text "null".
     */
    private fun formValue(value: Any?): String {
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    /**
     * The brand is detected from the text as typed, while both checks use the text with spaces
     * removed. For example, "4111 1111 1111 1111" is tested as "4111111111111111". The number
     * passes only if the brand's own rule and the Luhn checksum both accept it.
     */
    private fun isValidCardNumber(cardNumber: CharSequence): Boolean {
        val cardBrand = cardIdentifier.getCardBrand(cardNumber)

        val validCardNumber = cardNumber.toString().replace(" ".toRegex(), "")

        if (cardBrand.isValidCard(validCardNumber) && Luhn.luhnTest(validCardNumber)) {
            return true
        }
        return false
    }

    /**
     * The radio state is shown only through the background drawable; nothing else records which
     * image is selected.
     */
    private fun disableRadioLayout(view: ImageView) {
        view.setBackgroundResource(R.drawable.ic_circle_base_outlined)
    }

    private fun enableRadioLayout(view: ImageView) {
        view.setBackgroundResource(R.drawable.ic_group_selected_radio)
    }


    /**
     * Only RESULT_OK results are handled. Any other result code is ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is the net banking picker reporting a bank. Missing extras become empty
            // strings, so a missing BANK_ID still blocks net banking on proceed.
            if (requestCode == 1) {
                BankId = data?.getStringExtra("BANK_ID") ?: ""
                BankName = data?.getStringExtra("BANK_NAME") ?: ""
                selectedPI = getString(R.string.net_bank)
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).text = getString(R.string.net_bank_redirection) + BankName
                requireView().findViewById<TextView>(R.id.proceed_btn_subtxt).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.netbanking_radio).setBackgroundResource(R.drawable.ic_group_selected_radio)
            } else if (requestCode == 101) {
                data?.let {
                    val issuccess = it.getBooleanExtra("paymentStatus", false)
                    if (issuccess) {
                        handlePaymentSuccess(it)
                    } else {
                        handlePaymentFailure(it)
                    }
                } ?: handlePaymentFailure(data)

            }
        }


    }
    /**
     * Observes the same state as the first observer but reads busHireScreenState instead of the
     * emitted value, so it relies on that observer having run first. Nothing happens until a new
     * createOrderResponse object with a returnUrl appears.
     */
    private fun createOrderObserver() {
        bushireViewModel.state.observe(this.viewLifecycleOwner, Observer {
            // At first both sides are null, so states without an order response return here. A
            // later state that carries the same response object also returns, which keeps the web
            // view from opening again.
            if (busHireScreenState.createOrderResponse === handledOrderResponse) return@Observer
            handledOrderResponse = busHireScreenState.createOrderResponse
            var token: String? = null
            var orderId: String? = null
            var returnUrl = busHireScreenState.createOrderResponse?.response?.data?.returnUrl
            var redirection_url: String? = null
            returnUrl?.let {
                // The token is everything after the first "=". For example, "pay?token=abc" gives
                // "abc". If there is no "=", indexOf returns -1, the start becomes 0, and the
                // whole URL is used.
                token = returnUrl!!.substring(returnUrl!!.indexOf("=") + 1)
                // A null orderId or finalFare becomes the text "null" through toString.
                orderId = busHireScreenState.createOrderResponse?.response?.data?.orderId.toString()
                amount = busHireScreenState.createOrderResponse?.response?.data?.finalFare.toString()
                // Base form fields shared by every option, each passed through formValue. The
                // option-specific fields below are appended with "&".
                postDataForWebview = "token=" + formValue(token) + "&order_id=" + formValue(orderId) + "&amount=" + formValue(amount) + "&CustomerName=" + formValue(CustomerName) + "&CustomerEmail=" + formValue(CustomerEmail) + "&Phone=" + formValue(Phone)

                //appending the PgTypeId and the card details to the post data when DebitCard is selected
                if (selectedPI == getString(R.string.debit_card)) {
                    val cardNumber = requireView().findViewById<EditText>(R.id.debit_card_number).text.toString()
                    val cardHolderName = requireView().findViewById<EditText>(R.id.debit_name).text.toString()
                    // This assumes the expiry text has the month in its first two characters and a
                    // separator at index 2, so "08/27" gives month "08" and year "27". Shorter
                    // text gives a partial month and an empty year.
                    val cardExpiryMonth = requireView().findViewById<EditText>(R.id.debit_expiry).text.toString().take(2)
                    val cardExpiryYear = requireView().findViewById<EditText>(R.id.debit_expiry).text.toString().drop(3)
                    val cardCVV = requireView().findViewById<EditText>(R.id.debit_cvv).text.toString()
                    //PgTypeId of the selected payment instrument
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "DC"
                    }?.pgTypeId.toString()

                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                    postDataForWebview += "&CardNumber=" + formValue(cardNumber)
                    postDataForWebview += "&CardHolderName=" + formValue(cardHolderName)
                    postDataForWebview += "&CardExpiryMonth=" + formValue(cardExpiryMonth)
                    postDataForWebview += "&CardExpiryYear=" + formValue(cardExpiryYear)
                    postDataForWebview += "&CardCVV=" + formValue(cardCVV)

                } else if (selectedPI == getString(R.string.credit_card)) {//appending the PgTypeId and the card details to the post data when CreditCard is selected
                    val cardNumber = requireView().findViewById<EditText>(R.id.credit_card_number).text.toString()
                    val cardHolderName = requireView().findViewById<EditText>(R.id.credit_name).text.toString()
                    // Same month and year split as in the debit branch.
                    val cardExpiryMonth = requireView().findViewById<EditText>(R.id.credit_expiry).text.toString().take(2)
                    val cardExpiryYear = requireView().findViewById<EditText>(R.id.credit_expiry).text.toString().drop(3)
                    val cardCVV = requireView().findViewById<EditText>(R.id.credit_cvv).text.toString()
                    //PgTypeId of the selected payment instrument
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "CC"
                    }?.pgTypeId.toString()


                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                    postDataForWebview += "&CardNumber=${formValue(cardNumber)}"
                    postDataForWebview += "&CardHolderName=${formValue(cardHolderName)}"
                    postDataForWebview += "&CardExpiryMonth=${formValue(cardExpiryMonth)}"
                    postDataForWebview += "&CardExpiryYear=${formValue(cardExpiryYear)}"
                    postDataForWebview += "&CardCVV=${formValue(cardCVV)}"

                } else if (selectedPI == getString(R.string.net_bank)) {
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "NB"
                    }?.pgTypeId.toString()

                    // BankId is the value picked in the net banking list and returned through
                    // onActivityResult.
                    postDataForWebview = "$postDataForWebview&BankId=${formValue(BankId)}"
                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                } else if (selectedPI == getString(R.string.phonepe)) {
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "PhonePe"
                    }?.pgTypeId.toString()

                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                } else if (selectedPI == getString(R.string.gpay)) {
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "GoogleTez"
                    }?.pgTypeId.toString()

                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                } else if (selectedPI == getString(R.string.paytm)) {
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "Paytm"
                    }?.pgTypeId.toString()

                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                } else if (selectedPI == getString(R.string.amazon_pay)) {
                    // Amazon Pay takes the pgTypeId of the first sub type of the "Wallet" entry,
                    // not of the entry itself.
                    val pgTYpeId = busHireScreenState.paymentInstrumentResponsePoko?.paymentType?.find {
                        it.pgType == "Wallet"
                    }?.paymentSubType?.get(0)?.pgTypeId.toString()

                    postDataForWebview = "$postDataForWebview&PgTypeId=${formValue(pgTYpeId)}"
                }
                // The web view gets the return URL as the target and the form body as the post
                // data. Its result comes back as request 101.
                redirection_url = returnUrl
                val intent = Intent(activity, WebviewActivity::class.java)
                intent.putExtra("REDIRECTION_URL", redirection_url)
                intent.putExtra("POSTDATA", postDataForWebview)
                intent.putExtra("url_title", this.getString(R.string.bus_hire_title))
                startActivityForResult(intent, 101)
            }

        })

    }

    /**
     * Removes this screen, opens the failure screen, and tells observers to refresh the payment
     * page with the result's QuoteCode. The quote code is empty when the extra is absent or the
     * intent is null.
     */
    private fun handlePaymentFailure(data: Intent?) {
        val bundle = Bundle()

        //Retriving quote Code from the intent if present else by setting to empty string


        val quoteCode = data?.getStringExtra("QuoteCode") ?: ""
        bundle.putString("QuoteCode", quoteCode)
        navigationController?.popTopFragment()
        navigationController?.launchPaymentFailureScreen()
        DataObserver.getInstance().notifyObservers(ObserverDataType.REFRESH_PAYMENT_PAGE, bundle)
    }

    /**
     * Sends the order id to the target fragment as a RESULT_OK result with the target request
     * code. onActivityResult calls the Intent overload instead.
     */
    private fun handlePaymentSuccess(orderId: String) {
        val intent = Intent()
        intent.putExtra("order_id", orderId)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    /**
     * Builds the confirmation bundle from this fragment's arguments, where tripId and QuoteCode
     * are each empty when missing, plus the result's orderId extra, which may be null. If the
     * context is a QuotesAcitivity, it is finished before the confirmation event is sent.
     */
    private fun handlePaymentSuccess(data: Intent?) {
        val bundle = Bundle()
        var previousArguments: Bundle? = arguments

        //Retriving tripId from the previous arguments if present else by setting to empty string

        //Retriving quote Code from the previous arguments if present else by setting to empty string

        val tripId = previousArguments?.getString("tripId") ?: ""
        bundle.putString("tripId", tripId)

        val quoteCode = previousArguments?.getString("QuoteCode") ?: ""
        bundle.putString("QuoteCode", quoteCode)

        bundle.putString("orderId", data?.getStringExtra("orderId"))
        if (context is QuotesAcitivity) {
            (context as QuotesAcitivity).finish()
        }
        DataObserver.getInstance().notifyObservers(ObserverDataType.LAUNCH_CONFIRMATION_SCREEN, bundle)
    }

    /**
     * Picks the icon from the first character only. "4", "5", "6" and "3" each make the icon
     * visible with a brand drawable. Any other character leaves the icon as it was.
     */
    private fun detectCardType(cardNumber: String, cardTypeIcon: ImageView) {
        when (cardNumber) {
            "4" -> {
                cardTypeIcon.visibility = View.VISIBLE
                cardTypeIcon.setBackgroundResource(R.drawable.ic_bh_visa)
            }

            "5" -> {
                cardTypeIcon.visibility = View.VISIBLE
                cardTypeIcon.setBackgroundResource(R.drawable.ic_bh_mastercard)
            }

            "6" -> {
                cardTypeIcon.visibility = View.VISIBLE
                cardTypeIcon.setBackgroundResource(R.drawable.ic_bh_ru_pay)
            }

            "3" -> {
                cardTypeIcon.visibility = View.VISIBLE
                cardTypeIcon.setBackgroundResource(R.drawable.ic_bh_amex)
            }
        }
    }

    /**
     * Makes the view visible before fading it in. It also clears any listener that
     * animateAndHideView left on this view's animator, so the end of this fade does not set the
     * view back to GONE.
     */
    private fun animateAndShowView(view: View) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1.0f).setDuration(ANIMATION_DURATION).setListener(null)
    }

    /**
     * Fades the view out and sets it to GONE when the fade ends. The listener stays attached to
     * the view's animator until animateAndShowView replaces it.
     */
    private fun animateAndHideView(view: View) {
        view.animate().alpha(0.0f).setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }
}
