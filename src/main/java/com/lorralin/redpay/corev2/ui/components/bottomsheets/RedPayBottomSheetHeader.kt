/*
 * Draws a payment bottom-sheet header as a title row with a black cross icon at its end, plus an
 * optional divider line beneath it. Callers supply the text and one callback, and every action the
 * title row reports goes to that callback.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun PaymentBottomSheetHeader(
    title: String? = null,
    subTitle: String? = null,
    isSticky: Boolean = false,
    hideDivider: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // A null title becomes an empty string, while subTitle passes through as given and may stay
    // null.
    RTitle(
        properties = TitleContentProperties(
            trailingImage = RContent(source = com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon , type = RContentType.LOCAL_ID,
                tint = RColor.ALWAYSBLACK),
            title = TextDesignProperties(
                textMaxLine = TextLinePolicy.MULTILINE,
                titleType = TitleStyle.STANDARD
            )
        ),
        dataProperties = RTitleDataProperties(title = title?:"", subTitle),
        provider = object : ActionProvider {
            // Every action type lands here and fires the same callback; when onClick is null the
            // action is dropped.
            override fun performedAction(action: Action) {
                onClick?.invoke()
            }
        }
    )
    // hideDivider defaults to true, so the divider shows only when a caller passes false.
    if (!hideDivider) {
        // A full-width 1dp spacer filled with the divider color serves as the separator line under
        // the title.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.getColor())
        )
    }
}
