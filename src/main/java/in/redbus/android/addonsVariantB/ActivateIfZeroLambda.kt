/*
 * Raises a shared count from zero to one when invoked; any nonzero count is left unchanged.
 */
package `in`.redbus.android.addonsVariantB

import androidx.compose.runtime.MutableState

internal class ActivateIfZeroLambda(
    private val count: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        if (count.value == 0) {
            count.value = count.value.plus(1)
        }
    }
}
