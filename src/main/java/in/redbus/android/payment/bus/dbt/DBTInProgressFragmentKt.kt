/*
 * Bundle keys shared by DBTInProgressFragment's newInstance and onCreate.
 */
@file:JvmName("DBTInProgressFragmentKt")

package `in`.redbus.android.payment.bus.dbt

internal const val BLOCK_DURATION = "blockDuration"
internal const val ORDER_CREATION_UTC = "orderCreationTime"
