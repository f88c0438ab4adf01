package `in`.redbus.android.busDetailV2.ui

import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.ViewBottomsheetNavigationBinding

/**
 * The bus detail sheet. Only the members custInfo's BottomSheetShowListener (the bottom navigation
 * pinned to the sheet) and CustInfoActionClickListener (the select-seat tap) use are written here,
 * plus the map opening of the sheet's content pieces in this package (the rest they call, e.g. the
 * view model and UiStateCollector's show* members, is not).
 */
class BusDetailBottomSheetV2 : BottomSheetDialogFragment() {

    var seatSelectListener: SeatSelectListener? = null

    lateinit var bottomNavigationBinding: ViewBottomsheetNavigationBinding

    /** GUESS: shows the point on a map app, as the tree's other map links do (maps.google.com URL). */
    fun openMap(lat: Double, lng: Double) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=$lat,$lng"))
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    interface SeatSelectListener {
        fun onSelectSeatClicked(busData: BusData, position: Int)
    }
}
