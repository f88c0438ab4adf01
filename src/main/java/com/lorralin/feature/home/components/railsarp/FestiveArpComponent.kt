/*
 * Shows the festive rail widget and turns its view actions into analytics events and a callback.
 * The composable maps the home data into the widget's data and design properties, and missing
 * texts become empty strings. For a book-now tap or a calendar month tap, it first sends a
 * home-page event through sendFestiveArpEvent, then a separate analytics call, then calls onClick
 * with the GPS location string, in that order. Any other view action is ignored.
 */
package com.lorralin.feature.home.components.railsarp

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.rails.gem.arp.data.festive.CalenderDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpDesignProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.FestiveArpViewActions
import com.belvalix.rubi.rails.gem.arp.ui.festive.RailsFestiveArp
import com.lorralin.core.entities.home.CommonHomePageRailsData
import com.lorralin.core.utils.enums.ArpType
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.helpers.RailsRubiconPnrAnalytics

@Composable
fun FestiveArpComponent(
    modifier: Modifier,
    data: CommonHomePageRailsData,
    calenderDataProperties: List<CalenderDataProperties>,
    gpsLocation: String,
    position: Int,
    onClick: (String) -> Unit
) {
    // A null offer text becomes an empty string, so the widget still renders. body_b is passed to
    // the builder as the bold style.
    val styledText = CustomStyle.Builder()
        .setText(data.offerTxt ?: "")
        .setTextStyleBold(
            bold = MaterialTheme.localTypography.body_b
        ).build()
    val btnText = data.btnTxt ?: ""
    val updates = data.updates ?: ""

    RailsFestiveArp(
        modifier = modifier, dataProperties = FestiveArpDataProperties(
            styledText, calenderDataProperties, btnText, updates
        ), designProperties = FestiveArpDesignProperties(
            ImageVector.vectorResource(R.drawable.rubi_ic_train_icon)
        ), onClick = { viewAction ->
            when(viewAction) {
                is FestiveArpViewActions.TrainBookNowAction -> {
                    // -1 is never a valid list index, so the event records NA as the month for the
                    // book-now button.
                    sendFestiveArpEvent(calenderDataProperties = calenderDataProperties, position = position, itemPosition = -1)
                    RailsRubiconPnrAnalytics.onEventComHomeRailFestiveArpCtaClick(gpsLocation)
                    onClick(gpsLocation)
                }
                is FestiveArpViewActions.CalenderClickAction -> {
                    sendFestiveArpEvent(calenderDataProperties = calenderDataProperties, position = position, itemPosition = viewAction.itemPosition)
                    // The analytics call gets a one-based month number, so itemPosition 0 is
                    // reported as 1. sendFestiveArpEvent uses the zero-based index instead.
                    RailsRubiconPnrAnalytics.onEventComHomeRailFestiveArpMonthClick(gpsLocation, viewAction.itemPosition + 1)
                    onClick(gpsLocation)
                }
                else -> {}
            }
        }
    )
}

/**
 * Sends one COMMON_HOME card-click event with fixed strings and the rail lob. position is the
 * widget's place on the home page, and itemPosition picks a month from calenderDataProperties.
 */
fun sendFestiveArpEvent(calenderDataProperties: List<CalenderDataProperties>, position: Int, itemPosition: Int) {
    val blockId = ArpType.TYPE_4.value
    // getOrNull turns any out-of-range index, such as -1 or the list size, into NA, and a null
    // monthName also becomes NA. For example, itemPosition 2 takes the third month's name. That
    // name is sent in the dateOfJourney field.
    val locationClicked = calenderDataProperties.getOrNull(itemPosition)?.monthName ?: "NA"
    HomePageEventsRDL.onEventFestiveArp(
        eventName = "COMMON_HOME",
        eventDescription = "cardClicked",
        homeValue = "solviDor Festive Widget",
        type = blockId,
        source = "NA",
        destination = "NA",
        dateOfJourney = locationClicked,
        position = position,
        lob = "rail"
    )
}
