/*
 * Builds the journey summary header on the payment screen from plain strings with Compose. The
 * header has a review-booking title row with a trailing details action, a source-to-destination
 * line, one or two date rows, and an optional add-ons line. A separate bus-pass tag is also
 * defined here. JourneySummaryHeaderComponent pads and delegates to
 * JourneySummaryHeaderComponentItem. That item picks the layover or plain route line, then the
 * round-trip or one-way date view. Date rows are made by joining text fragments; the helper
 * functions return an empty string for missing parts. None of these composables remember any
 * state.
 */
package com.lorralin.feature.payment.countryscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import androidx.compose.material3.MaterialTheme

/**
 * Preview of a round trip with a layover. No onwardDuration is passed, so PaymentReturnTripView
 * takes the ReturnTripTypeTwo branch and shows both dates in one row. The trailing empty lambda
 * fills onViewAllClicked.
 */
@Preview
@Composable
private fun JourneySummaryHeaderComponentPreview() {
    Column(
        modifier = Modifier
            .background(RColor.COMPONENT.color)
    ) {
        JourneySummaryHeaderComponentItem(
            addonsCount = "3",
            sourceCityName = "Source",
            destinationCityName = "Destination",
            onwardDateOfJourney = "05 Mar",
            onwardBoardingPointTime = "18:45",
            returnDateOfJourney = "06 Mar",
            returnBoardingPointTime = "18:45",
            headerSubString = "2 Seats · " +
                    "Aerobusfasdf sdfsdfsdfasdfsa dfsdfsaf adfsadfsadfasdfsdfsdfasfs ",
            isRoundTripBooking = true,
            onwardTravelsName = "AirINDiA",
            returnTravelsName = "Airbus",
            hasLayover = true
        ) {}
        BusPassTagItemPreview()
    }

}

/**
 * Passes onwardDuration, so this preview renders ReturnTripTypeOne. Its first row reads "23 May,
 * 2023 · 12:40 PM · 2h 20m".
 */
@Preview
@Composable
private fun PaymentReturnTripViewPreview() {
    Column(modifier = Modifier.background(RColor.COMPONENT.color)) {
        PaymentReturnTripView(
            onwardDateOfJourney = "23 May, 2023",
            onwardBoardingPointTime = "12:40 PM",
            returnDateOfJourney = "24 May",
            returnBoardingPointTime = "15:50 Pm",
            onwardDuration = "2h 20m",
            returnDuration = "2h"
        )

    }
}

/**
 * Shows two stacked rows, onward with a right arrow and return with a left arrow. Each row joins
 * the date, the " · time" suffix and the " · duration" suffix. For example, "24 May" with "15:50
 * Pm" and "2h" gives "24 May · 15:50 Pm · 2h". A missing or empty time drops only its own part of
 * the text.
 */
@Composable
private fun ReturnTripTypeOne(
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String?,
    returnDateOfJourney: String?,
    returnBoardingPointTime: String?,
    onwardDuration: String? = null,
    returnDuration: String? = null
) {
    Column(verticalArrangement = Arrangement.Center) {
        DateOfJourneyView(
            "$onwardDateOfJourney${getBoardingTimeString(onwardBoardingPointTime)}${
                getDurationBasedString(
                    onwardDuration
                )
            }",
            R.drawable.arrow_circle_right
        )
        DateOfJourneyView(
            "$returnDateOfJourney${getBoardingTimeString(returnBoardingPointTime)}${
                getDurationBasedString(
                    returnDuration
                )
            }",
            R.drawable.arrow_circle_left
        )
    }
}

/**
 * Shows both dates on one centred row, separated by an 8dp dot icon in tertiary text colour with
 * 8dp gaps on each side. Only the dates are rendered.
 */
@Composable
private fun ReturnTripTypeTwo(
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String?,
    returnDateOfJourney: String?,
    returnBoardingPointTime: String?
) {
    Row(
        horizontalArrangement = Arrangement.Center,
    ) {
        DateOfJourneyView(
            onwardDateOfJourney,
            R.drawable.arrow_circle_right
        )
        Spacer(modifier = Modifier.size(8.dp))
        RIcon(
            painter = painterResource(com.belvalix.rubi.crystals.R.drawable.dot),
            color = RColor.TERTIARYTEXT,
            contentDescription = "",
            modifier = Modifier
                .size(8.dp)
                .align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.size(8.dp))
        DateOfJourneyView(
            returnDateOfJourney.toString(),
            R.drawable.arrow_circle_left
        )
    }
}

/**
 * Shows two stacked rows, each holding a date joined to an operator name with " · ", for example
 * "05 Mar · Airbus".
 */
@Composable
private fun ReturnTripTypeThree(
    onwardTravelsName: String,
    returnTravelsName: String,
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String,
    returnDateOfJourney: String,
    returnBoardingPointTime: String
) {
    Column(verticalArrangement = Arrangement.Center) {
        DateOfJourneyView(
            "$onwardDateOfJourney · ${onwardTravelsName}",
            R.drawable.arrow_circle_right
        )
        DateOfJourneyView(
            "$returnDateOfJourney · ${returnTravelsName}",
            R.drawable.arrow_circle_left
        )
    }
}

/**
 * With a layover, the route is drawn by LayoverView, which uses a fixed forward arrow, so
 * isRoundTrip has no effect in that case. Otherwise the route is one line of text with the arrow
 * from getDirectionIcon between the names, for example "Source ↔ Destination" for a round trip.
 */
@Composable
fun PaymentSourceDestinationView(
    sourceCity: String,
    destinationCity: String,
    isRoundTrip: Boolean = false,
    hasLayover: Boolean = false
) {
    if (hasLayover) {
        LayoverView(sourceCity = sourceCity, destinationCity = destinationCity)
    } else {
        RText(
            text = sourceCity + getDirectionIcon(isRoundTrip) + destinationCity,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
    }
}

@Preview
@Composable
private fun PaymentSourceDestinationViewPreview() {
    Box(Modifier.background(RColor.BACKGROUND.color)) {
        PaymentSourceDestinationView(sourceCity = "Source", destinationCity = "Destination")
    }
}

/**
 * A null leadingIcon leaves out both the 18dp icon and the 4dp spacer, so the text starts flush at
 * the left edge. The text is bold and clipped to a single line.
 */
@Composable
fun DateOfJourneyView(doj: String, @DrawableRes leadingIcon: Int?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        leadingIcon?.let {
            RIcon(
                painter = painterResource(id = it),
                contentDescription = "",
                color = RColor.SECONDARYTEXT,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.size(4.dp))
        }
        RText(
            text = doj,
            style = MaterialTheme.localTypography.subhead_b,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
    }
}

/**
 * Picks the layout only by whether onwardDuration is non-null. returnDuration and the boarding
 * times do not affect the choice.
 */
@Composable
fun PaymentReturnTripView(
    onwardTravelsName: String? = null,
    returnTravelsName: String? = null,
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String?,
    returnDateOfJourney: String?,
    returnBoardingPointTime: String?,
    onwardDuration: String? = null,
    returnDuration: String? = null
) {

    // An empty onwardDuration still counts as present here. getDurationBasedString then turns it
    // into a bare " · " suffix.
    return if (onwardDuration != null) {
        ReturnTripTypeOne(
            onwardDateOfJourney = onwardDateOfJourney,
            onwardBoardingPointTime = onwardBoardingPointTime,
            returnDateOfJourney = returnDateOfJourney,
            returnBoardingPointTime = returnBoardingPointTime,
            onwardDuration = onwardDuration,
            returnDuration = returnDuration
        )
    }
    else {
        ReturnTripTypeTwo(
            onwardDateOfJourney = onwardDateOfJourney,
            onwardBoardingPointTime = onwardBoardingPointTime,
            returnDateOfJourney = returnDateOfJourney,
            returnBoardingPointTime = returnBoardingPointTime
        )
    }
}

/**
 * Returns the time with a leading " · " so callers can append it straight after the date. For
 * example, "12:40 PM" becomes " · 12:40 PM". Null and empty both give "".
 */
private fun getBoardingTimeString(dateOfJourney: String?): String {
    return if (dateOfJourney.isNullOrEmpty()) "" else " · $dateOfJourney"
}

/**
 * Shows a single row with no leading icon. The date is followed by one space, then the time and
 * duration suffix built below.
 */
@Composable
fun PaymentOneWayTripView(
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String? = null,
    onwardDuration: String? = null
) {

    // The duration sits inside the let, so it appears only when a boarding time is non-null. For
    // example, "18:45" with "2h" gives "· 18:45 · 2h", and the row then reads "05 Mar · 18:45 ·
    // 2h". A null time gives "", and the duration is dropped as well.
    val journeyDateAndTime: String =
        onwardBoardingPointTime?.let { "· $it${getDurationBasedString(onwardDuration)}" } ?: ""
    Row(horizontalArrangement = Arrangement.Center) {
        DateOfJourneyView("$onwardDateOfJourney $journeyDateAndTime", null)
    }
}

/**
 * The title text always comes from the review_booking string resource, and subHeading is shown
 * under it. The default trailingText is looked up with stringResource, so the default must be
 * evaluated during composition.
 */
@Composable
fun PaymentSummaryHeaderSection(
    subHeading: String? = null,
    trailingText: String? = stringResource(id = R.string.view_details_),
    onViewDetailClicked: () -> Unit
) {
    //title
    RTitle(
        properties = TitleContentProperties(
            backgroundColor = RColor.FULLWHITE,
            trailingText = trailingText,
            titleStyle = RTextDesignProperties(
                textMaxLine = TextLinePolicy.SINGLE_LINE,
                textType = RLocalTypography.subhead_m,
                textColor = RColor.SECONDARYTEXT
            ),
            trailingTextColor = RColor.LINK
        ),
        provider = object : ActionProvider {
            // The action's type is not checked, so any action the title reports runs
            // onViewDetailClicked.
            override fun performedAction(action: Action) {
                onViewDetailClicked.invoke()
            }
        },
        modifier = Modifier,
        dataProperties = RTitleDataProperties(
            AppUtils.getStringResource(R.string.review_booking),
            subHeading
        )
    )

}

@Preview
@Composable
private fun PaymentSummaryHeaderSectionPreview() {
    PaymentSummaryHeaderSection(
        subHeading = "3 Seats ",
        trailingText = "View Details",
        onViewDetailClicked = {}
    )
}

/**
 * Adds 16dp bottom padding around the item. Because this function's defaults are passed on
 * explicitly, they replace the item's own defaults. For example, onwardBoardingPointTime arrives
 * as null rather than "".
 */
@Composable
fun JourneySummaryHeaderComponent(
    addonsCount: String? = null,
    sourceCityName: String,
    destinationCityName: String,
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String? = null,
    returnDateOfJourney: String? = "",
    returnBoardingPointTime: String? = "",
    headerSubString: String? = null,
    isRoundTripBooking: Boolean = false,
    onwardDuration: String? = null,
    returnDuration: String? = null,
    onwardTravelsName: String?,
    returnTravelsName: String? = null,
    hasLayover: Boolean = false,
    trailingText: String? = stringResource(id = R.string.view_details_),
    onViewAllClicked: () -> Unit
) {
    Column(Modifier.padding(bottom = 16.dp)) {
        // Arguments are passed by position and follow the item's parameter order, where the
        // durations come before isRoundTripBooking. Reordering either parameter list without
        // updating this call would pass values into the wrong parameters, and compatible types
        // would not cause a compile error.
        JourneySummaryHeaderComponentItem(
            addonsCount,
            sourceCityName,
            destinationCityName,
            onwardDateOfJourney,
            onwardBoardingPointTime,
            returnDateOfJourney,
            returnBoardingPointTime,
            headerSubString,
            onwardDuration,
            returnDuration,
            isRoundTripBooking,
            onwardTravelsName,
            returnTravelsName,
            hasLayover,
            trailingText,
            onViewAllClicked
        )
    }
}

/**
 * Emits the title section and a column as two siblings without its own container, so the caller's
 * layout decides how they stack. Both callers shown here use a Column.
 */
@Composable
fun JourneySummaryHeaderComponentItem(
    addonsCount: String? = null,
    sourceCityName: String,
    destinationCityName: String,
    onwardDateOfJourney: String,
    onwardBoardingPointTime: String? = "",
    returnDateOfJourney: String? = "",
    returnBoardingPointTime: String? = "",
    headerSubString: String? = null,
    onwardDuration: String? = null,
    returnDuration: String? = null,
    isRoundTripBooking: Boolean = false,
    onwardTravelsName: String?,
    returnTravelsName: String?,
    hasLayover: Boolean = false,
    trailingText: String? = stringResource(id = R.string.view_details_),
    onViewAllClicked: () -> Unit
) {
    // Placed outside the padded column, so the title row is not inset by the 16dp horizontal
    // padding.
    PaymentSummaryHeaderSection(headerSubString, trailingText, onViewAllClicked)
    Column(Modifier.padding(horizontal = 16.dp)) {
        PaymentSourceDestinationView(
            sourceCity = sourceCityName,
            destinationCity = destinationCityName,
            isRoundTrip = isRoundTripBooking,
            hasLayover = hasLayover
        )
        // isRoundTripBooking chooses both this branch and the ↔ arrow above, so the two always
        // agree.
        if (isRoundTripBooking) {
            PaymentReturnTripView(
                onwardTravelsName = onwardTravelsName,
                returnTravelsName = returnTravelsName,
                onwardDateOfJourney = onwardDateOfJourney,
                onwardBoardingPointTime = onwardBoardingPointTime,
                returnDateOfJourney = returnDateOfJourney,
                returnBoardingPointTime = returnBoardingPointTime,
                onwardDuration = onwardDuration,
                returnDuration = returnDuration
            )
        } else {
            PaymentOneWayTripView(
                onwardDateOfJourney,
                onwardBoardingPointTime, onwardDuration
            )
        }
        // Only a non-null count adds the line, which is formatted into the add_ons_selected string
        // in alert colour. An empty string still shows the line.
        addonsCount?.let {
            RText(
                text = stringResource(id = R.string.add_ons_selected, addonsCount),
                color = RColor.ALERT.color,
                style = MaterialTheme.localTypography.subhead_m,
                maxLines = TextLinePolicy.SINGLE_LINE.value
            )
        }
    }

}

/**
 * Renders nothing when numberOfRides is null. Otherwise it shows a full-width tag with a bus-pass
 * icon, inset 16dp at the sides and 8dp at the top. The text formats stringId with the ride count
 * and validDays, using 0 when validDays is null.
 */
@Composable
fun BusPassTagItem(numberOfRides: String?, validDays: Int?, @StringRes stringId: Int) {
    if (numberOfRides != null) {
        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
        ) {
            RTag(
                modifier = Modifier
                    .fillMaxWidth(),
                dataProperties = RTagDataProperties(
                    tag = stringResource(stringId, numberOfRides, validDays ?: 0),
                    leadingContent = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.ic_bus_pass_tag_item
                    )
                ),
                tagDesignProperties = RTagDesignProperties(
                    tagTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.footnote_m
                    )
                ),
                rTagColors = RTagDefaults.tagColors(backgroundColor = RColor.INFOSURFACE),
            )
        }

    }
}

@Preview
@Composable
private fun BusPassTagItemPreview() {
    // Formats bus_pass_added_info with "30" rides and 40 days.
    BusPassTagItem("30", 40, R.string.bus_pass_added_info)

}

/**
 * The spaces around each arrow let callers concatenate it directly between city names, for example
 * "Source → Destination".
 */
fun getDirectionIcon(isRoundTrip: Boolean): String {
    return if (isRoundTrip) " ↔ " else " → "
}

/**
 * Draws the route in one centred row: source name, a 12dp by 1.5dp rounded rule, a 16dp layover
 * icon, a forward arrow tinted in the subtle outline colour, then the destination name.
 */
@Composable
private fun LayoverView(sourceCity: String, destinationCity: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RText(
            text = sourceCity,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
        // short line between the source city and the layover icon
        Spacer(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_12dp)
                .padding(start = 4.dp, end = 2.dp)
                .background(RColor.OUTLINESUBTLE.color)
                .width(12.dp)
                .height(1.5.dp)
        )
        // The layover icon is drawn at a fixed 16dp so it matches the height of the line of text.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_layover_icon
            ), modifier = Modifier.size(16.dp)
        )
        // The arrow gets 2dp of padding before it and 4dp after, balancing the 4dp and 2dp padding
        // on the rule.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.arrow_forward_layover,
                tint = RColor.OUTLINESUBTLE
            ),
            modifier = Modifier.padding(start = 2.dp, end = 4.dp),
            color = RColor.OUTLINESUBTLE.color
        )
        RText(
            text = destinationCity,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
    }
}

/**
 * Unlike getBoardingTimeString, this treats only null as missing. "" becomes " · " and "2h"
 * becomes " · 2h".
 */
private fun getDurationBasedString(text: String?): String {
    return text?.let {
        " · $it"
    } ?: ""
}
