/*
 * Describes one preferred payment instrument with an untyped instrument payload.
 */
package `in`.redbus.android.payment.paymentv3.data

/**
 * Instrument meta and wallet status default to null.
 */
data class PreferredInstrument(
    val type: Int,
    val instrument: Any,
    val instrumentMeta: Any? = null,
    val walletStatus: PaymentInstrumentState.WalletState.WalletStatus? = null
)
