/*
 * Shows a form of extra payment fields for one payment instrument, then turns valid input into a
 * form post and sends it to the activity-scoped payment screen view model as a confirmed pay-now
 * action. onCreate reads the instrument and the amount from the fragment arguments. onViewCreated
 * pops the back stack when no instrument was supplied; otherwise it builds the template's fields,
 * shows the formatted amount and updates the screen title. Only template 101 gets spinners, a
 * phone length limit and a pay button handler, which runs processBankTransferPSE, and the
 * companion function gives callers holding a fragment reference the same path.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.activityViewModels
import com.lorralin.core.entities.common.PhoneCode
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.customviews.PaymentV3TextInput
import `in`.redbus.android.databinding.Paymentv3FragmentAdditionalFieldsBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.BankTransferPSEProcessor
import `in`.redbus.android.payment.paymentv3.ui.PaymentAdditionalFieldView
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.Utils

class PaymentAdditionalFieldFragment :
        BaseFragmentVB<Paymentv3FragmentAdditionalFieldsBinding>(Paymentv3FragmentAdditionalFieldsBinding::inflate) {

    /**
     * Set only in onCreate from the "PAYMENT_INSTRUMENT" argument; it stays unset when arguments
     * are null, which is why onViewCreated checks isInitialized before any use.
     */
    private lateinit var paymentInstrumentState: CommonPaymentInstrumentData
    private lateinit var amountToPay: String

    /**
     * Scoped to the host activity, so this fragment and the activity share one instance; the
     * factory runs only when no instance exists yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    /**
     * Resolved through the binding on first access, so it must not be touched before the view
     * exists.
     */
    private val additionalFieldView: PaymentAdditionalFieldView by lazyAndroid {
        binding.additionalField
    }

    /**
     * Validates the three text inputs, then either sends the payment or marks each invalid input
     * with an error; nothing is sent if any check fails.
     */
    private fun processBankTransferPSE() {
        val (isAccountOwnerValid, isMobileValid, isIdentificationValid) = BankTransferPSEProcessor.isAdditionalFieldsValid(
            additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputAccountOwnerName).getEnteredText(),
            additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputMobileNumber).getEnteredText(),
            additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputIdentification).getEnteredText()

        )
        if (isAccountOwnerValid && isMobileValid && isIdentificationValid) {
            // Spinner selections are cast to String, so the spinner adapters must hold strings,
            // and a null selection would throw here.
            val map = BankTransferPSEProcessor.getAdditionalFieldMap(
                additionalFieldView.context,
                additionalFieldView.findViewById<AppCompatSpinner>(R.id.spinnerClientType).selectedItem as String,
                additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputAccountOwnerName).getEnteredText(),
                additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputMobileNumber).getEnteredText(),
                additionalFieldView.findViewById<AppCompatSpinner>(R.id.spinnerCitizenship).selectedItem as String,
                additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputIdentification).getEnteredText()
            )
            // Instrument and section ids go into the form data as strings beside the field map;
            // the serialized result travels with the selected item data in PayNowConfirmedAction.
            val formData = FormPostCreator.getFormPostWithAdditionalFields(
                paymentInstrumentState.instrumentId.toString(), paymentInstrumentState.sectionId.toString(), map
            )
            val selectedPaymentItemData =
                PaymentScreenViewModelHelper.createSelectedPaymentItemData(paymentInstrumentState)
            val formPost = FormPostCreator.createFormPostString(formData)
            paymentScreenViewModel.processAction(
                PaymentScreenAction.UserAction.PayNowConfirmedAction(
                    selectedPaymentItemData, formPost
                )
            )
        } else {
            // The checks are independent, so every failing input shows its error at once, e.g. an
            // empty name and an invalid phone both get messages in one tap.
            if (!isAccountOwnerValid) {
                val textInputAccountOwner =
                    additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputAccountOwnerName)
                textInputAccountOwner.setErrorMessage(resources.getString(R.string.enter_name_error))
            }
            if (!isMobileValid) {
                val textInputMobile = additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputMobileNumber)
                textInputMobile.setErrorMessage(resources.getString(R.string.phone_error))
            }
            if (!isIdentificationValid) {
                val textInputIdentification = additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputIdentification)
                textInputIdentification.setErrorMessage(resources.getString(R.string.enter_name_error))
            }

        }

    }
    private fun setPhoneNumberLengthLimit() {
        // Looks up the maximum digits for the app's default country phone code; any exception,
        // including the cast failing on a missing entry, falls back to 10.
        val maxLength = try {
            (MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()] as PhoneCode).maxLength
        } catch (e: Exception) {
            10
        }
        // With a limit of 10, an eleventh typed digit is rejected by the LengthFilter.
        additionalFieldView.findViewById<PaymentV3TextInput>(R.id.textInputMobileNumber).setInputFilters(
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null both fields stay uninitialized, a case that onViewCreated
        // handles by leaving the screen.
        arguments?.let {
            paymentInstrumentState = it.getParcelable("PAYMENT_INSTRUMENT")!!
            amountToPay = it.getString("AMOUNT_TO_PAY", "") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!this::paymentInstrumentState.isInitialized) {
            // Leaves instead of building a form that has no instrument to pay with.
            parentFragmentManager.popBackStack()
        } else {
            // Fields are built for any template id, but only template 101 gets validation and a
            // pay handler below.
            additionalFieldView.addAdditionalFieldView(paymentInstrumentState.templateId)
            binding.layoutPayNow.textAmountToPay.text = CurrencyUtils.getFormattedFareWithCurrencySymbol(amountToPay.toDouble())
            // Template 101 carries the bank transfer (PSE) fields
            if(paymentInstrumentState.templateId == 101){
                additionalFieldView.setupSpinner(additionalFieldView.context,R.array.client_types,additionalFieldView.findViewById(R.id.spinnerClientType))
                additionalFieldView.setupSpinner(additionalFieldView.context,R.array.identification_instruments,additionalFieldView.findViewById(R.id.spinnerCitizenship))
                setPhoneNumberLengthLimit()
                // Set only for template 101; for other templates this fragment attaches no
                // listener to the pay button.
                binding.layoutPayNow.btnPayNow.setOnClickListener {
                    Utils.hideInputKeyBoard(view, requireActivity())
                    processBankTransferPSE()
                }
            }
            // Runs for every template once an instrument exists, naming the screen after the
            // instrument.
            paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(paymentInstrumentState.name))
        }
    }

    companion object {
        // The btnPayNow click of the bank transfer (PSE) form, for PaymentClickListener.
        @JvmStatic
        fun onPayNowClicked(view: View, fragment: PaymentAdditionalFieldFragment, v: View?) {
            Utils.hideInputKeyBoard(view, fragment.requireActivity())
            // Same steps as the template 101 click listener, so a change to one must be mirrored
            // in the other.
            fragment.processBankTransferPSE()
        }
    }
}
