/*
 * Bundles query and channel strings with a UGCAmenitiesEntities, itself Parcelable, so @Parcelize
 * can write it.
 */
package `in`.redbus.android.data.objects.reststops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UGCAmenitiesRayInput(
    var query: String,
    var entities: UGCAmenitiesEntities,
    var channel: String
):Parcelable
