/*
 * Renders a PNR-status widget on the home rail that lets the user type or refresh a PNR number,
 * with PNRCardViewModel holding the number, fetched data and subtitle. On first composition it
 * logs a view and seeds the view model from the personalised rail data. Each recomposition reads
 * the view model's state flow and turns its GenericUIState into loading, error and subtitle
 * values. It also logs analytics once per new state and passes everything to RailsPNRWidget, whose
 * actions call back into the view model.
 */
package com.lorralin.feature.home.components.railsarp

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.ions.ui.theme.getLocalColors
import com.belvalix.rubi.ions.ui.theme.utils.hexDecimal
import com.belvalix.rubi.rails.gem.pnrwidget.PnrViewActions
import com.belvalix.rubi.rails.gem.pnrwidget.RailsPNRWidget
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDataProperties
import com.belvalix.rubi.rails.gem.pnrwidget.data.PNRWidgetDesignProperties
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.PNRCardViewModel
import com.lorralin.feature.home.R
import com.lorralin.feature.home.RailsPNRStates
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper

/**
 * Matched as case-insensitive substrings of overallStatus to choose the colour of the status
 * initials.
 */
const val WAITLIST = "Waitlist"
const val CONFIRM = "Confirm"

@Composable
fun PNRComponent(
    modifier: Modifier,
    index: Int,
    pnrPerzData: CommonHomePageRailsData,
    viewModel: PNRCardViewModel,
    context: Context,
    nudgeData: List<NudgeDataProperties>?,
    position: Int,
) {
    // Keyed on Unit, so it runs once when the component enters composition, not on recomposition;
    // with a null or empty pnr only the subtitle is seeded.
    LaunchedEffect(Unit) {
        RailsRubiconPnrAnalytics.widgetViewed()
        viewModel.setSubtitleText(pnrPerzData.subTitle)
        val pnr: String? = pnrPerzData.pnr
        if (pnr.isNullOrEmpty()) {
        } else {
            viewModel.updatePnrNumber(pnr)
            viewModel.setSubtitleTextForNewPnr(pnrPerzData.subTitle)
        }
    }
    // Plain locals, not remembered state: they reset on every recomposition and are set only by
    // the when branches below.
    var isLoading = false
    var hasError = false
    var errorText = ""

     val state = viewModel.getRailsPnr().collectAsState()

        // The flow value is cast directly to RailsPNRStates, so the flow is expected to emit only
        // that type.
        when (val uiState: GenericUIState = (state.value as RailsPNRStates).uiState) {
            is GenericUIState.Success<*> -> {
                // The result is nested: successData must itself be a Success whose successData is
                // the PNRToolKitResponse; if either safe cast fails, data is null and this branch
                // does nothing.
                val data: PNRToolKitResponse? = (uiState.successData as? GenericUIState.Success<*>)?.successData as? PNRToolKitResponse
                if (data != null) {
                    if (viewModel.data != null) {
                        // Order matters: a status containing both words gets the success colour;
                        // for example "Waitlist 3" gives amber and "Cancelled" gives alert.
                        val colorOfInitials  =  when{
                            viewModel.data?.overallStatus?.contains(CONFIRM, true) == true -> MaterialTheme.getLocalColors().success
                            viewModel.data?.overallStatus?.contains(WAITLIST, true) == true -> MaterialTheme.getLocalColors().alwaysAmber
                            else -> MaterialTheme.getLocalColors().alert
                        }
                        // The subtitle is rebuilt during composition from the chosen colour's hex
                        // value and the view model's data.
                        viewModel.subTitleString = viewModel.getDataString(colorOfInitials.hexDecimal(),
                            viewModel.data!!
                        )
                    }
                    // Position 0 is reported as the bottom widget, any other position as the top one
                    LaunchedEffect(uiState) {
                    // Keyed on uiState, so the event fires only when a new state arrives; index is
                    // reported 1-based, so index 0 is sent as 1.
                    if (position == 0) {
                        RailsRubiconPnrAnalytics.widgetSummaryLoadedBottom(
                            data.pnrNo, index + 1, data)
                    }
                    else {
                        RailsRubiconPnrAnalytics.widgetSummaryLoadedTop(
                            data.pnrNo, index + 1, data)
                    }
                    }
                }
            }

            is GenericUIState.Loading -> {
                isLoading = true
            }

            is GenericUIState.Error<*> -> {
                // The error payload is cast straight to String for display.
                errorText = uiState.error as String
                hasError = true
                LaunchedEffect(uiState) {
                    // Reports the view model's current number, error and data rather than reading
                    // them from uiState.
                    RailsRubiconPnrAnalytics.widgetError(viewModel.pnrNumber, viewModel.error, position, viewModel.data)
                }
            }
        }

        // The trimmed view-model subtitle is used when it is not blank; otherwise the rail's
        // updates text is used, and a null result becomes an empty header.
        val subTitle = if(viewModel.subTitleString.trim().isNotEmpty()) viewModel.subTitleString.trim() else pnrPerzData.updates

        // Refresh mode is on once the view model holds data; it switches the button label and the
        // analytics event sent on click.
        val pnrWidgetDesignProperties = PNRWidgetDesignProperties(
            isError = hasError,
            shouldShowRefresh = if (viewModel.data != null) true else false,
            isLoading = isLoading,
            isEnabled = viewModel.isEnabled
        )

        RailsPNRWidget(
            modifier = modifier,
            dataProperties = PNRWidgetDataProperties(
                header = subTitle ?: "",
                pnrNumber = viewModel.pnrNumber,
                labelText = stringResource(R.string.rails_train_pnr_number),
                hintText = stringResource(R.string.rails_train_pnr_number),
                buttonText = if (pnrWidgetDesignProperties.shouldShowRefresh) stringResource(R.string.rails_refresh) else stringResource(R.string.rails_check),
                errorMessage = errorText,
                carousel = nudgeData
            ),
            designProperties = pnrWidgetDesignProperties,
            onActionClick = {
                when (it) {
                    is PnrViewActions.PnrValueChanged -> {
                        viewModel.updatePnrNumber(it.pnr)
                    }

                    is PnrViewActions.PnrCheckButtonClicked -> {
                        // The analytics choice uses shouldShowRefresh as captured at composition,
                        // before getPnr's result arrives.
                        viewModel.getPnr(context)
                        if(pnrWidgetDesignProperties.shouldShowRefresh) {
                            RailsRubiconPnrAnalytics.widgetRefreshClicked()
                        }
                        else RailsRubiconPnrAnalytics.widgetCTAClicked()
                    }

                    is PnrViewActions.CarouselClicked -> {
                        // Opens details with the rail data's pnr and subtitle, not the number
                        // typed into the field; nothing happens if the communicator is null.
                        DordeNiaCommonHelper.railsCommunicatorInstance?.startPNRDetailsActivity(context,
                            pnrPerzData.pnr, pnrPerzData.subTitle)
                    }

                    else -> {

                    }
                }
            }
        )
}
