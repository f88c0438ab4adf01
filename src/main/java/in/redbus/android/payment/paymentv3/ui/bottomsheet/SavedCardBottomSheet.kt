/*
 * Shows one saved card in a bottom sheet, takes its CVV and turns a pay tap into either a
 * tokenization-nudge navigation or a pay-now action on the view model it shares with its activity.
 * The companion `get` sets the card, flags and Visa data directly on the instance before it is
 * shown, and `onViewCreated` dismisses at once if the card was never set. While the view is
 * started, it collects the view model's action stream. Eligibility results refresh the Visa
 * single-click section, and offer updates recolour the offer message. The CVV watcher, the
 * tokenization switch and the Visa switch all feed state that the pay click reads.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import com.lorralin.feature.payment.entities.states.OpenWebBrowserAction
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.databinding.Piv3DialogSavedCardBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for the pay, close and know-more views, and routes them through
 * `onClick` by view id.
 */
class SavedCardBottomSheet: BaseBottomSheetDialogFragmentVB<Piv3DialogSavedCardBinding>(Piv3DialogSavedCardBinding::inflate),
    View.OnClickListener {

    /**
     * Passed unchanged into every nudge and pay action built here.
     */
    private var isFromPreferredSection = false
    /**
     * Must be set through `get` before the view is created; `onViewCreated` checks `isInitialized`
     * and dismisses otherwise.
     */
    lateinit var savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard

    /**
     * Stays null unless the tokenization views are set up; from then on it mirrors the save-card
     * switch. The nudge check in `onClick` matches only an explicit false.
     */
    private var userTokenizationConsent: Boolean? = null

    /**
     * Starts as the value given to `get` and is replaced by matching eligibility results from the
     * action stream. Its copy, carrying the user's switch choice, goes into the pay action.
     */
    var visaEligibilityCheckData: VisaEligibilityCheckData? = null

    /**
     * Scoped to the activity, so this sheet sees the same instance, CVV state and action stream as
     * the rest of the payment screen.
     */
    private  val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }

    }
    /**
     * Only an explicit true enables the nudge path. Null and false behave the same.
     */
    private var showTokenizationNudge : Boolean? = false
    private var defaultTokenization : Boolean? = false

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    // Marks the "RBI" part of the text for bold formatting: start index to end index.
    private fun getBoldIndexesMap(text: String): HashMap<Int, Int> {
        // If the text lacks the marker, `indexOf` gives -1, so the map holds -1 to 2.
        val boldIndexesMap: HashMap<Int, Int> = HashMap()
        boldIndexesMap.put(text.indexOf("RBI"), text.indexOf("RBI") + 3 )
        return boldIndexesMap
    }

    private fun setUpNativeTokenizationConsentView() {
        binding.tvSavedCardMsg.visible()
        binding.switchSaveCard.visible()
        binding.knowMore.visible()
        // A null default shows the switch off but leaves consent null, so an untouched switch then
        // skips the nudge and pays directly.
        binding.switchSaveCard.isChecked = defaultTokenization?:false
        userTokenizationConsent = defaultTokenization

        // The listener is attached after the initial `isChecked` is set, so seeding the switch
        // sends no toggle event.
        binding.switchSaveCard.setOnCheckedChangeListener { _, isChecked ->
            userTokenizationConsent = isChecked
            if (isChecked) {
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().sendNativeTokenizationEvents("Toggle selected")
            }
            else{
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().sendNativeTokenizationEvents("Toggle de-selected")
            }
        }
        binding.knowMore.setOnClickListener(this)
    }


    companion object {
        fun get(showTokenizationNudge: Boolean?, defaultTokenization: Boolean?, savedCard: UserSpecificPaymentResponse.SavedCards.SavedCard, isFromPreferredSection: Boolean, visaEligibilityCheckData: VisaEligibilityCheckData?): SavedCardBottomSheet {
            // The values are assigned to fields rather than an arguments bundle, so they exist
            // only on this instance.
            return SavedCardBottomSheet().apply {
                this.showTokenizationNudge = showTokenizationNudge
                this.defaultTokenization = defaultTokenization
                this.savedCard = savedCard
                this.isFromPreferredSection = isFromPreferredSection
                this.visaEligibilityCheckData = visaEligibilityCheckData
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupVisaSingleClickPayment(visaEligibilityCheckData: VisaEligibilityCheckData?) {
        binding.run {
            visaEligibilityCheckData?.let {
                if (it.eligibility && !it.enrolled) {
                    constrainLayoutVisaSingleClick.visible()
                    // This event fires each time the section is set up, which can happen in
                    // `onViewCreated` and again for each matching eligibility result.
                    RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent("vies_optionToEnroll_selected", mapOf("uxEventType" to "OnClick", "page" to "Payment"))
                    try {
                        val termsStr = labelSingleClickAgreement.text.toString()
                        val spannable = SpannableStringBuilder(termsStr)
                        // The span runs from offset 11 to the end. `setSpan` throws if the label
                        // is shorter than that, and the catch then reports it and keeps the plain
                        // text.
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorBlue)), 11, termsStr.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        labelSingleClickAgreement.text = spannable
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    // One config flag sets both the switch's starting state and whether the
                    // toggle-off suffix is added to the text.
                    val visaNoOtpDefaultSelection = MemCache.getFeatureConfig().visaNoOtpDefaultSelection
                    if (visaNoOtpDefaultSelection) {
                        textSingleClickNoOtp.text = getString(R.string.visa_no_otp_transactions_upto) + " " + getString(R.string.visa_no_otp_toggle_off)
                    } else {
                        textSingleClickNoOtp.text = getString(R.string.visa_no_otp_transactions_upto)
                    }

                    labelSingleClickAgreement.setOnClickListener {
                        paymentScreenViewModel.processAction(OpenWebBrowserAction("https://www.visa.co.in/legal/checkout/terms-of-service.html"))
                    }

                    // Clearing the listener first means the programmatic `isChecked` change sends
                    // no enrollment event. It also means repeated setups replace the listener
                    // instead of reacting to the old one.
                    switchSingleClick.setOnCheckedChangeListener(null)
                    switchSingleClick.isChecked = visaNoOtpDefaultSelection
                    switchSingleClick.setOnCheckedChangeListener { _, isChecked ->
                        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent("vies_enrollment", mapOf("isUserOpted" to isChecked))
                    }
                } else {
                    constrainLayoutVisaSingleClick.gone()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnPayNow -> {
                // CVV validity is held in the view model, which the text watcher updates on every
                // edit.
                if(paymentScreenViewModel.isCvvNumberValid()) {
                    // The nudge needs all three conditions: tokenize support, a nudge flag of true
                    // and consent of exactly false. For example, with a default of false and no
                    // toggle, consent is false and the nudge opens. With a default of null and no
                    // toggle, consent is null and payment goes ahead.
                    if (savedCard.tokenizeSupport && showTokenizationNudge == true && userTokenizationConsent == false){
                        paymentScreenViewModel.processAction(PaymentScreenAction.NavigateAction.OpenRbiNudgeBottomSheet(1, savedCard, isFromPreferredSection, savedCard.cardBrand, null))
                        dismissDialog()
                    }else{
                        // The pair holds the payment instrument first and the form post data
                        // second. Consent is passed as is, so it may be null.
                        val paymentInstrumentAndDummyForm = paymentScreenViewModel.createSavedCardInstrumentAndFormPost(
                            savedCard,
                            isFromPreferredSection,userTokenizationConsent)
                        val paymentInstrument = paymentInstrumentAndDummyForm.first
                        val postData = paymentInstrumentAndDummyForm.second
                        paymentScreenViewModel.processAction(
                            PaymentScreenAction.UserAction.PayNowConfirmedAction(
                                paymentInstrument,
                                postData,
                                isFromPreferredSection,
                                true,
                                visaEligibilityCheckData?.copy(isUserOptedToEnroll = binding.switchSingleClick.isChecked)
                            )
                        )
                        dismissDialog()
                        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().payNowConfirmation(paymentInstrument.paymentInstrumentName,
                            2)
                        // This repeats the condition that shows the Visa section and adds the
                        // user's opt-in, so the event marks an actual enrollment request.
                        if (visaEligibilityCheckData?.eligibility == true && visaEligibilityCheckData?.enrolled == false && binding.switchSingleClick.isChecked) {
                            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent("vies_optionToEnroll_availed", mapOf(
                                "uxEventType" to "OnClick", "page" to "Payment"
                            ))
                        }
                    }
                }else{
                    // The error stays visible until the next CVV edit, when the watcher hides it.
                    binding.tvCvvError.visible()
                }
            }

            R.id.imgClose -> {
                dismissDialog()
            }
            R.id.knowMore -> {
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().sendNativeTokenizationEvents("Know More Clicked")
                binding.knowMore.gone()
                // The link is swapped for an expanded explanation whose title uses the bold range
                // from `getBoldIndexesMap`.
                binding.rbiTitle.setText(Utils.getMultiFormattedText(activity, getString(R.string.secure_card_nudge_default_title), getBoldIndexesMap(getString(R.string.secure_card_nudge_default_title))))
                binding.triangleArrow.visible()
                binding.rbiLayout.visible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This covers a sheet created without `get`, where the card was never assigned and any
        // later use of it would throw.
        if (!::savedCard.isInitialized) {
            dismiss()
            return
        }

        showBottomSheetAboveKeyboard()
        // The original colours are captured before any offer update, so an invalid offer can
        // restore them.
        val defaultOfferMessageColors = binding.txtBinBasedOfferMessage.textColors
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops,
            // so no UI updates run against a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                paymentScreenViewModel.actions.collect{ action ->
                    when (action) {
                        is PaymentScreenAction.VisaAction.EligibilityCheckCompletedAction -> {
                            action.visaEligibilityCheckDataList?.let {visaEligibilityCheckDataList ->
                                visaEligibilityCheckDataList[savedCard.cardToken]?.let {visaEligibilityCheckData ->
                                    this@SavedCardBottomSheet.visaEligibilityCheckData = visaEligibilityCheckData
                                    setupVisaSingleClickPayment(visaEligibilityCheckData)
                                }
                            }
                        }
                        is PaymentScreenAction.UpdateBinBasedOfferMessageAction -> {
                            if (action.isOfferValid) {
                                binding.txtBinBasedOfferMessage.setTextColor(resources.getColor(R.color.track_green_dark))
                            } else {
                                binding.txtBinBasedOfferMessage.setTextColor(defaultOfferMessageColors)
                            }
                            // A null message clears the text instead of showing the word null.
                            binding.txtBinBasedOfferMessage.text = action.message ?: ""
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        val cardIdentifier = CardIdentifier()

        binding.btnPayNow.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)


        binding.txtCardNumber.text = paymentScreenViewModel.getFormatCard(savedCard.cardNo)
        val savedCardBrand = cardIdentifier.getCardBrandFromName(savedCard.cardBrand)
        binding.imgLogo.setImageResource(savedCardBrand.activeBrandIcon)

        // Each CVV change hides the error and pushes the value to the view model, where
        // `isCvvNumberValid` checks it on pay.
        binding.edtCVV.addTextChangedListener(CardFormatterTextWatcher(binding.edtCVV, object :
            CardFormatterTextWatcher.CardFieldChange {
            override fun onCardFieldChange(newValue: String) {
                binding.tvCvvError.gone()
                paymentScreenViewModel.processAction(PaymentScreenAction.UpdateSavedCardCvvNumberAction(newValue))
            }
        }))
        // The initial setup uses the data passed to `get`. Later eligibility results arriving on
        // the action stream redo it.
        if (MemCache.getFeatureConfig().isVisaNoOtpFlowEnabled()) {
            setupVisaSingleClickPayment(visaEligibilityCheckData)
        }
        // Without tokenize support, the switch stays unset and consent remains null, so the nudge
        // path cannot be taken.
        if (savedCard.tokenizeSupport) {
            setUpNativeTokenizationConsentView()
        }

    }
}
