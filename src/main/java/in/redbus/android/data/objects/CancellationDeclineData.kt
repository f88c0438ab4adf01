/*
 * Parcelable holder of two ride option ids and an integer status code.
 */
package `in`.redbus.android.data.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationDeclineData(
  val paxRideOptionId: String,
  val dRideOptionId: String,
  val patchStatus: Int
) : Parcelable
