/*
 * Asks the screen to show the rail results fragment in the given container, telling it whether the
 * travel date differs from the last one seen. It then scrolls the pager back to page 0 when trains
 * are not shown on the bus results, and finally records the date for the next comparison.
 */
package com.lorralin.feature.srp.country.india.screens

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

internal class SrpTabContentSelectDojLambda(
    private val screenState: SrpScreenState,
    private val onAction: (SrpScreenAction) -> Unit,
    private val dojState: MutableState<String?>,
    private val fragment: Fragment,
    private val container: FragmentContainerView,
    private val context: Context,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke() {
        val selectedDoj = screenState.trainSrpData?.doj
        onAction(
            SrpScreenAction.InvokeRailSrpFragment(
                isDateChanged = selectedDoj != dojState.value,
                fragment = fragment,
                rID = container.id,
                activity = context as? AppCompatActivity,
            )
        )
        // A null trainSrpData or a null flag does not scroll; only an explicit false does.
        if (screenState.trainSrpData?.showTrainsOnBusSrp == false) {
            pagerState.animateScrollToPage(0)
        }
        // The date is stored last so that isDateChanged above compares against the previous date.
        if (selectedDoj != dojState.value) {
            dojState.value = selectedDoj
        }
    }
}
