/*
 * Halves an integer with truncating division, so 7 gives 3.
 */
package `in`.redbus.android.homeV2.components

internal object ExpandedTopBarHalf : Function1<Int, Int>{
    override fun invoke(p1: Int): Int {
        return p1 / 2
    }
}
