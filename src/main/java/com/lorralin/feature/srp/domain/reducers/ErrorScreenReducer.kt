package com.lorralin.feature.srp.domain.reducers

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.Reducer
import com.lorralin.feature.srp.entities.actions.ErrorScreenAction
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import java.io.IOException
import kotlinx.collections.immutable.toImmutableList

/**
 * Error rows of the search and group lists: a failed search replaces the loading and earlier error rows with one error
 * row (no internet for an I/O failure, otherwise the server error or group oops row); the remove actions take the
 * error rows (and the load-more row) out again.
 */
val errorScreenReducer: Reducer<SrpScreenState> = { action: Action, state: SrpScreenState ->
    when (action) {
        is ErrorScreenAction.RemoveErrorStates -> state.copy(
            searchUiItemList = state.searchUiItemList.filterNot(SrpScreenReducerErrorFilter).toImmutableList()
        )
        is ErrorScreenAction.RemoveGroupsErrorStates -> state.copy(
            groupSearchUiItemList = state.groupSearchUiItemList.filterNot(SrpScreenReducerGroupErrorFilter).toImmutableList()
        )
        is ErrorScreenAction.ErrorSearchAction, is ErrorScreenAction.ServerInternalError -> {
            val exception = (action as? ErrorScreenAction.ErrorSearchAction)?.exception
            val errorRow = if (exception is IOException) SearchUiItemState.NoInternetUiState
            else SearchUiItemState.InternalServerErrorUiState
            state.copy(
                loading = false,
                searchUiItemList = (state.searchUiItemList.filterNot {
                    SrpScreenReducerLoadingFilter(it) || SrpScreenReducerErrorFilter(it)
                } + errorRow).toImmutableList()
            )
        }
        is ErrorScreenAction.GroupErrorSearchAction -> {
            val errorRow = if (action.exception is IOException) SearchUiItemState.GroupNoInternetUiState(action.groupType)
            else SearchUiItemState.GroupsOopsUiState
            state.copy(
                groupSearchUiItemList = (state.groupSearchUiItemList.filterNot {
                    SrpScreenReducerLoadingFilter(it) || SrpScreenReducerGroupErrorFilter(it)
                } + errorRow).toImmutableList()
            )
        }
        else -> state
    }
}
