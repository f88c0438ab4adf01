/*
 * Draws a shadowed card that holds one list row showing a bus details title, a subtitle and a list
 * icon, all in link color. Tapping the row's action sends
 * VelreNiaAction.OpenSeatLayoutDetailsScreenAction to the caller's dispatch callback, so the
 * screen change itself is handled outside this composable.
 */
package com.lorralin.feature.velrenia.ui.components.seatdetail

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.ui.cardBackground

/**
 * The caller's modifier comes first in the chain, so its sizing and placement sit outside the card
 * styling added after it.
 */
@Composable
fun ViewBusDetailsCardComponent(modifier: Modifier = Modifier,dispatch: (Action) -> Unit) {

    // Remembered so that the same interaction source survives recomposition; it is passed to
    // cardBaseContainer together with the level_2 shadow.
    val interactionSource = remember { MutableInteractionSource() }

    // Any change in the card's content size animates over 1000 ms, and the finish listener does
    // nothing.
    Column(
        modifier = modifier
            .cardBaseContainer(
                interactionSource = interactionSource,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .cardBackground()
            .animateContentSize(
                animationSpec = tween(1000)
            ) { _, _ -> },
        verticalArrangement = Arrangement.Top
    ) {
        // A SINGLE_INFO row with a NEXTACTION action, where onAction is the only way this
        // component reports anything. The title and subtitle come from AppUtils.getStringResource
        // on every recomposition.
        RListItem(
            properties = RowContentProperties(
                titleTextStyle = RTextDesignProperties(textType = RLocalTypography.body_b, textColor = RColor.LINK),
                titleMaxLine = TextLinePolicy.SINGLE_LINE,
                actionType =ActionType.NEXTACTION,
                rowImageType = RowImageType.ICON,
                tint = RColor.LINK,
            ),
            rowType = RowType.SINGLE_INFO,
            onAction = {
                dispatch(VelreNiaAction.OpenSeatLayoutDetailsScreenAction)
            },
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(R.string.bus_details_txt),
                description = AppUtils.getStringResource(R.string.bus_details_subtitle),
                iconSource = R.drawable.bb_ic_list_icon,
                iconType = RContentType.ICON
            )
        )
    }
}
