/*
 * Holds the wallet section's display state: sign-in, loading, selection and expansion flags,
 * formatted amounts in the nested wallet data, and the raw wallet response.
 */
package com.lorralin.payment.entities.states

import com.lorralin.payment.entities.reqres.OrderInfoResponse

/**
 * Loading defaults to true, so a new instance shows the loading state until a caller sets it
 * false. isExpanded is the only var, so it can change in place without a copy, and because it is
 * in the constructor it still takes part in equals and hashCode.
 */
data class RedBusWalletState(
    val loading: Boolean = true,
    val isUserSignedIn: Boolean,
    val checkBoxTextWithColor: Pair<String, Int>,
    val showCheckBoxToUseWalletCash: Boolean,
    var isExpanded: Boolean = false,
    val isSelected: Boolean,
    val showPayWithRedBusWalletButton: Boolean = false,
    val redBusWalletData: RedBusWalletData?,
    val response: OrderInfoResponse.RedBusWalletResponse?,
) {
    /**
     * Keeps each wallet amount both as a Double for arithmetic and as a preformatted string with a
     * currency symbol for display.
     */
    data class RedBusWalletData(
        val isActive: Boolean,
        val isEnabled: Boolean,
        val isSectionEnabled: Boolean,
        val balance: String,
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
        val totalWalletBalance: Double,
        val noteOnPayableAmt: String?,
        val isWalletPreselect: Boolean,
    )
}
