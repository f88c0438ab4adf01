/*
 * A no-argument callback with an empty invoke, so calling it does nothing.
 */
package `in`.redbus.android.homeV2

private object LaunchBusHomeNoOp : () -> Unit { override fun invoke() {} }
