/*
 * A Parcelable holder for optional upgrade callout lines and a terms link.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefundableUpgrade(val callout: List<String>?, val tnCLink: String?) : Parcelable
