/*
 * A sealed set of activity-result actions; all three carry a result code and a nullable Intent,
 * and only the general variant also keeps the request code.
 */
package com.lorralin.redpay.foundation.entities.actions

import android.content.Intent

internal sealed interface ProcessActivityResultAction: RedPayAction {
    data class ProcessOnActivityResultAction(val requestCode: Int, val resultCode: Int, val data: Intent?): ProcessActivityResultAction
    data class ProcessUpiActivityResultAction(val resultCode: Int, val data: Intent?): ProcessActivityResultAction
    data class ProcessCredPayActivityResultAction(val resultCode: Int, val data: Intent?): ProcessActivityResultAction
}
