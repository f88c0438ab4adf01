package com.lorralin.feature.srp.entities.states

import android.content.Intent
import com.alrovex.flywheel.State
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.entities.srp.searchV3.SearchResponse.Meta
import com.lorralin.feature.srp.BottomFilterUtil
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.SearchInput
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
    val searchInputState: SearchInput? = null,
    val privateSearchDetails: PrivateSearchDetails = PrivateSearchDetails(),
    val destination: Destination = Destination.SRP_HOME_SCREEN,
    val currentRoute: String? = null,
    val totalInventoryLoaded: Int = 0,
    val totalGroupInventoryLoaded: Int = 0,
    val searchResponse: SearchResponse? = null,
    val meta: Meta? = null,
    val groupMeta: Meta? = null,
    val groupType: Group = Group.NONE,
    val isGroupFlow: Boolean = false,
    val coachMarkState: HashMap<String, Boolean> = coachMarkStates(),
    val searchHeaderUiItemState: HeaderUiItemState? = null,
    val groupHeaderUiItemState: HeaderUiItemState? = null,
    val items: ImmutableMap<String, SearchListItemsState> = persistentMapOf(),
    val searchUiItemList: ImmutableList<SearchUiItemState> = persistentListOf(),
    val groupSearchUiItemList: ImmutableList<SearchUiItemState> = persistentListOf(),
    val groupDetails: GroupSearchDetails = GroupSearchDetails(),
    val programmeFeatureResponse: SearchInterstitialAndOverlayResponse? = null,
    val insertedProgrammeFeatures: ImmutableList<Int> = persistentListOf(),
    val filters: SearchRequest.Filters = SearchRequest.Filters(),
    val nonPersistentFilters: NonPersistentFilters? = null,
    val srpFiltersResponse: FilterResponse? = null,
    val srpFilterData: SrpModifiedDataModel = SrpModifiedDataModel(false, SrpBusFilters(srpFiltersResponse)),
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
    val returnTripData: ReturnTripData = ReturnTripData()
) : State
