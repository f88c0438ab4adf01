/*
 * Renders the passenger section for a signed-in user: an optional selection message, an
 * add-passenger button, a divider, the co-traveller list, and a bottom sheet for the passenger
 * being added or edited when the state holds one. Everything shown comes from the passed state,
 * and every user action leaves through dispatch. The bottom sheet therefore appears or disappears
 * only as the state's addEditPassenger value changes.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.bottomSheets.AddEditCoTravellerBottomSheet
import com.lorralin.feature.custinfo.ui.components.passengerDetail.CoTravellerItemsComponent
import com.lorralin.feature.custinfo.ui.components.passengerDetail.GetPassengerSelectionDisplayMsg
import com.lorralin.feature.custinfo.ui.components.passengerDetail.getTotalCount

@Composable
internal fun LoggedInPassengerInfoComponent(
    data: CustInfoScreenState.PassengerDetailsItemState,
    dispatch: (Action) -> Unit
) {

    val context = LocalContext.current
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.Top) {

        // The text row, and its padding, is added only when GetPassengerSelectionDisplayMsg
        // returns a non-null message; a null result leaves the button first in the column.
        GetPassengerSelectionDisplayMsg(data)?.also {
            RText(
                it, modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.localTypography.body_r
            )
        }

        // The string is resolved during composition, outside the click lambda, so the handler only
        // dispatches text that is already loaded.
        val maxPassengersSelectedMsg = AppUtils.getStringResource(R.string.maximum_passengers_selected)
        RTonalButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.add_new_passenger),
            enabled = true,
            onClick = {
                // Adding is only allowed while fewer co-passengers than allowed are selected
                if (data.totalNoOfCoPaxSelect != getTotalCount(data)) {
                    // Example: with totalNoOfCoPaxSelect at 2 and getTotalCount returning 3, the
                    // values differ, so a new blank co-traveller item is requested; at 3 and 3 the
                    // else branch runs instead.
                    dispatch(CustInfoCoTravelersAction.CreateNewCoTravellerItem)
                } else {
                    // The refusal is only a snackbar: an error icon with no tint override, the
                    // maximum-passengers text, an alert style and a single-row layout. No list or
                    // count is changed here.
                    dispatch(
                        CustInfoAction.ShowSnackBarAction(
                            RContent(
                                RContentType.ICON,
                                R.drawable.ic_error_notify_icon,
                                tint = RColor.UNSPECIFIED
                            ),
                            maxPassengersSelectedMsg,
                            nudgeType = SnackBarType.ALERT,
                            contentType = SnackBarContentType.SINGLE_ROW
                        )
                    )
                }
            },
            style = MaterialTheme.localTypography.subhead_b,
            leadingIcon = ImageVector.vectorResource(id = com.lorralin.feature.custinfo.R.drawable.add_passenger_icon)
        )

        // A full-width 1dp strip in the divider colour separates the button from the co-traveller
        // list below.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color)
        )

        // The list receives the same state and dispatch, so selections made there travel back
        // through the same action channel as the button.
        CoTravellerItemsComponent(data, dispatch)

        // The sheet is composed only while addEditPassenger is non-null, and it stays on screen
        // until the state no longer holds a value there.
        data.paxItemState.addEditPassenger?.also {
            // Keyed on dispatch, this lambda is reused across recompositions and rebuilt only when
            // a different dispatch is passed, giving the sheet a stable close callback.
            val onDismiss = remember(dispatch) {
                {
                    dispatch(
                        CustInfoCoTravelersAction.CloseAddEditPassengerBottomSheet(
                            null,
                            false
                        )
                    )
                }
            }
            // The sheet gets the whole passenger state, the item being edited and the details
            // state, uses onDismiss for closing, and uses dispatch for every other action.
            AddEditCoTravellerBottomSheet(
                data = data,
                coTravellerItem = it,
                bottomSheetData = data.paxDetailsState,
                close = onDismiss,
                dispatch = dispatch
            )
        }

    }

}
