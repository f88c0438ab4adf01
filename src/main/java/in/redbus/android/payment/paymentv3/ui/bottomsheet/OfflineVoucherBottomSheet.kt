/*
 * Shows a bottom sheet for one offline voucher payment instrument and, on pay-now, passes
 * form-post data to the payment view model shared with the host activity. onViewCreated reads the
 * instrument and payer name from the arguments. If the instrument has a non-empty name and a
 * positive block duration, it fills the views and wires the close and pay-now clicks. Otherwise it
 * dismisses at once. onPayNowClick relies on paymentInstrument having been set by that step.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogOfflineVoucherBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.Utils

@StabilityInferred(parameters = 0)
class OfflineVoucherBottomSheet : BaseBottomSheetDialogFragmentVB<Piv3DialogOfflineVoucherBinding>(Piv3DialogOfflineVoucherBinding::inflate) {
    private lateinit var paymentInstrument: CommonPaymentInstrumentData
    private var payerName: String = ""
    /**
     * Scoped to the host activity, so the sheet uses the same view model instance as the payment
     * screen.
     */
    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel> {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    companion object {
        const val TAG = "OfflineVoucherBottomSheet"

        // The close and pay-now clicks, for OfflineVoucherBottomSheetClickListener.
        @JvmStatic
        fun dismissOnClick(sheet: OfflineVoucherBottomSheet, v: View?) {
            sheet.dismissDialog()
        }

        @JvmStatic
        fun payNowOnClick(sheet: OfflineVoucherBottomSheet, v: View?) {
            sheet.onPayNowClick()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // The !! throws if arguments exist but lack this parcelable; when arguments are null,
            // paymentInstrument stays uninitialized and the isInitialized check below leads to
            // dismiss.
            paymentInstrument = getParcelable("PAYMENT_INSTRUMENT")!!
            payerName = getString("PAYER_NAME") ?: ""

        }

        if (::paymentInstrument.isInitialized) {
            paymentInstrument.takeIf { it.name.isNotEmpty() }?.apply {
                // A null duration counts as 0, so both null and non-positive values skip the
                // binding and end in dismiss; a value of 90 is passed on as 90 minutes to
                // formatMinToHrsString.
                if ((offlineBlockDuration ?: 0L) > 0) {
                    showBottomSheetAboveKeyboard()
                    binding.tvOfflineVoucherName.text = name
                    binding.tvOfflineDurationTime.text = Utils.formatMinToHrsString(offlineBlockDuration!!.toInt())
                    binding.tvPayWith.text = "${App.getContext().getString(R.string.payment_with)} $name"
                    binding.tvInstructionMsg.text = instructionMessage;
                    if (!imageUrl.isNullOrEmpty()) {
                        binding.ivOfflineVoucherLogo.loadUrl(imageUrl)
                    }
                    binding.ivClose.setOnClickListener {
                        dismissDialog()
                    }
                    binding.btnPayNow.setOnClickListener {
                        onPayNowClick()
                    }

                    // Returning here skips the dismiss below; every other path falls through to
                    // it.
                    return
                }
            }
        }
        dismiss()
    }

    private fun onPayNowClick() {
        // The view model builds the form data and target URL from the instrument and payer name;
        // both go unchanged into the confirmed action, and only then is the sheet closed.
        val (data, url) = paymentScreenViewModel.createOfflineInstrumentAndFormPost(
            paymentInstrument,
            payerName
        )

        paymentScreenViewModel.processAction(
            PaymentScreenAction.UserAction.PayNowConfirmedAction(
                data,
                url
            )
        )
            dismissDialog()

    }


}
