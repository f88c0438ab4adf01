/*
 * Holds the state for the wallet payment option, pairing UI flags with the parsed wallet figures
 * and the raw wallet response; the nested data class carries the balances, and changes to anything
 * except isExpanded are made by building a new instance, for example with the data-class copy().
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response

/**
 * Loading defaults to true, so an instance built without it starts as loading; isExpanded is the
 * only var, and because it sits in the primary constructor a change to it also changes equals()
 * and hashCode().
 */
data class RedBusWalletState(
    val loading: Boolean = true,
    val isUserSignedIn: Boolean,
    val checkBoxTextWithColor: Pair<String, Int>,
    val showCheckBoxToUseWalletCash: Boolean,
    var isExpanded: Boolean = false,
    val isSelected : Boolean,
    val showPayWithRedBusWalletButton: Boolean = false,
    val redBusWalletData: RedBusWalletData?,
    val response:  BusGetOrderV3Response.RedBusWalletResponse?
) {
    /**
     * Amounts are held twice, as display strings with a currency symbol and as Doubles; nothing in
     * this class keeps the two in step.
     */
    data class RedBusWalletData(
        val isActive: Boolean,                   // Indicates if the wallet is active.
        val isEnabled: Boolean,                  // Flag for whether the wallet is enabled.
        val balance: String,

        // Cash values
        val coreCashWithCurrencySymbol: String,
        val totalCoreCashWithCurrencySymbol: String,
        val promoCashWithCurrencySymbol: String,    // Promotional cash balance
        val totalPromoCashWithCurrencySymbol: String,

        val showPromoCash: Boolean,

        // Usage limits
        val totalUsable: String,
        val maxUsageLimit: String,


        val coreCash: Double,                    // Core cash balance
        val promoCash: Double,                     // Promotional cash balance
        val totalWalletBalance: Double,

        val noteOnPayableAmt: String?,
        val isWalletPreselect: Boolean
    )
}
