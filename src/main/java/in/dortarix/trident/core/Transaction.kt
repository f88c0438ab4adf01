/*
 * Contract for one 3DS transaction from ThreeDS2Service.createTransaction. Callers get the
 * authentication request parameters, may show a progress dialog (which can be null), run the
 * challenge flow on an activity with a timeout in minutes and a result receiver, and then close
 * the transaction.
 */
package `in`.dortarix.trident.core

import android.app.Activity
import android.app.ProgressDialog
import androidx.annotation.Keep
import `in`.dortarix.trident.data.AuthenticationRequestParameters
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.ChallengeStatusReceiver
import org.json.JSONException

@Keep
interface Transaction {
    @Throws(JSONException::class)
    fun getAuthenticationRequestParameters(): AuthenticationRequestParameters

    @Throws(JSONException::class)
    fun getProgressView(activity: Activity): ProgressDialog?

    @Throws(JSONException::class)
    fun doChallenge(activity: Activity, challengeParameters: ChallengeParameters, challengeStatusReceiver: ChallengeStatusReceiver, timeOutInMinutes: Int, bankDetails: String?)

    fun close()
}
