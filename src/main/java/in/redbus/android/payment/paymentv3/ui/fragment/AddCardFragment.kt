/*
 * Card-entry screen of the payment flow. It reads the CardScreenState put in its arguments by
 * newInstance and hands it to a fragment-scoped AddCardViewModel, together with the order info and
 * journey held by the activity-scoped PaymentScreenViewModel. It then wires the fields, the
 * save-card switch and the buttons to actions on that card model. Results come back through the
 * card model's LiveData: field errors, icons and messages are shown here, while payment actions,
 * the offer-error request and the confirmed payment are forwarded to the shared payment screen
 * model. PgSpecificOfferErrorBottomSheet finds this fragment among the activity's fragments and
 * sends its choice straight to cardViewModel.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.Paymentv3FragmentAddCardBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.AddCardAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.launch

/**
 * Credit/debit card entry of the payment screen: card type, number, expiry, CVV and holder name go
 * to [cardViewModel], whose validation results and pay-now decision come back through its live data.
 */
class AddCardFragment : BaseFragmentVB<Paymentv3FragmentAddCardBinding>(AddCardFragmentBindingInflater) {

    /**
     * Scoped to the activity, so every fragment of the payment screen works on this same instance
     * and its state.
     */
    internal val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory(AddCardFragmentPaymentScreenViewModelLambda(this))
    }

    /**
     * Scoped to this fragment, so each new AddCardFragment gets its own card model, which is
     * discarded with the fragment.
     */
    internal val cardViewModel: AddCardViewModel by viewModels {
        BaseViewModelFactory(AddCardFragmentCardViewModelLambda(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the state argument the view stays unwired: no watchers, observers, listeners or
        // collectors are set. newInstance always puts the argument.
        val state = requireArguments().getParcelable<CardScreenState>(CARD_SCREEN_STATE) ?: return
        // Read once, when the view is created. Later changes to the payment screen state are not
        // pushed into the card model from here.
        val screenState = paymentScreenViewModel.paymentScreenState.value
        // Seeds the card model with the card state plus the shared model's order info, journey and
        // order item details. Any of the last three may be null if the payment screen has not
        // loaded them yet.
        cardViewModel.setCardScreenState(
            state, paymentScreenViewModel.orderInfoState.value, screenState?.journeyDetails,
            screenState?.createOrderV3Response?.orderItemDetails
        )
        // Pushes the card model's title onto the shared model's title stack. ResetTitleAction pops
        // it again, but never pops the last entry.
        paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(cardViewModel.toolbarTitle))
        // An amount that does not parse as a number, such as an empty string, is shown as a zero
        // fare.
        binding.layoutPayNow.textAmountToPay.text =
            CurrencyUtils.getFormattedFareWithCurrencySymbol(state.amountToPay.toDoubleOrNull() ?: 0.0)
        setUpCardTypes(state)
        addFieldWatchers()
        addObservers()
        binding.switchSaveCard.visibility = if (state.isUserAllowedToSaveCard) View.VISIBLE else View.GONE
        binding.switchSaveCard.isChecked = state.isSaveCardToBeAutoCheck
        // isChecked is set before this listener is attached, so the initial value is not sent.
        // Only later changes reach the card model.
        binding.switchSaveCard.setOnCheckedChangeListener { _, checked ->
            cardViewModel.processAction(AddCardAction.UpdateShouldSaveCardAction(checked))
        }
        binding.ivClearCardNumber.setOnClickListener { clearCardDetails() }
        // The keyboard is hidden first. The card model then decides whether to pay, show errors or
        // open the offer-error sheet, and reports back through the observers below.
        binding.layoutPayNow.btnPayNow.setOnClickListener {
            Utils.hideInputKeyBoard(view, requireActivity())
            cardViewModel.onPayNowClicked(null)
        }
        // Both collectors run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed. A new view starts them again through onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { collectCardActions() }
        viewLifecycleOwner.lifecycleScope.launch {
            paymentScreenViewModel.paymentScreenOfferState.collect(AddCardFragmentOfferStateCollector(this@AddCardFragment))
        }
    }

    private fun setUpCardTypes(state: CardScreenState) {
        // With two or more instruments, only the first two get radio buttons. With one instrument
        // or none, the whole card-type container is hidden.
        if (state.instrument.size > 1) {
            binding.radio1.text = state.instrument[0].name
            binding.radio2.text = state.instrument[1].name
            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                val cardType = if (checkedId == binding.radio1.id) 0 else 1
                // The selected card type and the current instrument are both updated with the same
                // index, in this order.
                cardViewModel.processAction(AddCardAction.UpdateSelectedCardTypeAction(cardType))
                cardViewModel.processAction(AddCardAction.UpdateCurrentCardInstrumentAction(cardType))
            }
        } else {
            binding.clCardTypeContainer.gone()
        }
    }

    private fun addFieldWatchers() {
        // The CVV and holder-name inputs are custom views; their EditTexts are found by the shared
        // child id R.id.edtText.
        val fields = listOf(
            binding.etCardNumber, binding.etExpiry,
            binding.textInputCvvOrTuyaKey.findViewById(R.id.edtText),
            binding.textInputCardHolderName.findViewById<EditText>(R.id.edtText)
        )
        // Each field gets its own formatter watcher, which is given that field and its own
        // listener.
        fields.forEach { it.addTextChangedListener(CardFormatterTextWatcher(it, AddCardFragmentCardFieldListener(it, this))) }
        binding.textInputCardHolderName.setInputFilters(arrayOf(AddCardInputFilter(0)))
    }

    /**
     * The error is a Triple of (message, color, show flag). A null triple or a false flag hides
     * the label, so errors that have been resolved disappear.
     */
    private fun showError(textView: TextView, error: Triple<String, Int, Boolean>?) {
        if (error == null || !error.third) {
            hideView(textView)
            return
        }
        textView.text = error.first
        // The second value is passed to setTextColor as a color value, not as a resource id.
        textView.setTextColor(error.second)
        textView.visible()
    }

    private fun addObservers() {
        val owner = viewLifecycleOwner
        cardViewModel.cardNumberErrorLiveData.observe(owner) { showError(binding.txtErrorCardNumber, it) }
        cardViewModel.cardExpiryErrorLiveData.observe(owner) { showError(binding.txtErrorExpiryLabel, it) }
        // Only a true flag sets a message here. A null or false value leaves the field's current
        // error as it is.
        cardViewModel.cardCvvErrorLiveData.observe(owner) {
            if (it?.third == true) binding.textInputCvvOrTuyaKey.setErrorMessage(it.first)
        }
        cardViewModel.cardHolderNameErrorLabelLiveData.observe(owner) {
            if (it?.third == true) binding.textInputCardHolderName.setErrorMessage(it.first)
        }
        cardViewModel.cardCvvTitleLiveData.observe(owner) { binding.textInputCvvOrTuyaKey.setTitle(it) }
        cardViewModel.cardBrandIconLiveData.observe(owner) { binding.ivCardIcon.setImageResource(it) }
        cardViewModel.showCardNumberClearIconLiveData.observe(owner) {
            binding.ivClearCardNumber.visibility = if (it) View.VISIBLE else View.GONE
        }
        cardViewModel.canEditCardNumberLiveData.observe(owner) { binding.etCardNumber.isEnabled = it }
        cardViewModel.cardHolderNameVisibilityLiveData.observe(owner) { binding.textInputCardHolderName.visibility = it }
        // Uses first as the visibility flag and third as the text. The text is set even when the
        // message is hidden.
        cardViewModel.binBasedOfferDiscountMessageLiveData.observe(owner) {
            binding.tvDiscountAmountMessage.text = it.third
            binding.tvDiscountAmountMessage.visibility = if (it.first) View.VISIBLE else View.GONE
        }
        cardViewModel.toastEvent.observe(owner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // Every payment action from the card model is run by the shared payment screen model.
        cardViewModel.paymentActionLiveData.observe(owner) { paymentScreenViewModel.processAction(it) }
        // The pair from the card model becomes the two arguments of the navigation action that
        // opens the offer-error sheet.
        cardViewModel.pgSpecificOfferErrorScreenLiveData.observe(owner) {
            paymentScreenViewModel.processAction(
                PaymentScreenAction.NavigateAction.OpenPgSpecificOfferErrorScreen(it.first, it.second)
            )
        }
        // The selected instrument and form post go to PayNowConfirmedAction. The shared model
        // stores them in its transient data and dispatches the fraud check straight away.
        cardViewModel.selectedPaymentLiveData.observe(owner) {
            paymentScreenViewModel.processAction(
                PaymentScreenAction.UserAction.PayNowConfirmedAction(it.first, it.second)
            )
        }
    }

    internal fun hideView(view: View) {
        view.gone()
    }

    /** Empties the card fields and lets the view model reset what it derived from them. */
    internal fun clearCardDetails() {
        // The holder name is left as it is. Only the number, expiry and CVV are emptied, and only
        // the number's error label is hidden.
        binding.etCardNumber.setText("")
        binding.etExpiry.setText("")
        binding.textInputCvvOrTuyaKey.findViewById<EditText>(R.id.edtText).setText("")
        hideView(binding.txtErrorCardNumber)
        // Called last, after the fields are emptied, so the card model resets its derived state
        // against empty fields.
        cardViewModel.onClearCardNumberClicked()
    }

    companion object {
        private const val CARD_SCREEN_STATE = "CARD_SCREEN_STATE"

        @JvmStatic
        fun newInstance(state: CardScreenState): AddCardFragment =
            AddCardFragment().apply { arguments = bundleOf(CARD_SCREEN_STATE to state) }

        /** Card holder name: only letters and spaces are kept (GUESS from the filter's use). */
        @JvmStatic
        fun filterCardInput(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            // Follows the InputFilter contract: null keeps the typed text, and a returned sequence
            // replaces it. For example, typing "Ab1 c" keeps "Ab c"; because 4 is not 5
            // characters, "Ab c" is inserted. Typing "Ab c" keeps all of it and returns null.
            val kept = source.subSequence(start, end).filter { it.isLetter() || it == ' ' }
            return if (kept.length == end - start) null else kept
        }

        @JvmStatic
        fun filterNothing(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? = null

        @JvmStatic
        fun scrollToBottom(fragment: AddCardFragment) {
            // Scrolls the card form's scroll view to its bottom edge.
            fragment.binding.addCardNestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
