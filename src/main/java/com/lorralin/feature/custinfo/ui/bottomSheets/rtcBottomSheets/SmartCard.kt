/*
 * Shows a bottom sheet that explains smart cards. It takes the title and button text from string
 * resources and lists the pop-up items found in the screen state, which it collects from a flow.
 * Collection starts from getState(), so the first frame already shows current values. Both closing
 * the sheet and tapping its button dispatch the same CloseBottomSheet action keyed "SMART_CARD".
 */
package com.lorralin.feature.custinfo.ui.bottomSheets.rtcBottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoGenericBottomSheet
import com.lorralin.feature.custinfo.ui.bottomSheets.RowViewComponent

import kotlinx.coroutines.flow.Flow

@Composable
fun SmartCardBottomSheet(
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>, dispatch: (Action) -> Unit
) {
    // Later emissions from the flow replace this initial value and recompose the sheet.
    val state = states.collectAsState(getState())
    val title = AppUtils.getStringResource(R.string.what_is_smart_title)
    val button = AppUtils.getStringResource(R.string.text_okay)
    // If the validation params, pop-up details or items are null, a null list is passed and the
    // column renders empty. Null entries are filtered out.
    CustInfoGenericBottomSheet(
        title = title,
        actionText = button,
        content = {
            val smartCardInfo = state.value.rTCValidationParams?.popUpDetails?.items
            SmartCardUiComponent(smartCardInfo?.filterNotNull())
        },
        close = {
            dispatch(BottomSheetNavigationAction.CloseBottomSheet("SMART_CARD"))
        },
        actionTap = {
            dispatch(BottomSheetNavigationAction.CloseBottomSheet("SMART_CARD"))
        }
    )
}

@Composable
private fun SmartCardUiComponent(list: List<String>?) {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each string becomes one row labelled "*", spaced 12dp apart.
        list?.forEach { item ->
            RowViewComponent(item = item, label = "*")
        }
    }
}
