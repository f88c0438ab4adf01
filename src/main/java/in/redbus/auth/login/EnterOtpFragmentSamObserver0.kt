/*
 * Wraps a lambda as a LiveData Observer, passing every value through to it. equals and hashCode
 * defer to the wrapped function, so wrappers of one lambda compare equal.
 */
package `in`.redbus.auth.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class EnterOtpFragmentSamObserver0(val function_: (it: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function_

    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(p0: Any?) {
        function_.invoke(p0)
    }
}
