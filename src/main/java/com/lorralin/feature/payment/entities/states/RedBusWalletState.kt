/*
 * Holds the UI state for a wallet payment option: flags, a checkbox label paired with an RColor,
 * optional wallet data and the wallet part of the order-info response, either of which may be
 * null.
 */
package com.lorralin.feature.payment.entities.states

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse

/**
 * Defaults start with loading true, no loader and no pay-with-wallet button; isExpanded is the
 * only var, so changing it alters an existing instance and its data-class equals and hashCode.
 */
data class RedBusWalletState(
    val loading: Boolean = true,
    val isShowLoader: Boolean = false,
    val isUserSignedIn: Boolean,
    val checkBoxTextWithColor: Pair<String, RColor>,
    val showCheckBoxToUseWalletCash: Boolean,
    var isExpanded: Boolean = false,
    val isSelected: Boolean,
    val showPayWithRedBusWalletButton: Boolean=false,
    val redBusWalletData: RedBusWalletData?,
    val response: OrderInfoResponse.RedBusWalletResponse?
) {
    /**
     * Mixes Double amounts (core, promo, total usable, total wallet balance) with separate
     * preformatted strings carrying a currency symbol; totalPayableAmount defaults to an empty
     * string and noteOnPayableAmt may be null.
     */
    data class RedBusWalletData(
        val isActive: Boolean,
        val isEnabled:Boolean,
        val isSectionEnabled:Boolean,
        val balance: String,
        val totalPayableAmount: String="",
        val coreCashWithCurrencySymbol: String,
        val totalCoreCashWithCurrencySymbol: String,
        val promoCashWithCurrencySymbol: String,
        val totalPromoCashWithCurrencySymbol: String,
        val showPromoCash: Boolean,
        val totalUsable: Double,
        val totalUsableWithCurrencySymbol: String,
        val maxUsageLimit: String,
        val coreCash: Double,
        val promoCash: Double,
        val remainingPromoCashWithCurrencySymbol: String,
        val remainingCoreCashWithCurrencySymbol: String,
        val totalWalletBalance: Double,
        val noteOnPayableAmt: String?,
        val isWalletPreselect:Boolean=false,
        val isPayButtonVisible: Boolean
    )
}
