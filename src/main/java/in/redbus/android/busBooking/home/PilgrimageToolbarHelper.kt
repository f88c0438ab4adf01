/*
 * Wires the pilgrimage home's app bar to one HomeAppBarOffsetListener that reshapes the search
 * card as the bar scrolls. setUpHomeToolbar resets the offset and height fields and looks up the
 * card's containers, labels, dividers and spaces inside the app bar. It then registers the
 * listener, built from those views and their layout params. The fields are public vars of a
 * singleton object, so each setup overwrites what the previous one left for any reader.
 */
package `in`.redbus.android.busBooking.home

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import `in`.redbus.android.R

/**
 * Collapsing search toolbar of the pilgrimage home: the same search card as the bus home
 * (ToolbarHelper) without categories, seats or return date. The full heights are those of the bus
 * home: 42sdp for the date row, 12sdp for the spaces around the search button and 35sdp for the
 * button itself.
 */
object PilgrimageToolbarHelper {
    /**
     * Set back to 0 on every setup; no other line in this object writes it.
     */
    var lastVerticalOffset = 0
    var panelHeight = 0
    var bottomPanelHeight = 0
    var bottomLabelHeight = 0

    /**
     * Each call adds another listener, so calling this twice on the same app bar registers two
     * listeners.
     */
    fun setUpHomeToolbar(appBarLayout: AppBarLayout, resources: Resources) {
        lastVerticalOffset = 0
        // Read from resources, so the pixel values follow the device's density.
        panelHeight = resources.getDimensionPixelSize(R.dimen._42sdp)
        bottomPanelHeight = resources.getDimensionPixelSize(R.dimen._12sdp)
        bottomLabelHeight = resources.getDimensionPixelSize(R.dimen._35sdp)

        // Every id here must exist in the app bar's layout: findViewById returns null for a
        // missing id, and the chained findViewById calls below would then throw.
        val sourceContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.source_container)
        val destinationContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.destination_container)
        val dateContainer = appBarLayout.findViewById<ConstraintLayout>(R.id.date_container)
        val searchButton = appBarLayout.findViewById<TextView>(R.id.search_button)
        val topSpace = appBarLayout.findViewById<View>(R.id.top_space)
        val bottomSpace = appBarLayout.findViewById<View>(R.id.bottom_space)

        // Each layout params object is the instance its view holds, not a copy, and is passed
        // alongside that view.
        appBarLayout.addOnOffsetChangedListener(
            HomeAppBarOffsetListener(
                sourceContainer.findViewById(R.id.search_source_text),
                destinationContainer.findViewById(R.id.search_destination_text),
                dateContainer.findViewById(R.id.search_date_text),
                destinationContainer.layoutParams,
                destinationContainer,
                appBarLayout.findViewById(R.id.source_divider),
                destinationContainer.findViewById(R.id.search_destination_hint_text),
                destinationContainer.findViewById(R.id.search_destination_image),
                appBarLayout.findViewById(R.id.interchange_icon_container),
                appBarLayout.findViewById(R.id.interchange_icon),
                sourceContainer.findViewById<ImageView>(R.id.search_source_image),
                sourceContainer.findViewById<ImageView>(R.id.search_source_image_group),
                sourceContainer.findViewById(R.id.search_source_hint_text),
                dateContainer.layoutParams,
                dateContainer,
                appBarLayout.findViewById(R.id.destination_divider),
                dateContainer.findViewById(R.id.search_date_hint_text),
                dateContainer.findViewById(R.id.search_date_image),
                dateContainer.findViewById(R.id.search_tomorrow_text),
                dateContainer.findViewById(R.id.search_today_text),
                topSpace.layoutParams,
                topSpace,
                appBarLayout.findViewById(R.id.date_divider),
                searchButton,
                searchButton.layoutParams,
                appBarLayout.findViewById(R.id.search_icon),
                bottomSpace.layoutParams,
                bottomSpace
            )
        )
    }
}
