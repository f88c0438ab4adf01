/*
 * Holds the immutable content a BpDp card renders: required header and body text, plus an optional
 * image list and optional blocks for two buttons, a feedback section, a 360 thumbnail, a feedback
 * form and van pickup text. Each block defaults to null when not supplied.
 */
package com.belvalix.rubi.common.gems.bpDpCard

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.vector.ImageVector
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class BpDpCardDataProperties(
    val headerTitle: String,
    val tagMsg: String,
    val bodyTitle: String,
    val bodySubTitle: String,
    val imageList: List<GalleryData.GalleryItem>?,
    val primaryBtn: BtnData? = null,
    val secondaryBtn: BtnData? = null,
    val feedbackSectionData: FeedbackSectionData? = null,
    val view360ImageThumbnail: RContent? = null,
    val bpFeedbackFormData: BpFeedbackFormData? = null,
    val vanPickupData: VanPickupData? = null
) : Data {

    @Stable
    data class BtnData(
        val btnText: String,
        val btnIcon: ImageVector
    ) : Data

    @Stable
    data class FeedbackSectionData(
        val title: String,
        val subTitle: String,
        val primaryBtnText: String,
        val secondaryBtnText: String
    ) : Data

    @Stable
    data class BpFeedbackFormData(
        val image: RContent,
        val title: String
    )

    @Stable
    data class VanPickupData(
        val snippetTitle: String? = null,
        val snippetSubtitle: String? = null
    )
}
