/*
 * Shows a bottom sheet that asks the user either to link a TNG wallet or to put it off, and turns
 * either choice into a pay-now action on the activity-scoped payment view model. The factory
 * stores the instrument data on the new instance, and onViewCreated binds the buttons from it.
 * Both choices build form-post data and a URL through the view model, differing only in the
 * linking flag. Each then dispatches PayNowConfirmedAction and dismisses. The close button just
 * dismisses.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogTngWalletLinkBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.Utils

class TngLinkWalletBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogTngWalletLinkBinding>(Piv3DialogTngWalletLinkBinding::inflate) {

    private var commonPaymentInstrumentData: CommonPaymentInstrumentData? = null
    private var action: PaymentScreenAction? = null
    /**
     * Scoped to the activity, so the action reaches the same view model the payment screen uses;
     * the factory only runs if that activity has no instance yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    private fun setupClickListenerDataAndProcessAction(
        commonPaymentInstrumentData: CommonPaymentInstrumentData,
        isLinkingRequired: Boolean
    ) {
        // The returned pair is split into payment data and target URL; isLinkingRequired is the
        // only input that differs between the link and do-later paths.
        val (genericPaymentData, url) =
            paymentScreenViewModel.createFormPostForTngWallet(commonPaymentInstrumentData, isLinkingRequired)
        // The preferred-instrument flag is taken from the instrument data itself, not from which
        // button was pressed.
        paymentScreenViewModel.processAction(
            PaymentScreenAction.UserAction.PayNowConfirmedAction(
                genericPaymentData, url, commonPaymentInstrumentData.isPreferredInstrument
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews(data: CommonPaymentInstrumentData) {
        binding.titleMessage.text = Utils.getDecodedString(context?.getString(R.string.tng_link_title_msg))
        binding.linkTngBtn.setOnClickListener {
            setupClickListenerDataAndProcessAction(data, true)
            // Dismissal comes after the action is dispatched, so the sheet closes only once the
            // payment flow has been handed to the view model.
            dismiss()
        }
        binding.tngDoLater.setOnClickListener {
            setupClickListenerDataAndProcessAction(data, false)
            dismiss()
        }
        // Closing sends no action, so no payment is started.
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val TAG = "TngLinkWalletBottomSheet"
        // The link and do-later clicks of setupViews, for TngLinkWalletBottomSheetClickListener.
        @JvmStatic
        fun onLinkTngClick(sheet: TngLinkWalletBottomSheet, data: CommonPaymentInstrumentData, v: View?) {
            sheet.setupClickListenerDataAndProcessAction(data, true)
            sheet.dismiss()
        }

        @JvmStatic
        fun onTngDoLaterClick(sheet: TngLinkWalletBottomSheet, data: CommonPaymentInstrumentData, v: View?) {
            sheet.setupClickListenerDataAndProcessAction(data, false)
            sheet.dismiss()
        }
        fun get(
            commonPaymentInstrumentData: CommonPaymentInstrumentData?,
            action: PaymentScreenAction?
        ): TngLinkWalletBottomSheet {
            return TngLinkWalletBottomSheet().apply {
                // These are plain fields rather than fragment arguments, so an instance recreated
                // by the framework has null data and onViewCreated dismisses it.
                this.commonPaymentInstrumentData = commonPaymentInstrumentData
                this.action = action
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing to show without instrument data
        commonPaymentInstrumentData?.run {
            setupViews(this)
        } ?: dismiss()
    }
}
