/*
 * Applies each UiState the view model emits to the bus detail sheet. It sets loading first, then
 * the header, then policies, rest stops, boarding and dropping points, tuple info, media, route,
 * facilities, ratings and seat layout, in that fixed order. Each section's sheet method runs only
 * when its data is present, so every emission re-sends all the sections it carries.
 */
package `in`.redbus.android.busDetailV2.ui

import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateCollector(private val sheet: BusDetailBottomSheetV2) :
    FlowCollector<BusDetailViewModel.UiState> {

    override suspend fun emit(state: BusDetailViewModel.UiState) {

        // Runs before any null check, so the loading indicator follows isLoading even when no
        // section has data.
        sheet.showOrHideLoading(state.isLoading)

        state.header?.let { header ->
            // Handle photos/videos navigation
            if (header.isPhotosVideoScreen) {
                // The full media screen opens only when the header sets the flag and the media
                // list is non-empty. A null or empty list skips it, but the header below is still
                // displayed.
                state.listMedia?.takeIf { it.isNotEmpty() }?.let { mediaList ->
                    sheet.showFullMediaScreen(mediaList, state.photoVideoScrollPos, state.currentSeconds)
                }
            }

            sheet.displayHeader(
                header.travels,
                header.busType,
                header.rating,
                header.bgColor,
                header.drawableId,
                header.isPhotosVideoScreen
            )
        }

        // Attach policies fragment
        if (state.attachPolicies && state.busData != null && state.busDetails != null && state.doj != null) {
            // The !! operators rest on the null checks in the condition above. This call repeats
            // on every emission where attachPolicies stays true.
            sheet.attachPoliciesFragment(state.busData!!, state.busDetails!!, state.doj!!, state.isRescheduleFlow)
        }

        // Rest Stops
        if (!state.restStops.isNullOrEmpty()) {
            sheet.showRestStop(state.restStops!!)
        }

        // Boarding Points
        if (!state.bpDpData?.source.isNullOrEmpty() && !state.bpDpData?.bpList.isNullOrEmpty()) {
            // Source and bpList must both be non-empty. For example, a source with an empty bpList
            // shows no boarding view, and dropping points below follow the same rule.
            sheet.showBpView(state.bpDpData!!.source!!, state.bpDpData!!.bpList!!)
        }

        // Dropping Points
        if (!state.bpDpData?.destination.isNullOrEmpty() && !state.bpDpData?.dpList.isNullOrEmpty()) {
            sheet.showDpView(state.bpDpData!!.destination!!, state.bpDpData!!.dpList!!)
        }

        // Tuple Info
        state.tupleData?.let { tuple ->
            sheet.showBusTupleInfo(tuple)
        }

        // Media
        state.listMedia?.takeIf { it.isNotEmpty() }?.let { mediaList ->
            sheet.showMedia(mediaList)
        }

        // Route Info
        state.routeInfo?.let { routeInfo ->
            sheet.showRouteInfo(routeInfo)
        }

        // Facilities
        state.facilityData?.let { facilities ->
            sheet.showFacilities(facilities)
        }

        // Rating & Reviews
        state.ratingReviewData?.let { ruData ->
            sheet.showRatingReview(ruData)
        }

        // Seat Layout Preview
        state.seatLayoutInfo?.let { layoutInfo ->
            sheet.showSeatLayoutInfo(layoutInfo)
        }
    }
}
