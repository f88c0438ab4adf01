/*
 * Defines the fraud-check actions as a sealed family under RedPayAction, so a `when` over
 * FraudCheckAction can cover every variant. Each variant carries the same section, instrument and
 * merchant identifiers, and the completed and failed variants add a response or an exception.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckResponse
import kotlinx.coroutines.CompletableDeferred

internal sealed interface FraudCheckAction : RedPayAction {
    data class CheckForFraudAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val fraudCheckMerchantId: String?,
    ) : FraudCheckAction

    data class FraudCheckCompletedAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val fraudCheckMerchantId: String?,
        val fraudCheckResponse: FraudCheckResponse,
    ) : FraudCheckAction

    /**
     * Overrides exception from ErrorAction, so the failure travels with the same identifiers as
     * the check.
     */
    data class FraudCheckFailedAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val fraudCheckMerchantId: String?,
        override val exception: Exception,
    ) : FraudCheckAction, ErrorAction

    /**
     * Requests a FraudCheckRequest paired with a string map through completableDeferred. The
     * default is evaluated at each construction, so every instance gets its own deferred unless
     * one is passed in. timeout defaults to 60000.
     */
    data class GetFraudCheckRequestAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val fraudCheckMerchantId: String?,
        override val completableDeferred: CompletableDeferred<Pair<FraudCheckRequest, Map<String, String>>> = CompletableDeferred(),
        override val timeout: Long = 60000L,
    ) : FraudCheckAction, RedPayInputRequiredAction<Pair<FraudCheckRequest, Map<String, String>>>
}
