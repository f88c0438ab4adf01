/*
 * A no-argument callback object whose invoke does nothing.
 */
package `in`.redbus.android.homeV2

private object HomeGraphNoOp : () -> Unit { override fun invoke() {} }
