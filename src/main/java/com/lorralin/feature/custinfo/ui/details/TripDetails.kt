/*
 * Draws a trip summary with a title set between two divider lines, an optional layover notice, and
 * a row that shows boarding time and place, a centre icon, and dropping time and place.
 * TripDetails takes every value from one BookingInfo and passes plain strings and flags down to
 * the smaller composables. One layover list decides both whether the notice appears and which
 * centre icon is drawn. When the time and place values are missing, the texts fall back through
 * other nullable values and finally to an empty string, so the texts are never hidden.
 */
package com.lorralin.feature.custinfo.ui.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.general.BookingInfo
import com.lorralin.feature.custinfo.R as CustinfoR

/**
 * A one-dp line in the divider colour, drawn at full width; the caller's modifier comes before the
 * size and background, so any padding passed in is left out of the coloured area.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Spacer(
        modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(RColor.DIVIDER.getColor())
    )
}

@Composable
fun TripDetails(title: String, data: BookingInfo) {
    // Keyed on the layover list, so a later data with different layovers is read again.
    val layovers = remember(data.connectingServicesData?.layoverData) {
        mutableStateOf(data.connectingServicesData?.layoverData)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OperatorNameView(title)
        // If the connecting data or its layover list is null, nothing is drawn here; an empty list
        // still reaches LayoverInfoView, which returns without drawing.
        layovers.value?.let { LayoverInfoView(it) }
        Spacer(Modifier.height(12.dp))
        // The IntrinsicSize.Min height lets the icon box's fillMaxHeight match the taller column,
        // so the icon stays vertically centred when a place name wraps to two lines.
        Row(
            Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top
        ) {
            BpDpInfoView(
                modifier = Modifier.weight(1f),
                dateTimeText = data.bpDateTimeText,
                boardingTime = data.boardingTime,
                srcBpName = data.srcBpName,
                srcName = data.srcName,
                displayBpName = data.displayBpName
            )
            // Any non-null list, even an empty one, swaps the arrow for the layover icon, while an
            // empty list leaves the notice above hidden.
            IconView(layovers.value != null)
            // The arguments here are positional: false right-aligns the dropping texts, and
            // dstName fills the srcName slot as the last place fallback.
            BpDpInfoView(
                false,
                Modifier.weight(1f),
                data.dpDateTimeText,
                data.droppingTime,
                data.srcDpName,
                data.dstName,
                data.displayDpName
            )
        }
    }
}

@Composable
fun BpDpInfoView(
    alignStart: Boolean = true,
    modifier: Modifier,

    dateTimeText: String?,
    boardingTime: String?,
    srcBpName: String?,
    srcName: String?,
    displayBpName: String?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trimmed dateTimeText wins whenever it is non-null, so a blank but non-null value
        // gives an empty line instead of falling back to boardingTime.
        RText(
            dateTimeText?.trim() ?: boardingTime ?: "",
            Modifier.fillMaxWidth(),
            style = MaterialTheme.localTypography.subhead_b,
            maxLines = 1,
            textAlign = if (alignStart) TextAlign.Start else TextAlign.End
        )
        // The order is display name, then stop name, then city name, then an empty string; for
        // example, a null displayBpName with srcBpName "Gate 3" shows "Gate 3".
        RText(
            displayBpName ?: srcBpName ?: srcName ?: "",
            Modifier.fillMaxWidth(),
            maxLines = 2,
            style = MaterialTheme.localTypography.subhead_r,
            textAlign = if (alignStart) TextAlign.Start else TextAlign.End
        )
    }
}

@Composable
fun IconView(showLayoverIcon: Boolean) {
    Box(Modifier.fillMaxHeight()) {
        // Horizontal padding is 8dp around the layover image but 20dp around the 16dp arrow.
        if (showLayoverIcon) {
            RImageView(
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = `in`.redbus.android.R.drawable.ic_layover_icon
                ),
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 8.dp)
            )

        } else {
            RIcon(
                Modifier
                    .align(Alignment.Center).padding(horizontal = 20.dp),
                painterResource(id = R.drawable.rubi_forward_arrow),
                16.dp,
                "forward arrow",
                RColor.OUTLINESUBTLE
            )
        }
    }
}

@Composable
fun LayoverInfoView(layovers: List<LayoverData>) {
    // Returning early means layovers[0] below is only read when the list has at least one entry.
    if (layovers.isEmpty()) return
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the first layover's hours and city fill the formatted string; any further entries
        // are not shown.
        RText(
            AppUtils.getStringResource(
                CustinfoR.string.layover_at,
                layovers[0].layoverHours.toString(),
                layovers[0].layoverCityName.toString()
            ),
            Modifier.align(Alignment.CenterHorizontally),
            RColor.ALERT.getColor(),
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 1,
        )
    }
}

@Composable
fun OperatorNameView(operatorName: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Both dividers have weight 1f and share the spare width equally, which keeps the title
        // centred; the 8dp padding keeps the lines off the text.
        Divider(Modifier.weight(1f).padding(end = 8.dp))
        RText(
            operatorName,
            style = MaterialTheme.localTypography.footnote_r,
            maxLines = 1,
            color = RColor.SECONDARYTEXT.getColor()
        )
        Divider(Modifier.weight(1f).padding(start = 8.dp))
    }
}
