/*
 * On a response whose indicator is "Y", reports cancellation first and then completes the
 * challenge; a null response or any other indicator does nothing.
 */
package `in`.dortarix.trident.core

internal class CancelResultHandler(
    val flow: ChallengeSession
) : (ChallengeResponse2?) -> Unit {
    override fun invoke(result: ChallengeResponse2?) {
        if (result?.indicator == "Y") {
            flow.statusReceiver.cancelled()
            flow.onChallengeCompleted()
        }
    }
}
