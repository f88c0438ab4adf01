/*
 * Wraps a ChallengeOptionsBinder as a LiveData Observer and forwards each emitted value to it.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import `in`.dortarix.trident.core.ChallengeResponse2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts the challenge-options binder lambda to the [Observer] interface.
 */
internal class ChallengeOptionsObserver(
    function: ChallengeOptionsBinder,
) : Observer<ChallengeResponse2?>, FunctionAdapter {
    private val function: (ChallengeResponse2?) -> Unit = function

    /**
     * Two adapters are equal when they wrap the same function, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    /**
     * Each emitted response, null included, goes straight to the binder.
     */
    override fun onChanged(value: ChallengeResponse2?) {
        function(value)
    }
}
