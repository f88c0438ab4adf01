/*
 * Shows a list of boarding points (type 1001) or dropping points (type 1002) for one bus, built by
 * pointsFor from the selected bus or its seat layout and handed to BpDpListAdapter. onViewCreated
 * reads the arguments that newInstance stored, may put city-level points at the top, sends
 * analytics and sets up the help and pay-at-bus controls. Later changes reach the same adapter
 * through filterLocationPoints, the pay-at-bus switch, EventBus location events and the place
 * returned in onActivityResult. EventBus registration starts in onAttach and ends in onDetach. A
 * nudge popup is built lazily, once per fragment, when the adapter asks for it.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.MemCache
import com.skydoves.balloon.ArrowOrientation
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.bpdpSelection.BpDpListAdapter.BPDPListItemListener
import `in`.redbus.android.busBooking.bpdpSelection.BpDpListAdapter.ViewHolder
import `in`.redbus.android.busBooking.bpdpSelection.BpDpSelectionActivity.UpdateLocationPoints
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.FeatureCard
import `in`.redbus.android.data.objects.seat.PayAtBus
import `in`.redbus.android.databinding.FragmentLocationPointsListBinding
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.utilities.Popup
import `in`.redbus.android.utilities.PopupUtils
import `in`.redbus.android.view.PayAtBusProgramView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationPointsListFragment : BaseFragmentVB<FragmentLocationPointsListBinding>(FragmentLocationPointsListBinding::inflate), BpDpListAdapter.BPDPInfoClickListener, BPDPListItemListener, CompoundButton.OnCheckedChangeListener, UpdateLocationPoints {

    /**
     * Stays null until onViewCreated builds it; the EventBus handlers and onActivityResult use !!,
     * so they expect the view to have been created first.
     */
    private var adapter: BpDpListAdapter? = null
    /**
     * Copied from the arguments in onViewCreated and kept at 0 until then; 1001 and 1002 pick the
     * boarding or dropping branch everywhere below.
     */
    private var type = 0
    /**
     * Starts from the grid counts passed to newInstance, but onViewCreated replaces the matching
     * count with the number of city-level points it puts at the top of the list.
     */
    private var preferredBoardingPointsCount = 0
    private var preferredDroppingPointsCount = 0

    /**
     * Delivered on the main thread because it updates the adapter, which drives the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(inputBoardingLocation: InputBoardingLocation) {
        adapter!!.calculateDistanceForBoardingPoint(inputBoardingLocation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(inputDroppingLocation: InputDroppingLocation) {
        adapter!!.calculateDistanceForDroppingPoint(inputDroppingLocation)
    }


    /**
     * The bus lists win when the bus is present and has isBpDpRequired or isMerge set; otherwise
     * the seat layout lists are used. For example, a bus with neither flag and type 1002 gives
     * seat.droppingPoints, while a qualifying bus with any other type gives an empty list even
     * when a seat layout exists.
     */
    private fun pointsFor(bus: BusData?, seat: SeatLayoutData?, type: Int): List<BoardingPointData> {
        return when {
            bus != null && (bus.isBpDpRequired || bus.isMerge()) -> {
                when (type) {
                    1001 -> bus.boardingPointsList
                    1002 -> bus.droppingPointsList
                    else -> ArrayList()
                }
            }

            type == 1001 && seat != null -> seat.boardingPoints
            type == 1002 && seat != null -> seat.droppingPoints
            else                         -> ArrayList()
        }
    }

    /**
     * Narrows the shown list to the points whose boardingPointId is in ids. Null or empty ids, or
     * a missing bus or seat layout, leaves the adapter unchanged, even though pointsFor may need
     * only one of the two.
     */
    override fun filterLocationPoints(ids: MutableList<Int?>?) {
        val bus: BusData? = arguments?.getParcelable("SELECTED_BUS")
        val seat: SeatLayoutData? = arguments?.getParcelable("SEAT_LAYOUT")
        val type = arguments?.getInt("extra_location_point_key") ?: 0

        if (ids.isNullOrEmpty() || bus == null || seat == null) return

        // Works on a clone, so removeAll leaves the list returned by pointsFor unchanged.
        val newList = (pointsFor(bus, seat, type) as ArrayList<BoardingPointData>).clone() as ArrayList<BoardingPointData>
        // Keeps the original order: with ids [5, 9] and points with ids 5, 7 and 9, the result is
        // the points with ids 5 and 9.
        newList.removeAll { it.boardingPointId !in ids }

        // Push the filtered list into the live adapter
        adapter?.updateLocationPoints(newList)
    }

    /**
     * Request code 2 is the one used when the help layout starts LocationMapBpDpActivity. The
     * chosen place replaces the header and hint text, and its coordinates go to the adapter's
     * boarding or dropping distance calculation, depending on type.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseFragmentVB>.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val placeData = data.getParcelableExtra<PlaceAutoCompleteData>("PLACE_AUTO_COMPLETE_DATA")
                    if (placeData != null) {
                        binding.textHeader.text = placeData.name
                        binding.textHint.text = placeData.address
                        if (type == 1001) {
                            val inputBoardingPoint = InputBoardingLocation(placeData.loc.lat, placeData.loc.lng)
                            adapter!!.calculateDistanceForBoardingPoint(inputBoardingPoint)

                        } else if (type == 1002) {
                            val inputDroppingPoint = InputDroppingLocation(placeData.loc.lat, placeData.loc.lng)
                            adapter!!.calculateDistanceForDroppingPoint(inputDroppingPoint)
                        }

                    }
                }
            }
        }
    }

    /**
     * Paired with the unregister in onDetach, so the location events are received only between the
     * two calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * Only switchPab is handled; the filter and its analytics event are skipped while the adapter
     * is missing or has no items.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val id = compoundButton.id
        if (id == R.id.switchPab) {
            adapter?.run {
                if (itemCount > 0) {
                    filterPayAtBusBp(isChecked)
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.selectedPABFilter(isChecked)
                }
            }
        }
    }


    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Builds a dialog around a PayAtBusProgramView; the close listener is set after create()
     * because it needs the dialog instance to dismiss it.
     */
    override fun onInfoClicked(payAtBus: PayAtBus) {
        val payProgramLayout = LayoutInflater.from(requireContext()).inflate(R.layout.view_pay_at_bus_program, null, false) as PayAtBusProgramView
        payProgramLayout.setPayAtBusData(payAtBus)
        payProgramLayout.setTitleTextColor(R.color.track_sub_text)
        payProgramLayout.setTopTitleBackground(R.color.color_e6eeff)
        payProgramLayout.showCloseButton()
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        mBuilder.setView(payProgramLayout)
        val mAlert = mBuilder.create()
        mAlert.show()
        payProgramLayout.findViewById<View>(R.id.ctaImage).setOnClickListener { view: View? -> mAlert.dismiss() }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragmentVB>.onViewCreated(view, savedInstanceState)

        // Everything below runs only when arguments are present; without them no adapter is
        // created.
        arguments?.run {
            type = getInt("extra_location_point_key")
            preferredBoardingPointsCount = getInt("gridBoardingPointsCount")
            preferredDroppingPointsCount = getInt("gridDroppingPointsCount")
            val bus = getParcelable<BusData>("SELECTED_BUS")
            val seat = getParcelable<SeatLayoutData>("SEAT_LAYOUT")
            val featureCard = getParcelable<FeatureCard>("featureCard")
            val originalData = pointsFor(bus, seat, type)
            val dataList = ArrayList<BoardingPointData>().also { it.addAll(originalData) }
            // Keeps the points whose bpIdentifier, read as a number, equals the source city id for
            // boarding or the destination city id for dropping. For example, with source cityId
            // 122, every point whose bpIdentifier is "122" is kept.
            val cityBpList = originalData.filter { it.bpIdentifier?.toLong() == (if (type == 1001) BookingDataStore.getInstance().sourceCity.cityId else BookingDataStore.getInstance().destCity.cityId) }
            // Leaves at most one point per bpIdentifier, the first in list order.
            val uniqueListByBpIdentifier = cityBpList.distinctBy { it.bpIdentifier }
            // These points are copies of entries already in originalData, so they appear twice.
            // With points [A, B, C] where only B matches, dataList becomes [B, A, B, C] and
            // preferredBoardingPointsCount becomes 1. This happens only outside the LMB flow and
            // only when the source city is an AREA.
            if (type == 1001 && !BookingDataStore.getInstance().isLMBFlow && BookingDataStore.getInstance().sourceCity.locationType == CityData.LocationType.AREA && uniqueListByBpIdentifier.isNotEmpty()) {
                dataList.addAll(0, uniqueListByBpIdentifier)
                preferredBoardingPointsCount = uniqueListByBpIdentifier.size
            }

            // Exactly one label is sent: "bpdpsearch" when city points were put at the top, else
            // "bpdpfilter" when an LMB filter is selected, else "perz" or "Similar BP" when the
            // first point's bpDpType is 1 or 2. A bpDpType with any other value sends nothing.
            if (!BookingDataStore.getInstance().isLMBFlow && BookingDataStore.getInstance().sourceCity.locationType == CityData.LocationType.AREA && uniqueListByBpIdentifier.isNotEmpty() && type == 1001) {

                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred BP shown", "bpdpsearch")

            } else if (BookingDataStore.getInstance().selectedLMBFilter != null && type == 1001) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred BP shown", "bpdpfilter")
            } else if (preferredBoardingPointsCount > 0 && type == 1001 && originalData[0] != null) {
                if (originalData[0].bpDpType == 1) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpshownEvent()
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred BP shown", "perz")
                } else if (originalData[0].bpDpType == 2) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred BP shown", "Similar BP")
                }

            }
            // Same insertion for dropping points, keyed on the destination city being an AREA;
            // unlike the boarding case, the LMB flow is not checked.
            if (type == 1002 && BookingDataStore.getInstance().destCity.locationType == CityData.LocationType.AREA && uniqueListByBpIdentifier.isNotEmpty()) {
                dataList.addAll(0, uniqueListByBpIdentifier)
                preferredDroppingPointsCount = uniqueListByBpIdentifier.size
            }
            // Dropping-side analytics follow the same order: "bpdpsearch" when city points were
            // added, otherwise "perz" or "Similar DP" from the first point's bpDpType.
            if (BookingDataStore.getInstance().destCity.locationType == CityData.LocationType.AREA && uniqueListByBpIdentifier.isNotEmpty() && type == 1002) {

                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred DP shown", "bpdpsearch")

            } else if (preferredDroppingPointsCount > 0 && type == 1002 && originalData[0] != null) {
                if (originalData[0].bpDpType == 1) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredDpshownEvent()
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred DP shown", "perz")
                } else if (originalData[0].bpDpType == 2) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpDpGenericEvent("Preferred DP shown", "Similar DP")
                }
            }

            // The fragment is passed twice, once as the info-click listener and once as the item
            // listener, so onInfoClicked and recyclerViewItem receive the adapter's callbacks.
            adapter = BpDpListAdapter(requireContext(),
                    dataList,
                    type,
                    preferredBoardingPointsCount,
                    preferredDroppingPointsCount, featureCard, this@LocationPointsListFragment, this@LocationPointsListFragment)
            binding.recyclerLocationPoints.layoutManager = LinearLayoutManager(context)
            binding.recyclerLocationPoints.adapter = adapter

            binding.recyclerLocationPoints.addItemDecoration(DividerItemDecoration(
                    binding.recyclerLocationPoints.context,
                    DividerItemDecoration.VERTICAL))

            // Counts points whose latLng splits into a "lat,lng" pair with both parts nonzero. The
            // help layout is shown only when more than half have one: with 5 points and 3 counted,
            // 3 > 5 / 2 = 2, so it is visible.
            var bpCount = 0
            for (points in dataList) {
                if (points.latLng != null && points.latLng!!.isNotEmpty()) {
                    val location: Array<String> = points.latLng!!.split(",").toTypedArray()
                    val lat = location[0].toDouble()
                    val lng = location[1].toDouble()
                    if (lat != 0.0 && lng != 0.0) {
                        bpCount++
                    }
                }
            }

            if (bpCount > dataList.size / 2) {
                binding.layoutBpDpHelp.visibility = View.VISIBLE
            } else {
                binding.layoutBpDpHelp.visibility =
                    View.GONE
            }
        }

        // Any other type keeps the header text from the layout.
        if (type == 1001)
            binding.textHeader.text = this.getString(R.string.text_help_boarding_point)
        else if (type == 1002)
            binding.textHeader.text = this.getString(R.string.text_help_dropping_point)

        binding.layoutPabFilter.visibility = View.GONE

        // The pay-at-bus switch is shown only for boarding lists that have more than one point and
        // at least one point with isPayAtBus; the fragment sets the switch listener only in that
        // case.
        if (type == 1001) {
            val bus = arguments?.getParcelable<BusData>("SELECTED_BUS")
            val seat = arguments?.getParcelable<SeatLayoutData>("SEAT_LAYOUT")
            pointsFor(bus, seat, type).run {
                if (this.size > 1 && filter { it.isPayAtBus }.isNotEmpty()) {
                    binding.layoutPabFilter.visibility = View.VISIBLE
                    binding.switchPab.setOnCheckedChangeListener(this@LocationPointsListFragment)
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.displayPABFilter()
                }
            }
        }
        // Visibility here follows only the feature config flag, whatever the coordinate count
        // above gave.
        if (MemCache.getFeatureConfig().isEnableBpDpLocation) {
            binding.layoutBpDpHelp.visibility = View.VISIBLE
        } else {
            binding.layoutBpDpHelp.visibility = View.GONE
        }

        // Sends the source or destination city name, the boarding or dropping key and the seat
        // layout; the dropping case also sends the fare argument under "FARE". Request code 2
        // matches the check in onActivityResult.
        binding.layoutBpDpHelp.setOnClickListener {
            requireActivity().run {
                startActivityForResult(Intent(requireContext(), LocationMapBpDpActivity::class.java).apply {
                    if (arguments?.getInt("extra_location_point_key") == 1001) {
                        putExtra(LocationMapBpDpActivity.SELECTED_SOURCE_DEST, "Source: " + BookingDataStore.getInstance().sourceCity?.name)
                        putExtra(LocationMapBpDpActivity.LOCATION_POINT_KEY, LocationMapBpDpActivity.FOR_BOARDING)
                        putExtra(LocationMapBpDpActivity.SEAT_LAYOUT_DATA, arguments?.getParcelable<SeatLayoutData>("SEAT_LAYOUT"))
                    } else if (arguments?.getInt("extra_location_point_key") == 1002) {
                        putExtra(LocationMapBpDpActivity.SELECTED_SOURCE_DEST, "Destination: " + BookingDataStore.getInstance().destCity?.name)
                        putExtra(LocationMapBpDpActivity.LOCATION_POINT_KEY, LocationMapBpDpActivity.FOR_DROPING)
                        putExtra(LocationMapBpDpActivity.SEAT_LAYOUT_DATA, arguments?.getParcelable<SeatLayoutData>("SEAT_LAYOUT"))
                        putExtra("FARE", arguments?.getFloat(LocationPointsActivity.fare))

                    }
                }, 2)
            }
        }

    }


    /**
     * Shows the custom nudge for the given list item.
     */
    override fun recyclerViewItem(v: ViewHolder?, position: Int) {
        // After showNudge, the nudge's "got it" button is wired to dismiss it.
        v?.let { showNudge(it);
        }
        nudge.getContentView().findViewById<TextView>(R.id.got_it_button)?.setOnClickListener {
            nudge.dismiss()
        }
    }

    /**
     * The bundle keys here are the ones that onViewCreated and filterLocationPoints read back.
     */
    companion object {
        @JvmStatic
        fun newInstance(selectedBus: BusData?, seatLayoutData: SeatLayoutData?, type: Int, preferredBoardingPointsCount: Int, preferredDroppingPointsCount: Int, featureCard: FeatureCard?): LocationPointsListFragment {
            val fragment = LocationPointsListFragment()
            val bundle = Bundle()

            bundle.putParcelable("SELECTED_BUS", selectedBus)
            bundle.putParcelable("SEAT_LAYOUT", seatLayoutData)
            bundle.putInt("extra_location_point_key", type)
            bundle.putInt("gridBoardingPointsCount", preferredBoardingPointsCount)
            bundle.putInt("gridDroppingPointsCount", preferredDroppingPointsCount)
            bundle.putParcelable("featureCard", featureCard)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Assigned only inside showNudge; popup gives null before that, so callers can check for the
     * nudge without touching the uninitialised lateinit.
     */
    internal lateinit var nudge: Popup
    internal val popup: Popup? get() = if (::nudge.isInitialized) nudge else null
    internal val listType: Int get() = type

    private fun dismissNudgePopup() {
        if (::nudge.isInitialized) nudge.dismiss()
    }


    /**
     * Only the first call builds and schedules the popup, so the nudge appears at most once per
     * fragment instance. It is shown 500 ms later below the item view, and at 1000 ms it is
     * dismissed if the fragment is no longer added.
     */
    fun showNudge(holder: ViewHolder) {
        if (!::nudge.isInitialized) {
            nudge = PopupUtils.createPopup(requireContext(),
                    this,
                    R.layout.map_view_nudge,
                    R.color.white, { dismissNudgePopup() }, 8f, 2, 2000, Pair("BPMapViewNudge", 1), ArrowOrientation.BOTTOM, { }, R.color.color_66000000, 0.1f, 10)
            Handler(Looper.getMainLooper()).postDelayed({
                nudge.showAlignBottom(holder.itemView, Gravity.BOTTOM, 5)
            }, 500)
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) dismissNudgePopup()
            }, 1000)
        }
    }

}
