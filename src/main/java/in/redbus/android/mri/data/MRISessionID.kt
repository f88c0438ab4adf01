/*
 * Carries a client id, offset and session start as a Parcelable value.
 */
package `in`.redbus.android.mri.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MRISessionID(
    val mriClientId: String,
    val offset: Long,
    val sessionStart: Long
) : Parcelable
