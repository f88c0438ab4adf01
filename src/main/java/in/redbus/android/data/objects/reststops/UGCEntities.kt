/*
 * Carries five mutable strings about a rest stop and a user, parcelable between Android
 * components.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UGCEntities(
    var Uuid: String, var RestStopName: String, var RestStopId: String, var UserName: String, var tin: String
) : Parcelable
