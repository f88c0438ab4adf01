/*
 * Shows a two-column vertical grid of hotel amenities. The grid is filled from two lists passed in
 * the fragment arguments: an integer list under AMENITIES_ICON_LIST and a string list under
 * AMENITIES_LIST. Both lists go to AmenitiesListAdapter together with the grid's context once the
 * view exists.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

class HotelsAmenitiesFragment : Fragment() {

    companion object {
        @JvmStatic
        val AMENITIES_LIST = "amenities_list"

        val AMENITIES_ICON_LIST = "amenities_icon_list"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hotel_amenities_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(hotel_amenities_grid.context, 2, RecyclerView.VERTICAL, false)
        hotel_amenities_grid.layoutManager = gridLayoutManager
        // Both argument lists are required. If the arguments bundle is missing, or either key is
        // absent, the !! throws a NullPointerException when the view is created.
        val adapter = AmenitiesListAdapter(hotel_amenities_grid.context, arguments?.getIntegerArrayList(AMENITIES_ICON_LIST)!!, arguments?.getStringArrayList(AMENITIES_LIST)!!)
        hotel_amenities_grid.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

// Views of hotel_amenities_fragment, looked up by id in place of the synthetic view properties.
private val HotelsAmenitiesFragment.hotel_amenities_grid get() = requireView().findViewById<RecyclerView>(R.id.hotel_amenities_grid)
