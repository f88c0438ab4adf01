package `in`.redbus.android.homeV2.components

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvalix.rubi.common.gems.promo.PromoSearchBottomSheetDataProperties
import com.belvalix.rubi.common.gems.promo.RPromoSearchBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RecentDateType
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R

// Promo search bottom sheet: wires search, date and close actions to the caller's
// callbacks and shows the sheet with the current selections.
@Composable
fun PromoSearchBottomSheet(
    modifier: Modifier = Modifier,
    context: Context,
    srcState: MutableState<CityData?>,
    dstState: MutableState<CityData?>,
    dojState: MutableState<DateOfJourneyData?>,
    onSrcClicked: () -> Unit,
    onDstClicked: () -> Unit,
    onDateClicked: () -> Unit,
    onToggleClicked: () -> Unit,
    onTodayClicked: () -> Unit,
    onTomorrowClicked: () -> Unit,
    onSearchClicked: () -> Unit,
    onClosed: () -> Unit
){
    // Keyed on every callback, so a new callback from the caller rebuilds the handler. Without the
    // keys, the remembered lambda would keep calling stale callbacks.
    val onClick = remember(
        onSrcClicked,
        onDstClicked,
        onDateClicked,
        onSearchClicked,
        onClosed,
        onToggleClicked,
        onTodayClicked,
        onTomorrowClicked
    ) {
        { action: Action ->
            when (action){
                is SearchWidgetActions.BasicSearchWidgetAction -> {
                    // Other search types are ignored.
                    when(action.searchView){
                        BasicSearchType.SOURCE -> {
                            onSrcClicked()
                        }
                        BasicSearchType.DESTINATION -> {
                            onDstClicked()
                        }
                        BasicSearchType.DATE_OF_JOURNEY -> {
                            onDateClicked()
                        }
                        else -> {}
                    }
                }

                is SearchWidgetActions.SearchButtonAction -> {
                    onSearchClicked()
                }

                is TitleActionProvider.ActionClicked,
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest,
                is BottomSheetAction.BottomSheetTrailingIconTap -> {
                    // The title action, close tap, dismiss request and trailing icon tap all end
                    // in the same close callback.
                    onClosed()
                }

                is SearchWidgetActions.ToggleButtonAction -> {
                    onToggleClicked()
                }

                is SearchWidgetActions.RecentDateAction -> {
                    // Only today and tomorrow are forwarded; other recent-date types do nothing.
                    when (action.type) {
                        RecentDateType.TODAY -> {
                            onTodayClicked()
                        }

                        RecentDateType.TOMORROW -> {
                            onTomorrowClicked()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
    // This object is rebuilt on each recomposition. It only forwards to the remembered handler, so
    // the callbacks stay current.
    val provider = object : ActionProvider {
        override fun performedAction(action: Action) {
            onClick(action)
        }
    }
    val systemUiController = rememberSystemUiController()
    // Both colors are read during composition and captured, so the effect and the dispose block
    // use fixed values.
    val scrimColor = BottomSheetDefaults.scrimColor
    val transparent = RColor.TRANSPARENT.color
    // Keyed on Unit, so this runs once when the sheet enters composition. It tints the status bar
    // to match the sheet scrim.
    LaunchedEffect(Unit){
        systemUiController.setStatusBarColor(
            scrimColor, darkIcons = true
        )
    }
    // When the sheet leaves composition, the status bar is reset to transparent, so the scrim
    // color does not outlive the sheet.
    DisposableEffect(Unit){
        onDispose {
            systemUiController.setStatusBarColor(transparent, darkIcons = true)
        }
    }
    RModalBottomSheet(
        sheetState = SheetState(true),
        sheetDataProperties = BottomSheetDataProperties(
            title = stringResource(id = R.string.search_route_for_promos)
        ),
        sheetDesign = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD,
            trailingIcon = true,
            trailingIconClick = true,
        ),
        actionProvider = provider
    ) {
        // Each hint is an empty string while its city or date is still null.
        RPromoSearchBottomSheet(
            properties = PromoSearchBottomSheetDataProperties(
                sourceLocationLabel = context.getString(R.string.from_search),
                sourceLocationHint = srcState.value?.name ?: "",
                destinationLocationLabel = context.getString(R.string.to),
                destinationLocationHint = dstState.value?.name ?: "",
                dateLabel = context.getString(R.string.date_of_journey),
                dateHint = dojState.value?.getDateOfJourney(30) ?: "",
                searchButtonText = context.getString(R.string.check_promos),
                searchButtonIcon = Icons.Sharp.Search,
                enableToggleIcon = true
            ),
            actionProvider = provider
        )
    }
}
