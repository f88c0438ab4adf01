/*
 * Groups the wallet actions under the payment-instrument action type as plain data classes and
 * objects: one set fetches balances (request, loaded, error, refresh, clear) and one links a
 * wallet (request, consent, link, error, linked).
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import org.json.JSONObject

interface RedPayWalletAction: RedPayPaymentInstrumentAction {

    /**
     * This and LinkWalletAction are the only ones also marked as network actions;
     * totalPayableAmount may be null.
     */
    data class GetWalletBalancesAction(val walletIds: List<Int>, val totalPayableAmount: Double?): RedPayWalletAction, RedPayNetworkAction
    /**
     * Responses are keyed by String, while status items are keyed by Int.
     */
    data class WalletBalancesLoadedAction(val responses: Map<String, WalletBalanceResponse>, val walletStatusItems: Map<Int, WalletStatus>): RedPayWalletAction
    data class ErrorGettingWalletBalancesAction(override val exception: Exception) : RedPayWalletAction, ErrorAction
    /**
     * Declared as objects because they carry no data.
     */
    object RefreshWalletBalancesAction: RedPayWalletAction
    object ClearWalletBalancesStateAction: RedPayWalletAction

    data class RequestLinkWalletAction(val sectionId: Int, val instrumentId: Int): RedPayWalletAction
    /**
     * The defaults mean a caller need only give instrumentId and additionalData.
     */
    data class LinkWalletAction(val instrumentId: Int, val additionalData: JSONObject, val phoneNumber: String? = null, val isNameRequired: Boolean = false, val isEmailRequired: Boolean = false): RedPayWalletAction, RedPayNetworkAction
    data class ErrorLinkingWalletAction(override val exception: Exception) : RedPayWalletAction, ErrorAction
    data class UpdateLinkWalletUserConsentAction(val instrumentId: Int, val sectionId: Int, val isUserOptedToLink: Boolean): RedPayWalletAction
    data class WalletLinkedAction(val instrumentId: Int, val response: WalletBalanceResponse, val walletStatus: WalletStatus): RedPayWalletAction
}
