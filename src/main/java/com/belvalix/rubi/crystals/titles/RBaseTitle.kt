/*
 * Lays out a title row with a leading slot, content stretched over the remaining width and a
 * trailing slot, vertically centered on a background from the given RColor. When clickable is
 * true, a tap sends TitleActionProvider.ItemClicked to the provider, and if the provider is null
 * nothing is reported.
 */
package com.belvalix.rubi.crystals.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RBaseTitle(
    modifier: Modifier = Modifier,
    color: RColor = RColor.FULLWHITE,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    provider: ActionProvider? = null,
    clickable: Boolean = false,
    content: @Composable () -> Unit
) {

    // The background and height are chained after clickable in both branches. The row's height is
    // set to the minimum intrinsic height of its children.
    val rModifier = if (clickable)
        modifier.clickable {
            provider?.performedAction(TitleActionProvider.ItemClicked())
        }
            .background(color.getColor())
            .height(IntrinsicSize.Min)
    else
        modifier.background(color.getColor()).height(IntrinsicSize.Min)


    // The Title content is organized with a Box that has appropiated modifier according with
    // the content to extract inside the title
    Row(
        modifier = rModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        leading()
        // weight(1f) gives the content all the width left after leading and trailing are measured,
        // which pushes trailing to the end edge.
        Box(modifier = Modifier.weight(1f)) { content() }
        trailing()
    }
}
/* END of COM.RED.RUBI.CRYSTALS.TITLES - RBaseTitle.KT */
