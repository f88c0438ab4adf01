/*
 * A private composable that shows tagLabel as plain Text with the default style.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun StatusTag(tagLabel: String) {
    Text(text = tagLabel)
}
