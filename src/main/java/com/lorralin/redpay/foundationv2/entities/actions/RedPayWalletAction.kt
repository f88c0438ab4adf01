/*
 * Declares the closed set of wallet actions, each also a RedPayPaymentInstrumentAction.
 * GetWalletBalancesAction and LinkWalletAction also implement RedPayNetworkAction, and the two
 * error actions implement ErrorAction by overriding its exception property.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceResponse
import org.json.JSONObject

/**
 * Because the interface is sealed, a when over RedPayWalletAction can list every case without an
 * else branch, and each new action added here makes such a when fail to compile until it handles
 * that action.
 */
sealed interface RedPayWalletAction: RedPayPaymentInstrumentAction {
    data class GetWalletBalancesAction(
        val walletIds: List<Int>,
        val totalPayableAmount: Double?
    ): RedPayWalletAction, RedPayNetworkAction

    data class WalletBalancesLoadedAction(
        val responses: Map<String, WalletBalanceResponse>,
        val walletStatusItems: Map<Int, WalletStatus>,
    ): RedPayWalletAction

    data class RequestLinkWalletAction(
        val sectionId: Int,
        val instrumentId: Int
    ): RedPayWalletAction

    data class ErrorGettingWalletBalancesAction(override val exception: Exception): RedPayWalletAction, ErrorAction

    data class ErrorLinkingWalletAction(override val exception: Exception): RedPayWalletAction, ErrorAction

    /**
     * Carries no data, so the single instance is identified by its type alone.
     */
    object ResetWalletBalanceAction: RedPayWalletAction

    /**
     * Callers that give only instrumentId and additionalData get a null phoneNumber and false for
     * both required flags.
     */
    data class LinkWalletAction(
        val instrumentId: Int,
        val additionalData: JSONObject,
        val phoneNumber: String? = null,
        val isNameRequired: Boolean = false,
        val isEmailRequired: Boolean = false,
    ): RedPayWalletAction, RedPayNetworkAction

    data class WalletLinkedAction(
        val instrumentId: Int,
        val response: WalletBalanceResponse,
        val walletStatus: WalletStatus
    ): RedPayWalletAction

    object ClearWalletBalancesStateAction: RedPayWalletAction

    object RefreshWalletBalancesAction: RedPayWalletAction

    data class UpdateLinkWalletUserConsentAction(
        val instrumentId: Int,
        val sectionId: Int,
        val isUserOptedToLink: Boolean
    ): RedPayWalletAction
}
