/*
 * Defines the closed set of Google Pay action payloads: starting from a PaasFormPostResponse,
 * opening with an input and a communicator, processing an intent result, or reporting an error.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.content.Intent
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse

sealed interface GooglePayAction:RedPayAction{

    data class StartGooglePayFlowAction(val paasFormPostResponse: PaasFormPostResponse):GooglePayAction

    /**
     * This is the only variant here that is also a RedPayNavigateAction.
     */
    data class OpenGooglePayAction(val input:String,val googlePayCommunicator: GooglePayCommunicator): RedPayNavigateAction,GooglePayAction

    /**
     * Data is nullable because an activity result may come back without an Intent.
     */
    data class ProcessGooglePayIntentResultAction(val resultCode:Int,val data: Intent?):
        GooglePayAction

    data class ErrorOpeningGooglePayAction(override val exception : Exception): ErrorAction,
        GooglePayAction
}
