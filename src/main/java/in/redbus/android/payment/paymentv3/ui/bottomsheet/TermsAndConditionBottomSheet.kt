/*
 * Shows an offer's code and its terms in a bottom sheet. getInstance packs the offer id, the
 * source name and the terms text into the fragment arguments, and the lazy fields read them back
 * from there. onViewCreated compares the offer id with the applied offer held by the
 * activity-scoped PaymentScreenViewModel. If they match, the button only dismisses the sheet;
 * otherwise it dismisses and sends an UpdateOfferAction tagged "TnC popup". Each view creation
 * also sends one analytics event for the offer.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogTermsAndConditionBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState.OfferUsageState.Source
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class TermsAndConditionBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogTermsAndConditionBinding>(Piv3DialogTermsAndConditionBinding::inflate) {

    /**
     * Null when the arguments lack "offerId"; the !! uses in onApplyClick, in the apply button and
     * before sendEvent then throw a NullPointerException.
     */
    private val offerId by lazyAndroid { arguments?.getString("offerId") }
    /**
     * A missing source falls back to "DYNAMIC"; a string that names no Source constant makes
     * valueOf throw IllegalArgumentException on first access.
     */
    private val source by lazyAndroid {
        Source.valueOf(
            arguments?.getString("source") ?: "DYNAMIC"
        )
    }
    private val termsAndConditions by lazyAndroid { arguments?.getString("termsAndConditions") }
    /**
     * activityViewModels shares one instance with the hosting activity, so the offer state read
     * here and the action sent belong to the payment screen's own view model; the factory runs
     * only when no instance exists yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels<PaymentScreenViewModel> { BaseViewModelFactory{ViewModelProvider.providePaymentScreenViewModel(requireContext())} }

    companion object {

        const val TAG = "TermsAndConditionBottomSheet"

        // The okay (offer already applied), apply and close clicks of onViewCreated, for TermsAndConditionBottomSheetClickListener.
        @JvmStatic
        fun onOkayClick(sheet: TermsAndConditionBottomSheet, v: View?) {
            sheet.dismiss()
        }

        @JvmStatic
        fun onApplyClick(sheet: TermsAndConditionBottomSheet, v: View?) {
            sheet.dismiss()
            sheet.paymentScreenViewModel.processAction(
                PaymentScreenAction.OfferAction.UpdateOfferAction(
                    sheet.offerId!!, sheet.source, "TnC popup"
                )
            )
        }

        @JvmStatic
        fun onCloseClick(sheet: TermsAndConditionBottomSheet, v: View?) {
            sheet.dismiss()
        }

        fun getInstance(
            offerId: String,
            source: Source,
            termsAndConditions: String
        ) = TermsAndConditionBottomSheet().apply {

            // The source is stored by its enum name so that the lazy source field can rebuild it
            // with valueOf.
            arguments = bundleOf(
                "offerId" to offerId,
                "source" to source.name,
                "termsAndConditions" to termsAndConditions,
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.showBottomSheetAboveKeyboard()
        binding.tvOfferCode.text = offerId
        binding.tvDetails.visible()
        binding.tvDetails.text = termsAndConditions

        // .value reads the state once, so a later change to the applied offer does not relabel the
        // button while the sheet stays open.
        val appliedOfferState = paymentScreenViewModel.paymentScreenOfferState.value.appliedOfferUsageState
        // Offer already applied: the button only closes the sheet
        if (appliedOfferState?.code == offerId) {
            binding.btnApplyOffer.text = resources.getString(R.string.okay_got_it_caps)
            binding.btnApplyOffer.setOnClickListener {
                dismiss()
            }
        } else {
            binding.btnApplyOffer.text = resources.getString(R.string.apply_offer)
            binding.btnApplyOffer.setOnClickListener {
                dismiss()
                paymentScreenViewModel.processAction(
                    PaymentScreenAction.OfferAction.UpdateOfferAction(
                        offerId!!, source, "TnC popup"
                    )
                )
            }
        }
        // This runs on every onViewCreated, so a recreated view sends the event again.
        sendEvent(offerId!!, "Offer TnC Popup")
        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun sendEvent(couponCode: String, eventSource: String) {
        // For offer "SAVE10" the strings sent are "New Payment", "Offer Applied - source" and
        // "SAVE10 - Offer TnC Popup".
        RBAnalyticsEventDispatcher.getInstance().sendGenericEvent(
            "New Payment",
            "Offer Applied - source",
            "$couponCode - $eventSource"
        )
    }
}
