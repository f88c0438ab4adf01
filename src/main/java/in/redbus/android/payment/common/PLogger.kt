/*
 * Deprecated marker interface with no members; implementing it adds nothing.
 */
package `in`.redbus.android.payment.common

@Deprecated("Deprecated")
interface PLogger
