/*
 * Runs the screen where a user enters a UPI id and pays with it. Fragment arguments supply the
 * instrument data and the amount, and both are shown or passed to a fragment-scoped validation
 * view model. Each edit to the id and each Pay click goes to that view model. Its LiveData results
 * come back through observers: errors go to the error label, while pay confirmations and progress
 * messages go to the activity-scoped payment screen view model. All observers are tied to the view
 * lifecycle and registered in onViewCreated.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentPaymentV3AddUpiBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.payment.paymentv3.viewmodel.UpiValidationViewModel
import `in`.redbus.android.util.Utils

class AddUpiFragment :
    BaseFragmentVB<FragmentPaymentV3AddUpiBinding>(FragmentPaymentV3AddUpiBinding::inflate) {

    /**
     * Assigned only in onViewCreated when arguments exist, and read again on each Pay click for
     * the analytics name.
     */
    private lateinit var upiPaymentInstrumentData: CommonPaymentInstrumentData

    /**
     * Scoped to this fragment, so validation state lives and dies with this screen.
     */
    private val upiViewModel by viewModels<UpiValidationViewModel> {
        BaseViewModelFactory { ViewModelProvider.provideUpiViewModel() }
    }

    /**
     * Scoped to the host activity, so title, progress and pay actions reach the shared payment
     * screen.
     */
    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel> {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(
                requireContext()
            )
        }
    }

    /**
     * This method observes on the text changed callback and upon change passes call to view model.
     */
    private fun addCardNumberTextWatcher() {
        binding.etUpiId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit, including clearing the field, sends the whole current text and hides any
            // earlier error, so an error stays visible only until the next keystroke.
            override fun afterTextChanged(editableString: Editable?) {
                upiViewModel.processAction(
                    PaymentScreenAction.UpdateUpiIdAction(
                        editableString?.toString()
                    )
                )
                //Hide Error Text
                binding.tvUpiError.gone()
            }
        })
    }

    private fun addParentProgressBar() {
        // Forwards each progress pair unchanged except that a null second value becomes an empty
        // string.
        upiViewModel.progressBarLiveData.observe(viewLifecycleOwner) {
            paymentScreenViewModel.processAction(
                PaymentScreenAction.ShowProgressBarMessageAction(
                    Pair(it!!.first, it.second.orEmpty())
                )
            )
        }
    }

    private fun addPayNowObserver() {
        // Null emissions are ignored; otherwise both pair values are forwarded, with a null second
        // value sent as an empty string.
        upiViewModel.payClickedLiveData.observe(viewLifecycleOwner) {
            it?.also { payNowPair ->
                paymentScreenViewModel.processAction(
                    PaymentScreenAction.UserAction.PayNowConfirmedAction(
                        payNowPair.first,
                        payNowPair.second.orEmpty()
                    )
                )
            }
        }
    }

    private fun addUpiValidationObserver() {
        // When showError is false the label is left as it is; hiding it is done only by the text
        // watcher.
        upiViewModel.isUpiValid.observe(viewLifecycleOwner) { (message, showError) ->
            if (showError) {
                binding.tvUpiError.visible()
                binding.tvUpiError.setText(message)
            }
        }
    }

    private fun onPayNowClicked() {
        // The result of isUpiIdValid is not read here; the screen reacts only through the
        // observers registered in onViewCreated.
        Utils.hideInputKeyBoard(view, requireActivity())
        upiViewModel.isUpiIdValid()
        // The instrument name falls back to "UPI" when it is null.
        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().payNowConfirmation(
            upiPaymentInstrumentData.instrumentName ?: "UPI",
            2
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also {
            upiPaymentInstrumentData =
                it.getParcelable("ADD_UPI_INSTRUMENT")!!
            upiViewModel.setAddUpiPaymentInstrumentData(upiPaymentInstrumentData)
            // The amount arrives as a string, for example "250", and is parsed to 250.0 before it
            // is formatted with the currency symbol.
            val amountToPay = it.getString("AMOUNT_TO_PAY", null)
            binding.includePayNow.textAmountToPay.text =
                CurrencyUtils.getFormattedFareWithCurrencySymbol(amountToPay.toDouble())
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.selectedInstrumentEvent(
                upiPaymentInstrumentData.sectionId,
                upiPaymentInstrumentData.instrumentName ?: "UPI"
            )
        }
        // Replaces the default button label with the verify-and-pay text.
        binding.includePayNow.btnPayNow.setText(R.string.verify_pay)
        binding.includePayNow.btnPayNow.setOnClickListener { onPayNowClicked() }
        addCardNumberTextWatcher()
        addUpiValidationObserver()
        addPayNowObserver()
        addParentProgressBar()
        val screenTitle = getString(R.string.add_upi)
        // Pushes the title to the shared view model so the host screen can display it.
        paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(screenTitle))
    }
}
