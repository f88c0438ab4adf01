/*
 * Defines activity-result actions; all of them keep the result code and a nullable data Intent.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import android.content.Intent

sealed interface ProcessActivityResultAction : RedPayAction {

    /**
     * Only this variant keeps the request code; the UPI, CredPay and Simpl variants omit it.
     */
    data class ProcessOnActivityResultAction(val requestCode: Int, val resultCode: Int, val data: Intent?) :
        ProcessActivityResultAction

    data class ProcessUpiActivityResultAction(val resultCode: Int, val data: Intent?) :
        ProcessActivityResultAction

    data class ProcessCredPayActivityResultAction(val resultCode: Int, val data: Intent?) :
        ProcessActivityResultAction

    data class ProcessSimplActivityResultAction(val resultCode: Int, val data: Intent?) :
        ProcessActivityResultAction

}
