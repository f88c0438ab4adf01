/*
 * Holds the seat layout screen's state as one immutable State value, and every property is val, so
 * a change needs copy. A default instance starts loading, with legCount 1, selected index 0 and
 * empty lists.
 */
package com.lorralin.feature.velrenia.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.uistate.busdetails.entitites.states.UserReviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Each of seatLayoutDetailUiItems and tabList is a list of inner lists. bpList, dpList and
 * customerFeedbackMetaDetail default to null rather than empty, so readers must handle absence.
 */
data class SeatLayoutDetailsScreenState(
    val loading: Boolean = true,
    val legCount: Int = 1,
    val selectedConnectedServiceIndex: Int = 0,
    val seatLayoutDetailUiItems: ImmutableList<ImmutableList<SeatLayoutDetailsUiItems>> = persistentListOf(),
    val tabList: ImmutableList<ImmutableList<TabLayoutItem>> = persistentListOf(),
    val userReviewsData: UserReviewData = UserReviewData(),
    val bpList: List<BoardingPointData>? = null,
    val dpList: List<BoardingPointData>? =null,
    val customerFeedbackMetaDetail: CustomerFeedbackMetaDetail? = null,
) : State
