/*
 * Shows a bottom sheet with a gender-error image, a title and body text, and one change-seat
 * button. Closing the sheet only dismisses it through dispatch, while the button dismisses it and
 * then asks to change seat, passing seatIds and seatIndex.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction

/**
 * titleRes has no default, so every caller must supply it, while the body text falls back to the
 * generic seat-failure string.
 */
@Composable
fun GenderErrorFailedSeat(
    dispatch:(Action) -> Unit,
    @StringRes bodyTextRes: Int = R.string.fail_seat_txt,
    @StringRes titleRes: Int,
    closeEnabled:Boolean = false,
    seatIds: List<String>? = null,
    seatIndex: Int = 23
) {
    val button = AppUtils.getStringResource(R.string.change_seat_txt)
    // The first argument is passed positionally as null. In actionTap, DismissBottomSheet is
    // dispatched before ChangeSeatAfterGenderTentativeError, so handlers see the close first and
    // the seat change second. seatIndex travels in the genderType field, and seatIds (null by
    // default) goes in forcedSeat.
    CustInfoGenericBottomSheet(
        null,
        content = {
            RContentInfoBottomSheetContainer(
                data = RContentInfoBottomSheetContainerData(
                    leadImage = RContent(RContentType.LOCAL_ID, R.drawable.ic_gender_error, ContentScale.Fit),
                    subtitle = AppUtils.getStringResource(bodyTextRes),
                    title = AppUtils.getStringResource(titleRes)
                )
            )
        },
        close = {
            dispatch.invoke(BottomSheetNavigationAction.DismissBottomSheet)

        },
        actionText = button,
        actionTap = {
            dispatch.invoke(BottomSheetNavigationAction.DismissBottomSheet)

            dispatch.invoke(CustInfoNavigationAction.ChangeSeatAfterGenderTentativeError(forcedSeat = seatIds, genderType = seatIndex))
        },
    )
}
