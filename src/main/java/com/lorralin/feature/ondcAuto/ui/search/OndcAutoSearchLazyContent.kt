/*
 * Adds the rows of the auto search screen to a lazy list, choosing them from the search state held
 * in startingSuggestions. When the location search response carries predictions, each prediction
 * becomes a two-line row. The header comes first only while cityName is true and currentLocation1
 * is not the literal "Current Location". Without predictions, the header always comes first,
 * followed by the recent destinations, and taps on those are passed back through
 * updateSuggestions. A footer follows in every case except when the predictions list is present
 * but empty.
 */
package com.lorralin.feature.ondcAuto.ui.search

import android.app.Activity
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import kotlinx.coroutines.CoroutineScope

/**
 * Builds list content only and draws nothing directly; each item or items call adds entries that
 * the enclosing lazy list composes as they come into view.
 */
internal fun LazyListScope.ondcAutoSearchLazyContent(
    cityName: MutableState<Boolean>,
    currentLocation: State<String?>,
    currentLocation1: MutableState<String>,
    updateCurrentLoc: (OndcAutoSearchContractEvent) -> Unit,
    keyword: String,
    onCLoseIconTap: () -> Unit,
    context: Activity,
    coroutineScope: CoroutineScope,
    geocoder: Geocoder,
    location: MutableState<String>,
    updateSuggestions: (OndcAutoSearchContractEvent, RecentSearchData?, String?) -> Unit,
    startingSuggestions: State<OndcAutoSearchContractState>,
    MAX_LINE_SIZE: Int,
    MAX_DESC_LINE_SIZE: Int,
    currentLocationName: State<String?>,
    latitude: Double,
    longitude: Double,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    // A null response or null predictions selects the recent-destination branch, while a non-null
    // but empty predictions list still takes the prediction branch and adds no rows.
    val predictions = startingSuggestions.value.locationSearchResponse?.predictions
    if (predictions != null) {
        // The comparison is exact and case sensitive, so the header is skipped only when
        // currentLocation1 holds precisely "Current Location"; "current location" would still show
        // it.
        if (cityName.value && currentLocation1.value != "Current Location")
            item {
                ONDCAutoSearchHeaderContent(
                    updateCurrentLoc,
                    keyword,
                    onCLoseIconTap,
                    MAX_LINE_SIZE,
                    MAX_DESC_LINE_SIZE,
                    cityName,
                    currentLocation1,
                    startingSuggestions,
                    context,
                    coroutineScope,
                    geocoder,
                    location,
                    updateSuggestions
                )
            }

        // Each prediction becomes one row plus one divider, and the title is cut to a single line
        // with an ellipsis.
        items(predictions) { loc ->
            val finalAddr = loc.toString()
            // Title and description both come from the same toString() text, so the two lines of a
            // row show the same string.
            val updatedAddress = loc.toString()
            val subtitleText = updatedAddress
            val titleText = finalAddr
            RListItem(
                type = RowType.TWO_LINE_INFO,
                properties = RowContentProperties(
                    titleMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleOverFlow = TextOverflow.Ellipsis,
                    actionType = ActionType.CUSTOM,
                    contentAlignment = ContentAlignment.TOP,
                    isDividerEnable = false
                ),
                clickCallback = {},
                data = ListItemDataProperties(
                    title = titleText,
                    description = subtitleText
                )
            )

            // Dividers are turned off in the row properties, so this divider, inset 16 dp from the
            // start edge, is the only separator between rows.
            Divider(
                modifier = Modifier.padding(start = 16.dp),
                color = RColor.DIVIDER.getColor()
            )
        }
    } else {
        // In this branch the header is added unconditionally, ahead of any recent destinations.
        item {
            ONDCAutoSearchHeaderContent(
                updateCurrentLoc,
                keyword,
                onCLoseIconTap,
                MAX_LINE_SIZE,
                MAX_DESC_LINE_SIZE,
                cityName,
                currentLocation1,
                startingSuggestions,
                context,
                coroutineScope,
                geocoder,
                location,
                updateSuggestions
            )
        }

        val recentDestinationSuggestionsList = startingSuggestions.value.recentDestinationSuggestionsList
        // A null list adds nothing after the header, and an empty list likewise adds no rows.
        if (recentDestinationSuggestionsList != null) {
            items(recentDestinationSuggestionsList) { loc ->
                val trailingText by remember { mutableStateOf("") }
                // The part before the first comma is the title, the rest of the address the subtitle
                val arrayFormatted = loc.address.split(",")
                // For "12 Main St, Springfield, IL" the title is "12 Main St" and the subtitle
                // "Springfield, IL"; with no comma, split yields the whole address and
                // substringAfter returns it unchanged, so title and subtitle are both the full
                // address.
                val titleText = arrayFormatted[0].trim()
                val subTitle = loc.address.substringAfter(",").trim()

                // A tap sends the destination event with the tapped entry and its computed title,
                // so the receiver gets the short title without splitting the address again.
                RListItem(
                    type = RowType.TWO_LINE_INFO,
                    properties = RowContentProperties(
                        titleMaxLine = TextLinePolicy.SINGLE_LINE,
                        titleOverFlow = TextOverflow.Ellipsis,
                        actionType = ActionType.CUSTOM,
                        contentAlignment = ContentAlignment.TOP,
                        isDividerEnable = false
                    ),
                    data = ListItemDataProperties(
                        title = titleText,
                        description = subTitle,
                        actionText = trailingText
                    ),
                    clickCallback = {
                        updateSuggestions(
                            OndcAutoSearchContractEvent.OnClickEvent.DestinationLocationEvent,
                            loc,
                            titleText
                        )
                    }
                )
                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = RColor.DIVIDER.getColor()
                )
            }
        }
    }
    // Search returned no predictions
    when {
        // Only a present but empty predictions list lands here, adding an empty item in place of
        // the footer; null predictions give null rather than true and fall through to the footer.
        startingSuggestions.value.locationSearchResponse?.predictions?.isEmpty() == true ->
            item {
            }

        else -> {
            item {
                // The footer gets the coordinates, the current location state and the launcher,
                // whose input is an array of strings and whose result maps each string to a
                // Boolean.
                OndcAutoSearchFooterContent(
                    latitude,
                    longitude,
                    currentLocation,
                    context,
                    launcher,
                    updateSuggestions,
                    startingSuggestions
                )
            }

        }
    }
}
