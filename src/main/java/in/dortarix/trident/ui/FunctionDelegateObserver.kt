/*
 * Adapts a function to a LiveData Observer, and bases equality and the hash on the wrapped
 * function, so two wrappers of one function count as the same observer.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(event: Any?) {
        function(event)
    }
}
