package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetData
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetDesign
import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.RInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.errorScreen.ErrorDesign
import com.belvalix.rubi.common.gems.errorScreen.ErrorScreenActions
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreenData
import com.belvalix.rubi.common.gems.errorScreen.ROfflineScreen
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.BottomSheetDefaults
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.events.BusHomeEventProvider

/**
 * Fills the given space and passes retry and other error-screen actions to errorActions.
 */
@Composable
fun NoInternetComponent(modifier: Modifier = Modifier, errorActions: (ErrorScreenActions) -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(RColor.COMPONENT.color)
            .padding(bottom = 8.dp)
    ) {
        ROfflineScreen(
            data = ROfflineScreenData(
                title = AppUtils.getStringResource(R.string.generic_error_title),
                message = AppUtils.getStringResource(R.string.something_wrong_text),
                buttonText = AppUtils.getStringResource(R.string.srp_retry)
            ),
            content = RContent(
                contentType = RContentType.LOTTIE_RAW, raw_id = R.raw.promo_oops,
                contentScale = ContentScale.Fit
            ),
            design = ErrorDesign(Int.MAX_VALUE),
            actionProvider = errorActions,
        )
    }
}

/**
 * Shown when no offers are available. The caller must hide it from onClosed, since closing here
 * only reports the request.
 */
@Composable
fun NoOffersBottomSheet(
    title: String? = null,
    onSearchClicked: () -> Unit,
    onCtaClicked: (() -> Unit)? = {},
    onClosed: () -> Unit
) {
    // Skipping the partial state makes the sheet open straight to full height and never rest
    // half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Rebuilt only when either callback changes. The dismiss request, the title action and the
    // close tap all end in onClosed, and the secondary CTA and any other action do nothing.
    val onAction = remember(onSearchClicked, onClosed) {
        { action: Action ->
            when (action) {
                is BottomSheetAction.BottomSheetDismissRequest -> {
                   onClosed.invoke()
                }

                is InfoBottomSheetActions.PrimaryCTAClicked -> {
                    onSearchClicked()
                }

                is InfoBottomSheetActions.SecondaryCTAClicked -> {

                }

                is TitleActionProvider.ActionClicked -> {
                    onClosed.invoke()
                }

                is BottomSheetAction.BottomSheetCloseTap -> {
                    onClosed.invoke()
                }

                else -> {}

            }
        }
    }

    // Forwards every sheet action into onAction. A new instance is made on each recomposition.
    val actionProvider = object : ActionProvider {
        override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
            onAction(action)
        }
    }

    val systemUiController = rememberSystemUiController()
    val originalStatusBarColor = BottomSheetDefaults.scrimColor
    val transparnet = RColor.TRANSPARENT.color

    // Runs once per time the sheet enters composition, not on recomposition. It tints the status
    // bar with the scrim colour so it matches the dimmed backdrop, and logs the no-promo event
    // once for each display.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = originalStatusBarColor,
            darkIcons = true
        )
        BusHomeEventProvider().noPromoDisplayed(name = "RevampedPromoPage")
    }

    // Undoes the tint when the sheet leaves composition, for any reason, by setting the status bar
    // to transparent rather than to any earlier colour.
    DisposableEffect(Unit) {
        onDispose {
            systemUiController.setStatusBarColor(
                color = transparnet,
                darkIcons = true
            )
        }
    }
    // An empty title leaves only the close icon in the header, and its tap goes through
    // actionProvider.
    RModalBottomSheet(
        modalBottomSheetState = sheetState,
        dataProperties = BottomSheetDataProperties(title = ""),
        design = BottomSheetDesign(titleStyle = TitleStyle.STANDARD, showCloseIcon = true, useDefaultContentPadding = true),
        actionProvider = actionProvider
    ) {
        // The action argument is ignored, so any tap on the primary button only calls
        // onSearchClicked.
        val onViewBusesClicked = remember(onSearchClicked) {
            { _: Action ->
                onSearchClicked()
            }
        }
        val isLoading = remember { mutableStateOf(false) }
        RInfoBottomSheetContainer(
            data = InfoBottomSheetData(
                primaryCTADescription = stringResource(R.string.view_buses_text)
            ),
            design = InfoBottomSheetDesign(),
            content = {
                NoPromoBottomSheet(
                    onCodeChanges = { isLoading.value = true },
                    ctaText = title,
                    onCtaClicked = onCtaClicked
                )
            },
            onViewBusesClicked = onViewBusesClicked
        )
    }
}
