/*
 * Shows live tracking for a bus that has already departed, on a scrollable screen whose content
 * comes from the stage carriage vault's state rather than the SRP state. On entering composition
 * it sends a load analytics action through dispatch, then seeds the vault with details from the
 * SRP screen state and starts seat tracking. The back gesture and the top bar's navigation icon
 * both dispatch the same close action. A TEMP_UNAVAILABLE status from the vault shows a toast and
 * closes the screen. Both states are collected with lifecycle awareness, starting from their
 * current values.
 */
package com.lorralin.feature.srp.country.india.components

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.helper.WhereIsMyBusInfoItems
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.stagecarriage.base.StageCarriageVault
import com.lorralin.stagecarriage.entities.actions.StageCarriageActions
import kotlinx.coroutines.flow.Flow
import unnamed.WhereIsMyBusComponent

@Composable
internal fun DepartedBusesLiveTrackingScreen(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit
) {
    val applicationContext = LocalContext.current.applicationContext
    // The vault instance is fetched with the application context and held in remembered state, so
    // recompositions reuse the same instance instead of looking it up again.
    val vault = remember { mutableStateOf(StageCarriageVault.getInstance(applicationContext)) }
    // state() supplies the initial value, so the first frame renders before the vault's flow emits
    // anything.
    val bttState = vault.value.states.collectAsStateWithLifecycle(vault.value.state())
    val srpState = states.collectAsStateWithLifecycle(getState())

    // Remembered per dispatch, so the back handler and the top bar share one lambda that is
    // rebuilt only when dispatch changes.
    val onBackPress = remember(dispatch) {
        {
            dispatch(SrpNavigateAction.CloseDepartedBusesLiveTrackingScreenAction)
        }
    }
    // Keyed on Unit, so the load event is sent once each time the screen enters composition, not
    // on every recomposition; isGps is fixed to true here.
    LaunchedEffect(Unit) {
        dispatch(
            SrpAnalyticsAction.SendDepartedBusesLiveTrackingScreenLoadAction(
                isGps = true
            )
        )
    }

    // Tracking actions go to the stage carriage vault, not to the SRP dispatcher
    LaunchedEffect(Unit) {
        // The state is read once, when the screen enters composition, so later changes to these
        // details are not sent to the vault. A missing operatorId, routeId, sourceCityId or
        // destinationCityId reaches the vault as null.
        val data = srpState.value.bttLiveTrackingDetailsState
        // isHeaderClicked is always true and isFromDeepLink always false on this path; a null
        // isSCTracking becomes false through the == true check.
        vault.value.dispatch(
            StageCarriageActions.SetBttTrackingDetailsAction(
                isBTTFlow = true,
                isHeaderClicked = true,
                boardingDate = data?.boardingDate,
                serviceId = data?.serviceId,
                operatorId = data?.operatorId,
                sourceCityId = data?.sourceCityId,
                routeId = data?.routeId,
                isFromDeepLink = false, isSCTracking = data?.isSCTracking == true, travelsName = data?.travelsName
            )
        )
        // This action is dispatched after the details action within the same coroutine; it is the
        // only one of the two that carries the destination city id, and bpSelected is always
        // false.
        vault.value.dispatch(
            StageCarriageActions.StartSeatTrackingAction(
                boardingDate = data?.boardingDate,
                serviceId = data?.serviceId,
                operatorId = data?.operatorId,
                sourceCityId = data?.sourceCityId,
                destinationcityId = data?.destinationCityId,
                routeId = data?.routeId,
                bpSelected = false
            )
        )
    }
    // Keyed on the status code, so the check reruns only when the code changes; repeated emissions
    // with the same code do not show the toast again.
    LaunchedEffect(
        bttState.value.vehicleTrackingData.shortRouteLiveTrackingResponse?.statusCode
    ) {
        // For example, a status of "TEMP_UNAVAILABLE" shows the not-available message and
        // dispatches the close action, while any other code or a null response leaves the screen
        // open.
        if (bttState.value.vehicleTrackingData.shortRouteLiveTrackingResponse?.statusCode == "TEMP_UNAVAILABLE") {
            Toast.makeText(
                applicationContext,
                AppUtils.getStringResource(R.string.lt_not_available_msg),
                Toast.LENGTH_SHORT
            )
                .show()
            dispatch(SrpNavigateAction.CloseDepartedBusesLiveTrackingScreenAction)
        }
    }

    // Routes the system back gesture to the close action instead of the default back behaviour.
    BackHandler(onBack = { onBackPress() })
    Scaffold(modifier = Modifier
        .background(RColor.COMPONENT.getColor())
        .testTag("departedScreenContentId"), topBar = {
        bttState.value.travelsName?.let {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(title = it),
                designProperties = RTopAppBarDesignProperties(
                    clickDiffDuration = 1000L
                ),
                actionProvider = { action ->
                    if (action is RTopAppBarActions.NavigationItemClicked) {
                        onBackPress()
                    }
                }
            )
        }
    }) { padding ->
        val modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(
                rememberScrollState()
            )
            .background(RColor.COMPONENT.getColor())
            .padding(padding)
        // The Scaffold padding is applied after scrolling and background, so scrolled content
        // stays clear of the top bar.
        Column(
            modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // While isLoading is true the component receives Loading; otherwise it receives
            // Success built from vehicleTrackingData, even if the response is still null.
            WhereIsMyBusComponent(
                if (!bttState.value.isLoading)
                    GenericUIState.Success(
                        WhereIsMyBusInfoItems(
                            response = bttState.value.vehicleTrackingData.shortRouteLiveTrackingResponse,
                            isBTTFlow = bttState.value.vehicleTrackingData.isBTTFlow,
                            sourceDestination = bttState.value.vehicleTrackingData.sourceDestination,
                            isGps = bttState.value.vehicleTrackingData.isGps
                        )
                    )
                else
                    GenericUIState.Loading, dispatch, false
            )
        }

    }
}
