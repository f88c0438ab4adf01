/*
 * Parcelable header pairing integer status and QTime values with a nested Params.
 */
package `in`.redbus.android.rails.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseHeader(
    val QTime: Int,
    val params: Params,
    val status: Int
) : Parcelable
