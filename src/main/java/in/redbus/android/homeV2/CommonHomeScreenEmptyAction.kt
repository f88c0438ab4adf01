/*
 * A shared no-op callback; invoking it does nothing and returns Unit.
 */
package `in`.redbus.android.homeV2

internal object CommonHomeScreenEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
