/*
 * Hosts a bottom sheet whose sections are filled one at a time as the show and display methods
 * receive pieces of screen state. Most sections set Compose content into a view and then make it
 * visible. Setup follows the fragment order: onCreateDialog inflates the select-seat bar,
 * onCreateView inflates the main binding, and onViewCreated starts state observation and then asks
 * the view model to fetch the bus. A tap on the seat preview ends in dismissWithSelection, which
 * reports the bus and its list position to seatSelectListener and then closes the sheet.
 */
package `in`.redbus.android.busDetailV2.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.srp.searchV3.RestStop
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.busBooking.custInfo.ui.theme.BottomSheetShowListener
import `in`.redbus.android.busBooking.ratingAndReview.view.AllReviewDialogFragment
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyFragmentV2
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.databinding.FragmentBusDetailBottomSheetV2Binding
import `in`.redbus.android.databinding.ViewBottomsheetNavigationBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlinx.coroutines.launch

/**
 * The bus detail sheet: renders BusDetailViewModel's screen state (UiStateCollector calls the show* members).
 * Nothing in this version constructs it; GUESS: the bus, its list position and the reschedule flag come as
 * arguments under the keys below.
 */
class BusDetailBottomSheetV2 : BottomSheetDialogFragment() {

    /**
     * This is set by the host. When it is null, a selection is dropped without notice, but the
     * sheet still closes.
     */
    var seatSelectListener: SeatSelectListener? = null

    /**
     * It is initialised in onCreateDialog, which runs before onViewCreated reads it. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bottomNavigationBinding: ViewBottomsheetNavigationBinding

    /**
     * It is valid from onCreateView on, and every show method reads it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentBusDetailBottomSheetV2Binding

    val viewModel: BusDetailViewModel by lazy { BusDetailViewModelFactory() }

    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and the
        // show listener needs that type.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The select-seat bar is pinned to the sheet's bottom by the show listener.
        bottomNavigationBinding = ViewBottomsheetNavigationBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBusDetailBottomSheetV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageBack.setOnClickListener(NavigationClickListener(this, 0))
        // Observation runs on the view lifecycle and is cancelled with the view. It starts before
        // the argument check, so it runs even when no bus data was passed.
        viewLifecycleOwner.lifecycleScope.launch { observeScreenState() }
        // Without BusData, nothing is fetched and the select-seat bar gets no click listener.
        val busData = arguments?.getParcelable<BusData>(KEY_BUS_DATA) ?: return
        // The position defaults to 0 when it is absent, the same default dismissWithSelection
        // uses.
        bottomNavigationBinding.layoutSelectSeat.setOnClickListener(
            CustInfoActionClickListener(this, arguments?.getInt(KEY_POSITION) ?: 0, busData, 6)
        )
        // A missing reschedule flag counts as false.
        viewModel.fetchBusDetail(busData, arguments?.getBoolean(KEY_RESCHEDULE_FLOW) ?: false)
    }

    /** GUESS: shows the point on a map app, as the tree's other map links do (maps.google.com URL). */
    fun openMap(lat: Double, lng: Double) {
        // The coordinates go into the query as "lat,lng" in Double's default text form, for
        // example 12.97,77.59.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=$lat,$lng"))
        // If no installed app handles the intent, startActivity is skipped, which avoids
        // ActivityNotFoundException, and the tap does nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    /**
     * Finds the child by the tag showFullMediaScreen adds it under. It returns false when that
     * child is absent or hidden.
     */
    fun isPhotoVideoFragmentVisible(): Boolean =
        childFragmentManager.findFragmentByTag(VideoImageListFragment::class.java.simpleName)?.isVisible == true

    /** Hands the bus on to the seat selection and closes the sheet. */
    fun dismissWithSelection() {
        // Reads the view model's current state at tap time. With no busData yet, the listener is
        // not called, but the sheet still closes.
        viewModel.screenState.value.busData?.let { seatSelectListener?.onSelectSeatClicked(it, arguments?.getInt(KEY_POSITION) ?: 0) }
        dismiss()
    }

    fun openAllReviewBottomSheet(ratingReviewData: BusDetailViewModel.UiState.RatingReviewData) {
        // The width passed is the full screen width in pixels.
        AllReviewDialogFragment.newInstance(
            ratingReviewData.reviewMetaData, ratingReviewData.reviewDetailList, ratingReviewData.busData.travelsName,
            ratingReviewData.busData.routeId.toString(), null, ratingReviewData.totalReviewCount,
            resources.displayMetrics.widthPixels.toFloat(), false
        ).show(childFragmentManager, AllReviewDialogFragment::class.java.simpleName)
    }

    fun showOrHideLoading(isLoading: Boolean) {
        if (isLoading) binding.loadingLayerParent.visible() else binding.loadingLayerParent.gone()
    }

    fun showFullMediaScreen(listMedia: ArrayList<BusDetailViewModel.UiState.Media>, photoVideoScrollPos: Int, currentSeconds: Float) {
        // Repeated taps would otherwise stack a second media fragment over the first.
        if (isPhotoVideoFragmentVisible()) return
        // The class's simple name serves as both the tag and the back-stack name, so Back pops
        // this fragment and isPhotoVideoFragmentVisible can find it.
        childFragmentManager.beginTransaction()
            .add(binding.childFragmentContainer.id, VideoImageListFragment.newInstance(listMedia, photoVideoScrollPos, currentSeconds),
                VideoImageListFragment::class.java.simpleName)
            .addToBackStack(VideoImageListFragment::class.java.simpleName)
            .commit()
    }

    fun displayHeader(travels: String?, busType: String?, rating: String?, bgColor: Int, drawableId: Int, isPhotosVideoScreen: Boolean) {
        binding.textOperatorName.text = travels
        binding.textSeaterType.text = busType
        binding.tvRatingAverage.text = rating
        // A bgColor of 0 keeps the current background. A drawableId of 0 removes the start
        // drawable.
        if (bgColor != 0) binding.tvRatingAverage.setBackgroundResource(bgColor)
        binding.tvRatingAverage.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
    }

    fun attachPoliciesFragment(busData: BusData, busDetails: BusDetails, doj: DateOfJourneyData, isRescheduleFlow: Boolean) {
        // The fare list and route notes are copied into ArrayList and HashMap for newInstance. A
        // null fare list stays null, while missing route notes become an empty map.
        val fragment = CancellationPolicyFragmentV2.newInstance(
            busData, busData.fareList?.let { ArrayList(it) }, doj, viewModel.seatLayoutData?.routeNotes?.let { HashMap(it) } ?: HashMap(), busDetails, busDetails.serviceNotes, isRescheduleFlow
        )
        // replace swaps out any earlier policy fragment instead of stacking another on top.
        childFragmentManager.beginTransaction().replace(binding.layoutPolicyContainer.id, fragment).commit()
        binding.layoutPolicyParent.visible()
    }

    fun showRestStop(restStops: List<RestStop>) {
        // Each setContent replaces the earlier content, so calling this again redraws the section
        // with the new stops.
        binding.composeRestStop.setContent(RestStopSheetContent(this, restStops))
        binding.composeRestStop.visible()
    }

    fun showBpView(source: String, bpList: List<BoardingPointData>) {
        // The boarding and dropping sections use the same pattern and differ only in their data
        // and title string.
        binding.composeBp.setContent { BpViewContent(source, bpList, getString(R.string.boarding_points), this) }
        binding.composeBp.visible()
    }

    fun showDpView(destination: String, dpList: List<BoardingPointData>) {
        binding.composeDp.setContent { DpViewContent(destination, dpList, getString(R.string.dropping_points), this) }
        binding.composeDp.visible()
    }

    fun showBusTupleInfo(tuple: BusDetailViewModel.UiState.TupleData) {
        with(binding.layoutBusTupleDetail) {
            textBpTime.text = tuple.departureTime
            textDpTime.text = tuple.arrivalTime
            textDuration.text = tuple.duration
            textBpName.text = tuple.bpName
            textDpName.text = tuple.dpName
            textDateOfBoarding.text = tuple.startDate
            textDateOfDropping.text = tuple.endDate
        }
    }

    fun showMedia(listMedia: ArrayList<BusDetailViewModel.UiState.Media>) {
        binding.composeVideoImageContent.setContent { MediaContent(listMedia, this) }
        binding.composeVideoImageContent.visible()
    }

    fun showRouteInfo(routeInfo: BusDetailViewModel.UiState.RouteInfo) {
        binding.composeRouteInfo.setContent(RouteInfoSheetContent(routeInfo))
        binding.composeRouteInfo.visible()
    }

    fun showFacilities(facility: BusDetailViewModel.UiState.Facility) {
        binding.composeFacility.setContent { FacilityContent(facility) }
        binding.composeFacility.visible()
    }

    fun showRatingReview(ratingReviewData: BusDetailViewModel.UiState.RatingReviewData) {
        // The compose view itself is passed into the content, and its visibility is not changed
        // here.
        binding.composeRatingReview.setContent(RatingReviewSheetContent(ratingReviewData, binding.composeRatingReview, this))
    }

    fun showSeatLayoutInfo(layoutInfo: BusDetailViewModel.UiState.SeatLayoutInfo) {
        with(binding.layoutSeatsInfo) {
            textSeatsLeft.text = layoutInfo.availableSeats.toString()
            textSeatsTotal.text = layoutInfo.totalSeats.toString()
            // The dummy image is shown when the flag is set or when seats is null or empty. For
            // example, seats = [] shows the dummy even without the flag.
            if (layoutInfo.showDummySeatLayout || layoutInfo.seats.isNullOrEmpty()) {
                imgSeatLayoutDummy.visible()
                seatView.gone()
            } else {
                // A preview: seats are chosen on the seat screen a tap opens.
                seatView.setSeatData(layoutInfo.seats, 0, 0)
                // Any tap on the preview leads straight to dismissWithSelection.
                seatView.setSeatLayoutClickListener { dismissWithSelection() }
                seatView.visible()
            }
        }
    }

    /**
     * This is implemented by the host that opened the sheet. The position comes from the arguments
     * and is 0 if missing.
     */
    interface SeatSelectListener {
        fun onSelectSeatClicked(busData: BusData, position: Int)
    }

    companion object {
        /**
         * The host must store values under these keys with these types: a Parcelable BusData, an
         * Int and a Boolean.
         */
        private const val KEY_BUS_DATA = "busData"
        private const val KEY_POSITION = "position"
        private const val KEY_RESCHEDULE_FLOW = "isRescheduleFlow"
    }
}
