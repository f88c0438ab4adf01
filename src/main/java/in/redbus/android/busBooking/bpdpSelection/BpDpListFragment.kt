/*
 * Lists boarding or dropping points, with an arrow that expands or collapses the list. newInstance
 * packs the screen type and points into arguments, and onCreate reads them back. onViewCreated
 * checks them and wires the RecyclerView to a LocationListAdapter. The adapter then reports its
 * state through the OnListUpdatedListener methods, which rotate or hide the arrow. Tapping the
 * arrow asks the adapter to expand or collapse its items.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.common.BoardingPointData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentBpDpListBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.util.RecyclerViewItemDecoration
import `in`.redbus.android.util.Utils

class BpDpListFragment : Fragment(), View.OnClickListener, LocationListAdapter.OnListUpdatedListener {
    companion object {
        const val SCREEN_TYPE_BOARDING = "boarding"
        const val SCREEN_TYPE_DROPPING = "dropping"

        @JvmStatic
        fun newInstance(
            screenType: String,
            locationPoints: ArrayList<BoardingPointData>
        ) = BpDpListFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in onCreate.
                putString("screen_type", screenType)
                putParcelableArrayList("location_points", locationPoints)
            }
        }
    }

    private lateinit var binding: FragmentBpDpListBinding
    private var screenType: String? = null
    private var locationPoints: ArrayList<BoardingPointData>? = null

    override fun allItemsDisplay() {
        // The arrow points at 180° while all items show and returns to 0° in selectedItemsDisplay.
        binding.arrowIndicator.rotation = 180f
    }

    override fun hideIndicator() {
        binding.arrowIndicator.gone()
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.arrowIndicator.id) {
            // The cast depends on onViewCreated having installed a LocationListAdapter. The click
            // listener is attached only on that path, so clicks never arrive before the adapter
            // exists.
            val adapter = binding.recyclerPoints.adapter as LocationListAdapter
            adapter.expandOrLapseItems()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing screen type becomes "", which onViewCreated rejects as empty.
            screenType = it.getString("screen_type", "")
            locationPoints = it.getParcelableArrayList("location_points")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBpDpListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The properties are copied into locals so the null and empty checks smart-cast them for
        // the adapter call.
        val points = locationPoints
        val type = screenType
        // With missing or empty data, the fragment shows a generic error toast and leaves the view
        // unwired, with no adapter and no click listener.
        if (points.isNullOrEmpty() || type.isNullOrEmpty()) {
            Utils.showToast(App.getContext(), getString(R.string.oops_something_went_wrong))
            return
        }
        binding.arrowIndicator.setOnClickListener(this)
        binding.recyclerPoints.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerPoints.addItemDecoration(
            RecyclerViewItemDecoration(topOffset = 1.toPx())
        )
        val locationPointAdapter = LocationListAdapter(
            points, type, this
        )
        binding.recyclerPoints.adapter = locationPointAdapter
        // Any type other than "boarding" gets the dropping-point title.
        binding.selectPoints.text = getString(
            if (screenType == SCREEN_TYPE_BOARDING) R.string.select_boarding_point
            else R.string.select_dropping_point
        )
        binding.recyclerPoints.isNestedScrollingEnabled = false
    }

    override fun selectedItemsDisplay() {
        binding.arrowIndicator.rotation = 0f
    }


}
