package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; equality and hash follow the wrapped function
internal class PaymentV3ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    /**
     * Lets removeObserver match a fresh adapter built around the same function as the registered
     * one.
     */
    override fun equals(other: Any?): Boolean =
        (other is Observer<*>
                && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate())

    /**
     * Kept consistent with equals so hashed collections find the same adapter.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
