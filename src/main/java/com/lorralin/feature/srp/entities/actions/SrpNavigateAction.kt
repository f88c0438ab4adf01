/*
 * Defines the closed set of navigation requests the srp screen can emit, each implementing both
 * NavigateAction and SrpScreenAction so one value fits either channel. Requests without input are
 * singleton objects, while those needing input are data classes whose defaulted fields let callers
 * pass only what differs. Because the interface is sealed, a `when` used as an expression over it
 * must cover every subtype, so adding one breaks such handlers until they handle it.
 */
package com.lorralin.feature.srp.entities.actions

import android.content.Intent
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.srp.AlternateDOJs
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.feature.srp.entities.states.Destination

sealed interface SrpNavigateAction : NavigateAction, SrpScreenAction {
    /**
     * Only inventory and its position pos are required; the boarding and dropping lists and
     * connectingServiceData default to null and the three flags to false.
     */
    data class OpenSeatLayoutScreen(
        val inventory: RoutesResponse.Inventory,
        val pos: Int,
        val boardingPointData: List<BoardingPointData>? = null,
        val droppingPointData: List<BoardingPointData>? = null,
        val isNoSeatLayoutFlow: Boolean = false,
        val isHeaderClicked: Boolean = false,
        val isSCTracking: Boolean = false,
        val connectingServiceData: ConnectingServicesData? = null,
    ) : SrpNavigateAction

    object OpenFilterScreen : SrpNavigateAction
    object CloseGroupDetailsScreen : SrpNavigateAction
    /**
     * All three origin flags default to false, so the no-argument form is the plain case; nothing
     * here stops several being true at once.
     */
    data class OpenCalendarBottomSheetDialog(
        val isGroupFlow: Boolean = false,
        val isFromBOCard: Boolean = false,
        val isFromReturnPromoScreen: Boolean = false
    ) : SrpNavigateAction
    data class CloseFilterScreen(val type: FilterActionType) : SrpNavigateAction
    /**
     * isRtcOfferAvailable, isRoundTripEnabled and isSingleLadyEnabled have no defaults and must
     * always be given, unlike the text fields, which default to empty strings, and busCount, which
     * defaults to 0.
     */
    data class OpenRTCDetailsScreenAction(
        val sectionId: Long,
        val groupId: Long,
        val source: String = "",
        val destination: String = "",
        val rtcName: String = "",
        val busCount: Int = 0,
        val isRtcOfferAvailable: Boolean,
        val journeyData: DateOfJourneyData? = null,
        val isRoundTripEnabled: Boolean,
        val isSingleLadyEnabled: Boolean
    ) : SrpNavigateAction

    /**
     * isFilterApplied must always be given, while isFromRTCHomeScreen defaults to false.
     */
    data class CloseRTCDetailsScreenAction(
        val isFilterApplied: Boolean,
        val isFromRTCHomeScreen: Boolean = false
    ) : SrpNavigateAction

    data class OpenDepartedBusesScreenAction(
        val categoryId: Int,
        val source: String = "",
        val destination: String = "",
        val busCount: Int = 0,
        val journeyData: DateOfJourneyData? = null
    ) : SrpNavigateAction

    data class OpenDepartedBusesLiveTrackingScreenAction(
        val sourceCityId: String? = null,
        val isSCTracking: Boolean = false
    ) : SrpNavigateAction

    data class OpenSRPScreen(
        val doj: String,
    ) : SrpNavigateAction

    /**
     * Each end is a Pair of a Long and a String, read as first and second, for example Pair(12L,
     * "name").
     */
    data class SearchAlternateRouteAction(
        val source: Pair<Long, String>,
        val destination: Pair<Long, String>
    ) : SrpNavigateAction

    object ExplorePrivateBusAction : SrpNavigateAction
    object CloseDepartedBusesScreenAction : SrpNavigateAction
    object CloseDepartedBusesLiveTrackingScreenAction : SrpNavigateAction
    data class OpenGroupDetailsScreen(
        val featureItem: ProgrammeFeatureItem,
        val params: ProgrammeFeaturePositionParam,
        val isFromStreak: Boolean = false,
    ) : SrpNavigateAction
    /**
     * Both this and the refresh request default returnPromoData to null, so either can be sent
     * without data.
     */
    data class OpenRTPromoGroupDetailsScreen(val returnPromoData: RTPromoData? = null): SrpNavigateAction
    data class RefreshRTPromoGroupDetailsScreen(val returnPromoData: RTPromoData? = null): SrpNavigateAction
    data class SetDestinationAction(val destination: Destination) : SrpNavigateAction
    /**
     * Carries an already-built Intent; filterId defaults to null and isFilterApplied to false, and
     * the two are not checked against each other.
     */
    data class NavigateToPackageScreen(val intent: Intent, val isFilterApplied: Boolean = false, val filterId: Int? = null): SrpNavigateAction
    /**
     * Every field is required: the seat layout, the chosen seats, and the inventory with its
     * position pos.
     */
    data class OpenBpDpOnSeatSelected(val seatLayoutData: SeatLayoutDataV2, val selectedSeats: ArrayList<SeatData>, val inventory: RoutesResponse.Inventory, val pos: Int): SrpNavigateAction
    /**
     * All three fields are required; src and dst are plain strings passed alongside the
     * AlternateDOJs data.
     */
    data class NavigateToRailsScreen(
        val data: AlternateDOJs,
        val src: String,
        val dst: String,
    ): SrpNavigateAction
}
