/*
 * Draws one insurance item from a VelreNiaInsuranceItemUIState as a single vertical card. From top
 * to bottom, it shows a title row with the state's image URL as the leading icon, then a snippet
 * holding the subtitle, then one list row for each policy benefit. The card's container styling,
 * level-2 shadow and background are chained onto the modifier passed in by the caller. The
 * composable only reads the state and never changes it, so the card redraws only when the caller
 * passes a new state.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.cardBackground

@Preview
@Composable
fun InsuranceCard() {

}
@Composable
fun InsuranceCardComponent(
    modifier:Modifier = Modifier,
    state: VelreNiaItemUIState.VelreNiaInsuranceItemUIState
) {
    // The caller's modifier comes first, so any size or padding it sets wraps the whole styled
    // card, and cardBackground comes last in the chain. The interaction source is kept with
    // remember, so the same instance survives recomposition instead of being replaced on every
    // pass.
    Column(
        modifier = (
            modifier.cardBaseContainer(
            interactionSource = remember { MutableInteractionSource() },
            shadowProperties = MaterialTheme.localShadow.level_2,
             )
        ).cardBackground(),
        verticalArrangement = Arrangement.Top
    ) {

        // The title may take up to two lines, and with Visible overflow any text beyond that is
        // drawn in full instead of being cut off with an ellipsis.
        RTitle(
            properties = TitleContentProperties(
                leadingIcon = RContent(type = RContentType.IMAGE_URL, source = state.imageUrl),
                titleStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.TWO_LINES,
                    textOverflow = TextOverflow.Visible,
                    textType = RLocalTypography.title2_b
                )
            ),
            dataProperties = RTitleDataProperties(
                title = state.title
            )
        )
        // This snippet starts from a fresh Modifier, not the caller's. It gets 16dp of padding on
        // every side and then fills the card's width.
        RSnippet(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                data = SnippetData(
                    title = state.subTitle
                ),
                type = SnippetType.TYPE_2(),
                design = SnippetDesign(
                    background = RColor.BACKGROUND
                ),
                onClick = {}

        )
        // policyBenefits may be null. When it is null or empty, no rows appear below the snippet.
        // Otherwise each benefit becomes one single-info row with its title, its description and a
        // circular image loaded from its img URL.
        state.policyBenefits?.forEach { policyBenefit ->
            RListItem(
                properties = RowContentProperties(
                    titleMaxLine = TextLinePolicy.TWO_LINES,
                    actionType = ActionType.CUSTOM,
                    rowImageType = RowImageType.CIRCULAR
                ),
                rowType = RowType.SINGLE_INFO,
                onAction = { },
                dataProperties = ListItemDataProperties(
                    title = policyBenefit.title,
                    description = policyBenefit.desc ,
                    iconType = RContentType.IMAGE_URL,
                    iconSource = policyBenefit.img
                )
            )
        }
    }
}
