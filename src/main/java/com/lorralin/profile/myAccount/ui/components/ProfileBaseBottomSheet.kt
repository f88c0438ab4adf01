/*
 * Shows profile modal bottom sheets on top of RModalBottomSheetV2. ProfileBaseBottomSheet branches
 * on the sheet type held in a ProfileBottomSheetState. ProfileBaseBottomsheet wraps caller content
 * in a modal sheet and waits for the sheet to finish hiding before it calls onDismiss.
 * getDataProperties builds the header and footer data that the wrapper uses by default.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.states.ProfileBottomSheetState
import com.lorralin.profile.myAccount.helper.ProfilePref
import kotlinx.coroutines.launch

@Composable
fun ProfileBaseBottomSheet(state : ProfileBottomSheetState,onDismiss : () -> Unit){
    // Only the appRating part of the state is read, and its sheetType is matched against
    // ProfilePref constants only while showSheet is true.
    if (state.appRating.showSheet){
        when(state.appRating.sheetType){
            ProfilePref.APP_RATING -> {
            }
            ProfilePref.HELP -> {

            }
            else -> {}
        }
    }
}

/**
 * ProfileBaseBottomsheet is a reusable Composable function for displaying a bottom sheet.
 * It provides a consistent way to show modal bottom sheets throughout the application.
 *
 * @param isVisible Boolean value indicating whether the bottom sheet is visible.
 * @param sheetContent Composable lambda function representing the content of the bottom sheet.
 * @param onDismiss Lambda function to be executed when the bottom sheet is closed.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileBaseBottomsheet(
    isVisible: Boolean,
    sheetContent: @Composable (SheetState) -> Unit,
    dataProperties : BottomSheetDataPropertiesV2? = getDataProperties(),
    design : BottomSheetDesign? =  BottomSheetDesign(titleStyle = TitleStyle.LARGE, isCloseEnabled = true, disableHeaderDivider = false, isNavigationEnabled = false),
    onDismiss: () -> Unit
) {
    // This scope lets the non-suspending onClick callback run the suspending hide() call.
    val scope = rememberCoroutineScope()
    // The sheet opens fully expanded because the partial state is skipped, and every state change
    // is accepted.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { true })
    if (isVisible) {
        // A null dataProperties or design falls back to a default-constructed object, not to this
        // function's parameter defaults.
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = dataProperties ?: BottomSheetDataPropertiesV2(),
            design = design ?: BottomSheetDesign(),
            onClick = {
                if (it is BottomSheetAction.BottomSheetCloseTap || it is BottomSheetAction.BottomSheetDismissRequest){
                    // hide() suspends until the sheet has slid away, so onDismiss runs after the
                    // animation. Any action other than a close tap or a dismiss request is
                    // ignored.
                    scope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                }
            },
            content = {
                sheetContent(sheetState)
            }
        )

    }
}

/**
 * Calling this with no arguments yields a header holding only the local close_bs drawable, with a
 * null title, null subtitle and null footer texts.
 */
fun getDataProperties(
    title : String? = null,
    subTitle : String? = null,
    content : RContent = RContent(
        type = RContentType.LOCAL_ID,
        source = R.drawable.close_bs
    ),
    actionText : String? = null,
    secondaryAction : String? = null
) : BottomSheetDataPropertiesV2{
    return BottomSheetDataPropertiesV2(
        header = BottomSheetDataPropertiesV2.Header(
            title = title,
            trailingImageModel = content,
            subTitle = subTitle
        ),
        footer = BottomSheetDataPropertiesV2.Footer(
            actionText = actionText,
            secondaryText = secondaryAction
        )
    )
}
