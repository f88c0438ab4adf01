package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.streaks.entities.states.StreakItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job

/**
 * Sealed, so every screen action is declared in this file and a `when` over SrpScreenAction can be
 * exhaustive without an else branch.
 */
sealed interface SrpScreenAction : Action {

    /**
     * Omitting streakItemStates leaves it null, which is distinct from an empty map.
     */
    data class UpdateIntermediateCardsUIStateAction(val show: Boolean, val streakItemStates: Map<Long, StreakItemState>? = null) : SrpScreenAction

    data class UpdateLoadedInventorySizeAction(val size: Int, val redDealTimerScope: Job?) : SrpScreenAction

    /**
     * Carries no data, so one shared instance serves every dispatch.
     */
    object UpdateMapOfAuxilaryCardState : SrpScreenAction

    /**
     * Also implements SrpAnalyticsAction, so the same instance can be matched as either type; no
     * other action here does.
     */
    data class UpdateOIDataAction(
        val data: SearchInterstitialAndOverlayResponse?
    ): SrpScreenAction, SrpAnalyticsAction

    /**
     * Omitting mapOfAuxilaryCard yields an empty persistent map rather than null.
     */
    data class  UpdateOIDataUiState(
        val searchUiItemList: ImmutableList<SearchUiItemState>,
        val programmeFeatureResponse: SearchInterstitialAndOverlayResponse? = null,
        val insertedProgrammeFeatures: ImmutableList<Int>,
        val lmbFilters: ImmutableList<FilterData>,
        val mapOfAuxilaryCard: ImmutableMap<String, List<Int>> = persistentMapOf()
    ): SrpScreenAction

    data class UpdateOopsErrorResponse(
        val errorResponse: SrpErrorResponse?
    ) : SrpScreenAction

    object UpdatePaginationLoadingAction : SrpScreenAction

    data class UpdatePrivateSearchStateAction(val sectionId: Long, val groupId: Long, val offset: Int) : SrpScreenAction

    data class UpdateProgramFeatureItemAction(
        val featureItem: ProgrammeFeatureItem?
    ) : SrpScreenAction

    data class UpdateReturnPromoDataAction(
        val returnPromoData: RTPromoData?
    ) : SrpScreenAction

}
