package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Data class representing operator specific properties
 */
@Stable
data class OperatorDataProperties(
    val operatorName: String,
    val operatorBusTypeName: AnnotatedString? = null,
    val operatorSubString: String? = null,
    val rating: Float? = null,
    val ratingCount: String? = null,
    val ratingCutOne: Float = 2.75f,
    val ratingCutTwo: Float = 4f,
    val isNewOperator: Boolean = false,
    val isLiveTrackingIconEnabled: Boolean = true,
    val isAd: Boolean = false,
    val subStringPrefixIcon: RContent? = null,
    val operatorLogo: RContent? = null,
    val galleryData: GalleryData? = null,
    val amenitiesImgList: List<RContent>? = null,
    val isOperatorTag: PersonalizedTags? = null,
    val isRatingColorEnabled: Boolean = true,
    val connectedBusTypes: List<String>? = null
)
