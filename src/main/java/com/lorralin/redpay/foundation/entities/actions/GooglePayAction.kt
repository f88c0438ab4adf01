/*
 * Defines the sealed Google Pay actions under RedPayAction: starting the flow from a form-post
 * response, opening it, reporting an error and processing the returned result.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.content.Intent
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundation.entities.reqres.PaasFormPostResponse

internal sealed interface GooglePayAction : RedPayAction {

    data class StartGooglePayFlowAction(
        val paasFormPostResponse: PaasFormPostResponse,
    ) : GooglePayAction

    data class ErrorOpeningGooglePayAction(
        override val exception: Exception
    ) : GooglePayAction, ErrorAction

    /**
     * Also a RedPayNavigateAction; it carries the communicator instance together with the input
     * string.
     */
    data class OpenGooglePayAction(
        val input: String,
        val googlePayCommunicator: GooglePayCommunicator,
    ) : GooglePayAction, RedPayNavigateAction

    /**
     * data is nullable because an Android activity result can arrive without an Intent.
     */
    data class ProcessGooglePayIntentResultAction(
        val resultCode: Int,
        val data: Intent?,
    ) : GooglePayAction
}
