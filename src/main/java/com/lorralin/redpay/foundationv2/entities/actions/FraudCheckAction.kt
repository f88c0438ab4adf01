/*
 * Defines the closed set of fraud-check action payloads. All four variants carry the same section
 * id, instrument id, instrument name and nullable merchant id. Only the completed and failed
 * variants add a result, a response or an exception.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse
import kotlinx.coroutines.CompletableDeferred

sealed interface FraudCheckAction:RedPayAction{
    /**
     * Each instance gets its own fresh CompletableDeferred by default, which the receiver
     * completes with the request paired with a string map. The timeout defaults to 60000.
     */
    data class GetFraudCheckRequestAction(
        val sectionId:Int,val instrumentId:Int, val instrumentName: String,
        val fraudCheckMerchantId:String?,
        override val completableDeferred: CompletableDeferred<Pair<FraudCheckRequest, Map<String, String>>> = CompletableDeferred(),
        override val timeout: Long = 60000
    ) : RedPayInputRequiredAction<Pair<FraudCheckRequest, Map<String, String>>>,
        FraudCheckAction

    data class CheckForFraudAction(
       val sectionId:Int,val instrumentId: Int, val instrumentName: String,
        val fraudCheckMerchantId: String?
    ):FraudCheckAction

    data class FraudCheckCompletedAction(
       val sectionId:Int, val  instrumentId: Int, val instrumentName: String,
        val fraudCheckMerchantId: String?, val fraudCheckResponse: FraudCheckResponse
    ):FraudCheckAction

    /**
     * Also implements ErrorAction, so the failure is exposed through the overridden exception
     * property.
     */
    data class FraudCheckFailedAction(
       val sectionId:Int,val  instrumentId: Int, val instrumentName: String,
        val fraudCheckMerchantId: String?,
        override val exception: Exception
    ):FraudCheckAction,ErrorAction
}
