/*
 * Shows a bottom sheet that collects a phone number for a chosen payment instrument and confirms
 * the payment with it. The instrument arrives as a parcelable argument in onCreate, and
 * onViewCreated fills the header from it. Each edit of the number field is sent to the
 * activity-scoped PaymentScreenViewModel, which keeps the number and checks it. On confirm, a
 * valid number lets the view model build an instrument and form-post pair, which is sent as a
 * PayNowConfirmedAction before the sheet closes. An invalid number shows the error text instead,
 * and the next edit hides it again.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogPhoneNumberVerificationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.PicassoUtils

@StabilityInferred(parameters = 0)
class PhoneNumberVerificationBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogPhoneNumberVerificationBinding>(Piv3DialogPhoneNumberVerificationBinding::inflate) {

    companion object {
        const val TAG = "PhoneNumberVerificationBottomSheet"

        // The confirm, clear and close clicks of onViewCreated, for PhoneNumberVerificationBottomSheetClickListener.
        @JvmStatic
        fun onConfirmClick(sheet: PhoneNumberVerificationBottomSheet, v: View?) {
            with(sheet) {
                // The check reads the number that the text watcher last pushed through
                // UpdatePhoneNumberAction, not the field's text itself.
                if(paymentScreenViewModel.isPhoneNumberValid()) {
                    val (commonPaymentInstrument, formPostData) = paymentScreenViewModel.createOVOInstrumentAndFormPost(
                        selectedPaymentInstrument
                    )
                    paymentScreenViewModel.processAction(
                        PaymentScreenAction.UserAction.PayNowConfirmedAction(
                            selectedPaymentInstrument = commonPaymentInstrument,
                            selectedPaymentFormPost = formPostData,
                        )
                    )
                    dismissDialog()
                } else {
                    binding.tvErrorPhoneNumber.visible()
                }
            }
        }

        @JvmStatic
        fun clearPhoneNumber(sheet: PhoneNumberVerificationBottomSheet, v: View?) {
            // Going through setText lets the field's text watcher see the change, just as a typed
            // edit would.
            sheet.binding.edtPhoneNumber.setText("")
        }

        @JvmStatic
        fun onCloseClick(sheet: PhoneNumberVerificationBottomSheet, v: View?) {
            sheet.dismissDialog()
        }
    }

    /**
     * Set only in onCreate, and only when arguments exist, so onViewCreated checks isInitialized
     * before any read.
     */
    private lateinit var selectedPaymentInstrument: CommonPaymentInstrumentData

    /**
     * activityViewModels scopes the view model to the host activity, so the sheet shares the
     * payment screen's state. The factory runs only when that activity has no instance yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without this key makes !! throw, and a value of another parcelable type
            // fails the cast; neither is caught here.
            selectedPaymentInstrument =
                it.getParcelable<Parcelable>("SELECTED_INSTRUMENT")!! as CommonPaymentInstrumentData
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers a sheet shown without arguments: it is dismissed before any view reads the
        // instrument.
        if (!this::selectedPaymentInstrument.isInitialized) {
            dismiss()
            return
        }

        showBottomSheetAboveKeyboard()

        binding.tvInstrumentName.text = selectedPaymentInstrument.name

        // Both null and empty messages leave the instruction view at its layout visibility.
        if (!selectedPaymentInstrument.instructionMessage.isNullOrEmpty()) {
            binding.tvInstructionMsg.visible()
            binding.tvInstructionMsg.text = selectedPaymentInstrument.instructionMessage
        }

        // The prefix is built from the app's ISD code, so a code of 91 shows as "+91".
        binding.edtPhoneNumberCountryCode.setText("+${App.getAppCountryISDCode()}")

        PicassoUtils.loadUrl(
            binding.ivInstrumentLogo,
            selectedPaymentInstrument.imageUrl,
            R.drawable.ic_generic_payment,
        )

        binding.edtPhoneNumber.addTextChangedListener(
            CardFormatterTextWatcher(
                binding.edtPhoneNumber,
                object : CardFormatterTextWatcher.CardFieldChange {
                    // Pushing every change keeps the view model's number current for
                    // isPhoneNumberValid. Any shown error is hidden as soon as the user edits, and
                    // the clear icon is visible only while text remains.
                    override fun onCardFieldChange(cardNumber: String) {
                        paymentScreenViewModel.processAction(
                            PaymentScreenAction.UpdatePhoneNumberAction(cardNumber)
                        )

                        if(binding.tvErrorPhoneNumber.isVisible){
                            binding.tvErrorPhoneNumber.gone()
                        }

                        if (cardNumber.isNotEmpty()) {
                            binding.ivClearNumber.visible()
                        } else {
                            binding.ivClearNumber.gone()
                        }
                    }
                })
        )


        binding.btnConfirm.setOnClickListener {
            if(paymentScreenViewModel.isPhoneNumberValid()) {
                val (commonPaymentInstrument, formPostData) = paymentScreenViewModel.createOVOInstrumentAndFormPost(
                    selectedPaymentInstrument
                )
                paymentScreenViewModel.processAction(
                    PaymentScreenAction.UserAction.PayNowConfirmedAction(
                        selectedPaymentInstrument = commonPaymentInstrument,
                        selectedPaymentFormPost = formPostData,
                    )
                )
                // Dismissal follows the action, so it happens only after a valid number has been
                // handed to the view model.
                dismissDialog()
            } else {
                binding.tvErrorPhoneNumber.visible()
            }
        }

        binding.ivClearNumber.setOnClickListener {
            // Clearing through setText lets the watcher send an empty number to the view model and
            // hide this icon.
            binding.edtPhoneNumber.setText("")
        }

        binding.ivClose.setOnClickListener {
            dismissDialog()
        }
    }
}
