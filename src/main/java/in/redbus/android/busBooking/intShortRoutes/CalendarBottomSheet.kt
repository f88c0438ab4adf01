/*
 * Shows a bottom sheet where the user picks a travel day from a horizontal day strip and then a
 * time slot from a three-column grid, and hands the pair back to the host. The fragment arguments
 * hold the working state: newInstance stores "source", "destination", "doj" and "slot", and
 * onDateClicked rewrites "doj" and drops "slot" before asking for slots again. onCreate subscribes
 * to the view model's dateAndSlotsInfo and requests slots for the arguments. Each response closes
 * the progress dialog, removes slots with no services, and either fills the grid or shows an error
 * toast and closes the sheet. Confirming with a selected slot calls the listener and dismisses.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.viewholder.TimeSlotsAdapter
import `in`.redbus.android.busBooking.intShortRoutes.adapter.CalendarDayAdapter
import `in`.redbus.android.busBooking.intShortRoutes.viewModel.CalendarBottomSheetViewModel
import `in`.redbus.android.busBooking.search.VerticalSpaceItemDecoration
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.databinding.BottomsheetFragmentCalendarBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

class CalendarBottomSheet : BottomSheetDialogFragment(), TimeSlotsAdapter.OnTimeSlotClickListener,
    View.OnClickListener,
    CalendarDayAdapter.ClickListener {
    /**
     * Set in onAttach only when the host context implements CalendarEventsListener; while it is
     * null, confirming still dismisses the sheet but reports nothing.
     */
    private var listener: CalendarEventsListener? = null
    private var binding: BottomsheetFragmentCalendarBinding? = null
    /**
     * Shown in onViewCreated and again on every date click; showTimeSlotsInfo is the only place
     * that dismisses it.
     */
    private val progressDialog = ProgressDialogFragment.newInstance("Please wait")

    /**
     * Built on first access, which is the observe call in onCreate, so the view model exists
     * before the first request.
     */
    private val viewModel by lazy {
        val baseViewModelFactory = BaseViewModelFactory {
            ViewModelProvider.provideBottomSheetCalendarViewModel()
        }
        return@lazy ViewModelProviders.of(this, baseViewModelFactory)
            .get(CalendarBottomSheetViewModel::class.java)
    }

    /**
     * Receives the confirmed day and slot; the day is whatever "doj" holds in the arguments at
     * confirm time.
     */
    interface CalendarEventsListener {
        fun onDateSlotSelected(doj: DateOfJourneyData, slotInfoList: ShortRouteShuttleMeta.ShortRouteSlotInfoList)
    }

    override fun visibleLeftIcon() {
        binding!!.previousMonth.visible()
    }

    /**
     * The "MMMM yyyy" pattern gives the full month name followed by the four-digit year, the same
     * header format onViewCreated uses.
     */
    override fun updateMonthAndYear(dateOfJourneyData: DateOfJourneyData) {
        binding!!.textTravelDate.text = DateUtils.formatDate(dateOfJourneyData.date, "MMMM yyyy")
    }

    override fun hideLeftIcon() {
        binding!!.previousMonth.gone()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CalendarEventsListener) {
            listener = context
        }
    }

    /**
     * The request starts here, before any view exists; the result reaches showTimeSlotsInfo
     * through the observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.dateAndSlotsInfo.observe(this, Observer { response ->
            showTimeSlotsInfo(response)
        })
        requestTimeSlots()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown at once because onCreate has already started the request; setting isCancelable to
        // false keeps the user from closing it while slots load.
        progressDialog.show(childFragmentManager, ProgressDialogFragment::class.java.name)
        progressDialog.isCancelable = false
        binding!!.recyclerDayDate.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.recyclerDayDate.addItemDecoration(
            HorizontalSpaceItemDecoration(
                Utils.dpToPx(
                    22,
                    App.getContext()
                ), true
            )
        )
        binding!!.recyclerDayDate.adapter =
            CalendarDayAdapter(arguments?.getParcelable<DateOfJourneyData>("doj")!!, this)
        // The day adapter reports which position to bring into view; -1 means none, and the
        // itemCount check keeps the scroll within range.
        val scrollToPosition = (binding!!.recyclerDayDate.adapter as CalendarDayAdapter).scrollToPosition
        if (scrollToPosition != -1 &&
            scrollToPosition < (binding!!.recyclerDayDate.adapter as CalendarDayAdapter).itemCount
        ) {
            binding!!.recyclerDayDate.scrollToPosition(scrollToPosition)
        }
        initTimeSlotsLayout()

        binding!!.textSetTravelTime.setOnClickListener(this)
        binding!!.nextMonth.setOnClickListener(this)
        binding!!.previousMonth.setOnClickListener(this)
        val doj = arguments?.getParcelable<DateOfJourneyData>("doj")
        // Sets the first header from the "doj" argument; updateMonthAndYear changes it afterwards.
        binding!!.textTravelDate.text = DateUtils.formatDate(
           doj?.date,
            "MMMM yyyy"
        )
        // Hides slot-picker controls that this sheet does not use.
        binding!!.includeTimeSlots.apply {
            textSelectSlot.gone()
            textSeeAllResults.gone()
            closeButton.gone()
        }
    }

    private fun initTimeSlotsLayout() {
        binding!!.includeTimeSlots.recyclerTimeSlots.run {
            // The grid stays hidden until showTimeSlotsInfo has slots to display.
            visibility = View.GONE
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(VerticalSpaceItemDecoration(Utils.dpToPx(10, App.getContext())))
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    Utils.dpToPx(10, App.getContext()), true
                )
            )
        }
        binding!!.includeTimeSlots.labelTimeSlot.text = getString(R.string.travel_time)
        binding!!.includeTimeSlots.labelTimeSlot.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.track_sub_text
            )
        )
        binding!!.includeTimeSlots.labelResultCountText.text =
            getString(R.string.choose_suitable_time_slot)
    }

    /**
     * The adapter tracks the highlighted slot, and onClick reads it back with getSelectedSlot when
     * the user confirms.
     */
    override fun onTimeSlotClicked(position: Int) {
        (binding!!.includeTimeSlots.recyclerTimeSlots.adapter as TimeSlotsAdapter).updateTimeSlotSelection(
            position
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetFragmentCalendarBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    companion object {
        @JvmStatic
        fun newInstance(
            source: CityData?,
            destination: CityData?,
            doj: DateOfJourneyData?,
            slot: ShortRouteShuttleMeta.ShortRouteSlotInfoList?,
        ) = CalendarBottomSheet().apply {
            // Every value is nullable here, but source, destination and doj must be non-null:
            // requestTimeSlots and onViewCreated read them with !!.
            arguments = Bundle()
            arguments?.putParcelable("source", source)
            arguments?.putParcelable("destination", destination)
            arguments?.putParcelable("doj", doj)
            arguments?.putParcelable("slot", slot)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textSetTravelTime -> {
                val adapter =
                    binding!!.includeTimeSlots.recyclerTimeSlots.adapter as TimeSlotsAdapter
                // With nothing selected, a toast asks for a slot and the sheet stays open.
                if (adapter.getSelectedSlot() != null) {
                    listener?.onDateSlotSelected(
                        arguments?.getParcelable("doj")!!,
                        (binding!!.includeTimeSlots.recyclerTimeSlots.adapter as TimeSlotsAdapter).getSelectedSlot()!!
                    )
                    dismiss()
                } else {
                    Toast.makeText(App.getContext(), getString(R.string.select_time_slot), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            R.id.nextMonth -> {
                (binding!!.recyclerDayDate.adapter as CalendarDayAdapter).onNextClicked()
            }

            R.id.previousMonth -> {
                (binding!!.recyclerDayDate.adapter as CalendarDayAdapter).onPreviousClicked()
            }
        }
    }

    override fun onDateClicked(position: Int, doj: DateOfJourneyData) {
        (binding!!.recyclerDayDate.adapter as CalendarDayAdapter).setSelectedDay(position)
        // Confirming reads "doj" from the arguments, so storing it here makes the new day the one
        // that is returned.
        arguments?.putParcelable("doj", doj)
        // Dropping the old slot means the next response preselects nothing, because
        // getParcelable("slot") then returns null.
        arguments?.remove("slot")
        // INVISIBLE rather than GONE keeps the grid's space, so the sheet does not shrink while
        // loading.
        binding!!.includeTimeSlots.recyclerTimeSlots.visibility = View.INVISIBLE
        // Turned back on in showTimeSlotsInfo once the response arrives.
        binding!!.recyclerDayDate.isEnabled = false
        progressDialog.show(childFragmentManager, ProgressDialogFragment::class.java.name)
        progressDialog.isCancelable = false
        requestTimeSlots()
        RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onDateSelectedEvent(
            doj.getDateOfJourney(
                11
            )
        )
    }

    /**
     * Reads all three keys from the arguments at call time, so a call after onDateClicked uses the
     * newly chosen day.
     */
    private fun requestTimeSlots() {
        viewModel.fetchTimeSlots(
            arguments?.getParcelable("source")!!,
            arguments?.getParcelable("destination")!!, arguments?.getParcelable("doj")!!
        )
    }

    private fun showTimeSlotsInfo(response: SearchResponse?) {
        // Runs for success and failure alike, so the loading dialog always closes.
        progressDialog.dismiss()

        val sRSIL = response?.meta?.shortRouteShuttleMeta?.shortRouteSlotInfoList
        // Drop slots that have no services running
        val iterator = sRSIL?.iterator()
        // Removes entries in place, so the adapter gets this same filtered list. For example,
        // slots with service counts 3, 0 and 5 become 3 and 5. A null entry stays, because null ==
        // 0 is false.
        while (iterator != null && iterator.hasNext()) {
            val time = iterator.next()
            if (time?.slotServicesCount == 0)
                iterator.remove()
        }
        binding!!.recyclerDayDate.isEnabled = true
        // This fails when meta or the slot list is null, when the route is neither short nor
        // long, or when no slots remain; otherwise the filtered slots are shown.
        if (response?.meta == null || sRSIL == null || (response?.meta?.isShortRoute != true && response?.meta?.isLongRoute != true) || sRSIL.isEmpty()) {
            Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT)
                .show()
            // The sheet closes without calling the listener, so the host keeps its earlier day and
            // slot.
            dismiss()
        } else {
            binding!!.includeTimeSlots.recyclerTimeSlots.visibility = View.VISIBLE
            binding!!.includeTimeSlots.recyclerTimeSlots.adapter =
                TimeSlotsAdapter(
                    this,
                    sRSIL
                )
            (binding!!.includeTimeSlots.recyclerTimeSlots.adapter as TimeSlotsAdapter).setSelectedTimeSlot(
                arguments?.getParcelable(
                    "slot"
                )
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops callbacks to a host that is no longer attached.
        listener = null
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the view binding when the fragment is destroyed.
        binding = null
    }

}
