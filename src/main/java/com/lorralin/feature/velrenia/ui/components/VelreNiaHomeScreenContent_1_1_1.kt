/*
 * Builds the home-screen lazy list: a sticky header, a fixed top header row, then one row per
 * entry of the items state chosen by its UI-state type, and a closing row last. Each row's content
 * is a class instance holding only the values it needs, mostly onAction, changedBits and
 * itemsState. Rows appear in the same order as the items list. Two branches do more than add a
 * row: live tracking writes into the state's tabItems map while the list is built, and the
 * cross-sell bottom banner adds no row but dispatches an action instead.
 */
package com.lorralin.feature.velrenia.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own beyond these constructor values, so every invoke rebuilds the whole
 * list from whatever itemsState holds at that moment.
 */
internal class VelreNiaHomeScreenContent_1_1_1(
    private val onAction: (VelreNiaAction) -> Unit,
    private val changedBits: Int,
    private val headerState: State<VelreNiaHeaderUIState>,
    private val itemsState: State<VelreNiaItemsUIState>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val density: Density,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The sticky header stays pinned at the top while the list scrolls, and unlike the rows
        // below it also receives headerState.
        lazyColumn.stickyHeader(
            content = BusBuddyHomeScreenContent_1_1_1_1(onAction, changedBits, headerState, itemsState, coroutineScope, listState, density)
        )
        // The fixed key "TopHeaderItems" keeps this row's identity stable across rebuilds, so its
        // remembered state stays with it.
        lazyColumn.item(
            key = "TopHeaderItems",
            content = BusBuddyHomeScreenContent_1_1_1_2(onAction, changedBits, itemsState, coroutineScope, context, listState, density)
        )
        // forEachIndexed supplies the index used in the row keys below; an item whose type matches
        // no branch adds nothing to the list.
        velreNiaHomeScreenContentLambda3(itemsState).items.forEachIndexed { index, item ->
            when (item) {
                is VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState -> {
                    // The key is string concatenation, not addition: hashCode 123 at index 4 gives
                    // "1234". Because the key includes the hashCode, a change in the item's
                    // hashCode gives the row a new key and drops its remembered state.
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_1(item, onAction, changedBits, itemsState)
                    )
                    // The bus details row is placed directly after the row of an item with
                    // isBpSection set.
                    if (item.isBpSection) {
                        // The fixed key "bus details" allows at most one isBpSection item per
                        // list, since a LazyColumn throws on duplicate keys.
                        lazyColumn.item(
                            key = "bus details",
                            content = BusBuddyHomeScreenContent_1_1_1_3_1_2(onAction, changedBits)
                        )
                    }
                }

                is VelreNiaItemUIState.VelreNiaPrimoItemUIState -> {
                    // The fixed key "primo_bus" likewise allows at most one primo item per list.
                    lazyColumn.item(
                        key = "primo_bus",
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_3(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState -> {
                    // ?.apply skips the tab update entirely when vehicleTrackingDetails is null;
                    // the tracking row below is still added either way.
                    item.vehicleTrackingDetails?.apply {
                        // Mark the tracking tab with the live animation while the bus is live
                        if (this.statusCode == VehicleLocationUpdateResponseV2.StatusCode.LIVE) {
                            // tabItems is keyed by the localized tracking_txt string, so put
                            // replaces any content already stored for that tab. animIteration
                            // Int.MAX_VALUE keeps the Lottie animation looping, and nothing here
                            // clears the entry once the status is no longer LIVE.
                            velreNiaHomeScreenContentLambda3(itemsState).tabItems.put(
                                AndroidResourceRepository(context = context).getString(R.string.tracking_txt),
                                RContent(RContentType.LOTTIE_RAW, R.raw.live_state, animIteration = Int.MAX_VALUE)
                            )
                        }
                    }

                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_4(item, onAction, changedBits, itemsState)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRestStopsItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_5(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaStudentValidationUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_6(changedBits, item, onAction)
                    )
                }

                is VelreNiaItemUIState.VelreNiaInsuranceItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_7(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaWakeUpItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_8(changedBits, itemsState, onAction)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRedPassItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_9(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_10(item, onAction, changedBits, itemsState)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRedBuddyItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_11(onAction, changedBits)
                    )
                }

                is VelreNiaItemUIState.VelreNiaBannerItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_12(changedBits, item, onAction)
                    )
                }

                is VelreNiaItemUIState.VelreNiaGarveVoItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_13(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaTravelTipsItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_14(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRedTvContentItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_15(changedBits, item, onAction)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_16(changedBits, item, onAction)
                    )
                }

                is VelreNiaItemUIState.VelreNiaPackageSurveyLinkInfoItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_17(onAction, changedBits)
                    )
                }

                is VelreNiaItemUIState.VelreNiaRatedTripItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_18(item)
                    )
                }

                is VelreNiaItemUIState.VelreNiaWomenHelplineItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_19(onAction, changedBits)
                    )
                }

                is VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner -> {
                    // Adds no list row. The banner is handed to onAction each time this builder
                    // runs, so the handler must tolerate repeated CrossSellBottomFixedBannerAction
                    // for the same banner.
                    onAction.invoke(VelreNiaAction.CrossSellBottomFixedBannerAction(item))
                }

                is VelreNiaItemUIState.LayoverItemUIState -> {
                    lazyColumn.item(
                        key = "" + item.hashCode() + index,
                        content = BusBuddyHomeScreenContent_1_1_1_3_1_20(changedBits, item, onAction)
                    )
                }
            }
        }

        // The closing row has no key, so the lazy list identifies it by position; it always comes
        // after every item row.
        lazyColumn.item(content = ComposableSingletonsVelreNiaHomeScreenKt.lambda_1)
    }
}
