/*
 * Shows a confirmation bottom sheet for a bank or offline-store payment instrument before payment
 * goes ahead. onCreate reads the instrument, an optional map of logo URL lists and a block
 * duration from the fragment arguments. onViewCreated then fills the logo grids, the voucher
 * expiry text and the section-specific labels, and logs confirmation stage 1. Pressing pay now
 * asks the activity-scoped PaymentScreenViewModel to build the instrument and form post, sends
 * PayNowConfirmedAction, dismisses the sheet and logs stage 2. The companion repeats the same
 * click and show handling as static functions that take the sheet or dialog as a parameter.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogPayatBankCashConfirmationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.isHTMLText
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.adapter.OfflineBankOrStoreLogoGridAdapter
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

class PayAtBankOrStoreBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogPayatBankCashConfirmationBinding>(
        Piv3DialogPayatBankCashConfirmationBinding::inflate
    ) {
    /**
     * Set only in onCreate, and only when arguments exist. onViewCreated checks isInitialized and
     * dismisses the sheet if it is unset, because any read before that point would throw.
     */
    private lateinit var selectedPaymentInstrument: CommonPaymentInstrumentData
    /**
     * Assigned only when the logos key is present, so every reader checks isInitialized first.
     */
    private lateinit var bankAndStoreImages: Map<String, List<String>>
    /**
     * Holds a count of minutes, since it is passed to convertMinutesToHours. It stays 0 when the
     * argument is absent, which skips the expiry text.
     */
    private var offlineBlockDuration = 0L

    /**
     * Scoped to the hosting activity, so the pay-now action reaches the payment screen's own view
     * model instance. The factory runs only when no instance exists yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(
                requireContext()
            )
        }
    }

    /**
     * Each grid and its title are made visible only when its key maps to a non-null list. For
     * example, a map holding only "storeLogos" shows just the store grid, in four columns. The
     * adapters read from the bankAndStoreImages field, and the only caller passes that field.
     */
    private fun showBankOrStoreLogos(bankStoreLogos: Map<String, List<String>>?) {

        if (bankStoreLogos?.get("bankLogos") != null) {
            binding.tvBankLogosTitle.visible()
            binding.rvBanksImageContainer.visible()
            binding.rvBanksImageContainer.layoutManager =
                GridLayoutManager(activity, 4) // number of columns
            val adapter =
                OfflineBankOrStoreLogoGridAdapter(
                    bankAndStoreImages.get("bankLogos") ?: arrayListOf()
                )
            binding.rvBanksImageContainer.adapter = adapter
        }
        if (bankStoreLogos?.get("storeLogos") != null) {
            binding.tvStoreLogosTitle.visible()
            binding.rvStoreImageContainer.visible()
            binding.rvStoreImageContainer.layoutManager =
                GridLayoutManager(activity, 4) // number of columns
            val adapter =
                OfflineBankOrStoreLogoGridAdapter(
                    bankAndStoreImages.get("storeLogos") ?: arrayListOf()
                )
            binding.rvStoreImageContainer.adapter = adapter
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // If the value is missing or of another type, the cast on the next line throws, so
            // callers must put a CommonPaymentInstrumentData under this key.
            val parcelable = getParcelable<Parcelable>("SELECTED_INSTRUMENT")
            parcelable as CommonPaymentInstrumentData
            selectedPaymentInstrument = parcelable
            // The presence check keeps a missing key from casting null. The field then stays
            // uninitialized and the logo grids are skipped.
            if (get("OFFLINE_BANK_OR_STORE_LOGOS") != null) {
                bankAndStoreImages =
                    getSerializable("OFFLINE_BANK_OR_STORE_LOGOS") as HashMap<String, List<String>>
            }
            // getLong returns 0 when the key is absent.
            offlineBlockDuration = getLong("OFFLINE_BLOCK_DURATION")
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState)
                as BottomSheetDialog).apply {
            // Expansion happens in the show listener, after the dialog has inflated the Material
            // sheet container. The !! throws if that container id is not found.
            setOnShowListener {
                val bottomSheetInternal =
                    findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments can be null or lack the instrument. In that case the sheet closes before any
        // binding reads the field.
        if (!this::selectedPaymentInstrument.isInitialized) {
            dismiss()
            return
        }
        if (this::bankAndStoreImages.isInitialized) {
            showBankOrStoreLogos(bankAndStoreImages)
        }
        // Zero or negative durations leave the layout's expiry text unchanged. A value such as 90
        // is truncated to Int and its converted form is inserted into the voucher_expiry_text
        // format.
        if (offlineBlockDuration > 0) {
            binding.layoutVoucherExpiry.textVoucherExpiry.text =
                Utils.getDecodedString(getString(R.string.voucher_expiry_text, DateUtils.convertMinutesToHours(offlineBlockDuration.toInt())))
        }
        // This default is set first and only section 28 overrides it. Any section id other than
        // 28, 30 or 97 also leaves the name and pay-by texts as the layout has them.
        binding.btnPayNow.text = getString(R.string.pay_now)
        when (selectedPaymentInstrument.sectionId) {
            28 -> {
                binding.tvSelectedInstrumentName.text = getString(R.string.pay_at_bank_store)
                binding.tvPayBy.text = getString(R.string.pay_by_cash)
                binding.btnPayNow.text = getString(R.string.pay_at_bank_stores)
            }
            30 -> {
                binding.tvSelectedInstrumentName.text =
                    getString(R.string.home_banking)
                binding.tvPayBy.text = getString(R.string.pay_online_by_bank)
            }
            // Section 97 hides the voucher expiry even when a duration filled it earlier. The
            // instruction message is parsed as HTML only when isHTMLText is true. A null message
            // becomes an empty string.
            97 -> {
                binding.layoutVoucherExpiry.layoutVoucherExpiry.gone()
                if (selectedPaymentInstrument.instructionMessage?.isHTMLText() == true) {
                    binding.tvInstructionMsg.text =
                        Html.fromHtml(
                            selectedPaymentInstrument.instructionMessage,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {
                    binding.tvInstructionMsg.text =
                        selectedPaymentInstrument.instructionMessage ?: ""
                }
                binding.tvSelectedInstrumentName.text =
                    selectedPaymentInstrument.instrumentName
                binding.tvPayBy.text =
                    getString(R.string.home_banking_secure)
            }
        }
        // Stage 1 is logged on every view creation, including when the view is recreated.
        RBAnalyticsEventDispatcher
            .getInstance()
            .paymentV3ScreenEvents
            .payNowConfirmation(selectedPaymentInstrument.name, 1)

        binding.imgClose.setOnClickListener {
            dismiss()
        }
        // Order is: build the instrument and form post pair (first and second), dispatch the
        // action, dismiss, then log stage 2. Dismissing is safe here because the view model
        // belongs to the activity and outlives the sheet.
        binding.btnPayNow.setOnClickListener {
            val instrumentAndReqData =
                paymentScreenViewModel.createSelectedPaymentInstrumentAndFormPost(selectedPaymentInstrument)
            paymentScreenViewModel.processAction(
                PaymentScreenAction.UserAction.PayNowConfirmedAction(
                    selectedPaymentInstrument = instrumentAndReqData.first,
                    selectedPaymentFormPost = instrumentAndReqData.second,
                    isPreferredInstrumentSelected = selectedPaymentInstrument.isPreferredInstrument
                )
            )
            dismiss()
            RBAnalyticsEventDispatcher
                .getInstance()
                .paymentV3ScreenEvents
                .payNowConfirmation(selectedPaymentInstrument.name, 2)
        }
    }

    companion object {
        const val TAG = "PayAtBankOrStoreBottomSheet"
        // The close and pay-now clicks of onViewCreated, for PayAtBankOrStoreBottomSheetClickListener.
        @JvmStatic
        fun onCloseClicked(sheet: PayAtBankOrStoreBottomSheet, v: View?) {
            sheet.dismiss()
        }

        @JvmStatic
        fun onPayNowClicked(sheet: PayAtBankOrStoreBottomSheet, v: View?) {
            // Mirrors the btnPayNow click in onViewCreated, reaching the sheet's private members
            // through the companion. It needs selectedPaymentInstrument to be initialized, or the
            // read throws.
            val instrumentAndReqData =
                sheet.paymentScreenViewModel.createSelectedPaymentInstrumentAndFormPost(sheet.selectedPaymentInstrument)
            sheet.paymentScreenViewModel.processAction(
                PaymentScreenAction.UserAction.PayNowConfirmedAction(
                    selectedPaymentInstrument = instrumentAndReqData.first,
                    selectedPaymentFormPost = instrumentAndReqData.second,
                    isPreferredInstrumentSelected = sheet.selectedPaymentInstrument.isPreferredInstrument
                )
            )
            sheet.dismiss()
            RBAnalyticsEventDispatcher
                .getInstance()
                .paymentV3ScreenEvents
                .payNowConfirmation(sheet.selectedPaymentInstrument.name, 2)
        }
        // The sheet's show step (its own show listener does the same): the sheet opens expanded.
        @JvmStatic
        fun onDialogShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            // Throws NullPointerException through !! if the dialog has no design_bottom_sheet
            // view. The dialogInterface parameter is not read.
            BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
