/*
 * Adapts a RadioOptionsBinder into an Observer of nullable ChallengeResponse2, passing every
 * change to it, null included.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import `in`.dortarix.trident.core.ChallengeResponse2
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver2(private val function: RadioOptionsBinder) : Observer<ChallengeResponse2?>, FunctionAdapter {
    override fun onChanged(t: ChallengeResponse2?) {
        this.function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    /**
     * Hashes only the wrapped function, so adapters that equals treats as equal also share a hash
     * code.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
