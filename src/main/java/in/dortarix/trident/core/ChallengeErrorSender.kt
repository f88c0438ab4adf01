/*
 * Posts an error request body to the ACS URL on the IO dispatcher, then, back on the caller's
 * context, clears the session's loading state, logs the response under challenge_error_response
 * and finally calls onComplete.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.networking.AcsPostRequest
import `in`.dortarix.trident.ui.UpdateLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ChallengeErrorSender(
    private val acsUrl: String,
    private val requestBody: ErrorRequest,
    private val owner: ChallengeSession,
    private val onComplete: () -> Unit
){
    suspend fun send(){
        // If the request throws, send stops here, so the loading state is not cleared and
        // onComplete is not called.
        val challengeResponse: ChallengeResponse = withContext(Dispatchers.IO) {
            AcsPostRequest(owner.tracker, acsUrl, requestBody.toString())
        }
        owner.dispatchEvent(UpdateLoading(false))
        owner.tracker.trackLifecycle(
            "trident",
            "info",
            "challenge_error_response",
            JSONObject().apply { put("response", challengeResponse) }
        )
        onComplete()
    }
}
