package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PreferredInstrument
import `in`.redbus.android.payment.paymentv3.data.poko.LinkWalletRequestBody
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse

/**
 * Sealed, so a `when` over these actions can be exhaustive; every subtype is a flywheel Action.
 */
sealed interface PaymentScreenAction : Action {

    /**
     * Nested sealed interface lets wallet actions be matched as one group before their individual
     * types.
     */
    sealed interface WalletAction : PaymentScreenAction {

        data class WalletSelectedAction(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
        ) : WalletAction

        data class LinkWalletAction(val request: LinkWalletRequestBody) : WalletAction

        /**
         * Carries no data, so one shared instance serves every dispatch.
         */
        object GetWalletBalancesAction : WalletAction

        /**
         * Typed as LinkedHashMap rather than Map, so the wallet states keep their insertion order
         * when iterated.
         */
        data class UpdateWalletSectionStateAction(
            val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState.WalletState>,
        ) : WalletAction

        data class UpdatePreferredInstrumentWalletStateAction(
            val preferredInstrument: List<PreferredInstrument>,
        ) : WalletAction

        data class InitiateWalletLinkAction(
            val sectionId: Int,
            val instrumentId: Int,
        ) : WalletAction

        data class WalletBalancesLoadedAction(val walletData: Map<String, WalletBalanceResponse>) :
            WalletAction

        data class WalletLinkedAction(
            val instrumentId: Int,
            val response: WalletBalanceResponse,
        ) : WalletAction

        object RemoveAppliedOfferAndSelectRedBusWalletAction : WalletAction
    }

    /**
     * Action to represent that now total payable amount become zero
     */
    object ZeroTotalPayableAmountAction : PaymentScreenAction

}
