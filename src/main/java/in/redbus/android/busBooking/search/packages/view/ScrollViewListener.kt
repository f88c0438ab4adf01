/*
 * Receives the new and previous scroll offsets of a CustomScrollView.
 */
package `in`.redbus.android.busBooking.search.packages.view

interface ScrollViewListener {
    fun onScrollChanged(scrollView: CustomScrollView, x: Int, y: Int, oldx: Int, oldy: Int)

}
