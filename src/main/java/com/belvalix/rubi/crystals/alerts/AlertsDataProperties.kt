/*
 * Content of one alert: a required title, plus an optional leading icon, optional action label and
 * a dismiss flag, which is off by default.
 */
package com.belvalix.rubi.crystals.alerts

import com.belvalix.rubi.crystals.imageview.RContent

data class AlertsDataProperties(val title: String,
                                val leadingIcon: RContent? = null,
                                val actionText: String? = null,
                                val isDismissible: Boolean = false)
