/*
 * Shows one ride's details from a state flow. The flow is collected in a lifecycle-aware way and
 * seeded with getState(), so the first frame already has data. While isLoading is set, the body is
 * only a centred spinner. Otherwise it is a scrolling column with the fare and ride lines, the
 * bordered receipt and help card, and the terms link. Actions go out through dispatch, while help
 * and back navigation go through onNeedHelp and onBack.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.ondcAuto.core.utils.CurrencyUtil
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.lorralin.feature.ondcAuto.ui.RefundStatusComponent
import com.lorralin.ondcAuto.R
import kotlinx.coroutines.flow.Flow

/**
 * The details of one booked ride: route, time, driver, fare break-up and refunds, with rows to
 * download the driver's receipt and to ask for help. A spinner stands in while the details load.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RideDetailsScreen(
    context: Context,
    getState: () -> OndcAutoTicketDetailsScreenState,
    states: Flow<OndcAutoTicketDetailsScreenState>,
    onNeedHelp: () -> Unit,
    onBack: () -> Unit,
    dispatch: (Action) -> Unit,
) {
    // Seeding with getState() means nothing waits for the flow's first emission; collection runs
    // only while the lifecycle is at least started.
    val state = states.collectAsStateWithLifecycle(getState())
    // ticket reads the State's value; the State object itself is passed to the help icon and the
    // rows, so they read the latest value when they run.
    val ticket by state
    // The subtitle shows the first 10 characters of the ride id in upper case: "abc123def456"
    // becomes "ABC123DEF4", and a null id gives an empty id.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RTopAppBar(
                dataProperties = RTopAppBarDataProperties(
                    title = stringResource(id = R.string.ride_details),
                    subTitle = stringResource(id = R.string.ride_id, ticket.rideId?.take(10)?.uppercase() ?: "")
                ),
                designProperties = RTopAppBarDesignProperties(isDividerEnabled = true),
                actions = { RideDetailsSelfHelpIcon(onNeedHelp, state) },
                navAction = ComposableSingletonsRideDetailsScreenKt.`lambda-1`,
                actionProvider = RideDetailsTopBarActions(onBack)
            )
        },
        content = {
            if (ticket.isLoading) {
                // While loading, the whole body is replaced, so the receipt and help rows and the
                // terms link are hidden too.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // This is the same spinner the receipt row shows while a download runs.
                    ComposableSingletonsRideDetailsScreenKt.`lambda-2`()
                }
            } else {
                // Padding comes before verticalScroll, so the 16dp inset stays fixed and the
                // content scrolls inside it; children are 8dp apart.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    RideDetailsContent(context, ticket)
                    // Together with the column's spacing on each side, the gap before the rows
                    // card is 8 + 8 + 8 = 24dp.
                    Spacer(modifier = Modifier.height(8.dp))
                    RideDetailsRows(state, onNeedHelp, dispatch)
                    TermsAndConditions(context)
                }
            }
        }
    )
}

@Composable
private fun RideDetailsContent(context: Context, ticket: OndcAutoTicketDetailsScreenState) {
    // A cancelled ride shows the cancelled text and no price. Otherwise the text is the currency
    // code followed by the price with trailing zeroes trimmed; a null price is passed as an empty
    // string.
    RText(
        text = if (ticket.isCancelled) stringResource(id = R.string.ride_cancelled)
        else CurrencyUtil.getCurrencyCode(context).plus(CurrencyUtil.truncateTrailingZeroes(ticket.ridePrice ?: "")),
        color = MaterialTheme.localColors.primaryText,
        style = MaterialTheme.localTypography.xlarge_title_b
    )
    // There is one refund status block per refund entry, with no horizontal padding so it lines up
    // with the column; a null list shows none.
    ticket.refundMetaData?.forEach { RefundStatusComponent(refundData = it, horizontalPadding = 0.dp) }
    // Each line is left out when the ride has no value for it.
    listOfNotNull(
        ticket.provider?.let { provider -> listOfNotNull(ticket.lob, provider).joinToString(" - ") },
        listOfNotNull(ticket.weekday, ticket.date, ticket.time).joinToString(", ").ifEmpty { null },
        ticket.pickupPoint, ticket.pickupPointAddress, ticket.dropPoint, ticket.dropPointAddress, ticket.driverName
    ).forEach {
        // The lob and provider are joined as "lob - provider", such as "Auto - X"; the line is
        // dropped when the provider is null, even if lob is set. Weekday, date and time are joined
        // with ", ".
        RText(text = it, color = MaterialTheme.localColors.secondaryText, style = MaterialTheme.localTypography.subhead_r)
    }
    // The heading and rows appear only when there is at least one entry; the null check also lets
    // the loop below use the list directly.
    if (!ticket.fareBreakUp.isNullOrEmpty()) {
        RText(
            text = stringResource(id = R.string.fare_breakup),
            color = MaterialTheme.localColors.primaryText,
            style = MaterialTheme.localTypography.body_b
        )
        ticket.fareBreakUp.forEach {
            // Each line reads "title: code value" with no space between code and value; a missing
            // title leaves nothing before the colon.
            RText(
                text = "${it.title.orEmpty()}: ${CurrencyUtil.getCurrencyCode(context)}${CurrencyUtil.truncateTrailingZeroes(it.value ?: "")}",
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }
}

// The receipt row (a spinner while the download runs) and the need-help row, in one bordered card.
@Composable
private fun RideDetailsRows(state: State<OndcAutoTicketDetailsScreenState>, onNeedHelp: () -> Unit, dispatch: (Action) -> Unit) {
    // The two rows share one card with a 1dp divider-coloured border, clipped to the 16dp shape,
    // with 4dp of padding above and below.
    Column(
        modifier = Modifier
            .borderAndClip(1.dp, RColor.DIVIDER.color, MaterialTheme.localShapes.shape_16dp)
            .padding(vertical = 4.dp)
    ) {
        // While receiptDownloading is set, the row's action type becomes CUSTOM and the trailing
        // slot shows the spinner instead of the next arrow. Otherwise it has no trailing
        // composable.
        RListItem(
            properties = RowContentProperties(
                actionType = if (state.value.receiptDownloading) ActionType.CUSTOM else ActionType.NEXTACTION,
                rowImageType = RowImageType.ICON, titleStyle = ListTitleStyle.BOLD, isDividerEnable = true,
                isRowActionEnabled = true,
                trailingComposable = if (state.value.receiptDownloading) ComposableSingletonsRideDetailsScreenKt.`lambda-2` else null
            ),
            dataProperties = ListItemDataProperties(
                title = stringResource(id = R.string.download_invoice),
                iconType = RContentType.LOCAL_ID,
                iconSource = R.drawable.receipt_long
            ),
            onAction = RideDetailsReceiptAction(dispatch, state)
        )
        // This row sets no divider, and its tap handler gets both dispatch and onNeedHelp.
        RListItem(
            properties = RowContentProperties(
                actionType = ActionType.NEXTACTION, rowImageType = RowImageType.ICON,
                titleStyle = ListTitleStyle.BOLD, isRowActionEnabled = true
            ),
            dataProperties = ListItemDataProperties(
                title = stringResource(id = R.string.need_help),
                iconType = RContentType.LOCAL_ID,
                iconSource = R.drawable.self_help_icon
            ),
            onAction = RideDetailsNeedHelpAction(dispatch, onNeedHelp)
        )
    }
}
