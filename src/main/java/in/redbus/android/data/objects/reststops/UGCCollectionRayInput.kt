/*
 * Same shape as UGCAmenitiesRayInput, but nests UGCEntities instead; all three fields are mutable.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UGCCollectionRayInput(
        var query: String,
        var entities: UGCEntities,
        var channel: String
):Parcelable
