package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData

/**
 * Sealed, so every action must be declared in this module and a `when` over the actions can be
 * exhaustive without an else branch.
 */
sealed interface PaymentScreenAction: Action {
    /**
     * Each nested action is both a screen action and the flywheel NavigateAction.
     */
    sealed interface NavigateAction: PaymentScreenAction, com.alrovex.flywheel.NavigateAction {

        data class OpenPaymentInstrumentDisableBottomSheet(
            val paymentInstrumentState: CommonPaymentInstrumentData
        ): NavigateAction

        data class OpenPayNowBottomSheet(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData?,
            val action: PaymentScreenAction?
        ): NavigateAction
        

        data class OpenPaymentInstrumentAdditionalField(
            val paymentInstrumentState: CommonPaymentInstrumentData,
            val amountToPay: String
        ): NavigateAction

        /**
         * businessUnit has a default but sits before parameters without one, so a caller can only
         * leave it out by passing isBusPass and everything after it as named arguments.
         */
        data class OpenPaymentFailureScreenAction(val orderId: String,
                                                  val status: String,
                                                  val errorCode: String?,
                                                  val encErrorCode: String?,
                                                  val remainingTimeInMilliSeconds: Long,
                                                  val businessUnit: BusinessUnit = BusinessUnit.BUS,
                                                  val isBusPass: Boolean,
                                                  val isWftV2: Boolean,
                                                  val isGftV2: Boolean,
                                                  val fallBackPGInfo: FallBackPGInfo?
        ): NavigateAction

        data class OpenPaymentTimeOutScreenAction(val orderId: String,
                                                  val remainingTimeInMilliSeconds: Long
        ): NavigateAction
    }

}
