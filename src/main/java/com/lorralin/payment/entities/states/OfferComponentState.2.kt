package com.lorralin.payment.entities.states

/**
 * Sealed, so a `when` must cover all three variants; each carries the wallet code and visibility,
 * readable without matching.
 */
sealed interface OfferComponentState {

    val offerWalletCode: String
    val offerWalletVisibility: Boolean

    /**
     * Defaults give an empty code and a hidden wallet.
     */
    data class Hide(
        override val offerWalletCode: String = "",
        override val offerWalletVisibility: Boolean = false,
    ) : OfferComponentState

    data class WithButton(
        val buttonText: String = RB_STRING_TEXT_WALLET_APPLY,
        val tooltip: OfferWalletTooltipState? = null,
        override val offerWalletCode: String = "",
        override val offerWalletVisibility: Boolean = false,
    ) : OfferComponentState

    data class WithToggle(
        val toggleHeaderText: String = RB_STRING_TEXT_WALLET_ADD_FOR ,
        val infoText: String = RB_STRING_TEXT_INFO_ABT_WALLET_APPLY,
        val isChecked: Boolean = false,
        val shouldShowLoader: Boolean = false,
        val shouldShowExpandedText: Boolean = false,
        val tooltip: OfferWalletTooltipState? = null,
        override val offerWalletCode: String = "",
        override val offerWalletVisibility: Boolean = false,
    ) : OfferComponentState
}
