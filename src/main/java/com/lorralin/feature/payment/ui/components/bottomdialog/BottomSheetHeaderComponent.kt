/*
 * Adapts the library's BottomSheetHeader for payment sheets by fixing its title style to STANDARD
 * and turning its actions into an optional dismiss callback. The preview draws it with no title
 * and no close button.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetHeader
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle

@Preview
@Composable
fun BottomSheetHeaderPreview() {
    PaymentBottomSheetHeader(null, false)
}

@Composable
fun PaymentBottomSheetHeader(
    title: String? = null,
    canDismiss: Boolean = false,
    disableHeaderDivider: Boolean = true,
    onDismiss: (() -> Unit)? = null
) {
    BottomSheetHeader(
        title = title,
        closeEnabled = canDismiss,
        titleStyle = TitleStyle.STANDARD,
        provider = object : ActionProvider {
            // The action is not checked, so any action the header reports calls onDismiss. When no
            // callback is given, nothing happens.
            override fun performedAction(action: Action) {
                onDismiss?.invoke()
            }

        },
        headerDividerDisabled = disableHeaderDivider)
}
