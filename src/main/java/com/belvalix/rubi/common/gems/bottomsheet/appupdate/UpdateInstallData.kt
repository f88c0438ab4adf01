/*
 * Holds the four strings the update bottom sheet shows, and is marked stable for Compose.
 */
package com.belvalix.rubi.common.gems.bottomsheet.appupdate

import androidx.compose.runtime.Stable

@Stable
data class UpdateInstallData(
    val installMessage :String,
    val primaryActionText:String,
    val secondaryActionText:String,
    val versionNumber:String
)
