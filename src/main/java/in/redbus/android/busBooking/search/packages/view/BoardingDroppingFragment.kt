/*
 * Shows a vertical list of bus points passed in through the fragment's arguments under BUS_POINTS.
 * On view creation it reads that parcelable list, sets a vertical LinearLayoutManager and attaches
 * a BoardingDroppingAdapter over the list.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusPoint
import `in`.redbus.android.databinding.BoardingDroppingFragmentBinding

class BoardingDroppingFragment : BaseFragmentVB<BoardingDroppingFragmentBinding>(BoardingDroppingFragmentBinding::inflate) {

    companion object{
        @JvmStatic
        val BUS_POINTS = "bus_points"
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must set arguments holding a BUS_POINTS list before the view is created. The
        // !! here and on the adapter line throw if the arguments or the list are absent.
        val busPoints = arguments!!.getParcelableArrayList<VBusPoint>(BUS_POINTS)
        val context = view.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.boardingDroppingList.layoutManager = layoutManager
        val adapter = BoardingDroppingAdapter(binding.boardingDroppingList.context, busPoints!!)
        binding.boardingDroppingList.adapter = adapter
    }
}
