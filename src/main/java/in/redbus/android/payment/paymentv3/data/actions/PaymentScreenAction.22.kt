package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer

// Actions that update payment screen state, and the user-triggered actions.
sealed interface PaymentScreenAction: Action {

    /**
     * A separate sealed subtype lets user-triggered actions be matched apart from state updates,
     * and sealing keeps a when over them exhaustive.
     */
    sealed interface UserAction : PaymentScreenAction {

        data class AddUpiClickedAction(
            val paymentInstrumentState: CommonPaymentInstrumentData
        ) : UserAction

        object GoBackExitConfirmationDialogAction : UserAction

        object HideGoBackConfirmationDialog: UserAction
    }


    /**
     * Targets one instrument by its section id and instrument id together; additionalText defaults
     * to null, so callers may leave it out.
     */
    data class UpdateSdkStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val sdkStatus: PaymentScreenState.SdkStatus,
        val additionalText: String? = null
    ) : PaymentScreenAction


    data class UpdateTransactionProgressStateAction(
        val isPaymentInProgress: Boolean
    ) : PaymentScreenAction

    data class UpdateSecondaryProgressBarStateAction(
        val show: Boolean
    ) : PaymentScreenAction

    data class UpdateTransientPaymentDataContainerAction(
        val transientPaymentDataContainer: TransientPaymentDataContainer
    ) : PaymentScreenAction

    data class UpdateUpiIdAction(val id: String?) : PaymentScreenAction
}
