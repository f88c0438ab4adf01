/*
 * Renders a bus's amenities section in Compose from a generic UI state: a loader while loading,
 * and on success a title with the amenity count, up to five amenity rows, and a link button to the
 * full list when more than five exist. AmenitiesViewComponent casts the success data to a list of
 * amenities and hands it to AmenitiesListComponent. That function truncates the list, reads the
 * icon base URL from the in-memory URL config and builds each row through AmenitiesUiItem. Tapping
 * the button dispatches a navigation action that carries the whole list.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

/**
 * Builds one row whose title is the amenity's value. Icon type and icon source test the same
 * condition so they always agree: with a base URL set, an amenity with id 12 loads
 * "<base>/12.png".
 */
@Composable
fun AmenitiesUiItem(
    Item: Amenities,
    iconBaseUrl: String?,
) {
    RListItem(
        properties = RowItemDefaults.contentDefaults().copy(
            rowImageType = RowImageType.ICON,
            tint = RColor.PRIMARYTEXT,
            isTitleUnderlined = true,
        ),
        rowType = RowType.SINGLE_INFO,
        onAction = null,
        dataProperties = ListItemDataProperties(
            title = Item.value,
            iconType = if (iconBaseUrl.isNullOrEmpty())
                RContentType.LOCAL_ID
            else
                RContentType.IMAGE_URL,
            // Falls back to the bundled bus icon when no icon base URL is configured
            iconSource = if (iconBaseUrl.isNullOrEmpty())
                R.drawable.rubi_ic_bus_icon
            else
                "$iconBaseUrl/${Item.id}.png",
            description = null,
        )
    )
}

@Composable
fun AmenitiesViewComponent(
    uiState: GenericUIState,
    dispatch: (Action) -> Unit
) {
    // Only Success and Loading draw anything, so any other state leaves this section empty.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // A null payload, or one that is not a List, renders nothing. Because generics are
            // erased, the cast checks only that the payload is a List, not the type of its
            // elements.
            uiState.successData?.let {
                val list = it as? List<Amenities>
                list?.let {
                    // Holds the full list size, not the number of rows shown, and is used by both
                    // the title and the button.
                    val count = it.size.toString()
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The title becomes an empty string when no application context is
                        // available.
                        RTitleCard(
                            dataProperties = RTitleDataProperties(
                                title = AppUtils.appContext?.getString(
                                    R.string.amenities_value_txt,
                                    count
                                ) ?: ""
                            ),
                            contentProperties = TitleContentProperties(
                                title = TextDesignProperties(
                                    titleType = TitleStyle.LARGE
                                )
                            )
                        )
                        Spacer(Modifier.height(16.dp))

                        // Shows at most the first five amenities, or fewer if the list is shorter.
                        AmenitiesListComponent(it, 5)
                        Spacer(Modifier.height(12.dp))
                        // The button appears only when some items are hidden. For example, 8
                        // amenities give 5 rows plus a button labelled with 8, while 5 or fewer
                        // give no button. The action carries the untruncated list.
                        if (it.count() > 5) {
                            RTextButton(
                                modifier = Modifier.padding(bottom = 8.dp),
                                style = MaterialTheme.localTypography.subhead_b,
                                color = RColor.LINK,
                                buttonText = AppUtils.appContext?.getString(
                                    R.string.view_all_amenities_txt, count
                                ) ?: "",
                                onClick = {
                                    dispatch(SeatLayoutDetailsNavigateAction.OpenAmenitiesScreen(it))
                                }
                            )
                        }
                    }
                }

            }
        }

        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        else -> {}
    }
}

@Preview
@Composable
fun SamplePreview() {
}

/**
 * Renders the first size amenities in order. The size must be non-negative, because take throws
 * IllegalArgumentException for a negative count.
 */
@Composable
fun AmenitiesListComponent(amenities: List<Amenities>, size: Int) {
    // Reads the base URL once per composition and shares it across all rows, so every icon uses
    // the same source rule.
    val url = MemCache.getURLConfig().amenitiesIconBaseUrl
    amenities.take(size).forEach { item ->
        AmenitiesUiItem(item, url)
    }
}
