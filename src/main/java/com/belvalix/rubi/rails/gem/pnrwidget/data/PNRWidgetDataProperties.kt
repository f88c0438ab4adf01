/*
 * Content for the PNR widget, implementing Data. Header, labelText, buttonText, errorMessage and
 * pnrNumber have no defaults and must be passed; the rest are optional.
 */
package com.belvalix.rubi.rails.gem.pnrwidget.data

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.nudge.NudgeDataProperties

/**
 * hintText defaults to an empty string and cannot be null, while contentDescription also defaults
 * to empty but accepts null.
 */
@Stable
data class PNRWidgetDataProperties(
    val header: String,
    val subHeader: AnnotatedString? = null,
    val icon: RContent? = null,
    val cancelIcon:RContent? = null,
    val labelText: String?,
    val hintText: String = "",
    val contentDescription: String? = "",
    val buttonText: String,
    val errorMessage: String?,
    val pnrNumber: String,
    val carousel: List<NudgeDataProperties>? = null,
):Data
