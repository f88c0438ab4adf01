/*
 * Renders an error bottom sheet for payment: a padded column holds the payment header and an info
 * container filled with a title, a description and a retry label from string resources. Tapping
 * the container's action calls the caller's dismiss callback. A preview places the sheet on the
 * component background colour with a no-op dismiss.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R

/**
 * The caller owns the sheet's visibility, and this composable only signals through dismiss.
 */
@Composable
internal fun ErrorWftBottomSheetComponent(
    dismiss: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Binding the Column's own scope keeps the children laid out as direct Column children,
        // stacked from the top.
        with(receiver = this) {
            PaymentBottomSheetHeader()
            val data = RContentInfoBottomSheetContainerData(
                leadImage = null,
                title = stringResource(R.string.select_payment_option),
                desc = stringResource(R.string.recommended_pi),
                actionText = stringResource(R.string.retry),
            )
            RContentInfoBottomSheetContainer(
                data = data,
                actions = { action ->
                    when (action) {
                        is BottomSheetAction.BottomSheetActionTap -> {
                            // Only tap actions close the sheet; any other action type falls to the
                            // empty branch and leaves it open.
                            dismiss.invoke()
                        }

                        else -> {
                        }
                    }
                }
            )
        }
    }
}

@Composable
@Preview
private fun ErrorWftBottomSheetPreview() {
    // The background lets the preview show the sheet against its usual surface colour.
    Box(modifier = Modifier.background(RColor.COMPONENT.getColor()))
    {
        ErrorWftBottomSheetComponent(
            dismiss = {}
        )
    }
}
