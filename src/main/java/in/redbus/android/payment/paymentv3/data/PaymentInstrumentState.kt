/*
 * Models each payment instrument row as one subtype of a sealed ViewState, so code that handles a
 * PaymentInstrumentState can branch over every case with when. Each subtype takes its own
 * commonPaymentInstrumentData and showDivider and passes them to the base constructor. Callers can
 * therefore read paymentInstrumentData and shouldShowDivider without knowing the subtype. Subtypes
 * differ only in extra fields for UPI, wallet and voucher rows.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import com.lorralin.core.utils.flywheelUtils.ViewState
import kotlinx.parcelize.Parcelize

/**
 * The base properties hold the same values as each subtype's constructor fields. Because copy() on
 * a data subtype calls the base constructor again, the two stay in step after copying.
 */
sealed class PaymentInstrumentState(
    val paymentInstrumentData: CommonPaymentInstrumentData,
    val shouldShowDivider: Boolean,
) : ViewState {
    data class UpiState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
        val sdkStatus: PaymentScreenState.SdkStatus = PaymentScreenState.SdkStatus.UNKNOWN
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider)

    /**
     * Only this subtype and NetBankingState implement Parcelable.
     */
    @Parcelize
    data class CreditDebitCardState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider), Parcelable

    data class WalletState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
        val walletStatus: WalletStatus? = null,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider) {
        /**
         * Every display field is nullable, and the three trailing flags default to false.
         */
        data class WalletStatus(
            val isLinked: Boolean,
            val balanceAmount: Double?,
            val formattedBalanceAmount: String?,
            val callToActionText: String?,
            val messageWithColor: Pair<String, Int>?,
            val isDisabled: Boolean = false,
            val displayLinkedIcon: Boolean = false,
            val isWalletLinkingEnabled: Boolean = false,
        )
    }

    @Parcelize
    data class NetBankingState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider), Parcelable

    data class GenericState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider)

    data class PgOfferSpecificState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider)

    data class IndependentState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider)

    data class PagoVoucherAndInstallmentsState(
        val commonPaymentInstrumentData: CommonPaymentInstrumentData,
        val showDivider: Boolean,
        val pagoVoucherSectionLogo: String?,
    ) : PaymentInstrumentState(commonPaymentInstrumentData, showDivider)
}
