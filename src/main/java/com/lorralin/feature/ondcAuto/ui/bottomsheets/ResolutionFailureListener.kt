/*
 * Connects a failed location-settings check to a Compose result launcher: when the failure is a
 * ResolvableApiException, its resolution is wrapped in an IntentSenderRequest and launched, so the
 * outcome returns through the launcher's callback. Any other exception is dropped without effect.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.IntentSender
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class ResolutionFailureListener(val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                // Show the resolution dialog; its result arrives in the launcher's callback.
                val resolvable = exception
                launcher.launch(IntentSenderRequest.Builder(resolvable.resolution).build())
            } catch (sendEx: IntentSender.SendIntentException) {
                // Ignore the error.
            }
        }
    }
}
