/*
 * Holds every argument of one ScreenContent call so that the runtime can run that call again
 * later. The stored values are reused unchanged on each run. Only the first change word is
 * adjusted before it is passed on.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpData
import com.lorralin.feature.seatlayout.entities.general.SelectedBus
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import com.lorralin.feature.seatlayout.entities.states.BpDpScreenState
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.BoardingCardNavigationData
import com.lorralin.feature.seatlayout.ui.components.screens.BPDP.DroppingCardNavigationData
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Recomposition callback for [ScreenContent].
 */
internal class ScreenContentRecompose(
    private val modifier: Modifier,
    private val data: BpDpData,
    private val state: BpDpScreenState,
    private val onBoardingPointSelected: Function1<BoardingCardNavigationData, Unit>,
    private val onDroppingPointSelected: Function1<DroppingCardNavigationData, Unit>,
    private val selectedBus: SelectedBus,
    private val coachMarkState: BPDPCoachMarkState?,
    private val `$changed`: Int,
    private val `$changed1`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The $force argument passed in is ignored, and the arguments and flags stored at construction
     * drive each run.
     */
    override fun invoke(composer: Composer?, `$force`: Int) {
        // The stored $changed has its lowest bit set and then goes through updateChangedFlags.
        // $changed1 is forwarded exactly as captured.
        ScreenContent(
            modifier,
            data,
            state,
            onBoardingPointSelected,
            onDroppingPointSelected,
            selectedBus,
            coachMarkState,
            composer,
            updateChangedFlags(`$changed` or 0b0001),
            `$changed1`,
        )
    }
}
