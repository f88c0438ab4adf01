/*
 * Stores the current wall-clock millis in a shared LongRef on every call, ignoring its argument.
 */
package `in`.redbus.android.busBooking.velrenia

import kotlin.jvm.internal.Ref

internal class ReviewSheetShownTimeSetter(
    private val shownAtMillis: Ref.LongRef,
) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        shownAtMillis.element = System.currentTimeMillis()
    }
}
