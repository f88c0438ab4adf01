/*
 * Parcelable Gson model of an automatic seat selection result: two BoardingPointData lists under
 * BPInformationList and DPInformationList, plus the selected seat.
 */
package `in`.redbus.android.buspass.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatData
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoSeatSelectionResponse(
    @SerializedName("BPInformationList")
    var bpInformationList: List<BoardingPointData>,
    @SerializedName("DPInformationList")
    var dpInformationList: List<BoardingPointData>,
    @SerializedName("SelectedSeat")
    var selectedSeatData: SeatData
):Parcelable
