/*
 * A Parcelable pair of optional date-change message and charges text.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateChange(val msg: String?, val charges: String?) : Parcelable
