/*
 * Shows a full-screen notice that an offline voucher has expired, as a bottom-sheet container with
 * an animation, title, secondary text and one action button. Taps on that button are turned into a
 * navigation action and sent to the caller's dispatch, and the sheet cannot be closed with the
 * back button.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction

/**
 * The only way out of this screen is the dispatched home navigation, so callers must handle that
 * action.
 */
@Composable
fun OfflineVoucherExpiryComponent(
    dispatch: (Action) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BackHandler {
            // Back presses are consumed so the expiry sheet cannot be dismissed
        }
        // Setting the animation iteration count to Int.MAX_VALUE keeps the expired-voucher Lottie
        // looping for as long as the sheet is shown. The button's retry text is sentence-cased.
        RContentInfoBottomSheetContainer(
            data = RContentInfoBottomSheetContainerData(
                leadImage = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.voucher_expired,
                    animIteration = Int.MAX_VALUE
                ),
                title = stringResource(id = R.string.oops_this_voucher_has_now_expired),
                actionText = stringResource(id = R.string.gft_retry_booking).sentenceCase(),
                secondaryText = stringResource(R.string.booking_expires)
            ),
            actions = { action ->
                if (action is BottomSheetAction.BottomSheetActionTap) {
                    // The button leads home rather than retrying, and any bottom-sheet action
                    // other than a tap is ignored.
                    dispatch(VoucherNavigationAction.NavigateToHomeScreen)
                }
            }
        )
    }
}

@Preview
@Composable
fun preview1() {
    // The preview puts the component on the component background colour and passes a dispatch that
    // does nothing.
    Box(modifier = Modifier.background(color = RColor.COMPONENT.getColor()), content = {
        OfflineVoucherExpiryComponent {

        }
    })
}
