/*
 * Handles a challenge response. Only a transStatus of "Y" reports completion, with challengeCancel
 * defaulting to "Y", and then ends the session; a null response or any other status does nothing.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.data.CompletionEvent

internal class CompletionHandler(
    private val session: ChallengeSession,
    private val request: ChallengeRequest
) : (ChallengeResponse?) -> Unit {
    override fun invoke(res: ChallengeResponse?) {
        if (res?.transStatus == "Y") {
            session.statusReceiver.completed(
                CompletionEvent(
                    request.sdkTransID,
                    res.challengeCancel ?: "Y"
                )
            )
            session.onChallengeCompleted()
        }
    }
}
