/*
 * Builds a train ticket card in Compose. A base card stacks a header, a details section and an
 * optional footer. It measures the combined height of the header and details so that, when a
 * footer exists, a ticket-style shape can be divided at that point. The details card fills the
 * base with a source/destination header and then either shimmer placeholders while loading or a
 * passenger list with an optional PNR row. The measured height moves from onGloballyPositioned
 * into remembered state, and that state change recomposes the shape modifier with the new dividing
 * position.
 */
package com.belvalix.rubi.rails.gem.ticketDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.pressScale
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.paymentOffer.roundShape
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.utils.ticketShape
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.components.TrainSrcDestHeaderComponent
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.Passenger
import com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.data.TrainTicketDataProperties

import kotlin.Pair

/**
 * Press effects and the click handler are attached only when onClick is non-null, so a card
 * without onClick gets no press feedback. The shape is ticketShape when a footer is supplied and
 * roundShape otherwise.
 */
@Composable
fun RRailsTicketBaseCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
    ticketHeader: @Composable () -> Unit,
    ticketDetails: @Composable () -> Unit,
    ticketFooter: @Composable (() -> Unit)? = null,
) {

    val density = LocalDensity.current
    // Starts at 0.dp, so the first frame passes a dividing position of 0 px. Once layout reports
    // the real size, this state updates and recomposition redraws the shape. For example, a 300 px
    // column at density 2 stores 150.dp, and toPx turns it back into 300 px for ticketShape.
    var height by remember { mutableStateOf(0.dp) }

    // The press effect, the press scale and the ripple share one interaction source, so all three
    // react to the same press.
    val commonModifiers = Modifier
        .basicPressEffect(interactionSource = interactionSource)
        .pressScale(interactionSource = interactionSource)
        .clickable(interactionSource = interactionSource, indication = ripple(), onClick = { onClick?.invoke()})

    // The stored Dp is converted back to pixels with the same density that converted it to Dp, so
    // the divide lines up with the measured column.
    val boxShapeModifier = if(ticketFooter != null) Modifier.ticketShape(viewDividingPosition = with(density){ height.toPx() }, cornerRadius = cornerRadius) else Modifier.roundShape()
    // The caller's modifier comes first, then the shape, then the click handling, so click
    // feedback is applied inside the shaped area.
    val boxModifiers = modifier.then(boxShapeModifier).then(if (onClick == null) Modifier else commonModifiers)
    Column(boxModifiers, verticalArrangement = Arrangement.Top) {
        // Only the header and details sit in this inner column, so the footer is left out of the
        // measured height and ends up below the dividing line.
        Column(
            modifier = Modifier.onGloballyPositioned {
                                                     // Runs after each layout pass. Writing the same
                                                     // value again does not change the state, so a stable
                                                     // size settles without further recomposition.
                                                     height = with(density) { it.size.height.toDp() }
            },
            verticalArrangement = Arrangement.Top
        ) {
            ticketHeader.invoke()
            ticketDetails.invoke()
        }
        ticketFooter?.invoke()
    }
}

/**
 * No onClick is passed to the base card, so the card as a whole is not clickable. Both branches
 * take the header background brush from the ticket status design properties.
 */
@Composable
fun RRailsTicketDetailsCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    ticketDetails: TrainTicketDataProperties,
    ticketStatus: TicketStatus,
    isLoading: Boolean = false,
    footer: @Composable (() -> Unit)? = null,
    passengerContent: @Composable (() -> Unit)? = null
) {

    RRailsTicketBaseCard(
        modifier = modifier,
        cornerRadius = cornerRadius,
        ticketHeader = {
            TrainSrcDestHeaderComponent(ticketDetails = ticketDetails, status = ticketStatus)
        },
        ticketDetails = {
            if (isLoading) {
                // Passes the real passenger count so the placeholder rows match the list that will
                // appear. An empty passenger list gives a count of 0, which the loading component
                // turns into 3 placeholders.
                TrainPassengerListLoadingComponent(
                    pnr = ticketDetails.pnr,
                    passengerCount = ticketDetails.passengerDetails.size,
                    headerBackground = ticketStatus.getTicketDesignProperties().headerBackground
                )
            } else {
                // passengerContent ends up only in the PNR row's trailing slot, so it is not shown
                // when pnr is null or empty.
                TrainPassengerListComponent(
                    passengerDetails = ticketDetails.passengerDetails,
                    pnr = ticketDetails.pnr,
                    lastPnrUpdate = ticketDetails.lastPnrUpdate,
                    headerBackground = ticketStatus.getTicketDesignProperties().headerBackground,
                    content = passengerContent
                )
            }
        },
        ticketFooter = footer,
    )
}

// Passenger List
@Composable
fun TrainPassengerListComponent(
    passengerDetails: List<Passenger>,
    pnr: String?,
    lastPnrUpdate: CharSequence?,
    headerBackground: Brush,
    content: @Composable (() -> Unit)? = null,
) {
    // The brush is painted before the clip, so it is not clipped itself. The white rows drawn
    // inside are clipped to rounded top corners, and the brush shows behind those corners. The
    // IntrinsicSize.Max height gives the child's fillMaxHeight a bounded height equal to its
    // content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(headerBackground)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        contentAlignment = Alignment.Center
    ) {
        TrainPassengerListDataComponent(
            passengerDetails,
            pnr,
            lastPnrUpdate,
            content = content
        )
    }
}

@Composable
fun TrainPassengerListDataComponent(
    passengerDetails: List<Passenger>,
    pnr: String?,
    lastPnrUpdate: CharSequence?,
    content: @Composable (() -> Unit)? = null,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // The PNR row, its last-update subtitle, the custom content and the following divider are
        // all skipped when pnr is null or empty.
        if (!pnr.isNullOrEmpty()) {
            PnrComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.localColors.fullWhite),
                text = pnr,
                subtitle = lastPnrUpdate,
                content = content
            )
            Divider(
                thickness = 1.dp,
                color = RColor.DIVIDER.getColor()
            )
        }
        // Every passenger row is followed by a divider except the last one, which gets a 16dp
        // spacer. With three passengers the order is row, divider, row, divider, row, spacer. An
        // empty list draws nothing here.
        passengerDetails.forEachIndexed { index, it ->
            SelectedPassengerInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.localColors.fullWhite),
                title = it.name,
                subtitle = it.ticketAndFoodStatus,
                firstLine = it.whichSeat,
                secondLine = it.seatPosition,
                colors = it.currentStatus.getTicketDesignProperties()
            )
            if (index == passengerDetails.size - 1) Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(RColor.ALWAYSWHITE.getColor())
            ) else Divider(
                thickness = 1.dp,
                color = RColor.DIVIDER.getColor()
            )
        }
    }
}

/**
 * The header brush is drawn first, then the clip, then the white fill. Only the white layer gets
 * rounded top corners, so the brush shows at the corners, matching the loaded list.
 */
@Composable
fun TrainPassengerListLoadingComponent(
    pnr: String?,
    passengerCount: Int = 2,
    headerBackground: Brush,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(headerBackground)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(MaterialTheme.localColors.fullWhite),
        contentAlignment = Alignment.Center
    ) {
        // Placeholders are inset by 12dp and spaced 8dp apart. A passengerCount of zero or less
        // falls back to three passenger placeholders.
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // PNR component
            if (!pnr.isNullOrEmpty()) {
                // A shorter PNR placeholder is added only when a non-empty PNR will be shown,
                // mirroring the loaded layout.
                ItemLoadingComponent(isPnr = true)
            }

            // Passenger info components
            repeat(if (passengerCount <= 0) 3 else passengerCount) {
                ItemLoadingComponent()
            }
        }
    }
}

/**
 * The row consumes clicks without any visual indication. The subtitle is flattened with toString,
 * so any styling spans on a CharSequence such as an AnnotatedString are dropped.
 */
@Composable
fun PnrComponent(
    modifier: Modifier,
    text: String?,
    subtitle: CharSequence?,
    content: @Composable (() -> Unit)? = null,
) {

    RListItem(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { },
        ), properties = RowContentProperties(
            titleMaxLine = TextLinePolicy.SINGLE_LINE,
            contentAlignment = ContentAlignment.CENTER,
            rowImageType = RowImageType.ICON,
            titleStyle = ListTitleStyle.BOLD,
            actionType = ActionType.CUSTOM,
            trailingComposable = { content?.invoke() },
            actionTextStyle = RTextDesignProperties(textType = RLocalTypography.body_b, textColor = RColor.PRIMARYTEXT),
        ), rowType = RowType.SINGLE_INFO, dataProperties = ListItemDataProperties(
            title = text,
            description = subtitle?.toString()
        )
    )

}

/**
 * Shows a passenger row with the name as title and a trailing badge coloured by the given pair.
 * The badge is drawn when at least one of firstLine or secondLine is non-empty. Each non-empty
 * line is shown right-aligned inside it, and both empty means no badge.
 */
@Composable
fun SelectedPassengerInfo(
    modifier: Modifier = Modifier,
    title: CharSequence?,
    subtitle: String?,
    firstLine: String?,
    secondLine: String?,
    colors: Pair<RColor, RColor>,
) {

    // As with the PNR row, the row swallows clicks with no indication. The title is wrapped in an
    // AnnotatedString before being handed to the list item.
    RListItem(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { },
        ),
        properties = RowContentProperties(
            titleMaxLine = TextLinePolicy.SINGLE_LINE,
            contentAlignment = ContentAlignment.CENTER,
            rowImageType = RowImageType.ICON,
            titleStyle = ListTitleStyle.LARGE,
            actionType = ActionType.CUSTOM,
            trailingComposable = {
                if (!(firstLine.isNullOrEmpty() && (secondLine.isNullOrEmpty()))) // if trailing action content is present
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .clip(MaterialTheme.shapes.small)
                            .background(colors.first.getColor())
                            .padding(horizontal = 6.dp, vertical = 4.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The first line uses the medium footnote weight, and the second line
                        // below uses the regular one.
                        firstLine?.takeIf { it.isNotEmpty() }?.let {
                            RText(
                                text = it,
                                color = colors.second.getColor(),
                                style = RLocalTypography.footnote_m.textStyle,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Right
                            )
                        }
                        // Shown on its own when firstLine is empty, so a badge can hold just one
                        // line.
                        secondLine?.takeIf { it.isNotEmpty() }?.let {
                            RText(
                                text = it,
                                color = colors.second.getColor(),
                                style = RLocalTypography.footnote_r.textStyle,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Right
                            )
                        }
                    }
            },
            actionTextStyle = RTextDesignProperties(
                textType = RLocalTypography.subhead_r,
                textColor = colors.second
            ),
        ),
        rowType = RowType.SINGLE_INFO,
        { },
        dataProperties = ListItemDataProperties(
            null,
            buildAnnotatedString { append(title) },
            subtitle
        )
    )

}

/**
 * Draws a placeholder row as a background shimmer with title bars overlaid on it. The background
 * is 56dp tall for the PNR and 72dp for a passenger.
 */
@Composable
fun ItemLoadingComponent(isPnr: Boolean = false) {
    Box(modifier = Modifier) {
        // The Box stacks its children, so this full-width shimmer sets the row's size and the
        // column below is drawn on top of it.
        LoadingShimmerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isPnr) 56.dp else 72.dp),
            backgroundColor = RColor.BACKGROUND
        )
        // fillMaxSize fills the Box sized by the background shimmer. The bars are inset 16dp from
        // the start and 8dp from the top, with 10dp between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A 100x24dp bar stands in for the title in both variants.
            LoadingShimmerView(
                modifier = Modifier
                    .width(100.dp)
                    .height(24.dp),
                backgroundColor = RColor.PRIMARYCONTAINER
            )
            // Only passenger placeholders get the second 80x20dp bar for the subtitle, which is
            // why they use the taller 72dp background.
            if (!isPnr) LoadingShimmerView(
                modifier = Modifier
                    .width(80.dp)
                    .height(20.dp),
                backgroundColor = RColor.PRIMARYCONTAINER
            )
        }
    }
}
