/*
 * Builds a confirmation bottom sheet for deleting a saved payment instrument and turns the sheet's
 * user actions into dispatched actions. The heading, button labels and close icon are resolved
 * first and handed to BottomSheetContentV2, together with a click callback and a description text
 * as body content. The callback sorts each BottomSheetAction: cancel-like actions only close the
 * sheet, while the primary tap requests deletion and then closes.
 */
package com.lorralin.profile.paymentMethods.ui.bottomsheets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsApiRequestActions
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsNavigationActions

@Composable
fun ConfirmSavedPaymentInstrumentDeletionBottomSheet(
    deleteSavedPaymentInstrument: DeleteSavedPaymentInstrument, dispatch: (Action) -> Unit
) {
    val bottomSheetHeading = AppUtils.getStringResource(R.string.account_confirm_deletion_text)
    val rightAction = AppUtils.getStringResource(R.string.yes_delete_text)
    val leftAction = AppUtils.getStringResource(R.string.cancel_text)
    val titleStyle = TitleStyle.STANDARD
    // The close icon is loaded from a local drawable id and shown in the sheet's trailing image
    // slot.
    val topRight = RContent(
        type = RContentType.LOCAL_ID, source = R.drawable.ic_close_icon
    )

    BottomSheetContentV2(true,
        title = bottomSheetHeading,
        titleStyle = titleStyle,
        trailingImageModel = topRight,
        actionText = rightAction,
        secondaryText = leftAction,
        onClick = { bottomSheetAction ->
            when {
                // The secondary button, a dismiss request and the close icon are treated the same,
                // so the sheet closes and nothing is deleted.
                bottomSheetAction is BottomSheetAction.BottomSheetSecondaryActionTab || bottomSheetAction is BottomSheetAction.BottomSheetDismissRequest || bottomSheetAction is BottomSheetAction.BottomSheetCloseTap -> {
                    dispatch(ProfilePaymentsNavigationActions.ClosePaymentInstrumentDeletionBottomSheet)
                }

                bottomSheetAction is BottomSheetAction.BottomSheetActionTap -> {
                    // The delete request, carrying the instrument passed in as the parameter, is
                    // dispatched before the close action.
                    dispatch(
                        ProfilePaymentsApiRequestActions.DeleteSavedPaymentInstrument(
                            deleteSavedPaymentInstrument = deleteSavedPaymentInstrument
                        )
                    )
                    dispatch(ProfilePaymentsNavigationActions.ClosePaymentInstrumentDeletionBottomSheet)
                }

                else -> {

                }
            }
        },
        content = {
            RText(
                text = AppUtils.getStringResource(R.string.delete_card_desc),
                style = MaterialTheme.localTypography.subhead_r
            )
        })
}
