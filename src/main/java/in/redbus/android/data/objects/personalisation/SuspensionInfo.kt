/*
 * Mutable Parcelable holding the days remaining and an optional suspended-on string.
 */
package `in`.redbus.android.data.objects.personalisation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuspensionInfo(
    var DaysRemaining: Int,
    var SuspendedOn : String?
):Parcelable
