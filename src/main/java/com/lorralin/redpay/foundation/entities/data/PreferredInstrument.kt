/*
 * Pairs an integer type with an untyped instrument, plus optional metadata and wallet status.
 */
package com.lorralin.redpay.foundation.entities.data

data class PreferredInstrument(
    val type: Int,
    val instrument: Any,
    val instrumentMeta: Any? = null,
    val walletStatus: WalletStatus? = null,
)
