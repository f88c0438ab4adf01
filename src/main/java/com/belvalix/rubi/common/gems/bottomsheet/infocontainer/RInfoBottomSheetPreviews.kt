/*
 * Renders four design-time previews of RInfoBottomSheetContainer. Each one builds an
 * InfoBottomSheetData and pairs it with a default InfoBottomSheetDesign. The previews differ in
 * which data fields are set (image, description, offer strip, one or two CTA labels) and in
 * whether a close icon is passed through actionIconProperties. This lets each combination be
 * checked side by side in the IDE preview pane without running the app.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview

import com.belvalix.rubi.crystals.imageview.IconContentSize
import com.belvalix.rubi.crystals.imageview.IconView
import com.belvalix.rubi.crystals.imageview.ImageIcons
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RNetworkIcon
import com.belvalix.rubi.crystals.imageview.TintRContentValue
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.color.RubiColorTokens

/**
 * Full-content case with every data field filled. It passes no actionIconProperties, so the
 * container's own value for that parameter applies.
 */
@Preview
@Composable
fun RInfoBottomSheetPreview1() {
    RInfoBottomSheetContainer(
        data = InfoBottomSheetData(
            image = RContent(
                RContentType.LOCAL_ID,
                R.drawable.appupdate
            ),
            desc = "You may miss out on your desired seat if you leave this booking",
            offerStrip = OfferStripDataProperties(
                description = "Seats on this route are filling fast"
            ),
            primaryCtaText = "Continue booking",
            secondaryCtaText = "Back to seat selection",
        ),
        design = InfoBottomSheetDesign(),
    )
}

@Preview
@Composable
fun RInfoBottomSheetPreview2() {
    // The data here is identical to the first preview. The only change is the close icon supplied
    // in actionIconProperties, so the two previews can be compared directly.
    RInfoBottomSheetContainer(
        data = InfoBottomSheetData(
            image = RContent(
                RContentType.LOCAL_ID,
                R.drawable.appupdate
            ),
            desc = "You may miss out on your desired seat if you leave this booking",
            offerStrip = OfferStripDataProperties(
                description = "Seats on this route are filling fast"
            ),
            primaryCtaText = "Continue booking",
            secondaryCtaText = "Back to seat selection",
        ),
        design = InfoBottomSheetDesign(),
        actionIconProperties = {
            IconView(
                id = "close",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // The lambda's parameter is a function handed in by the container, and a
                        // tap on the icon just invokes it. Clipping to CircleShape before
                        // clickable keeps the touch ripple inside the circle.
                        it.invoke()
                    },
                iconData = RNetworkIcon(
                    path = ImageIcons.CROSS,
                    tintRValues = TintRContentValue(
                        color = RubiColorTokens.PURE_WHITE
                    ),
                    iconContentSize = IconContentSize.SMALL,
                ),
            )
        },
    )
}

@Preview
@Composable
fun RInfoBottomSheetPreview3() {
    // Only the two CTA labels are set. Image, desc and offerStrip fall back to
    // InfoBottomSheetData's defaults, showing the sheet with no visual or descriptive content.
    RInfoBottomSheetContainer(
        data = InfoBottomSheetData(
            primaryCtaText = "Not now",
            secondaryCtaText = "Yes, cancel",
        ),
        design = InfoBottomSheetDesign(),
        actionIconProperties = {
            IconView(
                id = "close",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // Same icon wiring as the second preview: the click forwards to the
                        // callback the container supplies.
                        it.invoke()
                    },
                iconData = RNetworkIcon(
                    path = ImageIcons.CROSS,
                    tintRValues = TintRContentValue(
                        color = RubiColorTokens.PURE_WHITE
                    ),
                    iconContentSize = IconContentSize.SMALL,
                ),
            )
        },
    )
}

@Preview
@Composable
fun RInfoBottomSheetPreview4() {
    // This case has an image and only primaryCtaText, with secondaryCtaText left at its default.
    // It is used to check the sheet when a single CTA is present.
    RInfoBottomSheetContainer(
        data = InfoBottomSheetData(
            image = RContent(RContentType.LOCAL_ID, R.drawable.appupdate),
            primaryCtaText = "Change seat",
        ),
        design = InfoBottomSheetDesign(),
        actionIconProperties = {
            IconView(
                id = "close",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // Repeats the circular close icon, so this case differs from the others
                        // only in its data.
                        it.invoke()
                    },
                iconData = RNetworkIcon(
                    path = ImageIcons.CROSS,
                    tintRValues = TintRContentValue(
                        color = RubiColorTokens.PURE_WHITE
                    ),
                    iconContentSize = IconContentSize.SMALL,
                ),
            )
        },
    )
}
