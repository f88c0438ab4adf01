/*
 * Holds wallet currency, balances and offers, with balances defaulting to zero and currency and
 * offers to null.
 */
package com.lorralin.profile.wallet.entities.states

import com.lorralin.core.entities.profile.WalletOfferResponse

data class WalletDataInfo(
    val currency : String? = null,
    val totalBalance : Double = 0.0,
    val offerBalance : Double = 0.0,
    val coreBalance : Double = 0.0,
    val offers : List<WalletOfferResponse>? = null
)
