/*
 * Shows the confirmation bottom sheet for leaving the payment screen, filled from the
 * activity-scoped PaymentScreenViewModel's screen state and offer state. When the screen state
 * emits, setupViews picks the copy and visibility for the journey type. For ordinary bus journeys
 * it then calls setupOfferAndNudgeViews, which picks one back-button offer, lays out its nudge,
 * image, code and price, and rebinds the continue button. Button taps dispatch PaymentScreenAction
 * values back to the view model: apply an offer, release the seat or go back, continue, or hide
 * the dialog. Every path that closes the sheet dispatches HideGoBackConfirmationDialog, so the
 * view model's flag stays in step with what is on screen.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.openTicket.OpenTktPaymentDialog
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.databinding.BottomDialogPaymentScreenExitBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferProcessor
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import kotlin.jvm.internal.Ref

/**
 * The view model is obtained with activityViewModels, so the sheet reads and writes the same
 * instance as the payment screen behind it; actions dispatched here change that screen's state
 * directly.
 */
class ExitPaymentScreenBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomDialogPaymentScreenExitBinding>(
        BottomDialogPaymentScreenExitBinding::inflate
    ) {

    /**
     * Guards the offer-shown analytics event. setupOfferAndNudgeViews runs again on every state
     * emission, so without this flag the same offer would be reported once per emission for the
     * life of this fragment instance.
     */
    private var isPaymentOfferShownEventSent = false
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    /**
     * Forces the sheet to open fully expanded on show, so the whole layout is visible without
     * dragging. The cast assumes the base class returns a BottomSheetDialog, and view!! assumes
     * the Material sheet container is present once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val view = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(view!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }


    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    /**
     * Sets up offer and nudge-related views.
     */
    private fun setupOfferAndNudgeViews(

    ) {
        // Two candidate offers are read: the back-button offer from the offer response and the
        // fallback offer carried by the current offer-usage response. Both come from the view
        // model's current snapshot, not from the state passed to setupViews.
        val paymentOffer: PaymentOfferResponse.BackBtnDisplay? = paymentScreenViewModel.paymentScreenOfferState.value.paymentOfferResponse?.backBtnDisplay
        val response = paymentScreenViewModel.paymentScreenOfferState.value.currentOfferUsageState

        // Missing values count as 0.0, so a candidate with no offer value can only win by the
        // later non-null branches.
        val paymentOfferValue = paymentOffer?.offerData?.offerValue ?: 0.0
        val responseValue = response?.response?.fallBackOffer?.offerData?.offerValue ?: 0.0

        // Picks the offer with the larger value and tags where it came from. Example: fallback 100
        // and back-button 50 gives the fallback with "Error Message". With 50 and 50 the tie goes
        // to the back-button offer with "Back Popup". If only the fallback exists, its value is
        // 0.0 and the back-button value is also 0.0, so the third branch selects it.
        val (fallBackOffer, offerSource) = when {
            responseValue > paymentOfferValue -> response?.response?.fallBackOffer to "Error Message"
            paymentOffer != null -> paymentOffer to "Back Popup"
            response?.response?.fallBackOffer != null -> response.response.fallBackOffer to "Error Message"
            else -> null to ""
        }
        // With no candidate the method returns early, and the labels setupViews has just written
        // stay as they are.
        val backBtnDisplay = fallBackOffer ?: return

        // The plain offer-code and note views that setupViews may have just shown are hidden here,
        // so the richer offer layout below replaces them whenever an offer was chosen.
        with(binding) {
            textOfferCode.gone()
            textApplyOffer.gone()
            labelNote.gone()
            textNote.gone()

            // The seat-blocked label stays visible for every type except the four offer and deal
            // types, including a null type. Its text is still set below either way.
            if (backBtnDisplay.type.let { it != "redDeal" && it != "Offer1" && it != "Offer2" && it != "HotDeal"}) {
                labelSeatBlockedAlready.visible()
            } else {
                labelSeatBlockedAlready.gone()
            }

            backBtnDisplay.description?.let {
                binding.labelSeatBlockedAlready.text = it
            } ?: run {
                binding.labelSeatBlockedAlready.text = getText(R.string.reselect_seat)
            }

            //Offer Nudge
            backBtnDisplay.offerData.nudge?.let { nudge ->
                constrainLayoutPaymentExitNudge.visible()
                // Color.parseColor throws IllegalArgumentException on a malformed string, so
                // borderColor and bgColor must be valid color strings whenever a nudge is present.
                val color = Color.parseColor(nudge.borderColor)
                imagePaymentExitNudge.loadUrl("https://st.cdn.example/Images/" + "${nudge.imgURL}.png")
                textPaymentExitNudge.text = nudge.title
                // The layout's background must be a GradientDrawable for this cast. The fill and a
                // 2dp stroke are set on it in place.
                val borderDrawable = constrainLayoutPaymentExitNudge.background as GradientDrawable
                borderDrawable.setColor(Color.parseColor(nudge.bgColor))
                borderDrawable.setStroke(2.toPx(), color)
            } ?: run {
                constrainLayoutPaymentExitNudge.gone()
            }

            //Offer Image
            backBtnDisplay.offerData.image?.let { imageUrl ->
                imagePaymentExitOffer.loadUrl(MemCache.getURLConfig().redDealsSRPBaseUrl + imageUrl + "_SL" + ".png")
                imagePaymentExitOffer.visible()
            } ?: run {
                imagePaymentExitOffer.gone()
            }

            //Offer Title
            backBtnDisplay.offerData.title?.let { offerTitle ->
                textPaymentExitOffer.text = offerTitle
                textPaymentExitOffer.visible()
            } ?: run {
                textPaymentExitOffer.gone()
            }

            //Offer Code
            backBtnDisplay.offerData.offerCode?.let { offerCode ->
                textPaymentExitOfferCode.text = offerCode
                textPaymentExitOfferCode.visible()
                constrainLayoutPaymentExitOffer.visible()
                // The shown event is tied to the offer code being displayed, so an offer without a
                // code never reports as shown.
                sendPaymentOfferShownEvent(offerSource, offerCode)
            } ?: run {
                textPaymentExitOfferCode.gone()
                constrainLayoutPaymentExitOffer.gone()
            }
            //Offer Amt
            backBtnDisplay.offerData.message?.let { offerMessage ->
                textPaymentExitOfferAmount.text = offerMessage
                // A message with no discount is shown as-is. The discount block below overwrites
                // this text when both are present.
                textPaymentExitOfferAmount.visible()
            }

            // Discount + strikethrough price
            backBtnDisplay.offerData.discount?.let { discount ->
                val lbFare = discount.text
                // The parts are joined with single spaces, and the span offsets below depend on
                // exactly that layout.
                val opFare = CurrencyUtils.getFormattedFareWithCurrencySymbol(discount.op.toDouble())
                val dpFare = CurrencyUtils.getFormattedFareWithCurrencySymbol(discount.dp.toDouble())
                val finalString = "$lbFare $opFare $dpFare"

                val spannable = SpannableStringBuilder(finalString)
                // The bold font must resolve; getFont returning null would throw here.
                val customTypefaceSpanFont = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)!!

                // Strikes through the original fare. Example: a 3-character label and a
                // 4-character original fare give the text "XXX YYYY ZZZZ". The strikethrough then
                // covers indices 4 to 8 and the bold span covers 9 to 13.
                spannable.setSpan(
                    StrikethroughSpan(),
                    lbFare.length + 1,
                    lbFare.length + 1 + opFare.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    CustomTypefaceSpan("", customTypefaceSpanFont),
                    lbFare.length + 1 + opFare.length + 1,
                    lbFare.length + 1 + opFare.length + 1 + dpFare.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                textPaymentExitOfferAmount.text = spannable
                textPaymentExitOfferAmount.visible()
            }

            //Hide Tag if empty text
            if (textPaymentExitOfferAmount.text.isNullOrBlank()) {
                textPaymentExitOfferAmount.gone()
            }

            //CTA Text
            binding.buttonContinueBooking.text = backBtnDisplay.actionBtnText ?: getString(R.string.continue_booking)

            //Title Text
            binding.textTitle.text = when (backBtnDisplay.type) {
                "Offer1" -> resources.getString(R.string.payment_exit_dialog_title_offer)
                "Offer2" -> resources.getString(R.string.payment_exit_dialog_title_offer)
                "redDeal" -> resources.getString(R.string.payment_exit_dialog_title_deal)
                "HotDeal" -> resources.getString(R.string.payment_exit_dialog_title_deal)
                "Nudge" -> resources.getString(R.string.payment_exit_dialog_title_nudge)
                else -> resources.getString(R.string.payment_exit_dialog_title_default)
            }

            //Image Icon
            if (!backBtnDisplay.type.isNullOrBlank()) imagePaymentExitDialog.loadUrl("https://s3.cdn.example/Images/BackBtn/" + "${backBtnDisplay.type}" + ".png")

            //CTA Action Click
            binding.buttonContinueBooking.setOnClickListener { view ->
                when (backBtnDisplay.type) {
                    "Offer1", "Offer2" -> {
                        // For the two offer types, a non-blank code turns the primary button into
                        // "apply offer". A blank or missing code falls back to a plain continue.
                        backBtnDisplay.offerData.offerCode
                            ?.takeIf { it.isNotBlank() }
                            ?.let {
                                applyOffer(it, offerSource)
                            }
                            ?: run {
                                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Continue",paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                                dismiss()
                            }
                    }

                    else -> {
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Continue",paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The default source is used by the offer-code text taps, which always send the back-button
     * label. applyOffer dismisses the sheet in both outcomes.
     */
    private fun applyOffer(offerCode: String, offerSource: String = "Back Popup") {
        // Scrolls the payment screen to the top and hides the dialog flag before any offer update,
        // so the result is visible once the sheet closes.
        paymentScreenViewModel.processAction(PaymentScreenAction.ScrollToAction(0))
        paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.HideGoBackConfirmationDialog)
        val appliedOffer = paymentScreenViewModel.paymentScreenOfferState.value.appliedOfferUsageState
        // Re-applying the code that is already applied only shows a toast; no update action is
        // sent.
        if (appliedOffer?.offerCode == offerCode) {
            paymentScreenViewModel.processAction(
                PaymentScreenAction.ShowErrorToastAction(getString(R.string.offer_applied_already,offerCode))
            )
        }
        else {
            // The source is classified by matching the code. It is PREFERRED when it equals the
            // preferred offer's code, DYNAMIC when the dynamic offer is in the Applied state with
            // the same code, and STATIC otherwise.
            val source: PaymentScreenOfferState.OfferUsageState.Source = if (paymentScreenViewModel.paymentScreenOfferState.value.offerComponentState.preferredOfferState.offerCode == offerCode) {
                PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
            } else {
                val dynamicOffer = paymentScreenViewModel.paymentScreenOfferState.value.offerComponentState.dynamicOfferState
                val isDynamic = (dynamicOffer as? OfferComponentState.DynamicOfferState.Applied)?.code == offerCode
                if (isDynamic) PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC else PaymentScreenOfferState.OfferUsageState.Source.STATIC
            }

            paymentScreenViewModel.processAction(
                action = PaymentScreenAction.OfferAction.UpdateOfferAction(
                    offerId = offerCode,
                    source = source,
                    sourceForAnalytics = offerSource
                )
            )
        }
        dismiss()
    }

    private fun hideBusSeatText(){
        binding.labelSeatBlockedAlready.visibility = View.GONE
    }

    /**
     * Runs on every screen-state emission, so each branch must set the visibility of the views it
     * touches rather than rely on what an earlier emission left behind.
     */
    private fun setupViews(state: PaymentScreenState) {

        val isPaymentInProgress = state.isPaymentInProgress
        val isPubSubActive = state.isPubSubActive == true

        // Only RAILS hides the header image and uses the rails back label. BUS and every other
        // unit get the bus variant.
        when(state.businessUnit) {

            BusinessUnit.BUS -> {
                binding.imagePaymentExitDialog.visible()
                binding.buttonGoBack.text= resources.getString(R.string.payment_exit_dialog_secondary_cta_bus)
            }

            BusinessUnit.RAILS -> {
                binding.imagePaymentExitDialog.gone()
                binding.buttonGoBack.text = resources.getString(R.string.payment_exit_dialog_secondary_cta_rails)
            }

            else -> {
                binding.imagePaymentExitDialog.visible()
                binding.buttonGoBack.text= resources.getString(R.string.payment_exit_dialog_secondary_cta_bus)
            }
        }

        // While a payment is running or pub-sub is active, no offer can be applied or continued
        // from here. Offer views are hidden and the continue button is disabled. The
        // offer-and-nudge setup is also skipped, because it sits in the else branch.
        if (isPaymentInProgress || isPubSubActive) {
            with(binding) {
                textOfferCode.gone()
                textApplyOffer.gone()
                labelNote.gone()
                textNote.gone()
                imagePaymentExitOffer.gone()
                textPaymentExitOffer.gone()
                constrainLayoutPaymentExitOffer.gone()
                buttonContinueBooking.isEnabled = false
            }
        } else {
            binding.buttonContinueBooking.isEnabled = true
            // The ferry, bus-pass and open-ticket checks only match when the journey is a Bus
            // journey. For any other journey the safe casts yield null, equals returns false, and
            // the checks fall through.
            if ((state.journeyDetails as? PaymentScreenState.Journey.Bus)?.itemType.equals("FERRY", true)) {
                binding.labelSeatBlockedAlready.text = FerryHelper.getBusPassCommunicatorInstance().getFerryBackPressMessage(requireContext())
                binding.textOfferCode.gone()
                binding.textNote.gone()
            }else if ((state.journeyDetails as? PaymentScreenState.Journey.Bus)?.itemType.equals("COUPON", true) && (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.isBusPass==true){
                binding.labelSeatBlockedAlready.gone()
                binding.textOfferCode.gone()
                binding.textNote.gone()
            }else if ((state.journeyDetails as? PaymentScreenState.Journey.Bus)?.itemType.equals("COUPON", true) && (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.isOpenTicket==true) {
                BusEvents.gaOpenScreen("OpenTicketExitPaymentScreenBottomSheetDialog")
                // The open-ticket configuration is used only when its title and data list are both
                // present. Otherwise the generic coupon message is shown.
                if ((state.journeyDetails as? PaymentScreenState.Journey.Bus)?.openTktPaymentBackDialog != null && (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.openTktPaymentBackDialog?.title != null && (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.openTktPaymentBackDialog?.data != null && (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.openTktPaymentBackDialog != null) {
                    val ticketTitle: OpenTktPaymentDialog? = (state.journeyDetails as? PaymentScreenState.Journey.Bus)?.openTktPaymentBackDialog
                    binding.textTitle.text = ticketTitle?.title
                    // Each data entry's title is followed by a <br/> separator before the joined
                    // string goes through Utils.getDecodedString.
                    val data: StringBuilder = java.lang.StringBuilder()
                    ticketTitle?.data?.forEach { ticketData ->
                            data.append(ticketData.title).append("<br/>")
                    }
                    binding.labelSeatBlockedAlready.text = Utils.getDecodedString(data.toString())
                    // The note and the open-ticket offer code are shown only when they are
                    // non-empty and the user is signed in. A signed-out user never sees them.
                    if (ticketTitle?.note != null && ticketTitle.note?.isNotEmpty()?.and(AuthUtils.isUserSignedIn()) == true) {
                        binding.labelNote.visible()
                        binding.textNote.visible()
                        binding.textNote.text = ticketTitle.note
                    } else {
                        binding.labelNote.gone()
                        binding.textNote.gone()
                    }
                    if (ticketTitle?.offerCode != null && ticketTitle.offerCode?.isNotEmpty()?.and(AuthUtils.isUserSignedIn()) == true) {
                        binding.textOfferCode.visible()
                        binding.textApplyOffer.visible()
                        binding.textOfferCode.text = ticketTitle.offerCode
                    } else {
                        binding.textOfferCode.gone()
                        binding.textApplyOffer.gone()
                    }

                } else {
                    binding.labelSeatBlockedAlready.text = getString(R.string.coupon_message_exit)
                    binding.textOfferCode.gone()
                    binding.textNote.gone()
                }
            } else if (state.journeyDetails is PaymentScreenState.Journey.Rails) {
                binding.labelSeatBlockedAlready.gone()
                binding.textOfferCode.gone()
                binding.textApplyOffer.gone()
                binding.textNote.gone()
            } else {
                // Default bus path. The back-button offer code and description feed the plain
                // offer row, and a null or empty code hides the whole row.
                val paymentTexts = paymentScreenViewModel.paymentScreenOfferState.value.backButtonOffer
                if (paymentTexts?.offerCode == null || paymentTexts.offerCode?.isEmpty() == true) {
                    binding.textOfferCode.gone()
                    binding.textApplyOffer.gone()
                    binding.textNote.gone()
                } else {
                    binding.textOfferCode.text = paymentTexts.offerCode
                    binding.textNote.text = paymentTexts.offerDesc
                    binding.textOfferCode.visible()
                    binding.textApplyOffer.visible()
                    binding.textNote.visible()
                }
                // When a dynamic offer exists, the label shows the dynamic-offer copy and the
                // reselect text moves into the note, which is forced visible even when there is no
                // offer code.
                if (paymentScreenViewModel.paymentScreenOfferState.value.isDynamicOfferAvailable) {
                    binding.labelSeatBlockedAlready.text = getString(R.string.dynamic_exit_offer_text)
                    binding.textNote.text = getString(R.string.reselect_seat)
                    binding.textNote.visible()
                } else {
                    binding.labelSeatBlockedAlready.text = getText(R.string.reselect_seat)
                }
                // Called last so its chosen offer can hide and override the plain row and labels
                // set just above.
                setupOfferAndNudgeViews()

            }

            // The seat label is hidden only when the add-on flag is explicitly false; a null state
            // or flag leaves it as set. The value is read from the view model, not from the state
            // argument.
            if (paymentScreenViewModel.paymentScreenState.value?.isAddonInFunnel == false) {
                hideBusSeatText()
            }
        }

    }

    /**
     * Back presses and outside taps cancel the dialog without going through the dismiss override
     * below, so the hide action has to be dispatched here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.HideGoBackConfirmationDialog)
    }


    /**
     * Sends the payment offer shown event if not already sent.
     */
    private fun sendPaymentOfferShownEvent(offerSource: String, offerCode: String) {
        if (isPaymentOfferShownEventSent) return
        // The offer source and code are passed unchanged. The flag is set only after sending, so a
        // failing send leaves it unset.
        OfferProcessor.sendOfferShownEvent(offerSource, offerCode)
        isPaymentOfferShownEventSent = true
    }

    /**
     * Any programmatic close also clears the view model's dialog flag. Callers that dispatch
     * HideGoBackConfirmationDialog before calling dismiss therefore send it twice.
     */
    override fun dismiss() {
        super.dismiss()
        paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.HideGoBackConfirmationDialog)
    }

    override fun onStart() {
        super.onStart()
        // The observer is bound to the view lifecycle, and its first delivery is what triggers
        // setupViews and, through it, the offer layout.
        paymentScreenViewModel.paymentScreenState.observe(viewLifecycleOwner) { state ->
            setupViews(state)
        }

        val paymentOffer = paymentScreenViewModel.paymentScreenOfferState.value.paymentOfferResponse
        paymentOffer?.backBtnDisplay?.let {
            // The map is copied into a mutable one because the label may be replaced. For the
            // "Nudge" type with a nudge present, the label becomes the nudge's image name instead
            // of the type.
            val details = mapOf(
                "category" to "Nudges",
                "action" to "payment back nudge shown",
                "label" to it.type,
            )
            val extraDetails = details.toMutableMap()
            if (it.type == "Nudge") {
                it.offerData.nudge?.let {
                    extraDetails["label"] = it.imgURL
                }
            }
            // This sends on every onStart while a back-button offer exists, not once per dialog.
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendEvent(BusScreenEvents.GENERIC_EVENT_NAME, extraDetails)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding){
            //Dialog header close button
            buttonClose.setOnClickListener { view ->
                paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.HideGoBackConfirmationDialog)
                dismiss()
            }

            //Go Back Dialog secondary button
            buttonGoBack.setOnClickListener { view ->
                paymentScreenViewModel.processAction(PaymentScreenAction.UserAction.GoBackExitConfirmationDialogAction)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Back",paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                if (MemCache.getFeatureConfig().isSeatReleasedEnabled) {
                    paymentScreenViewModel.processAction(PaymentScreenAction.ReleaseSeatAction)
                    dismiss()
                } else {
                    activity?.onBackPressed()
                }
            }

            //Bottom sheet close primary button
            buttonContinueBooking.setOnClickListener { view ->
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Continue",paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                dismiss()
            }

            //Bottom sheet apply offer
            textApplyOffer.setOnClickListener { view ->
                applyOffer(textOfferCode.text.toString())
            }

            textOfferCode.setOnClickListener { view ->
                applyOffer(textOfferCode.text.toString())
            }
        }

        // Only one opening event is sent: the dynamic-offer tap event when a dynamic offer is
        // available, and the generic exit-dialog event otherwise.
        if (paymentScreenViewModel.paymentScreenOfferState.value.isDynamicOfferAvailable) {
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.dynamicOffersBackButtonTap()
        } else {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogPressed(paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
        }
    }

    /**
     * Static forms of the dialog's show and click behaviour, taking the dialog and its captured
     * values as arguments.
     */
    companion object {
        // The sheet's show step (its own show listener does the same): the sheet opens expanded.
        @JvmStatic
        fun expandBottomSheet(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The buttonContinueBooking click of setupOfferAndNudgeViews, for ClickDispatcher; offerSource holds the offer's source text.
        @JvmStatic
        fun onOfferButtonClick(backBtnDisplay: PaymentOfferResponse.BackBtnDisplay, dialog: ExitPaymentScreenBottomSheetDialog, offerSource: Ref.ObjectRef<*>, v: View?) {
            // Same branching as the instance listener. Offer1 and Offer2 with a non-blank code
            // apply the offer, and every other case records "Continue" and dismisses.
            when (backBtnDisplay.type) {
                "Offer1", "Offer2" -> {
                    backBtnDisplay.offerData.offerCode
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            // offerSource.element must hold a String, or the cast throws.
                            dialog.applyOffer(it, offerSource.element as String)
                        }
                        ?: run {
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Continue",dialog.paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                            dialog.dismiss()
                        }
                }

                else -> {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.exitDialogSelection("Continue",dialog.paymentScreenViewModel.paymentScreenState.value?.journeyDetails)
                    dialog.dismiss()
                }
            }
        }
    }
}
