package `in`.redbus.android.busDetailV2.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.ViewBottomsheetNavigationBinding

/**
 * The bus detail sheet. Only the members custInfo's BottomSheetShowListener (the bottom navigation
 * pinned to the sheet) and CustInfoActionClickListener (the select-seat tap) use are written here;
 * the sheet's content pieces in this package are not.
 */
class BusDetailBottomSheetV2 : BottomSheetDialogFragment() {

    var seatSelectListener: SeatSelectListener? = null

    lateinit var bottomNavigationBinding: ViewBottomsheetNavigationBinding

    interface SeatSelectListener {
        fun onSelectSeatClicked(busData: BusData, position: Int)
    }
}
