/*
 * Draws a full-size column of two tappable list rows, one for logging out and one for deleting the
 * account, and turns their clicks into actions for the caller. Neither row navigates by itself:
 * each sends a navigation action and then an analytics action through dispatch, so the caller
 * decides what happens next. On first composition the screen asks its host, through the callback,
 * to turn the divider off. The screen keeps no state of its own.
 */
package com.lorralin.profile.accountSettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsAnalyticActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions

/**
 * This method renders the UI of Account Setting screen
 * @param dispatch triggers actions
 */
@Composable
fun AccountSettingsScreen(
    dispatch: (Action) -> Unit,
    isDividerEnabled : ((Boolean) -> Unit) //this action passes the parent controller to enable/disable the divider
) {
    // Keyed on Unit, this effect runs once when the screen enters composition and not on every
    // recomposition, so the host is told to hide the divider only once per visit.
    LaunchedEffect(Unit) {
        isDividerEnabled(false)
    }
    // Rows stack from the top in source order, so logout sits above delete account.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RColor.BACKGROUND2.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Logout row, with its divider on and 16 dp padding; the delete row sets no divider and
        // leaves it at the component's default.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(R.string.log_out_text),
                iconSource = R.drawable.ic_logout_icon,
                iconType = RContentType.LOCAL_ID,
            ),
            properties = RowContentProperties(
                actionType = ActionType.NEXTACTION,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = RowImageType.LOCAL_ID,
                isDividerEnable = true,
                dividerPadding = 16.dp
            ),
            onAction = { listItemAction ->
                if (listItemAction is ListItemAction.ItemClicked || listItemAction is ListItemAction.actionClicked) {
                    // Reached when either the row itself (ItemClicked) or its action
                    // (actionClicked) is clicked, and any other ListItemAction is ignored;
                    // navigation is dispatched before the analytics event.
                    dispatch(AccountSettingsNavigationActions.OpenLogoutBottomSheet)
                    dispatch(AccountSettingsAnalyticActions.UserClicksLogoutAnalytic)
                }
            },
        )
        // Delete row, with its icon tint and title drawn in PRIMARY using body_m text, so it
        // stands apart from the plain logout row.
        RListItem(
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(R.string.delete_account),
                iconSource = R.drawable.ic_delete_outline,
                iconType = RContentType.LOCAL_ID,
            ),
            properties = RowContentProperties(
                actionType = ActionType.NEXTACTION,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = RowImageType.LOCAL_ID,
                tint = RColor.PRIMARY,
                titleTextStyle = RTextDesignProperties(
                    textColor = RColor.PRIMARY,
                    textType = RLocalTypography.body_m
                )
            ),
            onAction = { listItemAction ->
                if (listItemAction is ListItemAction.ItemClicked || listItemAction is ListItemAction.actionClicked) {
                    // Uses the same click filter as logout, but opens a full delete-account screen
                    // instead of a bottom sheet, then records the click.
                    dispatch(AccountSettingsNavigationActions.OpenDeleteAccountScreen)
                    dispatch(AccountSettingsAnalyticActions.UserClicksDeleteAnalytic)
                }
            },
        )
    }
}
