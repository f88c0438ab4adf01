/*
 * Supplies title defaults: a new TitleContentProperties on each call and, inside composition, the
 * theme text style for a given TitleStyle.
 */
package com.belvalix.rubi.crystals.titles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.belvalix.rubi.ions.ui.theme.localTypography

object TitleDefaults {

    fun contentDefault(): TitleContentProperties{
        return TitleContentProperties()
    }

    @Composable
    fun titleStyle(titleStyle: TitleStyle): TextStyle {
      // The when has no else branch, so any TitleStyle entry added later fails to compile until it
      // is mapped here.
      return  when (titleStyle) {
            TitleStyle.STANDARD -> MaterialTheme.localTypography.body_b
            TitleStyle.LARGE -> MaterialTheme.localTypography.title2_b
        }
    }
}
