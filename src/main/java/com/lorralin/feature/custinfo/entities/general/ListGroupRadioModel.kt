/*
 * Holds one radio option of a list group; the sub-line color defaults from whether an annotated
 * sub-line is present.
 */
package com.lorralin.feature.custinfo.entities.general

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class ListGroupRadioModel(
    val id: Any,
    val data: String,
    val subData: String? = null,
    val subDataAnnotatedString: AnnotatedString? = null,
    val subDataTextColor: RColor = if (subDataAnnotatedString.isNullOrEmpty()) {
        /**
         * SUCCESS applies when subDataAnnotatedString is null or empty, such as when only plain
         * subData is given.
         */
        RColor.SUCCESS
    } else {
        RColor.PRIMARYTEXT
    },
    val label: String? = null
)
