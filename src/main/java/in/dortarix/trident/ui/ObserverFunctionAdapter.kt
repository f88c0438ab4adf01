/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value to it.
 * Equality and hash code follow the wrapped function, so two adapters of one function count as the
 * same observer.
 */
package `in`.dortarix.trident.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    public override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
