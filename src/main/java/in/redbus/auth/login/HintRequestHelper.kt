/*
 * Starts the Google Play services phone-number hint picker from the given activity. The picked
 * number comes back to that activity's onActivityResult under CREDENTIAL_PICKER_REQUEST. If the
 * intent sender cannot be started, the stack trace is printed and nothing else happens.
 */
package `in`.redbus.auth.login

import android.app.Activity
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest

object HintRequestHelper {
    /**
     * Callers must check for this request code in onActivityResult to pick up the hint result.
     */
    const val CREDENTIAL_PICKER_REQUEST = 1

    fun phoneNumberHint(context: Activity) {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val credentialOptions = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()

        val credentialsClient = Credentials.getClient(context, credentialOptions)
        val pendingIntent = credentialsClient.getHintPickerIntent(hintRequest)

        try {
            ActivityCompat.startIntentSenderForResult(
                context,
                pendingIntent.intentSender,
                CREDENTIAL_PICKER_REQUEST,
                null,
                0,
                0,
                0,
                Bundle()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
