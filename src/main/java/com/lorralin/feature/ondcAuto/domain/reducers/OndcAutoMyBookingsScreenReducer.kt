/*
 * Builds the My Bookings list page by page. A fetch action records the page and the paging mode,
 * each loaded response appends its bookings, and a reset action returns to page one with an empty
 * list.
 */
package com.lorralin.feature.ondcAuto.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoMyBookingsActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoMyBookingsState
import com.lorralin.feature.ondcAuto.entities.states.Status

/**
 * Only OndcAutoMyBookingsActions are handled; any other action returns the incoming state
 * unchanged.
 */
val myBookingsScreenRecuder: (
    Action, OndcAutoMyBookingsState
) -> OndcAutoMyBookingsState =
    { action: Action, ondcAutoMyBookingsState: OndcAutoMyBookingsState ->
        var updatedState = ondcAutoMyBookingsState
        if (action is OndcAutoMyBookingsActions) {
            when (action) {
                is OndcAutoMyBookingsActions.GetMyBookingsData -> {
                    // Status becomes LOADING only for a fresh fetch; when loadMoreItems is true it
                    // is set to SUCCESS, so the list already shown keeps a success status while
                    // the next page loads.
                    updatedState =
                        ondcAutoMyBookingsState.copy(currentPageNumber = action.pageNumber,
                            loadMoreItems = action.loadMoreItems,
                            status = if (action.loadMoreItems) Status.SUCCESS else Status.LOADING
                        )
                }

                is OndcAutoMyBookingsActions.OnMyBookingsDetailsLoadedAction -> {
                    // The old list is copied before appending, so the previous state's list is not
                    // changed. A null bookingDetailsResponse adds nothing, and 10 held plus 10
                    // received gives 20.
                    val tempList = ondcAutoMyBookingsState.list.toMutableList()
                    tempList.addAll(action.response.bookingDetailsResponse.orEmpty())
                    updatedState = ondcAutoMyBookingsState.copy(
                        status = Status.SUCCESS,
                        bookingResponse = action.response,
                        loadMoreItems = false,
                        list = tempList
                    )
                }

                is OndcAutoMyBookingsActions.ResetNewTabData -> {
                    // status and bookingResponse keep their old values; only paging and the list
                    // are reset.
                    updatedState = ondcAutoMyBookingsState.copy(
                        currentPageNumber = 1,
                        loadMoreItems = false,
                        list = arrayListOf()
                    )
                }

                else -> {}
            }
        }
        updatedState
    }
