/*
 * Returns the negated half of its input, truncating: 7 gives -3.
 */
package `in`.redbus.android.homeV2.components

internal object ExpandedTopBarNegativeHalfAlt : Function1<Int, Int>{
    override fun invoke(p0: Int): Int {
        return -p0/2
    }

}
