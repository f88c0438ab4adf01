/*
 * Shows a confirmation sheet for paying with the selected instrument, with payer fields that fit a
 * PSE bank transfer. onCreate reads the instrument and optional passenger data from the arguments,
 * and onViewCreated fills the labels and wires the two buttons, or dismisses when no instrument
 * was read. Pay now builds a form post that carries payer fields taken from the passenger map,
 * sends PayNowConfirmedAction to the activity-scoped view model, then dismisses. Each path logs
 * payNowConfirmation with the instrument name and a code: 1 on show, 2 on pay, 3 on cancel.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.Piv3DialogPaynowConfirmationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.DocumentTypeIdentifier
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class PSEBankTransferBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogPaynowConfirmationBinding>(
        Piv3DialogPaynowConfirmationBinding::inflate
    ) {
    companion object {
        const val TAG: String = "PSEBankTransferConfirmationBottomSheet"

        // The cancel and pay-now clicks, for PSEBankTransferBottomSheetClickListener.
        @JvmStatic
        fun onCancelClicked(sheet: PSEBankTransferBottomSheet, v: View?) {
            sheet.cancelAction()
        }

        @JvmStatic
        fun onPayNowClicked(sheet: PSEBankTransferBottomSheet, v: View?) {
            sheet.payNowAction()
        }
    }

    private lateinit var selectedPaymentInstrument: CommonPaymentInstrumentData

    /**
     * Scoped to the host activity, so the action reaches the same view model the payment screen
     * uses; built lazily through a factory that calls requireContext.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels(
        factoryProducer = {
            BaseViewModelFactory {
                ViewModelProvider.providePaymentScreenViewModel(requireContext())
            }
        }
    )
    /**
     * Set only when the "bus_journey_data" argument exists, so every read is guarded by
     * isInitialized.
     */
    private lateinit var passengerData: PaymentScreenState.Journey.Passenger
    /**
     * Returns an empty map when there is no passenger data; otherwise every key is present, with
     * "" as the fallback.
     */
    private fun getAdditionalFieldMapForPSE(): HashMap<String, String> {
        val additionalFieldsMap = HashMap<String, String>()
        if (this::passengerData.isInitialized) {
            // A passenger that is not Bus casts to null, so each field falls back to "" or to
            // whatever getPassengerDocumentInfo returns for null.
            val journeyDataIns = passengerData as? PaymentScreenState.Journey.Passenger.Bus
            additionalFieldsMap["Payer_ContactPhone"] = journeyDataIns?.paxList?.get("6") ?: ""

            // Passenger identification document details
            val idDocumentPair =
                DocumentTypeIdentifier.getPassengerDocumentInfo(journeyDataIns?.paxList)
            // The pair's first value is the document type and its second is the document number.
            additionalFieldsMap["Identification"] = idDocumentPair.first
            additionalFieldsMap["Payer_DniNumber"] =
                idDocumentPair.second //passenger's Id Number
            // Key "4" is tried first and "27" only when "4" is absent; e.g. with just "27"
            // present, that value is used.
            additionalFieldsMap["Payer_FullName"] = journeyDataIns?.paxList?.get("4")
                ?: journeyDataIns?.paxList?.get("27") ?: ""
        }
        return additionalFieldsMap
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The !! throws if arguments exist without "SELECTED_INSTRUMENT"; with null arguments
            // the field stays unset and onViewCreated dismisses.
            selectedPaymentInstrument =
                getParcelable<Parcelable>("SELECTED_INSTRUMENT")!! as CommonPaymentInstrumentData
            get("bus_journey_data")?.let {
                passengerData =
                    getParcelable<Parcelable>("bus_journey_data")!! as PaymentScreenState.Journey.Passenger
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // we need instrument for setting up data in view's
        if (!this::selectedPaymentInstrument.isInitialized) {
            dismiss()
            return
        }

        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
            selectedPaymentInstrument.name,
            1
        )

        binding.tvSelectedInstrumentName.text = selectedPaymentInstrument.name
        // The section name is wrapped in parentheses, e.g. "Cards" shows as "(Cards)"; an empty
        // name leaves the view hidden.
        if (selectedPaymentInstrument.sectionDisplayName.isNotEmpty()) {
            binding.tvSelectedSectionName.visible()
            binding.tvSelectedSectionName.text =
                "(${selectedPaymentInstrument.sectionDisplayName})"
        }
        if (!selectedPaymentInstrument.instructionMessage.isNullOrEmpty()) {
            binding.tvInstructionMsg.visible()
            binding.tvInstructionMsg.text = selectedPaymentInstrument.instructionMessage
        }

        binding.btnCancel.setOnClickListener {
            cancelAction()
        }
        binding.btnPayNow.setOnClickListener {
            payNowAction()
        }

    }

    /**
     * Reads selectedPaymentInstrument after dismiss, which works because the field stays set on
     * the instance.
     */
    private fun cancelAction() {
        dismiss()
        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
            selectedPaymentInstrument.name,
            3
        )
    }

    private fun payNowAction() {
        // payer fields taken from the passenger data
        val additionalFieldMap = getAdditionalFieldMapForPSE()
        // Convert additionalFieldMap to formPostWithAdditionalField
        val formPostWithAdditionalField = FormPostCreator.getFormPostWithAdditionalFields(
            instrumentId = selectedPaymentInstrument.instrumentId.toString(),
            sectionId = selectedPaymentInstrument.sectionId.toString(),
            additionalFields = additionalFieldMap
        )
        // The first read of the view model in this class, so its factory's requireContext runs
        // here while the sheet is still attached, before dismiss.
        paymentScreenViewModel.processAction(
            PaymentScreenAction.UserAction.PayNowConfirmedAction(
                selectedPaymentInstrument = PaymentScreenViewModelHelper.createSelectedPaymentItemData(
                    selectedPaymentInstrument
                ),
                selectedPaymentFormPost = FormPostCreator.createFormPostString(formPostWithAdditionalField)
            )
        )
        // Dismissal comes after the action is sent; the success event below is logged even though
        // processAction's outcome is not checked.
        dismiss()

        // send success analytic event here
        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
            selectedPaymentInstrument.name,
            2
        )
    }
}
