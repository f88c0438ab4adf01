/*
 * Renders the bottom sheet shown when account deletion fails, explaining why from a
 * DeactivationFailure. The outer composable passes false to onSheetDismiss once on entry and hosts
 * the sheet frame with one action button; tapping it dispatches
 * CloseAccountDeletionFailureBottomSheet. SheetContent draws an error image and title, then one
 * line each for wallet balance, trips and support tickets, shown only when that value is above
 * zero.
 */
package com.lorralin.profile.accountSettings.ui.bottomsheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.profile.DeactivationFailure
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.accountSettings.entities.actions.AccountSettingsNavigationActions

/**
 * A null failure still shows the sheet, just with the image and title and no reason lines.
 */
@Composable
fun AccountDeletionFailureBottomSheet(
    failure: DeactivationFailure?,
    dispatch: (Action) -> Unit,
    onSheetDismiss: (Boolean) -> Unit
) {
    // Keyed on Unit, so the callback runs once when the sheet enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onSheetDismiss(false)
    }
    BackHandler(enabled = false) {
        dispatch(AccountSettingsNavigationActions.CloseAccountDeletionFailureBottomSheet)
    }
    BottomSheetContentV2(
        title = null,
        actionText = AppUtils.getStringResource(R.string.okay_go_back_text),
        titleStyle = TitleStyle.STANDARD,
        onClick = {
            if (it is BottomSheetAction.BottomSheetActionTap) {
                // Only tap actions close the sheet; any other BottomSheetAction is ignored.
                dispatch(AccountSettingsNavigationActions.CloseAccountDeletionFailureBottomSheet)
            }
        },
        content = {
            SheetContent(failure)
        }
    )
}

/**
 * Lays out the sheet body centred horizontally across the full width.
 */
@Composable
private fun SheetContent(
    failure: DeactivationFailure?
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_error_image,
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        RText(
            text = AppUtils.getStringResource(R.string.account_deletion_failure_title),
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )
        // Inner column groups the reason lines with 8dp vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This is .let, not ?.let, so the block runs even when failure or wallet is null; a
            // null then counts as 0.0 and the line is hidden. The amount is appended as a Double
            // after the currency symbol, so a wallet of 5 reads as the symbol followed by 5.0.
            failure?.wallet?.toDouble().let {
                if ((it ?: 0.0) > 0.0)
                    RText(
                        text = AppUtils.getStringResource(
                            R.string.account_deletion_failure_text1, AppUtils.getAppCurrencyUnicode() + (it ?: 0)
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.localTypography.body_r
                    )
            }

            // The count is used both to pick the plural form and as the format argument, so 3
            // trips selects the plural matching 3 and prints 3; null or 0 hides the line.
            failure?.trips?.toInt().let {
                if ((it ?: 0) > 0)
                    RText(
                        text = AppUtils.getPluralStringResource(
                            R.plurals.account_deletion_failure_text2, it ?: 0, it ?: 0
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.localTypography.body_r
                    )
            }

            // Same rule as trips: a positive ticket count picks the plural and fills it, and a
            // null or zero count shows nothing.
            failure?.supportTickets?.toInt().let {
                if ((it ?: 0) > 0)
                    RText(
                        text = AppUtils.getPluralStringResource(
                            R.plurals.account_deletion_failure_text3, it ?: 0, it ?: 0
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.localTypography.body_r
                    )
            }
        }
    }
}
