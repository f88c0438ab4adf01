/*
 * Holds the text, icons, entered PNR number and optional error message a PNR widget displays, as
 * an immutable Data value marked @Stable for Compose.
 */
package com.belvalix.rubi.rails.gem.pnrwidget

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Only subHeader and hintText have defaults; labelText, contentDescription and errorMessage accept
 * null but must still be passed.
 */
@Stable
data class PNRWidgetDataProperties(
    val header: String,
    val subHeader: AnnotatedString? = null,
    val icon: RContent,
    val cancelIcon: RContent,
    val labelText: String?,
    val hintText: String  ="",
    val contentDescription: String?,
    val buttonText: String,
    val errorMessage: String?,
    val pnrNumber: String
): Data
