/*
 * Provides the delete and edit buttons of a co-traveller row, each a text button centred in the
 * full height of its column. On click, each first calls the caller's onClick and then dispatches
 * actions carrying the given PassengerItemState. Delete also requests an alert snackbar before it
 * dispatches the delete action.
 */
package com.lorralin.feature.custinfo.ui.dragItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

@Composable
internal fun DeleteAction(
    modifier: Modifier,
    dispatch: (Action) -> Unit,
    coTravellerItem: PassengerItemState,
    onClick: () -> Unit
) {
    // Both strings are resolved during composition, outside the click lambda, so the lambda only
    // captures plain strings.
    val passengerDeteled = AppUtils.getStringResource(R.string.passenger_deleted)
    val delete = AppUtils.getStringResource(R.string.delete)

    // fillMaxHeight with centred arrangement keeps the button in the vertical middle of whatever
    // height the passed modifier allows.
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Click order is onClick, then the snackbar action (untinted error icon, no call to
        // action, ALERT type), then deleteCoTraveller, so the message is requested before the
        // delete is handled.
        RTextButton(
            buttonText = delete, onClick = {

                onClick()

                dispatch(CustInfoAction.ShowSnackBarAction(
                    RContent(
                        type = RContentType.ICON,
                        source = R.drawable.ic_error_notify_icon,
                        tint = RColor.UNSPECIFIED
                    ),
                    message = passengerDeteled,
                    ctaText = null,
                    nudgeType = SnackBarType.ALERT
                ) )
                dispatch(CustInfoCoTravelersAction.deleteCoTraveller(coTravellerItem))

            }, style = RLocalTypography.subhead_b.textStyle)
    }
}


/**
 * Uses the same layout as DeleteAction but shows no snackbar; after onClick it only dispatches
 * EditCoTraveller with the item.
 */
@Composable
internal fun EditAction(
    modifier: Modifier,
    dispatch: (Action) -> Unit,
    coTravellerItem: PassengerItemState,
    onClick: () -> Unit
) {
    val edit = AppUtils.getStringResource(R.string.edit)

    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RTextButton(
            buttonText = edit, onClick = {
                onClick()
                dispatch(CustInfoCoTravelersAction.EditCoTraveller(coTravellerItem))

            }, style = RLocalTypography.subhead_b.textStyle)
    }
}
