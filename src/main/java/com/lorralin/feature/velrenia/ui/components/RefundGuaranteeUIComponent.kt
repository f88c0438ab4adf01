/*
 * Renders the refund guarantee card, which has a title row with a free-cancellation icon, a
 * two-column table and bottom spacing. RefundGuaranteeUIComponent draws the title from state.title
 * and state.subTitle. It then hands state.items to the local RTableView overload. That overload
 * turns each start/end pair into one table row, pairing a cancellation time with its charge, and
 * passes the rows to the imported table composable.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.table.RTableContentProperties
import com.belvalix.rubi.crystals.table.RTableDataProperties
import com.belvalix.rubi.crystals.table.RTableDefaults
import com.belvalix.rubi.crystals.table.RTableView
import com.belvalix.rubi.crystals.table.TableItemData
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.ui.cardBackground

/**
 * Overload that takes only the list of pairs. Each pair becomes one row, in list order, and an
 * empty list leaves the table with its header titles only.
 */
@Composable
fun RTableView(state: List<Pair<VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState.StartItem, VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState.EndItem>>) {
    val tableItemDataList = ArrayList<TableItemData>().apply {
        state.forEach {
            // Only the start item's active flag decides the row highlight.
            val active = it.first.active
            val tableItemList = listOf(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = RColor.PRIMARYTEXT.getColor(), fontWeight = FontWeight.Normal
                    )
                ) {
                    // The start item's text fills the first column, which sits under the
                    // cancellation-time header.
                    append(it.first.text.toString())
                }
            }, buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = RColor.PRIMARYTEXT.getColor(), fontWeight = FontWeight.Normal
                    )
                ) {
                    // The trailing space keeps the current charge apart from the struck-through
                    // original that follows it in the same cell.
                    append("${it.second.text} ")
                }

                // Original charge shown struck through after the current one
                withStyle(
                    style = SpanStyle(
                        color = RColor.SECONDARYTEXT.getColor(),
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(it.second.strikeOffText)
                }
            })
            // The plain item list is left empty because both cells go through annotatedItemList,
            // and the row is highlighted when the start item is active.
            this@apply.add(
                TableItemData(
                    emptyList(), isHighlighted = active, annotatedItemList = tableItemList
                )
            )
        }
    }

    // Horizontal padding is 16dp and top padding is 8dp, with no bottom padding because the card
    // adds a 16dp spacer after the table.
    Column(
        modifier = Modifier.padding(
            start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp
        ), verticalArrangement = Arrangement.Top
    ) {
        // This call passes dataProperties, properties and colors, so it goes to the imported table
        // composable rather than back into this overload.
        RTableView(
            dataProperties = RTableDataProperties(
                titleList = listOf(
                    AppUtils.getStringResource(R.string.text_cancellation_time),
                    AppUtils.getStringResource(R.string.cancel_charge_txt)
                ), tableContentList = tableItemDataList
            ),
            properties = RTableContentProperties(textAlign = TextAlign.Start),
            colors = RTableDefaults.tableViewDefaultColors(RColor.ALERTSURFACE)
        )
    }
}

@Composable
fun RefundGuaranteeUIComponent(
    modifier: Modifier = Modifier,
    state: VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState,
    dispatch: (Action) -> Unit
) {
    // The source is remembered so the same instance is handed to cardBaseContainer on every
    // recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // cardBaseContainer applies the shared interaction source and the level-2 shadow, and then
    // cardBackground is chained after it.
    Column(
        modifier = modifier.cardBaseContainer(
            interactionSource = interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        ).cardBackground()
    ) {
        val rtittleDataProps =
            RTitleDataProperties(title = state.title, subTitle = state.subTitle)
        val contentProperties = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.bb_ic_free_cancellation
        )
        val textDesignProperties = TextDesignProperties(
            textMaxLine = TextLinePolicy.SINGLE_LINE, titleType = TitleStyle.LARGE
        )
        // The title is limited to a single line in the large style, with the local drawable as its
        // leading icon.
        val titleContentProps = TitleContentProperties(
            title = textDesignProperties, leadingIcon = contentProperties, isClickable = true
        )
        RTitle(properties = titleContentProps, dataProperties = rtittleDataProps)
        // The table sits directly under the title and draws one row per entry in state.items.
        RTableView(state = state.items)

        // This spacer gives the card its bottom spacing, because the table column has no bottom
        // padding of its own.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}
