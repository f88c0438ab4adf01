/*
 * Shows a modal bottom sheet with an optional title, one action button and caller-supplied
 * content, plus two small white-background text layouts to fill it. Close taps, dismiss requests
 * and title-action clicks all animate the sheet closed before reporting `close`. The action button
 * instead calls `actionTap` directly and leaves the sheet as it is.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import kotlinx.coroutines.launch

@Composable
internal fun CustInfoGenericBottomSheet(
    title: String? = null,
    actionText: String,
    content: @Composable () -> Unit,
    close: () -> Unit,
    actionTap: () -> Unit
){

    // Needed because `sheetState.hide()` suspends. This scope belongs to the composition, so a
    // pending hide is cancelled if the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Skipping the partial state means the sheet opens fully expanded and has no half-open resting
    // point between expanded and hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    RModalBottomSheet(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataProperties(
            title = title,
            actionText = actionText
        ),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.LARGE
        ),
        content = { content() },
        provider = object : ActionProvider {
            override fun performedAction(action: Action) {
                // Used as a statement, so any action type not listed here is ignored.
                when(action){
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest,
                    is TitleActionProvider.ActionClicked ->{
                        // Hide the sheet first, then report close once it is no longer visible
                        coroutineScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // `invokeOnCompletion` also runs when the hide coroutine is cancelled.
                            // Checking `isVisible` means `close` is reported only if the sheet
                            // actually ended up hidden.
                            if(!sheetState.isVisible){ close() }
                        }
                    }
                    is BottomSheetAction.BottomSheetActionTap ->{
                        // The sheet is not hidden here, so the caller's `actionTap` has to close
                        // it if the tap should dismiss it.
                        actionTap()
                    }
                }
            }
        }
    )
}

@Composable
fun GenericSheetContent(data: String) {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The whole string is shown as one `body_r` paragraph, 16dp below the sheet's top content
        // edge.
        RText(
            text = data,
            style = MaterialTheme.localTypography.body_r
        )
    }
}

@Composable
fun RowViewComponent(item: String, label: String? = "*"){
    // The label defaults to "*". Passing null shows an empty label through `orEmpty()`, but the
    // empty text still keeps its slot, so the item stays 8dp to the right.
    Row(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RText(
            text = label.orEmpty(),
            style = MaterialTheme.localTypography.footnote_b,
            color = RColor.PRIMARYTEXT.color
        )
        RText(
            text = item, style = MaterialTheme.localTypography.body_r,
            color = RColor.PRIMARYTEXT.color
        )
    }
}
