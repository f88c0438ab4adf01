/*
 * Negates then halves an integer, so 5 gives -2 and -5 gives 2.
 */
package `in`.redbus.android.homeV2.components

internal object ExpandedTopBarNegativeHalf : Function1<Int, Int>{
    override fun invoke(p1: Int): Int {
        return -p1/2
    }

}
