/*
 * Pairs an integer type with an untyped instrument, optional metadata and wallet status.
 */
package com.lorralin.redpay.foundationv2.entities.data

data class PreferredInstrument(
    val type: Int,
    val instrument: Any,
    val instrumentMeta: Any? = null,
    val walletStatus: WalletStatus? = null
)
