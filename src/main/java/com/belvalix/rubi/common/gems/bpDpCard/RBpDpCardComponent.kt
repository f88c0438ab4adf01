/*
 * Draws a boarding or dropping point card as one vertical Column: a header title, an optional
 * divider, an info container, an optional feedback form, a tracking footer and an optional
 * feedback section, in that fixed order. BpDpCardDesignProperties flags decide which optional
 * parts appear and whether the column gets card styling. BpDpCardDataProperties supplies the text,
 * images and button data for each part. The one actions callback is handed to every interactive
 * child, so all user events come back to the caller as BpDpActions values. A private preview fills
 * in sample data, turns on every optional section and shows a toast for each action.
 */
package com.belvalix.rubi.common.gems.bpDpCard

import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bpDpCard.components.BpDpFeedBackFormComponent
import com.belvalix.rubi.common.gems.bpDpCard.components.FeedbackComponent
import com.belvalix.rubi.common.gems.bpDpCard.components.InfoContainerComponent
import com.belvalix.rubi.common.gems.bpDpCard.components.TrackingFooterComponent
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Preview with sample data that sets isFeedbackSectionAvailable, is360ImageViewAvailable and
 * isBpFeedbackFormAvailable to true, while showAsCard and showDivider keep their default of true,
 * so every section of the card is drawn.
 */
@Preview
@Composable
private fun BpDpCardComponent() {
    // The context is read here during composition because the action lambda below runs later, on
    // click, where LocalContext cannot be read.
    val context = LocalContext.current
    val feedback = BpDpCardDataProperties.FeedbackSectionData(
        title = "Help us improve",
        subTitle = "Were you able to locate the boarding point?",
        primaryBtnText = "YES",
        secondaryBtnText = "NO"
    )
    // The trailing lambda is the actions callback that the card passes down to its children.
    RBpDpCardComponent(
        BpDpCardDataProperties(
            headerTitle = "Boarding point details",
            bodyTitle = "17:13 \u00b7 Sun, 18 Jan",
            bodySubTitle = "Madiwala, Bangalore",
            tagMsg = "Near Hyderabad Biryani House Shamshabad, Bavarchi Hotel",
            imageList = listOf(
                GalleryData.GalleryItem(
                    thumbUrl = "https://gallery.example/4x3/0974022f6664677da1645ca5b5a96ffb2b35eb3832fbbb21e59da5c0503df2da.jpeg",
                    detailUrl = "https://gallery.example/thumb/14396358011642e97640997136cf87ec373d7ced31c240b96d453f4c63078ffe.jpeg"
                ),
                GalleryData.GalleryItem(
                    thumbUrl = "https://gallery.example/4x3/0974022f6664677da1645ca5b5a96ffb2b35eb3832fbbb21e59da5c0503df2da.jpeg",
                    detailUrl = "https://gallery.example/thumb/14396358011642e97640997136cf87ec373d7ced31c240b96d453f4c63078ffe.jpeg"
                ),
                GalleryData.GalleryItem(
                    thumbUrl = "https://gallery.example/4x3/0974022f6664677da1645ca5b5a96ffb2b35eb3832fbbb21e59da5c0503df2da.jpeg",
                    detailUrl = "https://gallery.example/thumb/14396358011642e97640997136cf87ec373d7ced31c240b96d453f4c63078ffe.jpeg"
                ),
                GalleryData.GalleryItem(
                    thumbUrl = "https://gallery.example/4x3/0974022f6664677da1645ca5b5a96ffb2b35eb3832fbbb21e59da5c0503df2da.jpeg",
                    detailUrl = "https://gallery.example/thumb/14396358011642e97640997136cf87ec373d7ced31c240b96d453f4c63078ffe.jpeg"
                ),
                GalleryData.GalleryItem(
                    thumbUrl = "https://gallery.example/4x3/0974022f6664677da1645ca5b5a96ffb2b35eb3832fbbb21e59da5c0503df2da.jpeg",
                    detailUrl = "https://gallery.example/thumb/14396358011642e97640997136cf87ec373d7ced31c240b96d453f4c63078ffe.jpeg"
                )
            ),
            primaryBtn = BpDpCardDataProperties.BtnData(
                btnText = "Directions",
                btnIcon = ImageVector.vectorResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_discount_tag)
            ),
            secondaryBtn = BpDpCardDataProperties.BtnData(
                btnText = "Bus Operator",
                btnIcon = ImageVector.vectorResource(id = com.belvalix.rubi.ions.R.drawable.rubi_closed_star_icon)
            ),
            feedbackSectionData = feedback,
            view360ImageThumbnail = RContent(
                type = RContentType.LOCAL_ID,
                source = com.belvalix.rubi.ions.R.drawable.rubi_closed_star_icon
            ),
            bpFeedbackFormData = BpDpCardDataProperties.BpFeedbackFormData(
                image = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.belvalix.rubi.crystals.R.drawable.ic_sad_face
                ),
                title = "Tell us more about the boarding point"
            )
        ),
        BpDpCardDesignProperties(
            isFeedbackSectionAvailable = true,
            is360ImageViewAvailable = true,
            isBpFeedbackFormAvailable = true
        )
    ) {
        // Each branch compares the action with ==, so an action value that none of these branches
        // lists matches nothing and shows no toast.
        if (it == BpDpActions.PrimaryActionClicked) {
            Toast.makeText(context, "VIEW DIRECTION CLICKED", Toast.LENGTH_LONG).show()
        } else if (it == BpDpActions.SecondaryActionClicked) {
            Toast.makeText(context, "BUS OPERATOR CLICKED", Toast.LENGTH_LONG).show()
        } else if (it == BpDpActions.FeedbackPrimaryActionClicked) {
            Toast.makeText(context, "YES CLICKED", Toast.LENGTH_LONG).show()
        } else if (it == BpDpActions.FeedbackSecondaryActionClicked) {
            Toast.makeText(context, "NO CLICKED", Toast.LENGTH_LONG).show()
        } else if (it == BpDpActions.ImageSectionActionClicked) {
            Toast.makeText(context, "IMAGES SECTION CLICKED", Toast.LENGTH_LONG).show()
        } else if (it == BpDpActions.View360ImageActionClicked) {
            Toast.makeText(context, "360 IMAGE VIEW CLICKED", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Public entry point: the data object gives content, the design object gives layout switches, and
 * actions gets every event raised by the children; the children's order in the Column is fixed and
 * does not depend on the flags.
 */
@Composable
fun RBpDpCardComponent(
    bpDpCardDataProperties: BpDpCardDataProperties,
    bpDpCardDesignProperties: BpDpCardDesignProperties,
    actions: (BpDpActions) -> Unit
) {
    // remember keeps one interaction source across recompositions, so cardBaseContainer gets the
    // same instance each time instead of a new one on every recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Modifier.then adds either the card chain or an empty Modifier, so with showAsCard false the
    // column has no card container, no background and no size animation.
    Column(
        modifier = Modifier.then(
            if (bpDpCardDesignProperties.showAsCard) {
                // The order is container, then background, then animateContentSize with a 500 ms
                // tween, so changes in the children's total height animate over half a second.
                Modifier
                    .cardBaseContainer(interactionSource = interactionSource)
                    .cardBackground()
                    .animateContentSize(animationSpec = tween(500))
            } else {
                // Empty modifier: the column is drawn without card styling.
                Modifier
            }
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // The header is always shown, whatever the flags, as a single-line large title from
        // headerTitle.
        RTitle(
            dataProperties = RTitleDataProperties(
                title = bpDpCardDataProperties.headerTitle
            ), properties = TitleContentProperties(
                title = TextDesignProperties(
                    TextLinePolicy.SINGLE_LINE,
                    titleType = TitleStyle.LARGE
                )
            )
        )
        // The divider is a full-width, 1 dp high Spacer filled with the DIVIDER colour, and it is
        // left out entirely when showDivider is false.
        if (bpDpCardDesignProperties.showDivider) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = RColor.DIVIDER.getColor())
            )
        }
        // The info container gets the whole design object and the actions callback as well as the
        // body text, image list, 360 thumbnail and vanPickupData, so the flags it reads and the
        // events it raises are decided inside it.
        InfoContainerComponent(
            title = bpDpCardDataProperties.bodyTitle,
            subTitle = bpDpCardDataProperties.bodySubTitle,
            tagMsg = bpDpCardDataProperties.tagMsg,
            list = bpDpCardDataProperties.imageList,
            content = bpDpCardDataProperties.view360ImageThumbnail,
            actions = actions,
            bpDpCardDesignProperties = bpDpCardDesignProperties,
            data = bpDpCardDataProperties.vanPickupData
        )
        // The form is composed only when isBpFeedbackFormAvailable is true, which is false by
        // default, and bpFeedbackFormData is passed on as it is, with no check here.
        if (bpDpCardDesignProperties.isBpFeedbackFormAvailable) {
            BpDpFeedBackFormComponent(
                data = bpDpCardDataProperties.bpFeedbackFormData,
                actions = actions
            )
        }
        // The footer is always drawn with the primary and secondary button data, and it shares the
        // same actions callback.
        TrackingFooterComponent(
            primaryBtnData = bpDpCardDataProperties.primaryBtn,
            secondaryBtnData = bpDpCardDataProperties.secondaryBtn,
            actions = actions
        )
        // The feedback section comes last and is shown only when isFeedbackSectionAvailable is
        // true, so with default design properties it is absent.
        if (bpDpCardDesignProperties.isFeedbackSectionAvailable) {
            FeedbackComponent(
                data = bpDpCardDataProperties.feedbackSectionData,
                actions = actions
            )
        }
    }
}
