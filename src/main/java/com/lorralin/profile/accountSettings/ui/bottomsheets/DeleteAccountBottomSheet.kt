/*
 * Renders the account-deletion confirmation sheet and turns its taps into actions sent through
 * dispatch, so the sheet itself holds no state. Sheet events (go back, dismiss, close icon) lead
 * to a close-navigation action, while the confirm button sends a loading-state update followed by
 * the deactivation request carrying the optional reason.
 */
package com.lorralin.profile.accountSettings.ui.bottomsheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsApiActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsScreenActions

/**
 * buttonEnabled is passed straight to the confirm button's isLoading flag. A null reason is sent
 * as an empty string.
 */
@Composable
internal fun DeleteAccountBottomSheet(
    buttonEnabled: Boolean,
    reason: String?,
    dispatch: (Action) -> Unit,
    onSheetDismiss: (Boolean) -> Unit
){
    // Because the key is the constant Unit, this runs once when the sheet first enters composition
    // and is not repeated on recomposition; it calls onSheetDismiss with true at that point.
    LaunchedEffect(key1 = Unit) {
        onSheetDismiss(true)
    }
    // Only the secondary action, a dismiss request and the close tap close the sheet; any other
    // sheet action is ignored here.
    BottomSheetContentV2(
        onClick = { action ->
            val closeSheet = when(action){
                is BottomSheetAction.BottomSheetSecondaryActionTab -> true
                is BottomSheetAction.BottomSheetDismissRequest -> true
                is BottomSheetAction.BottomSheetCloseTap -> true
                else -> false
            }
            if(closeSheet) {
                // Closing goes through dispatch rather than local state, so whichever code handles
                // this navigation action decides when the sheet disappears.
                dispatch(AccountSettingsNavigationActions.CloseDeleteAccountBottomSheet)
            }
        },
        title = AppUtils.getStringResource(R.string.account_confirm_deletion_text),
        actionText = null,
        titleStyle = TitleStyle.STANDARD,
        secondaryText = AppUtils.getStringResource(R.string.go_back_text),
        leadingImageModel = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.ic_close_icon
        ),
        content = {
            RText(
                text = AppUtils.getStringResource(R.string.alert_dialog_title),
                style = MaterialTheme.localTypography.subhead_r,
            )
            Spacer(modifier = Modifier.height(16.dp))
            RButton(
                isLoading = buttonEnabled,
                buttonText = AppUtils.getStringResource(R.string.yes_delete_text),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    dispatch(AccountSettingsScreenActions.UpdateDeleteButtonLoadingState(true))
                    dispatch(AccountSettingsApiActions.InitiateAccountDeactivation(feedback = reason ?: ""))
                }
            )
        }
    )
}
