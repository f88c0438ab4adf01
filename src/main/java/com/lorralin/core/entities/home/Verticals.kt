/*
 * Lists the booking verticals, giving each one a string tag, an English display name and a string
 * resource for its localized label.
 */
package com.lorralin.core.entities.home

import androidx.annotation.StringRes
import com.lorralin.core.resource.R

/**
 * In every entry verticalTag equals the constant's own name, so Verticals.valueOf(tag) resolves a
 * tag. verticalName is fixed English text, while resId is the string that can be translated.
 */
enum class Verticals(val verticalTag: String, val verticalName: String,@StringRes val resId: Int) {
    COMMON(verticalTag = "COMMON", verticalName = "All", resId = R.string.all),
    BUS(verticalTag = "BUS", verticalName = "Bus", resId = R.string.bus),
    /**
     * The RYDE tag is labelled Cabs.
     */
    RYDE(verticalTag = "RYDE", verticalName = "Cabs", resId = R.string.cabs),
    RAILS(verticalTag = "RAILS", verticalName = "Train", resId = R.string.train),
    BUS_HIRE(verticalTag = "BUS_HIRE", verticalName = "Hire", resId = R.string.hire),
    FERRY(verticalTag = "FERRY", verticalName = "Ferry Tickets", resId = R.string.title_ferry),
    UNRESERVED(verticalTag = "UNRESERVED", verticalName = "Stage Carriage", resId = R.string.title_unreserveddynamicmodule),
    BUS_PASS(verticalTag = "BUS_PASS", verticalName = "Bus Pass", resId = R.string.bus_pass),
    AUTO(verticalTag = "AUTO", verticalName = "Auto Rides", resId = R.string.auto_rides),
    ACTIVITIES(verticalTag = "ACTIVITIES", verticalName = "Things to Do", resId = R.string.things_to_do),
    METRO(verticalTag = "METRO",verticalName = "Metro", resId = R.string.metro),
}
