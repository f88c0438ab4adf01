package com.lorralin.feature.srp.country.india.screens

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState

/**
 * Puts the rail SRP fragment into the train page's container; once it is attached, it only gets the
 * new arguments when the train date changed since the last call (see InvokeRailSrpFragment in
 * SearchRoutesSideEffect). GUESS: written from that action and its handler.
 */
internal fun loadTrainSrp(
    state: SrpScreenState,
    dispatch: (Action) -> Unit,
    previousDoj: MutableState<String?>,
    trainSrpFragment: Fragment?,
    fragment: FragmentContainerView,
    context: Context,
    pagerState: PagerState
) {
    val doj = state.trainSrpData?.doj
    dispatch(
        SrpScreenAction.InvokeRailSrpFragment(
            shouldInvokeArg = doj != previousDoj.value,
            railsSRPListFragment = trainSrpFragment,
            fragmentId = fragment.id,
            activity = context.getActivity()
        )
    )
    previousDoj.value = doj
}
