/*
 * Finishes the held activity when invoked with true; a non-Boolean argument makes the cast throw.
 */
package `in`.dortarix.trident.ui

class ChallengeFinishHandler(private val activity: ChallengeActivity) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val endActivity = p1 as Boolean
        if (endActivity) {
            activity.finish()
        }
    }
}
