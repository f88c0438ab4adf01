/*
 * Renders a bus's service policy section from a UI state: a loader while loading, and on success a
 * large titled card followed by a row for each policy that has items. ServicePolicyComponent casts
 * the success payload to ServiceNotes and hands it to PolicyListItem. PolicyListItem builds each
 * row's icon URL from the base URL, the policy id and a ".webp" suffix. PolicyUiItem draws the
 * icon, the title and a collapsible description. When a PDF path is present, it also adds a link
 * button that dispatches an OpenPdfDoc action with the base URL prepended.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.reviewCard.RExpandableText
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.helper.convertListItemsIntoStrings
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.ui.R

@Composable
fun ServicePolicyComponent(uiItem: GenericUIState, dispatch: (Action) -> Unit) {
    // Only Loading and Success draw anything; every other GenericUIState subtype falls through to
    // the empty else branch.
    when (uiItem) {
        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        is GenericUIState.Success<*> -> {
            // The cast is unchecked, so a Success carrying any payload other than ServiceNotes
            // throws ClassCastException during composition.
            val serviceNotes = uiItem.successData as VehicleDetailV2Response.ServiceNotes
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                RTitleCard(
                    contentProperties = TitleContentProperties(
                        title = TextDesignProperties(titleType = TitleStyle.LARGE)
                    ),
                    dataProperties = RTitleDataProperties(AppUtils.getStringResource(R.string.other_policies_txt))
                )
                // Everything PolicyListItem emits lands in this column, so the 4dp gap separates
                // policy rows and PDF buttons, while the outer 16dp gap separates the title card
                // from the list.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    PolicyListItem(serviceNotes, dispatch)
                }
            }
        }

        else -> {}
    }
}




@Composable
fun PolicyListItem(serviceNotes: VehicleDetailV2Response.ServiceNotes,dispatch: (Action) -> Unit ) {
    // Policies with an empty items list are skipped entirely, so neither their title, icon nor PDF
    // link appears.
    serviceNotes.policies.forEach { policy ->
        if (policy.items.isNotEmpty()) {
            // The items are flattened into one description string, and the icon URL is plain
            // concatenation: a base of "cdn/" and an id of "p1" give "cdn/p1.webp".
            PolicyUiItem(
                policy.policyTitle, convertListItemsIntoStrings(
                    policy.items
                ),
                serviceNotes.baseUrl + policy.policyId + ".webp", policy.pdfUrl, serviceNotes.baseUrl, dispatch
            )
        }

    }

}


/**
 * A null title, description or image omits just that piece, and a null or empty pdfUrl omits the
 * button.
 */
@Composable
fun PolicyUiItem(
    title: String? = "",
    description: String? = null,
    imageUrl: Any? = null,
    pdfUrl: String? = null,
    serviceBaseUrl: String?,
    dispatch: (Action) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,

        ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The URL is passed as RContent's source with a placeholder drawable attached, and the
            // icon is fixed at 24dp and tinted with the primary text colour.
            imageUrl?.let {
                RImageView(
                    imageModel = RContent(
                        type = RContentType.IMAGE_URL,
                        source = imageUrl,
                        placeHolderDrawable = R.drawable.default_amenities_icon,
                        scaleType = ContentScale.Fit
                    ),
                    modifier = Modifier.size(24.dp),
                    scale = ContentScale.Fit,
                    color = RColor.PRIMARYTEXT.color
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,

                ) {
                title?.let {
                    // Titles are limited to a single line.
                    RText(
                        text = title,
                        style = MaterialTheme.getLocalTypography().body_b,
                        maxLines = 1,
                    )
                }
                description?.let {
                    // The description collapses to three lines, and the expand label is the
                    // localized read-more text prefixed with "... ".
                    RExpandableText(
                        text = description,
                        minimizedMaxLines = 3,
                        textColor = RColor.SECONDARYTEXT.color,
                        expandText = stringResource(id = R.string.read_more_text)
                            .let { readMore -> "... $readMore" },
                        expandTextColor = RColor.SECONDARYTEXT.color,
                        expandTextStyle = MaterialTheme.getLocalTypography().subhead_b
                    )
                }
            }
        }
    }
    // The button is emitted after the outer Column rather than inside it, so it becomes a sibling
    // in the caller's layout.
    if (!pdfUrl.isNullOrEmpty()) {
        val readFullPolicyDocTxt = stringResource(id = R.string.read_full_policy_doc_txt)
        val typographyStyle = MaterialTheme.getLocalTypography().subhead_b
        // The click handler concatenates serviceBaseUrl and pdfUrl without a separator, so "base/"
        // plus "doc.pdf" dispatches "base/doc.pdf".
        RTextButton(
            buttonText = readFullPolicyDocTxt,
            style = typographyStyle,
            color = RColor.LINK,
            modifier = Modifier.padding(start = 28.dp),
            onClick = {
                dispatch(SeatLayoutDetailsNavigateAction.OpenPdfDoc(serviceBaseUrl+pdfUrl))
        }
        )
    }
}

/**
 * The preview body is empty, so it renders nothing.
 */
@Composable
@Preview
fun samplePreview() {
}
