package com.belvalix.rubi.common.gems.bottomsheet.appupdate

import androidx.compose.runtime.Stable

/**
 * Data class representing the content for the App Update bottom sheet.
 *
 * @property featureTitle The title for the feature list section.
 * @property featureList A list of strings, each describing a feature.
 * @property primaryActionText The text for the primary action button.
 * @property secondaryActionText The text for the secondary action button.
 * @property versionNumber The version number shown in the sheet.
 */
@Stable
data class AppUpdateData(
    val featureTitle: String,
    val featureList: List<String>,
    val primaryActionText: String,
    val secondaryActionText: String,
    val versionNumber: String
)
