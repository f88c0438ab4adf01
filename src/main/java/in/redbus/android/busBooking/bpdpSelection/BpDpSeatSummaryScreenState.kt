/*
 * Models everything the bus point and seat summary screen draws as one immutable value, which the
 * view model replaces on each change through a StateFlow. A StateFlow only passes on a value that
 * is not equal to the current one, so the data class equality here decides which updates reach the
 * screen.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.graphics.drawable.Drawable
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsInfo
import `in`.redbus.android.data.objects.GenericPromotion
import `in`.redbus.android.data.objects.search.BusData
import kotlin.random.Random

/**
 * Defaults describe an empty screen: not loading, no bus, redirection 0 and the change seats
 * button shown.
 */
data class BpDpSeatSummaryScreenState(
    val toolbarData: ToolbarData? = null,
    val loading: Boolean = false,
    val seats: ArrayList<SeatData>? = null,
    val showBusDetailText : Boolean = false,
    val boardingPoints: List<BoardingPointData>?= null,
    val droppingPoints: List<BoardingPointData>?= null,
    val toastMsg : String?= null,
    val redirection: Int = 0,
    val busData: BusData?= null,
    val seatLayout: SeatLayoutData?= null,
    val genericPromotion: GenericPromotion? = null,
    val rescheduleData: CancellationReschedulableData? = null,
    val busDetailsInfo: BusDetailsInfo? = null,
    val redirectToCustInfo: RedirectToCustInfo? = null,
    val showChangeSeatsButton: Boolean = true
) {

    /**
     * Text fields are never null; the view model fills them with an empty string when a value is
     * missing.
     */
    data class ToolbarData(
        val source:String,
        val destination:String,
        val operator:String,
        val seatType:String,
        val date:String,
        val boardingTime:String,
        val droppingTime:String,
        val rating: String,
        val ratingCount: String,
        val drawableRating: Drawable?,
        val drawableRatingCount: Drawable?,
        val ratingBg:Int =0,
        val bpList: ArrayList<BoardingPointData>? = null,
        val dpList: ArrayList<BoardingPointData>? = null
    )

    data class RedirectToCustInfo(
        val isRefundGuaranteeAvailable: Boolean = false
    ) {
        // Never equal and a random hash, so every new instance is seen as a state change
        override fun equals(other: Any?): Boolean {
            // Even a state compared with a copy of itself is unequal while it holds one of these.
            return false

        }

        override fun hashCode(): Int {
            return Random.nextInt()
        }
    }


}
