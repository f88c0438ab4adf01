/*
 * Holds state message text; error and warning may be null, active may not.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StateMessage(
    val active: String,
    val error: String?,
    val warning: String?
):Parcelable
