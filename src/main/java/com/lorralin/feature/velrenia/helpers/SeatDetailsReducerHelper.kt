/*
 * Builds new SeatLayoutDetailsScreenState values for the seat-details reducers without changing
 * the state passed in. Each function copies the lists it needs, edits the copies and returns
 * state.copy with them. Detail sections are kept per journey leg as two parallel lists,
 * seatLayoutDetailUiItems[legIndex] and tabList[legIndex]. addLoadingItemToDetailPage seeds both
 * with loading placeholders, and the update functions later turn each placeholder into a Success
 * item, or drop it together with its tab when the response is empty. Review pagination lives in
 * userReviewsData: loading markers go in before a fetch, are stripped when reviews arrive, and
 * totalItemLoaded counts the reviews appended so far.
 */
package com.lorralin.feature.velrenia.helpers

import com.lorralin.core.entities.busbooking.ratingandreview.ReviewCount
import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.busbooking.ratingandreview.ResponseReviewDetail
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.reststops.RestStopDetailsResponse
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.states.BoardingAndDroppingPointUiData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutUiItem
import com.lorralin.core.uistate.busdetails.entitites.states.SeatReviewScreenUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.uistate.busdetails.entitites.states.UserReviewData
import com.lorralin.core.uistate.busdetails.helper.BusRouteInfoItems
import com.lorralin.core.utils.addOrPut
import com.lorralin.core.utils.removeWithCondition
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import com.lorralin.feature.velrenia.utilities.SeatDetailsUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList


object SeatDetailsReducerHelper {
    /**
     * Copies the list and appends loadingState only when no equal item is already present, so
     * repeated pagination triggers add at most one marker; for example [A, B, M] with M given
     * again stays at three items.
     */
    fun addPaginationLoadingState(
        state: List<SeatReviewScreenUiItems>,
        loadingState: SeatReviewScreenUiItems
    ): List<SeatReviewScreenUiItems> {
        val list = ArrayList<SeatReviewScreenUiItems>()
        list.addAll(state)
        if (!list.contains(loadingState)) {
            list.add(loadingState)
        }
        return list
    }

    /**
     * Runs the list overload on the review items with the load-more marker and leaves every other
     * field of the state as it was.
     */
    fun addPaginationLoadingState(state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                reviewUiItems = addPaginationLoadingState(
                    state.userReviewsData.reviewUiItems,
                    SeatReviewScreenUiItems.LoadingMoreUiItemState
                ).toImmutableList()
            )
        )
    }

    // Replaces the detail item at [index], or removes it together with its tab
    fun replaceOrRemoveDetailItem(
        isReplace: Boolean,
        state: SeatLayoutDetailsScreenState,
        index: Int,
        uiItem: SeatLayoutUiItem,
        detailItem: SeatLayoutDetailsUiItems,
        legIndex: Int
    ): SeatLayoutDetailsScreenState {
        // Both branches copy the leg's detail list first, so the list held by the incoming state
        // is never edited; index must lie inside that list or set/removeAt throws.
        val list = if (isReplace) {
            val list1 = mutableListOf<SeatLayoutDetailsUiItems>()
            list1.addAll(state.seatLayoutDetailUiItems[legIndex])
            list1[index] = detailItem
            list1
        } else {
            val list1 = mutableListOf<SeatLayoutDetailsUiItems>()
            list1.addAll(state.seatLayoutDetailUiItems[legIndex])
            list1.removeAt(index)
            list1
        }.toImmutableList()
        // On removal the tab is found by id, not by index, taking the last tab whose id equals
        // uiItem; if there is none, indexOfLast gives -1 and removeAt throws, so a section is only
        // removable while its tab still exists. On replace the leg's tab list is reused as is.
        val tabList = if (!isReplace) {
            val list1 = mutableListOf<TabLayoutItem>()
            list1.addAll(state.tabList[legIndex])
            val index = list1.indexOfLast {
                it.id == uiItem
            }
            list1.removeAt(index)
            list1.toImmutableList()
        } else {
            state.tabList[legIndex]
        }
        // Only the entry at legIndex is written through addOrPut in both outer lists; other legs
        // keep their lists.
        return state.copy(
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .builder()
                .apply {
                    addOrPut(legIndex, list)
                }.build(),
            tabList = state.tabList
                .toPersistentList()
                .builder()
                .apply {
                    addOrPut(legIndex, tabList)
                }.build()
        )
    }

    /**
     * The current finalFilterList and the selected filterByItems value go to SeatDetailsUtils, and
     * its result becomes the new finalFilterList.
     */
    fun addAllFiltersToList(state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                finalFilterList = SeatDetailsUtils.getFiltersAndEnableClickedItem(
                    state.userReviewsData.finalFilterList,
                    state.userReviewsData.filterByItems
                )
            )
        )
    }

    /**
     * Tab order matches the order of the loading detail items built in addLoadingItemToDetailPage,
     * one tab per section; the scroll-handling dummy item has no tab.
     */
    private fun getTabItemsList(): ImmutableList<TabLayoutItem> {
        return ArrayList<TabLayoutItem>().apply {
            add(TabLayoutItem(SeatLayoutUiItem.BUS_ROUTE_INFO, R.string.bus_route_text))
            add(TabLayoutItem(SeatLayoutUiItem.BOARDING, R.string.boarding))
            add(TabLayoutItem(SeatLayoutUiItem.DROPPING, R.string.dropping))
            add(TabLayoutItem(SeatLayoutUiItem.REST_STOP, R.string.tab_rest_stops))
            add(TabLayoutItem(SeatLayoutUiItem.AMENITIES, R.string.seat_layout_tab_amenities))
            add(TabLayoutItem(SeatLayoutUiItem.CUSTOMER_FEEDBACK, R.string.seat_layout_tab_reviews))
            add(TabLayoutItem(SeatLayoutUiItem.CANCELLATION_POLICY, R.string.cancellation_policy_tab))
            add(TabLayoutItem(SeatLayoutUiItem.DATE_CHANGE_POLICY, R.string.date_change_policy))
            add(TabLayoutItem(SeatLayoutUiItem.OTHER_POLICIES, R.string.other_policies_txt))
        }.toImmutableList()
    }

    /**
     * Resets one leg to its loading layout: nine tabs from getTabItemsList and ten detail items,
     * starting with DummyViewForScrollHandling and then one Loading section per tab in the same
     * order. The update functions below find these placeholders by type and change nothing for a
     * leg that has not been seeded here.
     */
    fun addLoadingItemToDetailPage(
        state: SeatLayoutDetailsScreenState,
        legIndex: Int
    ): SeatLayoutDetailsScreenState {
        return state.copy(
            tabList = state.tabList.toPersistentList().builder().apply {
                addOrPut(legIndex, getTabItemsList())
            }.build(),
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList().builder()
                .apply {
                    addOrPut(
                        legIndex, mutableListOf<SeatLayoutDetailsUiItems>().apply {
                            add(SeatLayoutDetailsUiItems.DummyViewForScrollHandling)
                            add(SeatLayoutDetailsUiItems.BusRouteUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.BoardingPointsUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.DroppingPointUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.RestStopUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.AmenitiesUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.CancellationPoliciesUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.DateChangePolicyUiState(GenericUIState.Loading))
                            add(SeatLayoutDetailsUiItems.OtherPolicyUiState(GenericUIState.Loading))
                        }.toImmutableList()
                    )
                }.build()
        )
    }

    /**
     * Replaces the whole review list with a single ReviewLoadingUiItem, discarding reviews already
     * shown; totalItemLoaded is left unchanged.
     */
    fun addLoadingViewForReviews(state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                reviewUiItems = kotlin.collections.mutableListOf<SeatReviewScreenUiItems>().apply {
                    add(SeatReviewScreenUiItems.ReviewLoadingUiItem)
                }.toImmutableList()
            )
        )
    }

    /**
     * Fills three sections of one leg from the vehicle detail: the date-change policy from rsPl,
     * other policies from serviceNotes, and the bus route from busRouteInfo plus the formatted
     * journey duration. vehicleDetail.services is indexed with legIndex, so it needs an entry for
     * that leg. The work happens on mutable copies of the leg's detail and tab lists, which are
     * written back together at the end.
     */
    fun handleVehicleDetailResponse(
        state: SeatLayoutDetailsScreenState,
        vehicleDetail: VehicleDetailV2Response,
        legIndex: Int
    ): SeatLayoutDetailsScreenState {
        val uiList = ArrayList<SeatLayoutDetailsUiItems>()
        val tempTabItemList = ArrayList<TabLayoutItem>()
        tempTabItemList.addAll(state.tabList[legIndex])
        uiList.addAll(state.seatLayoutDetailUiItems[legIndex])
        val rsPl = vehicleDetail.services[legIndex].rsPl

        // Removal goes through removeDetailItemsFromTheState, which expects both the tab and the
        // detail item to still be present for this leg.
        val removeDateChangePolicyItem = {
            removeDetailItemsFromTheState(
                SeatLayoutUiItem.DATE_CHANGE_POLICY,
                uiList,
                tempTabItemList
            )
        }
        // A non-null value replaces the first DateChangePolicyUiState with Success. If that item
        // is already gone, nothing changes and the tab list is left as it is.
        if (rsPl != null) {
            val indexOfDateChangePolicy =
                uiList.indexOfFirst { it is SeatLayoutDetailsUiItems.DateChangePolicyUiState }
            if (indexOfDateChangePolicy != -1) {
                uiList[indexOfDateChangePolicy] =
                    SeatLayoutDetailsUiItems.DateChangePolicyUiState(
                        GenericUIState.Success(rsPl)
                    )
            }
        } else {
            removeDateChangePolicyItem()
        }

        val serviceNotes = vehicleDetail.services[legIndex].serviceNotes
        val removeOtherPoliciesItem = {
            removeDetailItemsFromTheState(
                SeatLayoutUiItem.OTHER_POLICIES, uiList, tempTabItemList
            )
        }
        // Same pattern as the date-change section: present notes replace OtherPolicyUiState, and
        // null removes the item and its tab.
        if (serviceNotes != null) {
            val indexOfOtherPolicy =
                uiList.indexOfFirst { it is SeatLayoutDetailsUiItems.OtherPolicyUiState }
            if (indexOfOtherPolicy != -1) {
                uiList[indexOfOtherPolicy] =
                    SeatLayoutDetailsUiItems.OtherPolicyUiState(
                        GenericUIState.Success(serviceNotes)
                    )
            }
        } else {
            removeOtherPoliciesItem()
        }

        val busRouteInfo = vehicleDetail.busRouteInfo
        val journeyDuration = vehicleDetail.services[legIndex].journeyDuration
        val removeBusRouteInfoItem = {
            removeDetailItemsFromTheState(
                SeatLayoutUiItem.BUS_ROUTE_INFO, uiList, tempTabItemList
            )
        }
        // Computed even when busRouteInfo is null; for example, a journeyDuration of 135 gives "2h
        // 15m".
        val hours = getJourneyDurationInHoursAndMinutes(journeyDuration)
        if (busRouteInfo != null) {
            val indexOfBusRouteInfo =
                uiList.indexOfFirst { it is SeatLayoutDetailsUiItems.BusRouteUiState }
            if (indexOfBusRouteInfo != -1) {
                uiList[indexOfBusRouteInfo] = SeatLayoutDetailsUiItems.BusRouteUiState(
                    GenericUIState.Success(
                        BusRouteInfoItems(
                            busRouteList = busRouteInfo,
                            duration = hours
                        )
                    )
                )
            }
        } else {
            removeBusRouteInfoItem()
        }
        // Writes both copied lists back at legIndex, so tab edits and detail edits land in the
        // same returned state.
        return state.copy(
            tabList = state.tabList.toPersistentList().builder().apply {
                addOrPut(legIndex, tempTabItemList.toImmutableList())
            }.build(),
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .builder()
                .apply {
                    addOrPut(
                        legIndex, uiList.toPersistentList()
                    )
                }.build()
        )
    }

    /**
     * Strips from one leg the other-policies and date-change sections together with their tabs,
     * plus the why-book and seat-layout header items; all other sections and tabs stay.
     */
    fun removeAllDetailItemFromList(
        legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val uiItemList = ArrayList<SeatLayoutDetailsUiItems>().apply {
            addAll(state.seatLayoutDetailUiItems[legIndex])
        }
        val tempTabItemList = ArrayList<TabLayoutItem>().apply {
            addAll(state.tabList[legIndex])
        }
        // Each call below throws if its tab or its detail item is absent from this leg. The
        // why-book and header entries have no tab, so they are removed from the detail list alone.
        removeDetailItemsFromTheState(
            SeatLayoutUiItem.OTHER_POLICIES, uiItemList, tempTabItemList
        )
        uiItemList.removeAll {
            it.id == SeatLayoutUiItem.WHY_BOOK_WITH_US || it.id == SeatLayoutUiItem.SEAT_LAYOUT_HEADER
        }
        removeDetailItemsFromTheState(
            SeatLayoutUiItem.DATE_CHANGE_POLICY, uiItemList, tempTabItemList
        )

        return state.copy(
            tabList = state.tabList.toPersistentList().builder().apply {
                addOrPut(legIndex, tempTabItemList.toImmutableList())
            }.build(),
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .builder().apply {
                    addOrPut(legIndex, uiItemList.toImmutableList())
                }.build()
        )
    }

    /**
     * Removes in place, from the caller's own lists, the last tab and the last detail item whose
     * id equals uiItem; forEachIndexed keeps overwriting index, so the final match wins. Either
     * index left at -1 makes removeAt throw. Nothing is returned, so the caller must put the
     * edited lists into the state itself.
     */
    fun removeDetailItemsFromTheState(
        uiItem: SeatLayoutUiItem,
        uiList: ArrayList<SeatLayoutDetailsUiItems>,
        tabList: ArrayList<TabLayoutItem>
    ) {
        val tabLayoutUiItem = tabList.indexOfLast { tabLayoutItem ->
            tabLayoutItem.id == uiItem
        }
        var index = -1
        uiList.forEachIndexed { mIndex, seatLayoutDetailsUiItems ->
            if (seatLayoutDetailsUiItems.id == uiItem) {
                index = mIndex
            }
        }
        tabList.removeAt(tabLayoutUiItem)
        uiList.removeAt(index)
    }

    /**
     * Unlike removeDetailItemsFromTheState, this filters by id. Every matching tab and detail item
     * is dropped, and a section that is already absent leaves the leg's contents unchanged instead
     * of throwing.
     */
    fun removeItemFromTheList(
        uiItem: SeatLayoutUiItem,
        legIndex: Int,
        state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val tabListItem = mutableListOf<TabLayoutItem>().apply {
            addAll(state.tabList[legIndex].filter {
                it.id != uiItem
            })
        }.toImmutableList()
        val uiItemList = mutableListOf<SeatLayoutDetailsUiItems>().apply {
            addAll(state.seatLayoutDetailUiItems[legIndex].filter {
                it.id != uiItem
            })
        }.toImmutableList()
        return state.copy(
            tabList = state.tabList.toPersistentList().builder().apply {
                addOrPut(legIndex, tabListItem)
            }.build(),
            seatLayoutDetailUiItems = state.seatLayoutDetailUiItems.toPersistentList()
                .builder().apply {
                    addOrPut(legIndex, uiItemList)
                }.build()
        )
    }

    /**
     * Finds the amenities placeholder by type. An empty list removes the section and its AMENITIES
     * tab, and a non-empty list is stored as Success. With no placeholder, the state is returned
     * as is.
     */
    fun updateAmenityListResponse(
        amenityList: List<Amenities>,
        legIndex: Int,
        state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfAmenities =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.AmenitiesUiState }
        if (indexOfAmenities != -1) {
            return replaceOrRemoveDetailItem(
                amenityList.isNotEmpty(),
                state,
                indexOfAmenities,
                SeatLayoutUiItem.AMENITIES,
                SeatLayoutDetailsUiItems.AmenitiesUiState(GenericUIState.Success(amenityList)),
                legIndex
            )
        } else {
            return state
        }
    }

    /**
     * Replaces the boarding section when bpList has at least one entry and otherwise removes it
     * and its tab; the summary shows the first point's name. bpList, null included, is also copied
     * into the state, but only when the placeholder exists.
     */
    fun updateBoardingPointInState(
        bpList: List<BoardingPointData>?, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfBoardingPoints =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.BoardingPointsUiState }
        if (indexOfBoardingPoints != -1) {
            return replaceOrRemoveDetailItem(
                !(bpList.isNullOrEmpty()),
                state,
                indexOfBoardingPoints,
                SeatLayoutUiItem.BOARDING,
                SeatLayoutDetailsUiItems.BoardingPointsUiState(
                    GenericUIState.Success(
                        BoardingAndDroppingPointUiData(
                            bpList ?: mutableListOf(),
                            R.string.boarding,
                            bpList?.firstOrNull()?.name ?: "",
                            R.string.view_all_boarding_points
                        )
                    )
                ),
                legIndex
            ).copy(
                bpList = bpList
            )
        } else
            return state
    }

    /**
     * A null policy removes the section and its tab; otherwise the policy is stored as Success.
     */
    fun updateCancellationPolicyResponse(
        cancelPolicyV2: CancelPolicyV2?, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfCancellationPolicy =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.CancellationPoliciesUiState }
        if (indexOfCancellationPolicy != -1) {
            return replaceOrRemoveDetailItem(
                cancelPolicyV2 != null,
                state,
                indexOfCancellationPolicy,
                SeatLayoutUiItem.CANCELLATION_POLICY,
                SeatLayoutDetailsUiItems.CancellationPoliciesUiState(GenericUIState.Success(cancelPolicyV2)),
                legIndex
            )
        } else {
            return state
        }
    }

    /**
     * Uses the same replace-or-remove choice, keyed on metaResponse being non-null. The raw meta,
     * null included, is also saved in customerFeedbackMetaDetail, which updateCustomerReviewCount
     * builds on.
     */
    fun updateCustomerFeedbackResponse(
        metaResponse: CustomerFeedbackMetaDetail?, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfMetaResponse =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState }
        if (indexOfMetaResponse != -1) {
            return replaceOrRemoveDetailItem(
                metaResponse != null,
                state,
                indexOfMetaResponse,
                SeatLayoutUiItem.CUSTOMER_FEEDBACK,
                SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(
                    GenericUIState.Success(
                        metaResponse
                    )
                ),
                legIndex
            ).copy(customerFeedbackMetaDetail = metaResponse)
        } else return state
    }

    /**
     * Always replaces, never removes. The stored meta is copied with a fresh ReviewCount holding
     * count, or a new meta carrying only that count is built when none is stored; for example,
     * count 42 with no prior meta gives CustomerFeedbackMetaDetail(reviewCount =
     * ReviewCount(totalCount = 42)). Nothing changes when the feedback placeholder is absent.
     */
    fun updateCustomerReviewCount(
        count: Int, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfMetaResponse =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState }
        val meta =
            state.customerFeedbackMetaDetail?.copy(reviewCount = ReviewCount(totalCount = count)) ?: CustomerFeedbackMetaDetail(
                reviewCount = ReviewCount(totalCount = count)
            )
        if (indexOfMetaResponse != -1) {
            return replaceOrRemoveDetailItem(
                true,
                state,
                indexOfMetaResponse,
                SeatLayoutUiItem.CUSTOMER_FEEDBACK,
                SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState(
                    GenericUIState.Success(
                        meta
                    )
                ),
                legIndex
            ).copy(customerFeedbackMetaDetail = meta)
        } else return state
    }

    /**
     * Appends one fetched page of reviews. Both kinds of loading marker are removed first so they
     * never sit between pages, and each review is added at the end as a ReviewTupleUiItem.
     */
    fun updateCustomerReviewsResponse(
        data: ResponseReviewDetail, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val tempList = mutableListOf<SeatReviewScreenUiItems>()
        tempList.addAll(state.userReviewsData.reviewUiItems)
        tempList.removeWithCondition { it is SeatReviewScreenUiItems.ReviewLoadingUiItem || it is SeatReviewScreenUiItems.LoadingMoreUiItemState }
        data.individualBusReviews?.forEach {
            tempList.add(SeatReviewScreenUiItems.ReviewTupleUiItem(it))
        }
        // totalReviewCount keeps its previous value unless the response reports more than zero.
        // totalItemLoaded grows by the page size: 10 loaded plus a page of 5 gives 15, and a null
        // page adds 0.
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                totalReviewCount = if (data.totalreviews > 0) data.totalreviews else state.userReviewsData.totalReviewCount,
                totalItemLoaded = state.userReviewsData.totalItemLoaded + (data.individualBusReviews?.size
                    ?: 0), reviewUiItems = tempList.toImmutableList()
            )
        )
    }

    /**
     * Mirrors updateBoardingPointInState for dropping points, saving dpList in the state when the
     * placeholder exists.
     */
    fun updateDroppingPointInState(
        dpList: List<BoardingPointData>?, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfDroppingPoint =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.DroppingPointUiState }
        if (indexOfDroppingPoint != -1) {
            return replaceOrRemoveDetailItem(
                !(dpList.isNullOrEmpty()),
                state,
                indexOfDroppingPoint,
                SeatLayoutUiItem.DROPPING,
                SeatLayoutDetailsUiItems.DroppingPointUiState(
                    GenericUIState.Success(
                        BoardingAndDroppingPointUiData(
                            dpList ?: mutableListOf(),
                            R.string.dropping,
                            dpList?.firstOrNull()?.name ?: "",
                            R.string.view_all_droping_points
                        )
                    )
                ),
                legIndex
            ).copy(
                dpList = dpList
            )
        } else return state
    }

    /**
     * Resets totalItemLoaded to 0 together with storing the new filter value; the displayed review
     * items are not touched here.
     */
    fun updateFilterValue(value: Int, state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(totalItemLoaded = 0, filterByItems = value)
        )
    }

    /**
     * A null response removes the rest-stop section and its tab; otherwise it is stored as
     * Success.
     */
    fun updateRestStopDataInState(
        restStopData: RestStopDetailsResponse?, legIndex: Int, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        val indexOfRestStop =
            state.seatLayoutDetailUiItems[legIndex].indexOfFirst { it is SeatLayoutDetailsUiItems.RestStopUiState }
        if (indexOfRestStop != -1) {
            return replaceOrRemoveDetailItem(
                restStopData != null,
                state,
                indexOfRestStop,
                SeatLayoutUiItem.REST_STOP,
                SeatLayoutDetailsUiItems.RestStopUiState(
                    GenericUIState.Success(
                        restStopData
                    )
                ),
                legIndex
            )
        } else {
            return state
        }
    }

    fun updateReviewsFilterList(list: ImmutableList<FilterData>, state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                finalFilterList = list
            )
        )
    }

    /**
     * Stores the given sort options as they are; the selected sortBy value is left unchanged.
     */
    fun updateReviewsSortByList(list: ImmutableList<FilterData>, state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                sortingOptions = list
            )
        )
    }

    /**
     * Like updateFilterValue, a new sort value resets totalItemLoaded to 0.
     */
    fun updateSortByValue(value: Int, state: SeatLayoutDetailsScreenState): SeatLayoutDetailsScreenState {
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                totalItemLoaded = 0,
                sortBy = value
            )
        )
    }

    /**
     * Only the three option lists are rebuilt; the selected filter value, the sort value and the
     * loaded reviews keep their current values.
     */
    fun updateUserReviewsData(
        data: CustomerFeedbackMetaDetail, state: SeatLayoutDetailsScreenState
    ): SeatLayoutDetailsScreenState {
        // Sort options and filter options are rebuilt together from the same meta detail.
        // finalFilterList and filterByOptions both come from filterByOptions.
        return state.copy(
            userReviewsData = state.userReviewsData.copy(
                sortingOptions = SeatDetailsUtils.convertSortToFilterData(data.sortingOptions),
                finalFilterList = SeatDetailsUtils.getReviewFilterList(
                    data.filterByOptions
                ),
                filterByOptions = SeatDetailsUtils.convertFiltersToFilterData(data.filterByOptions)
            )
        )
    }
}

// Formats a journey duration given in minutes as hours and minutes
private fun getJourneyDurationInHoursAndMinutes(journeyDuration: Int?): String {
    // A null duration gives an empty string rather than "0h 0m".
    if (journeyDuration == null) return ""
    // Integer division and remainder on minutes: 59 gives "0h 59m" and 600 gives "10h 0m".
    val hours = journeyDuration / 60
    val minutes = journeyDuration % 60
    return "${hours}h ${minutes}m"
}
