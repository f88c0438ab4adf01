/*
 * Renders one profile section from a generic UI state. While loading it shows a placeholder; on
 * success it shows a large title followed by one list row per section item. ProfileSectionView
 * casts the success payload and passes SectionView a click callback. SectionView builds each row
 * through CreateListItemView, which routes row actions back to that callback. A click dispatches a
 * navigation action and an analytics action, plus one extra analytics action for two specific item
 * ids.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.states.ProfileDetailSection
import com.lorralin.profile.myAccount.ui.ProfileSectionLoader

@Composable
internal fun ProfileSectionView(
    uiState: GenericUIState,
    dispatch: (Action) -> Unit,
) {
    // Error and any other state render nothing, so the section is left out rather than showing an
    // error.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // The cast assumes every Success payload here is a ProfileDetailSection; any other
            // payload type throws ClassCastException during composition.
            val profileSection = uiState.successData as ProfileDetailSection
            // Dispatch order per click is navigation by id first, then the generic item-click
            // analytic with the section title and item name, then any id-specific analytic below.
            SectionView(profileSection, onItemClicked = { id: Int, name: String ->
                dispatch(ProfileNavigationActions.OpenScreenBasedOnId(id))
                dispatch(
                    ProfileAnalyticActions.SectionItemClickAnalytic(
                        profileSection.sectionTitle,
                        name
                    )
                )
                if (id == 23) {
                    dispatch(ProfileAnalyticActions.WomenSectionClickedAnalytic)
                }
                if (id == 15) {
                    dispatch(ProfileAnalyticActions.RateAppDisplayed)
                }
            })
        }

        is GenericUIState.Error<*> -> {}
        is GenericUIState.Loading -> ProfileSectionLoader()
        else -> {}
    }

}

@Composable
private fun SectionView(
    section: ProfileDetailSection,
    onItemClicked: (id: Int, name: String) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
    ) {
        TitleView(section.sectionTitle)

        // Rows keep the order of sectionItems; an empty list leaves only the title.
        section.sectionItems.forEach { item ->
            CreateListItemView(
                id = item.id,
                title = item.name,
                meta = item.meta,
                disableAction = item.disableAction,
                iconUrl = item.iconUrl,
                onItemClick = { onItemClicked(item.id, item.name) },
            )
        }
    }
}

@Composable
fun TitleView(title: String) {
    val titleDataProperties = RTitleDataProperties(
        title = title
    )

    RTitle(
        properties = TitleContentProperties(
            title = TextDesignProperties(titleType = TitleStyle.LARGE)
        ),
        dataProperties = titleDataProperties
    )
}

/**
 * Builds one row: meta becomes the row description (absent when null) and iconUrl is loaded as a
 * URL icon. disableAction controls both the trailing indicator and whether the row reacts to taps.
 */
@Composable
fun CreateListItemView(
    id: Int,
    title: String,
    meta: String? = null,
    disableAction: Boolean,
    iconUrl: String,
    onItemClick: () -> Unit
) {
    val titleProperties = ListItemDataProperties(
        title = title,
        description = meta,
        iconType = RContentType.ICON_URL,
        iconSource = iconUrl
    )
    // Disabled items show no trailing action indicator; enabled ones show the next-action
    // indicator.
    val nextActionEnabled = if (disableAction) ActionType.NONE else ActionType.NEXTACTION
    val contentProperties = RowContentProperties(
        titleMaxLine = TextLinePolicy.TWO_LINES,
        actionType = nextActionEnabled,
        rowActionTint = RColor.UNSPECIFIED,
        rowImageType = RowImageType.ICON,
        isDividerEnable = true,
        contentAlignment = ContentAlignment.CENTER,
    )

    // Disabled items get no action handler, so they are not clickable.
    val onAction: ((ListItemAction) -> Unit)? =
        if (disableAction) { null } else {
            // Keyed on onItemClick, so the handler lambda is rebuilt only when a different
            // callback instance is passed in.
            remember(onItemClick) {
                {
                    // A tap on the row and a tap on its trailing action both lead to the same
                    // onItemClick; any other ListItemAction is ignored.
                    if (it is ListItemAction.ItemClicked || it is ListItemAction.actionClicked) {
                        onItemClick()
                    }
                }
            }
        }
    RListItem(
        properties = contentProperties,
        dataProperties = titleProperties,
        onAction = onAction
    )
}
