/*
 * Shows a modal bottom sheet of phone numbers to call, but only when the given list is non-null
 * and non-empty. Each pair becomes a tappable row that dispatches a call action, with dividers
 * between rows. Title clicks, close taps and dismiss requests hide the sheet and, once it is
 * hidden, dispatch OpenCallDialogBottomSheet with null.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.maxWidthDivider
import kotlinx.coroutines.launch

@Composable
fun CallDialogBottomSheet(dispatch: (Action) -> Unit,list: List<Pair<String, String>>?=null) {
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state leaves the sheet either fully expanded or hidden, so
    // one hide call closes it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // A null or empty list renders nothing, so no sheet appears.
    list?.let { it ->
        if (it.isNotEmpty()){

            RModalBottomSheet(
                sheetState = sheetState,
                bottomSheetData = BottomSheetDataProperties(title = AppUtils.getStringResource(R.string.call_bus_operator_txt)),
                design = BottomSheetDesign(
                    titleStyle = TitleStyle.STANDARD,
                ),
                provider = object : ActionProvider {
                    override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                        // The when yields true for the three closing actions and false otherwise,
                        // and apply then reads that Boolean as this.
                        when (action) {
                            is TitleActionProvider.ActionClicked,
                            is BottomSheetAction.BottomSheetCloseTap -> true
                            is BottomSheetAction.BottomSheetDismissRequest -> true
                            else -> false
                        }.apply {
                            if (this) {
                                // The hide animation runs in the remembered scope because
                                // performedAction is not a suspend function.
                                coroutineScope.launch { sheetState.hide() }
                                    .invokeOnCompletion {
                                        // invokeOnCompletion also fires if the hide is cancelled,
                                        // so the null dispatch is sent only when the sheet really
                                        // ended up hidden.
                                        if (!sheetState.isVisible) {
                                            dispatch(VelreNiaAction.OpenCallDialogBottomSheet(null))
                                        }
                                    }
                            }
                        }
                    }
                }
            ){
                // Here it is the list of pairs: only the second value is shown as the row title,
                // but the whole pair is dispatched.
                it.forEachIndexed { index, number ->
                    RListItem(
                        properties = RowContentProperties(
                            titleMaxLine = TextLinePolicy.SINGLE_LINE,
                            rowImageType = RowImageType.ICON,
                            tint = RColor.LINK,
                            titleStyle = ListTitleStyle.STANDARD,
                            titleTextStyle = RTextDesignProperties(textColor = RColor.LINK)
                        ),
                        rowType = RowType.SINGLE_INFO,
                        onAction = {dispatch(VelreNiaAction.CallAction("", listOf(number)))},
                        dataProperties = ListItemDataProperties(title = number.second)
                    )
                    // Dividers go only between rows: with three numbers, indexes 0 and 1 get one
                    // and index 2 does not.
                    if(index != it.size-1) Spacer(Modifier.maxWidthDivider())
                }
            }
        }
    }
}
