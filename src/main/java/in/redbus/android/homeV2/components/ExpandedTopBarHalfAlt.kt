/*
 * Halves an integer; division truncates toward zero, so -5 gives -2.
 */
package `in`.redbus.android.homeV2.components

internal object ExpandedTopBarHalfAlt : Function1<Int, Int>{
    override fun invoke(p0: Int): Int = p0/2

}
