/*
 * Click handler that ignores its offset and raises a shared count from zero to one only.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.runtime.MutableState

internal class ActivateIfZeroIntLambda(
    private val count: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        if (count.value == 0)
            count.value = count.value.plus(1)
    }
}
