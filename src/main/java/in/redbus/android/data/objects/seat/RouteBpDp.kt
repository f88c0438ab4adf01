/*
 * Holds two nullable BoardingPointData lists that Gson parses from the keys bpLt and dpLt, which
 * differ from the property names.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.BoardingPointData
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteBpDp (
    @SerializedName("bpLt")
    val bpList: List<BoardingPointData>?,
    @SerializedName("dpLt")
    val dpList: List<BoardingPointData>?
) : Parcelable
