package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.util.Constants

sealed interface PaymentScreenAction : Action {
    /**
     * Implements both this screen's action type and flywheel's NavigateAction, so one value fits
     * the payment action stream and is also a navigation action; being sealed, a when over these
     * cases is exhaustive.
     */
    sealed interface NavigateAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction {
        data class OpenSavedCardBottomSheet(
            val showTokenizationNudge: Boolean?,
            val defaultTokenization: Boolean?,
            val card: UserSpecificPaymentResponse.SavedCards.SavedCard,
            val isFromPreferredSection: Boolean,
            val visaEligibilityCheckData: VisaEligibilityCheckData?
        ) : NavigateAction
        /**
         * paymentInstrumentId falls back to -1 when the caller passes none.
         */
        data class OpenSignInDialogAction(
            val requestCode: Int,
            val paymentInstrumentId: Int = -1
        ) : NavigateAction
        /**
         * Only selectedBus must be given; the rest default to no failure action and no message or
         * rebook data.
         */
        data class OpenSeatLayoutScreen(
            val isOtbBooking: Boolean = false,
            val selectedBus: BusData?,
            val failure: Constants.GenderTentativeFailureAction = Constants.GenderTentativeFailureAction.NO_ACTION,
            val message: String? = null,
            val data: CancellationReschedulableData? = null,
            val inputParams: RebookBottomSheetDialog.InputParams? = null
        ) : NavigateAction
        data class OpenTentativeFailureBottomSheet(
            val travelName: String,
            val isUnblockSuccessful: String?,
            val failureMessage: String?
        ) : NavigateAction
        /**
         * Nests another PaymentScreenAction, which may be null.
         */
        data class OpenTngLinkWalletBottomSheetAction(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData?,
            val action: PaymentScreenAction?
        ) : NavigateAction
    }
}
