/*
 * Shows a modal bottom sheet offering a switch to one language, with a looping Lottie image,
 * title, optional subtitle and action button. Header close and dismiss requests call
 * BottomSheetClose at once. Close or action taps inside the content first hide the sheet in a
 * coroutine. Once hiding ends with the sheet no longer visible, they call BottomSheetClose, or
 * onClick followed by a ChangeLanguageSettings dispatch carrying langTitle and langId. Unless a
 * model is passed in, viewModel() supplies one.
 */
package com.lorralin.core.preferenceSwitch.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.preferenceSwitch.entities.action.PreferenceSwitchAction
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState
import com.lorralin.core.preferenceSwitch.helpers.PreferenceItem
import com.lorralin.core.preferenceSwitch.helpers.PreferenceSwitchDependencyProvider
import com.lorralin.core.ui.R
import kotlinx.coroutines.launch

@Composable
fun SingleLanguageSwitchBottomSheet(
    BottomSheetClose: () -> Unit,
    LottieSource:String,
    title:String,
    subtitle: String?,
    actionText: String,
    langId: String,
    langTitle: String,
    model: BaseFlywheelViewModel<PreferenceSwitchComponentState> = viewModel(
        factory = BaseViewModelFactory {
            // Runs only when viewModel() must create a new instance; an instance already stored
            // for the owner is returned instead.
            PreferenceSwitchDependencyProvider.getPreferenceSwitchViewModel()
        }
    ),
    onClick: ()-> Unit
){
    // Tied to the composition, so hide coroutines launched below are cancelled if the sheet leaves
    // composition.
    val scope = rememberCoroutineScope()
    // confirmValueChange always returns false, so any state change gated by that check is refused.
    // skipPartiallyExpanded removes the half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )
    // The initial value model.state() gives the first composition a state before the states flow
    // emits.
    val vmState by model.states.collectAsState(model.state())
    val bottomSheetData = BottomSheetDataPropertiesV2(
            header = BottomSheetDataPropertiesV2.Header(
            leadingImageModel = RContent(
                RContentType.ICON,
                R.drawable.rubi_ic_cross_icon)
            ), null
            )

    // The header handler closes without any hide animation and ignores every action other than
    // close tap and dismiss request.
    RModalBottomSheetV2(
        sheetState = sheetState,
        bottomSheetData = bottomSheetData,
        onClick = { action ->
            when(action) {
                is BottomSheetAction.BottomSheetCloseTap ,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    BottomSheetClose()
                }
                else ->  null
            }
                    },
        content = {


            val data = RContentInfoBottomSheetContainerData(
                leadImage = RContent(
                    type = RContentType.LOTTIE,
                    LottieSource,
                    scaleType = ContentScale.Fit,
                    animIteration = Int.MAX_VALUE
                ),
                title = title,
                subtitle = subtitle,
                actionText = actionText,
                header = BottomSheetDataPropertiesV2.Header(
                    ""
                )
            )

            RContentInfoBottomSheetContainer(
                data,
                RContentInfoBottomSheetContainerDesign(),
                actions = { action ->
                    when (action) {
                        is BottomSheetAction.BottomSheetCloseTap ->{
                            // hide() suspends until its animation ends. invokeOnCompletion also
                            // fires on cancellation or failure, so the visibility check keeps
                            // BottomSheetClose from running while the sheet is still shown.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    BottomSheetClose()
                                }
                            }
                        }
                        is BottomSheetAction.BottomSheetActionTap -> {
                            // The same hide-then-check pattern applies here, so the language
                            // change is dispatched only after the sheet has actually disappeared.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible){
                                    onClick()
                                    // onClick runs before the dispatch. Both lambdas passed after
                                    // the PreferenceItem are empty, so nothing further runs from
                                    // them here.
                                    model.dispatch(
                                        PreferenceSwitchAction.ChangeLanguageSettings(
                                            PreferenceItem(
                                                title=langTitle,
                                                id= langId), {},{}
                                        )
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            )
        }
    )
}
