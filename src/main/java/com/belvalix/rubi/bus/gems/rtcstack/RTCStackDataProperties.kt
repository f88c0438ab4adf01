package com.belvalix.rubi.bus.gems.rtcstack

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
* A data class to hold various properties related to the RTC stack component.
*
* @property rtcId An ID for the component.
* @property rtcName A String value that serves as the name of the component.
* @property numberOfBuses A string message for displaying the number of buses.
* @property busType The type of bus.
* @property price A string displaying the price of the ticket.
* @property rtcInfoContent A string value of text to display additional information.
* @property discountString An optional string value for displaying discount information.
* @property discountIcon An optional icon value for displaying with the discount information.
* @property rtcLogo A string for the logo to display.
* @property infoStyle An optional value for changing the style of information text.
* @property infoColor An optional color value for changing the color of information text.
*/
@Stable
data class RTCStackDataProperties(
    val rtcId: Any,
    val rtcName: String,
    val numberOfBuses: String? = null,
    val busType: String? = null,
    val price: String? = null,
    val rtcInfoContent: String? = null,
    val discountString: String? = null,
    val discountIcon: Int? = null,
    val rtcLogo: String? = null,
    val infoStyle: TextStyle? = null,
    val infoColor: Color? = null,
)
