/*
 * Shows a full-height modal bottom sheet for a pilgrimage package whenever the screen state's
 * bottomSheetState map marks "openPilgrimageBottomSheet" as true. State is collected from the
 * flow, and getState() supplies the value for the first composition. Every close gesture first
 * animates the sheet away and only then dispatches a close action, which is expected to clear that
 * flag. The sheet's call-to-action dispatches a filter-item click and then an apply action, so the
 * package's filter is selected before filters are applied. getPackageDataProperties converts the
 * routes response package into what the shared package component renders.
 */
package com.lorralin.feature.srp.components.bottomsheet

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.darshanPackage.PilgrimagePackageBottomSheet
import com.belvalix.rubi.common.gems.touristpackage.PackageActions
import com.belvalix.rubi.common.gems.touristpackage.PackageDataProperties
import com.belvalix.rubi.common.gems.touristpackage.PackageFeature
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.SrpBusFilters
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun PilgrimagePackageViewBottomSheet(
    getState: () -> SrpScreenState,
    states: Flow<SrpScreenState>,
    dispatch: (Action) -> Unit,
) {
    // getState() is only the initial value; after that the value follows the flow, and collection
    // pauses while the lifecycle is below STARTED.
    val state = states.collectAsStateWithLifecycle(getState())
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state means the sheet opens fully and hide() goes straight
    // to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current as Activity
    // A missing key yields null, which fails the == true check, so the sheet is composed only when
    // the flag is explicitly set to true.
    if (state.value.bottomSheetState["openPilgrimageBottomSheet"] == true) {
        // The title reads metaResponse and falls back to fixed text when either the package or its
        // name is null.
        val pilgrimagePackage = state.value.metaResponse?.pilgrimagePackage
        RModalBottomSheet(
            sheetState,
            BottomSheetDataProperties(pilgrimagePackage?.name ?: "Looking for--quick darshan package?", null),
            BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // Title action clicks, close-button taps and dismiss requests share one path;
                    // any other action is ignored.
                    if (action is TitleActionProvider.ActionClicked ||
                        action is BottomSheetAction.BottomSheetCloseTap ||
                        action is BottomSheetAction.BottomSheetDismissRequest
                    ) {
                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // The completion handler also runs if the hide coroutine is cancelled,
                            // so the close action is dispatched only when the sheet really ended
                            // up hidden.
                            if (!sheetState.isVisible) {
                                dispatch(SrpScreenAction.ClosePilgrimagePackageBottomSheetAction)
                            }
                        }
                    }
                }
            }
        ) {
            // The sheet body takes the package from the routes response meta
            val routesPackage = state.value.routesResponse?.meta?.pilgrimagePackage
            // When this package is null, the sheet still opens with its title but has an empty
            // body.
            if (routesPackage != null) {
                PilgrimagePackageBottomSheet(
                    dataProperties = getPackageDataProperties(
                        routesPackage,
                        context
                    )
                )  { action ->
                    if (action == PackageActions.PackageCTAClicked) {
                        // The package is selected as item 0 of section 0 in the additional-filter
                        // group, using the package's filterId as the section id.
                        dispatch(
                            FilterScreenAction.FilterSectionItemClickedAction(
                                groupId = SrpBusFilters.Filters.ADDITIONAL_FILTER,
                                sectionPosition = 0,
                                sectionItemPosition = 0,
                                sectionId = routesPackage.filterId.toString()
                            )
                        )
                        // Apply is dispatched second so that the selection made just above is
                        // included in what gets applied.
                        dispatch(FilterScreenAction.ApplyButtonClickedAction)
                    }
                }
            }
        }
    }
}

private fun getPackageDataProperties(
    packageModel: RouteMetaResponse.Package,
    context: Context
): PackageDataProperties {
    // Each benefit becomes one feature row in the same order, titled by its value; an empty
    // benefits list produces no rows.
    val benefits = packageModel.benefits.map {
        PackageFeature(
            icon = R.drawable.close,
            title = it.value
        )
    }
    val title = packageModel.name
    // For a startPrice of 499, the text is the starting-at string, then a newline and a bold "₹
    // 499 ", then the per-person string.
    val text = buildAnnotatedString {
        append(context.getString(R.string.srp_package_starting_at))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            )
        ) {
            append("\n₹ ${packageModel.startPrice} ")
        }
        append(context.getString(R.string.text_per_person))
    }
    // The package's image value is rendered as an image URL.
    val image = RContent(RContentType.IMAGE_URL, packageModel.image)
    return PackageDataProperties(
        title = title,
        packageImage = image,
        priceText = text,
        featureList = benefits
    )
}
