/*
 * Fetches route filters for the current search and turns the result into store actions. It
 * requires source, destination and date in the search input, builds a relative filters URL, and
 * passes the return-trip flag and coordinates to the repository. Error responses are only logged.
 * On success it may schedule a delayed time-slot update. It dispatches a filter response, which
 * for an RTC_HOME search has "21" entries stripped. It then dispatches the inline-filter,
 * Primo-removal and analytics actions, all built from the unmodified response.
 */
package com.lorralin.feature.srp.domain.sideeffects

import android.util.Log

import com.lorralin.core.entities.srp.filters.RouteFilterResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.SearchInputState
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.SrpScreenState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SearchRoutesSideEffect.fetchFilters(
    state: SrpScreenState
) {
    val searchInputState = state.searchInputState
    val sourceId = searchInputState?.sourceLocation
    val destinationId = searchInputState?.destinationLocation
    val date = searchInputState?.journeyDate

    // Each check throws IllegalStateException before any request when a value is missing, and
    // smart-casts the value to non-null for the URL below.
    checkNotNull(searchInputState)
    checkNotNull(sourceId)
    checkNotNull(destinationId)
    checkNotNull(date)

    // Relative path, e.g. "filters/{sourceId}/{destinationId}/{date}", with no base URL prefixed
    // here.
    val url: String = StringBuilder()
        .append("filters/")
        .append(sourceId.id)
        .append("/")
        .append(destinationId.id).append("/")
        .append(DateUtils.getDate(date))
        .toString()

    // returnTrip is "3" for a RETURN booking; when ternary yields null it falls back to "1".
    val showReturnOption = (state.returnTripData.bookingType == BookingType.RETURN).ternary("3") ?: "1"

    when (val response =
        srpRepository.getFiltersResponse(
            url = url,
            returnTrip = showReturnOption,
            lat = state.lat,
            lng = state.lng
        )) {
        is NetworkResponse.InternalError -> {
            // The error branches only log, so no action is dispatched and filter state stays as it
            // was.
            Log.e(logTag, "InternalError in getFilters", response.throwable)
            response.exception.printStackTrace()
        }

        is NetworkResponse.NetworkError -> {
            response.error.printStackTrace()
        }

        is NetworkResponse.ServerError<*> -> {
            // A null error body logs with a null throwable and skips the print.
            Log.e(
                logTag,
                "ServerError in getFilters",
                (response.body as ErrorResponse?)?.exception
            )
            (response.body as ErrorResponse?)?.exception?.printStackTrace()
        }

        is NetworkResponse.Success<*> -> {
            val routeFilterResponse = response.body as RouteFilterResponse
            if (state.showTimeSlot) {
                routeFilterResponse.slotFilterList?.let {
                    if (it.isNotEmpty()) {
                        // Launched in scope, so fetchFilters does not wait the 2000 ms; the count
                        // comes from the state passed in, or 0 when there is no header state.
                        scope.launch {
                            delay(2000L)
                            val totalCount = state.searchHeaderUiItemState?.busCount ?: 0
                            val action = SrpScreenAction.UpdateTimeSlotStateAction(
                                totalCount,
                                it
                            )
                            dispatch(action)
                        }
                    }
                }
            }
            // Any exception while reshaping falls back to the unmodified response, so a filters
            // action is still dispatched.
            val filtersResponse = try {
                // Reads the search input through state() rather than the parameter; only an
                // RTC_HOME origin is reshaped.
                state().searchInputState?.let {
                    if (it.origin == SearchInputState.Origin.RTC_HOME) {
                        val globalFilters = LinkedHashMap<String, String>()

                        routeFilterResponse.additionalFilters?.let { filters ->
                            globalFilters.putAll(filters)
                        }

                        globalFilters.remove("21")

                        val additionalFilters = routeFilterResponse.additionalFilters?.let {
                            LinkedHashMap<String, String>().apply {
                                // Keeps every additional filter whose key is not "21", e.g.
                                // {"21":"A","5":"B"} becomes {"5":"B"}.
                                it.filterNotTo(this) { (key, value) ->
                                    key == "21"
                                }
                            }
                        }

                        val contextualFilters = routeFilterResponse.contextualFilters?.let {
                            LinkedHashMap<String, String>().apply {
                                // Here the match is on the value, not the key: {"x":"21","y":"3"}
                                // becomes {"y":"3"}.
                                it.filterNotTo(this) { (key, value) ->
                                    value == "21"
                                }
                            }
                        }

                        // A null map in the response stays null in the copy; all other fields are
                        // kept.
                        routeFilterResponse.copy(
                            contextualFilters = contextualFilters,
                            additionalFilters = additionalFilters
                        )
                    } else {
                        routeFilterResponse
                    }
                } ?: run {
                    // With no search input, the response is used unchanged.
                    routeFilterResponse
                }
            } catch (e: Exception) {
                e.printStackTrace()
                routeFilterResponse
            }
            dispatch(
                FilterScreenAction.SetSrpFiltersResponseAction(
                    srpFiltersResponse = filtersResponse
                )
            )
            // Receives the original response, so entries removed above still reach the inline
            // filters and the analytics action.
            dispatch(
                SrpScreenAction.GetAndSetRTCInlineFiltersAction(
                    response = routeFilterResponse,
                    requestKey = getGroupID(state)
                )
            )
            dispatch(SrpScreenAction.RemovePrimoFromRtcFiltersAction)
            dispatch(SrpAnalyticsAction.SrpRedDealFilterLoadAction(contextualFilters = routeFilterResponse.contextualFilters))
        }
    }
}
