/*
 * Wraps a no-argument click callback in a function object that runs it whenever invoked.
 */
package `in`.redbus.android.busDetailV2.component

internal class ClickForwarder(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
