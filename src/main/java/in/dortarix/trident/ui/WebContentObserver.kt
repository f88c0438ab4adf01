/*
 * Wraps a WebContentLoader as an Observer so each emitted HTML string, null included, is passed to
 * it.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts the web-content-loading lambda to the [Observer] interface.
 */
internal class WebContentObserver(
    function: WebContentLoader,
) : Observer<String?>, FunctionAdapter {
    private val function: (String?) -> Unit = function

    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers of one loader
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: String?) {
        function(value)
    }
}
