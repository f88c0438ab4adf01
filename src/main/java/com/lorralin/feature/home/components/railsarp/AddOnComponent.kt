/*
 * Renders a home-page block of side-by-side add-on cards, with an optional full-width tonal button
 * below them, from one CommonHomePageRailsData. Each entry of cardImg becomes one
 * RailsAddOnInfoCard that takes its image, title, subtitle and background colour from that entry.
 * Every card and the button share one interaction source and call the same onClick with no
 * argument, so the caller cannot tell which one was tapped. Nothing is drawn when cardImg is null.
 */
package com.lorralin.feature.home.components.railsarp

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.rails.gem.arp.ui.type1.RailsAddOnInfoCard
import com.belvalix.rubi.rails.gem.arp.ui.type1.data.AddOnDataProperties
import com.belvalix.rubi.rails.gem.arp.ui.type1.data.AddOnDesignProperties
import com.lorralin.core.entities.home.CommonHomePageRailsData

@Composable
internal fun AddOnComponent(
    indexedData: CommonHomePageRailsData,
    onClick: () -> Unit
) {
    // This is remembered so the same instance survives recomposition. Every card and the button
    // share it, so press state is not tracked per item.
    val interactionSource = remember {  MutableInteractionSource() }
    // A null card list hides the whole block, including the button, even when btnTxt is set.
    indexedData.cardImg?.let {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .cardShape(shadowProperties = MaterialTheme.localShadow.level_0, cornerRadius = 20.dp)
                .background(
                    RColor.TRANSPARENT.getColor(),
                    MaterialTheme.localShapes.shape_20dp
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The 4dp bottom padding adds to the column's 8dp spacing, which leaves a 12dp gap
                // above the button.
                Row(modifier = Modifier.fillMaxWidth()
                    .padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Cards are created one per entry and placed left to right in list order. An
                    // empty list gives an empty row with only the button below it.
                    it.forEach {
                        val content = RContent(
                            type = RContentType.IMAGE_URL,
                            source = it.img,
                            scaleType = ContentScale.Crop
                        )
                        // An entry without a code falls back to the theme background colour. A
                        // present code is passed unchanged to Color.parse.
                        val color = it.code?.let { Color.Companion.parse(it) }?: RColor.BACKGROUND.getColor()
                        val designProperties: AddOnDesignProperties =
                            AddOnDesignProperties(
                                cardBackground = color, shadow = MaterialTheme.localShadow.level_1
                            )
                        val dataProperties = AddOnDataProperties(
                            title = it.title,
                            subTitle = it.subtitle,
                            image = content
                        )
                        // weight(1f) splits the row width equally among the cards. For example,
                        // with three entries each card gets a third of the width left after the
                        // two 12dp gaps. Height is fixed at 140dp, and indication = null turns off
                        // visual press feedback.
                        RailsAddOnInfoCard(
                            modifier = Modifier
                                .weight(1f).height(140.dp).clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { onClick() }
                                ),
                            dataProperties, designProperties)
                    }
                }
                // The button is shown only when btnTxt is non-null, and it fires the same onClick
                // as the cards.
                indexedData.btnTxt?.let {
                    RTonalButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = it,
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.rubi_ic_train_icon),
                        enabled = true,
                        onClick = { onClick() }
                    )
                }
            }
        }
    }
}
