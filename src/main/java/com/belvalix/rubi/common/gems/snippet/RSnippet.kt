/*
 * Shows a snippet by passing its modifier, data, design and click callback to the chosen
 * SnippetType, which sets spacing and text styles; TYPE_1 is used when none is given.
 */
package com.belvalix.rubi.common.gems.snippet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign

@Composable
fun RSnippet(
    modifier: Modifier,
    data: SnippetData,
    design: SnippetDesign = SnippetDesign(),
    type: SnippetType = SnippetType.TYPE_1(),
    onClick: (Action) -> Unit
) {
    type.getSnippetType(modifier, data, design, onClick)
}
