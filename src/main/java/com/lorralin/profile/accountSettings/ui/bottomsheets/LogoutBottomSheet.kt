/*
 * Shows a logout confirmation bottom sheet and turns the user's taps into dispatched actions. On
 * first composition it reports `true` through `onSheetDismiss` once. The secondary button closes
 * the sheet and records a cancel analytic, while the close icon or a dismiss request only closes
 * it. The confirm button switches to loading, then dispatches the logout and a confirm analytic.
 */
package com.lorralin.profile.accountSettings.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsAnalyticActions
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions

@Composable
fun LogoutBottomSheet(
    dispatch: (Action) -> Unit,
    onSheetDismiss: (Boolean) -> Unit
) {
    // Keyed on Unit, this runs once when the sheet enters composition and not on recompositions.
    // It runs again only if the sheet leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        onSheetDismiss(true)
    }
    // `remember` keeps this flag across recompositions. It starts false and only the confirm click
    // sets it, and nothing here resets it, so the button stays loading while the sheet stays
    // composed.
    val isLoading = remember { mutableStateOf(false) }
    BottomSheetContentV2(
        title = AppUtils.getStringResource(R.string.confirm_logout_text),
        actionText = null,
        titleStyle = TitleStyle.STANDARD,
        secondaryText = AppUtils.getStringResource(R.string.cancel_text),
        trailingImageModel = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.ic_close_icon
        ),
        onClick = { action ->
            when {
                // The close action is dispatched before the cancel analytic.
                action is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                    dispatch(AccountSettingsNavigationActions.CloseLogoutBottomSheet)
                    dispatch(AccountSettingsAnalyticActions.UserCancelsLogoutAnalytic)
                }
                // Closing through the icon or a dismiss request sends no analytic. Any other
                // action type matches no branch and is ignored.
                action is BottomSheetAction.BottomSheetCloseTap || action is BottomSheetAction.BottomSheetDismissRequest -> {
                    dispatch(AccountSettingsNavigationActions.CloseLogoutBottomSheet)
                }
            }
        },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                RText(
                    text = AppUtils.getStringResource(R.string.confirm_logout_desc),
                    style = MaterialTheme.localTypography.subhead_r,
                )
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = AppUtils.getStringResource(R.string.yes_log_out_text),
                    isLoading = isLoading.value
                ) {
                    // Loading is set before the dispatches, so the button shows loading as the
                    // logout action goes out. `LogoutUser` receives `null` as given.
                    isLoading.value = true
                    dispatch(AccountSettingsNavigationActions.LogoutUser(null))
                    dispatch(AccountSettingsAnalyticActions.UserConfirmsLogoutAnalytic)
                }
            }

        }
    )
}
