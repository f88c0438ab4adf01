/*
 * Draws a fixed loading placeholder for a ticket screen, built from LoadingShimmerView blocks of
 * hard-coded sizes that all share the BACKGROUND and COMPONENT colors and differ only in shape.
 * ShimmerView stacks the sections from top to bottom: a toolbar, the ticket, two centered label
 * bars, one two-row card and three one-row cards. ListItemShimmer is the row that both card types
 * reuse. Nothing takes parameters or holds state, so the layout never changes.
 */
package com.lorralin.feature.velrenia.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes
import com.lorralin.feature.velrenia.ui.cardBackgroundWithBorderColor
import com.lorralin.feature.velrenia.ui.components.shimmer.TicketBottomView
import com.lorralin.feature.velrenia.ui.components.shimmer.TicketMidView
import com.lorralin.feature.velrenia.ui.components.shimmer.TicketTopView

/**
 * With no parameters, the same composable works both as the IDE preview and as the screen's
 * loading content.
 */
@Preview
@Composable
fun ShimmerView() {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Call order sets the vertical order, and spacedBy puts 16dp between neighbors, so these
        // seven children get six gaps.
        ToolbarShimmerView()
        TicketViewShimmer()
        LabelLoading()
        ModifyBusLoadingShimmer()
        // The three identical cards are hard-coded; to change how many appear, add or remove calls
        // here.
        AddToCalenderLoadingShimmer()
        AddToCalenderLoadingShimmer()
        AddToCalenderLoadingShimmer()
    }
}

@Composable
fun AddToCalenderLoadingShimmer(){
    // fillMaxWidth comes before the card background, so each card spans the parent's width inside
    // its 16dp padding.
    Column(modifier = Modifier
        .fillMaxWidth()
        .cardBackgroundWithBorderColor(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        ListItemShimmer()
    }
}
@Composable
fun LabelLoading() {
    // The two bars, 182dp then 109dp wide, are centered and sit 8dp apart.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LoadingShimmerView(
            modifier = Modifier
                .width(182.dp)
                .height(22.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_4dp
        )
        LoadingShimmerView(
            modifier = Modifier
                .width(109.dp)
                .height(18.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_4dp
        )
    }
}

@Composable
fun ListItemShimmer() {
    // The 16dp padding surrounds the content: 24 + 16 + 152 = 192dp wide becomes 224dp, and the
    // 24dp height becomes 56dp. The 18dp bar is centered against the 24dp square.
    Row(modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        LoadingShimmerView(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_4dp
        )
        LoadingShimmerView(
            modifier = Modifier
                .width(152.dp)
                .height(18.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_4dp
        )
    }
}

@Composable
fun ModifyBusLoadingShimmer() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .cardBackgroundWithBorderColor(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // The card itself has no padding, so the 1dp line below runs edge to edge, while each row
        // keeps its own 16dp inset.
        ListItemShimmer()
        // Thin divider between the two list items
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.BACKGROUND.color))
        ListItemShimmer()
    }
}

@Composable
fun TicketViewShimmer() {
    // An empty Modifier and no spacing let the three ticket pieces wrap their own sizes and butt
    // directly against each other.
    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        TicketTopView()
        TicketMidView()
        TicketBottomView()
    }
}

@Composable
fun ToolbarShimmerView() {
    // The row holds a 48dp circle, a text column, then two action blocks.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadingShimmerView(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().full
        )
        // weight(1f) lets this column take all leftover width, which pushes the two trailing
        // blocks to the row's end. Without it, they would sit right after the text bars.
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoadingShimmerView(
                modifier = Modifier
                    .width(167.dp)
                    .height(24.dp),
                backgroundColor = RColor.BACKGROUND,
                color = RColor.COMPONENT,
                shape = MaterialTheme.getLocalShapes().shape_4dp
            )
            // The top padding comes after the size, so its 2dp is taken out of the fixed 20dp
            // height, not added to it.
            LoadingShimmerView(
                modifier = Modifier
                    .width(53.dp)
                    .height(20.dp)
                    .padding(top = 2.dp),
                backgroundColor = RColor.BACKGROUND,
                color = RColor.COMPONENT,
                shape = MaterialTheme.getLocalShapes().shape_4dp
            )
        }
        // Each padding comes before its width, so it adds to the 45dp block. This block takes
        // 48dp, and its 3dp end padding plus the next block's 3dp start padding leave a 6dp gap
        // between them.
        LoadingShimmerView(
            modifier = Modifier
                .padding(end = 3.dp)
                .width(45.dp)
                .height(35.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_16dp
        )
        LoadingShimmerView(
            modifier = Modifier
                .padding(start = 3.dp)
                .width(45.dp)
                .height(35.dp),
            backgroundColor = RColor.BACKGROUND,
            color = RColor.COMPONENT,
            shape = MaterialTheme.getLocalShapes().shape_16dp
        )
    }
}
