/*
 * Offers two preset looks for a snippet. Each subclass passes the caller's modifier, data, design
 * and onClick unchanged to RBaseSnippet. The two differ only in divider padding and in the action
 * and normal text styles read from the theme's local typography.
 */
package com.belvalix.rubi.common.gems.snippet

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.snippet.RBaseSnippet
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.localTypography

sealed class SnippetType {

    /**
     * This has to run inside composition because the overrides read MaterialTheme; it returns
     * nothing and only emits the snippet.
     */
    @Composable
    abstract fun getSnippetType(
        modifier: Modifier,
        data: SnippetData,
        design: SnippetDesign,
        onClick: (Action) -> Unit
    )

    /**
     * RSnippet uses this variant when the caller gives no type.
     */
    class TYPE_1 : SnippetType() {
        @Composable
        override fun getSnippetType(
            modifier: Modifier,
            data: SnippetData,
            design: SnippetDesign,
            onClick: (Action) -> Unit
        ) {
            RBaseSnippet(
                modifier = modifier,
                data = data,
                dividerPadding = 16.dp,
                design = design,
                textStyleAction = MaterialTheme.localTypography.footnote_b,
                textStyleNormal = MaterialTheme.localTypography.footnote_r,
                onClick = onClick
            )
        }
    }

    class TYPE_2 : SnippetType() {
        @Composable
        override fun getSnippetType(
            modifier: Modifier,
            data: SnippetData,
            design: SnippetDesign,
            onClick: (Action) -> Unit
        ) {
            RBaseSnippet(
                modifier = modifier,
                data = data,
                dividerPadding = 20.dp,
                design = design,
                textStyleAction = MaterialTheme.localTypography.subhead_b,
                textStyleNormal = MaterialTheme.localTypography.subhead_r,
                onClick = onClick
            )
        }
    }
}
