/*
 * Takes a challenge response, ignores it, and evaluates the session's onFirstCRes.
 */
package `in`.dortarix.trident.core

internal class ResultCallback2(
    val flow: ChallengeSession
) : (ChallengeResponse2?) -> Unit {
    override fun invoke(result: ChallengeResponse2?) {
        flow.onFirstCRes
    }
}
