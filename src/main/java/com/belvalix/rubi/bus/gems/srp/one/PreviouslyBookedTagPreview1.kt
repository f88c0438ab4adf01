/*
 * Previews PreviouslyBookedTag with a plain Modifier inside RubiconTheme, drawn over a background
 * so the tag's own colours stand out.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

//region Preview
@Preview(showBackground = true)
@Composable
private fun PreviouslyBookedTagPreview() {
    RubiconTheme {
        PreviouslyBookedTag(Modifier)
    }
}
//endregion
