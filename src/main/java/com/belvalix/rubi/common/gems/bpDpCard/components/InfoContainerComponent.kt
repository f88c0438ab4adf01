/*
 * Renders an information block: an optional alert snippet, a tag, a row with title text beside an
 * image section, and an optional horizontal image strip below. Data flows one way from the
 * parameters into child composables. The only way out is the actions callback, which
 * ImagesSectionComponent receives and the horizontal strip fires with ImageSectionActionClicked.
 * The is360ImageViewAvailable flag decides which image layouts appear.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.ions.ui.theme.getLocalTypography

/**
 * The tag is always drawn with tagMsg, even when it is empty. A null data hides the snippet, and a
 * null or empty list hides some or all of the images, depending on the 360 flag.
 */
@Composable
fun InfoContainerComponent(
    title: String,
    subTitle: String,
    tagMsg: String,
    list: List<GalleryData.GalleryItem>?,
    content: RContent? = null,
    bpDpCardDesignProperties: BpDpCardDesignProperties,
    data: BpDpCardDataProperties.VanPickupData? = null,
    actions: (BpDpActions) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The snippet appears only when data is non-null, showing its snippet title and subtitle
        // on the alert surface with an 8dp gap below. The empty trailing lambda attaches no action
        // to it.
        data?.let {
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                data = SnippetData(
                    title = data.snippetTitle,
                    subtitle = data.snippetSubtitle
                ),
                design = SnippetDesign(
                    background = RColor.ALERTSURFACE,
                ),
                type = SnippetType.TYPE_1()
            ) {}
        }
        // The leading and trailing icon tints use the same INFOCONTAINER color as the tag
        // background, and only the title text gets a contrasting color.
        RTag(
            dataProperties = RTagDataProperties(tag = tagMsg),
            tagDesignProperties = RTagDesignProperties(
                tagTextStyle = RTextDesignProperties(
                textType = RLocalTypography.footnote_b)),
            rTagColors = RTagColors(
                    backgroundColor = RColor.INFOCONTAINER,
                    leadingIconTint = RColor.INFOCONTAINER,
                    trailingIconTint =  RColor.INFOCONTAINER,
                    titleTextColor = RColor.PRIMARYTEXT)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 8.dp,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weights 2F and 1F split the row two to one. On a 300dp row, the text column gets
            // 200dp and the image column gets 100dp, of which 16dp is its start padding.
            Column(
                modifier = Modifier
                    .weight(2F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the title gets top padding, which lowers the text relative to the image
                // column that starts at the row top.
                RText(
                    text =  title,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.getLocalTypography().body_b
                )
                RText(
                    text =  subTitle,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.getLocalTypography().subhead_r
                )
            }
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // When the flag is true, ImagesSectionComponent receives list even if it is null
                // or empty. When the flag is false, it is called only for a non-empty list, and
                // otherwise this column stays empty.
                if (bpDpCardDesignProperties.is360ImageViewAvailable) {
                    ImagesSectionComponent(list,  content, bpDpCardDesignProperties.is360ImageViewAvailable, actions)
                } else {
                    list?.let {
                        if (it.isNotEmpty())
                            ImagesSectionComponent(list, content,  bpDpCardDesignProperties.is360ImageViewAvailable, actions)
                    }
                }
            }
        }
        // The strip is shown only when the flag is true and list is non-empty. For example, with
        // the flag false and three items, the images appear only in the side column.
        if (bpDpCardDesignProperties.is360ImageViewAvailable) {
            list?.let {
                if (it.isNotEmpty())
                    HorizontalImageSectionComponent(list) {
                        actions(BpDpActions.ImageSectionActionClicked)
                    }
            }
        }
    }
}
