package com.lorralin.feature.srp.entities.states

import android.content.Intent
import com.alrovex.flywheel.State
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.entities.srp.searchV3.TrainRoutes
import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.feature.srp.BottomFilterUtil
import com.lorralin.feature.srp.SrpBusFilterFormatter
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.general.WebViewData
import com.lorralin.feature.srp.entities.states.SearchUiItemState.HeaderUiItemState
import com.lorralin.feature.srp.entities.states.SearchUiItemState.NudgeUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 *
 * This will contain all the data for rendering UI
 *
 */
data class SrpScreenState(
    val intent: Intent? = null,
    val loading: Boolean = true,
    val searchInputState: SearchInputState? = null,
    val privateSearchDetailsState: PrivateSearchDetailsState = PrivateSearchDetailsState(),
    val destination: Destination = Destination.SRP_HOME_SCREEN,
    val currentRoute: String? = null,
    val totalInventoryLoaded: Int = 0,
    val totalGroupInventoryLoaded: Int = 0,
    val routesResponse: RoutesResponse? = null,
    val groupRoutesResponse: RoutesResponse? = null,
    val metaResponse: RouteMetaResponse? = null,
    val groupMetaResponse: RouteMetaResponse? = null,
    val groupType: Group = Group.NONE,
    val isGroupFlow: Boolean = false,
    val coachMarkState: HashMap<String, Boolean> = coachMarkStates(),
    val searchHeaderUiItemState: HeaderUiItemState? = null,
    val groupHeaderUiItemState: HeaderUiItemState? = null,
    val items: ImmutableMap<String, SearchListItemsState> = persistentMapOf(),
    val searchUiItemList: ImmutableList<SearchUiItemState> = persistentListOf(),
    val groupSearchUiItemList: ImmutableList<SearchUiItemState> = persistentListOf(),
    val groupDetails: GroupSearchDetailsState = GroupSearchDetailsState(),
    val programmeFeatureResponse: SearchInterstitialAndOverlayResponse? = null,
    val insertedProgrammeFeatures: ImmutableList<Int> = persistentListOf(),
    val filters: SearchRequest.Filters = SearchRequest.Filters(),
    val nonPersistentFilters: NonPersistentFilters? = null,
    val routeFilterResponse: RouteFilterResponse? = null,
    val srpFilterData: SrpModifiedDataModel = SrpModifiedDataModel(false, SrpBusFilters(routeFilterResponse)),
    val bottomSheetState: HashMap<String, Boolean> = bottomSheetStates(),
    val contextualFilters: List<FilterData> = emptyList(),
    val lmbFilters: ImmutableList<FilterData> = persistentListOf(),
    val appliedFilterCount: Int = 0,
    val programmeFeatureItem: ProgrammeFeatureItem? = null,
    val bottomFilterUtil: BottomFilterUtil = BottomFilterUtil(),
    val refreshPagination: Boolean = false,
    val isLMBFilterApplied: Boolean = false,
    val clearLmbFilters: Boolean = false,
    val nudgeState: NudgeUiState? = null,
    val insertedGroupProgrammeFeatures: ImmutableList<Int> = persistentListOf(),
    val rtcInlineFilters: ImmutableList<FilterData> = persistentListOf(),
    val appliedSortByValue: String? = null,
    val selectedTupleId: String? = null,
    val deepLinkExecutions: SrpDeepLinkActionExecution = SrpDeepLinkActionExecution(),
    val returnTripData: ReturnTripData = ReturnTripData(),
    val trainSrpData: TrainRoutes? = null,
    val tupleCoachMarkState: TupleCoachMarkState? = null,
    val animateRedDeal: Boolean? = null,
    val animatedTuples: Set<Int> = emptySet(),
    val isForThinInventoryFlow: Boolean = false,
    val isAlternateRouteForThinInventoriesDisplayed: Boolean = false,
    val alternateSelectionType: AlternateSelectionType? = null,
    val timeSlotFilterState: TimeSlotFilterState? = null,
    val selectedTimeSlotFilters: Set<TimeSlotFilter> = emptySet(),
    val showTimeSlot: Boolean = false,
    val srpTabStatus: String? = null,
    val showTabs: Boolean = false,
    val mapOfAuxilaryCard: ImmutableMap<String, List<Int>> = persistentMapOf(),
    val listOfProgrammeFeatures: List<ProgrammeFeatureItem> = emptyList(),
    val inlineFilterStates: Map<String, Boolean>? = null,
    val srpClickedTime: Long = -1L,
    val lastClickedItemPos: Int = -1,
    val selectedTuplePosition: Int = -1,
    val isTupleClicked: Boolean = false,
    val rtcName: String? = null,
    val rfmData: RoutesResponse.DfrmResponse? = null,
    val returnPromoData: RTPromoData? = null,
    val boCardHeaderUiItemState: HeaderUiItemState? = null,
    val showTopAppBarForGroupSearch: Boolean = false,
    val srpErrorResponse: SrpErrorResponse? = null,
    val walletBalanceModel: WalletBalanceResponse? = null,
    val socialProofRandomAccess: SocialProofingType? = null,
    val isSocialProofAnimationRequired: Boolean = false,
    val isRedDealFilterPresent: Boolean = false,
    val isLongRoute: Boolean? = null,
    val isTupleExpanded: Boolean = false,
    val searchId: String? = null,
    val bpSelected: Boolean = false,
    val lat: String? = null,
    val lng: String? = null,
    val programFeatureRequest: String? = null,
    val searchRequestKey: Long? = null,
    val connectingServicesData: Map<Int, ConnectingServicesData?>? = null,
    val webViewBottomSheetData: WebViewBottomSheetData? = null,
    val isRepeatSessionEventTriggered: Boolean = false,
    val bttLiveTrackingDetailsState: BttLiveTrackingDetailsState? = null
) : State {
    /**
     * The web view sheet keeps its own open flag beside the page it shows.
     */
    data class WebViewBottomSheetData(
        val bottomSheetState: HashMap<String, Boolean> = hashMapOf(),
        val webViewData: WebViewData? = null
    )

    /**
     * The departed bus the user opened for live tracking (UpdateBttLiveTrackingAction).
     */
    data class BttLiveTrackingDetailsState(
        val boardingDate: String? = null,
        val serviceId: String? = null,
        val operatorId: String? = null,
        val sourceCityId: String? = null,
        val destinationCityId: String? = null,
        val routeId: String? = null,
        val isSCTracking: Boolean = false,
        val travelsName: String? = null
    )
}

/**
 * No coach mark has been shown when the screen starts.
 */
fun coachMarkStates(): HashMap<String, Boolean> = hashMapOf()

/**
 * Every bottom sheet of the screen starts closed.
 */
fun bottomSheetStates(): HashMap<String, Boolean> = hashMapOf(
    "openFilterBottomSheet" to false,
    "openSeatCountBottomSheet" to false,
    "openPrimoBottomSheet" to false,
    "openPilgrimageBottomSheet" to false,
    "openRedDealConfirmBottomSheet" to false,
    "openReturnTripNudgeBottomSheet" to false,
    "OpenPreRegisterOopsConfirmationBottomSheet" to false,
    "OpenTimeSlotFilterBottomSheet" to false,
    "OpenAppInstallBottomSheet" to false,
    "openWalletCardBottomSheet" to false,
    "openGftCardBottomSheet" to false,
    "openConnectingRoutesBottomSheet" to false,
    "openRatingBottomSheet" to false,
    "openWebViewBottomSheet" to false
)

/**
 * The filters the user has modified on this screen.
 */
fun SrpScreenState.srpFilterModifiesFilters(): SrpBusFilters = srpFilterData.srpModifiedFilter

// The call form of the same; its own JVM name keeps it apart from the extension.
@JvmName("srpFilterModifiesFiltersOf")
fun srpFilterModifiesFilters(state: SrpScreenState): SrpBusFilters = state.srpFilterData.srpModifiedFilter

/**
 * The recommended filter is offered when the programme feature response carries personalised data for it.
 */
fun SrpScreenState.isRecommendedFilter(): Boolean =
    bottomFilterUtil.isRecommendedFilterAvailable(programmeFeatureResponse?.oip?.personalizedData)

/**
 * An RTC search (an operator id in the search input, from a deeplink or the RTC home page) opens that operator's group
 * directly. Returns whether it does, and the group found in [meta]: the searched operator's group, else a group the
 * server marks for auto-expansion (groupExpandType 3). After the first page ([isFromInit] false) it holds only while
 * the private search stays on that group's section; during pagination ([isFromPagination]) only while no group page is
 * open; with [considerFilters], not once operator or campaign filters narrow the list.
 */
fun SrpScreenState.isRtcAutoExpanded(
    meta: RouteMetaResponse? = metaResponse ?: routesResponse?.meta,
    isFromInit: Boolean = true,
    isFromPagination: Boolean = false,
    considerFilters: Boolean = true,
    source: String = ""
): Pair<Boolean, RouteMetaResponse.Section.Group?> {
    val operatorId = searchInputState?.operatorId
    val sections = meta?.sections.orEmpty()
    val groups = sections.flatMap { it.groups.orEmpty() }
    val group = groups.firstOrNull { operatorId != null && it.operatorId.toString() == operatorId }
        ?: groups.firstOrNull { it.groupExpandType == 3 }
        ?: return false to null
    val section = sections.firstOrNull { it.groups.orEmpty().contains(group) }
    val expanded = when {
        considerFilters && (!nonPersistentFilters?.operatorFilters.isNullOrEmpty()
            || !nonPersistentFilters?.campaignFilters.isNullOrEmpty()) -> false
        isFromPagination && isGroupFlow -> false
        !isFromInit && privateSearchDetailsState.sectionId != 0L && section != null
            && section.sectionId != privateSearchDetailsState.sectionId -> false
        else -> true
    }
    return expanded to group
}

/**
 * The meta group of the open group page (groupDetails' section and operator), if the meta holds it.
 */
fun SrpScreenState.getSectionGroupDetails(): RouteMetaResponse.Section.Group? =
    (metaResponse ?: routesResponse?.meta)?.sections
        ?.firstOrNull { it.sectionId == groupDetails.sectionId }
        ?.groups?.firstOrNull { it.operatorId == groupDetails.groupId }

/**
 * The formatter of the filters the user has modified on this screen.
 */
fun srpFilterFormatter(state: SrpScreenState): SrpBusFilterFormatter = state.srpFilterData.srpModifiedFilter.srpFilter

// The call form of the same.
@JvmName("isRecommendedFilterOf")
fun isRecommendedFilter(state: SrpScreenState): Boolean = state.isRecommendedFilter()
