/*
 * Custom layout holding a horizontal list of per-seat fare breakup items. `init` shows the
 * container and installs a new `BusSeatFareBreakUpInfoAdapter` for the given data and callback,
 * and `hideSelectedSeatFareBreakUpView` hides the container. Both look up child views, and only
 * the constructor that takes attributes inflates them.
 */
package `in`.redbus.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoFareBreakup
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SelectedSeatFareBreakUpView : ConstraintLayout {

    /**
     * Does not inflate the layout, so child view lookups in this class find nothing when this
     * constructor is used.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_selected_seat_farebreakup, this, true)
    }

    /**
     * Created on first use and shared by every `init` call.
     */
    private val linearLayoutManager: LinearLayoutManager by lazyAndroid {
        LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    fun hideSelectedSeatFareBreakUpView() {
        this.findViewById<View>(R.id.seatImageFareBreakUpContainer).gone()
    }

    /**
     * Can be called again with new data; each call replaces the list's adapter. A null callback is
     * passed through to the adapter.
     */
    fun init(
        callBack: CustInfoFareBreakup.FarebreakupCallback?,
        seatPricePloyDescriptionData: List<SeatPricePloyDescriptionData>
    ) {
        this.findViewById<View>(R.id.seatImageFareBreakUpContainer).visible()
        this.findViewById<RecyclerView>(R.id.seatImagesPricePloyRecyclerView).layoutManager =
            linearLayoutManager
        this.findViewById<RecyclerView>(R.id.seatImagesPricePloyRecyclerView).adapter =
            BusSeatFareBreakUpInfoAdapter(callBack, seatPricePloyDescriptionData)
    }
}
