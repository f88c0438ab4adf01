/*
 * Renders one pager page of the boarding and dropping selection. Each branch opens its own
 * replaceable group and copies the selected point's name into the shared previousPoint state. It
 * then remembers a tab-switching callback tied to tabIndexState and passes pieces of the screen
 * state, plus both selection callbacks, to the matching view component. When the needed point data
 * is missing, the page draws nothing, but its group is still opened and closed. Trace events wrap
 * the whole body only while a trace is being recorded.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BoardingCardNavigationData
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BoardingViewComponent
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.DroppingCardNavigationData
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.DroppingViewComponent
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Page content of the BPDpTabAndPager in [ScreenContent]: page 0 shows boarding points, any other page dropping points.
 */
internal class PagerContent(
    private val state: BpDpScreenState,
    private val onBoardingPointSelected: Function1<BoardingCardNavigationData, Unit>,
    private val onDroppingPointSelected: Function1<DroppingCardNavigationData, Unit>,
    private val selectedBus: SelectedBus,
    private val coachMarkState: BPDPCoachMarkState?,
    private val tabIndexState: MutableState<Int>,
    private val `$changed`: Int,
    private val previousPoint: MutableState<String>,
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        `$this$BPDpTabAndPager`: PagerScope,
        page: Int,
        composer: Composer?,
        `$changed`: Int,
    ) {
        if (isTraceInProgress()) {
            // This uses the invoke parameter $changed, while the view calls below use the
            // constructor field of the same name.
            traceEventStart(
                1724255278,
                `$changed`,
                -1,
                "com.lorralin.feature.seatlayout.ui.components.screens.ScreenContent.<anonymous> (BpDpSelectionScreen.kt:285)"
            )
        }
        when (page) {
            0 -> {
                // Page 0 and every other page use different group keys, so their remembered slots
                // stay apart.
                composer!!.startReplaceableGroup(1430375685)
                // A null bpdpData or boardingPointData skips the view and leaves previousPoint
                // with its earlier value.
                state.bpdpData?.boardingPointData?.let { boardingData ->
                    val previousName = boardingData.selectedPointData?.name.orEmpty()
                    // With no selected boarding point, the name falls back to empty, so
                    // previousPoint is cleared rather than kept.
                    previousPoint.value = previousName
                    // Remembered while the tab index state stays the same.
                    composer.startReplaceableGroup(1157296644)
                    // This is true when tabIndexState differs from the value recorded at the last
                    // composition, and that forces a new callback.
                    val changed = composer.changed(tabIndexState)
                    var selectTab = composer.rememberedValue()
                    // Composer.Empty means nothing has been stored yet, as on the first
                    // composition of this page.
                    if (changed || selectTab === Composer.Empty) {
                        selectTab = SelectFirstTab(tabIndexState)
                        // Storing the callback lets later compositions pass the same instance to
                        // the view.
                        composer.updateRememberedValue(selectTab)
                    }
                    composer.endReplaceableGroup()
                    // rememberedValue is untyped, hence the unchecked cast to a no-argument
                    // callback, which on this page moves the tab state to index 1. The flags
                    // argument merges a fixed base with shifted, masked copies of the
                    // constructor's $changed.
                    @Suppress("UNCHECKED_CAST")
                    BoardingViewComponent(
                    boardingData, boardingData.selectedPointData, state.isAutoPopulationFlow,
                    boardingData.id, state.isLoading, onBoardingPointSelected, onDroppingPointSelected,
                    selectedBus, coachMarkState, state.fareBreakUpData,
                        state.bpdpData!!.droppingPointData.selectedPointData, state.bottomSheetStates.bpDpFareBreakupSheet,
                    state.seatLayoutData?.layoverData,
                        selectTab as Function0<Unit>, composer,
                        0x49000040 or (this.`$changed` shl 6 and 0x70000) or (this.`$changed` shl 6 and 0x380000), 520,
                    0,
                )
                }
                // This closes the page-0 group on both paths, so groups stay balanced even when no
                // view was emitted.
                composer.endReplaceableGroup()
            }
            else -> {
                // Any page other than 0 lands here, so an out-of-range index also shows dropping
                // points.
                composer!!.startReplaceableGroup(1430376860)
                // Missing dropping data likewise renders nothing and leaves previousPoint
                // untouched.
                state.bpdpData?.droppingPointData?.let { droppingData ->
                    val previousName = state.bpdpData!!.droppingPointData.selectedPointData?.name.orEmpty()
                    previousPoint.value = previousName
                    // Remembered while the tab index state stays the same.
                    composer.startReplaceableGroup(1157296644)
                    // This is keyed on the same tab state as the boarding page, but inside this
                    // branch's own group.
                    val changed = composer.changed(tabIndexState)
                    var selectTab = composer.rememberedValue()
                    if (changed || selectTab === Composer.Empty) {
                        selectTab = SelectSecondTab(tabIndexState)
                        // Keeps one callback instance across compositions until tabIndexState
                        // changes.
                        composer.updateRememberedValue(selectTab)
                    }
                    composer.endReplaceableGroup()
                    // The callback on this page sets the tab state back to index 0. Its flags
                    // shift the constructor's $changed by 3 rather than the 6 used on the boarding
                    // page.
                    @Suppress("UNCHECKED_CAST")
                    DroppingViewComponent(
                    droppingData, droppingData.selectedPointData, state.isAutoPopulationFlow, droppingData
                        .id, onBoardingPointSelected, onDroppingPointSelected, state.isLoading, selectedBus,
                        state.bpdpData!!.boardingPointData.selectedPointData, state.fareBreakUpData,
                        state.bottomSheetStates.bpDpFareBreakupSheet, state.seatLayoutData?.layoverData,
                        selectTab as Function0<Unit>, composer,
                        0x49000040 or (this.`$changed` shl 3 and 0xe000) or (this.`$changed` shl 3 and 0x70000), 64,
                    0,
                )
                }
                // This must close the group opened for this branch whether or not droppingData was
                // present.
                composer.endReplaceableGroup()
            }
        }
        // Pairs with the traceEventStart at the top while tracing is active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
