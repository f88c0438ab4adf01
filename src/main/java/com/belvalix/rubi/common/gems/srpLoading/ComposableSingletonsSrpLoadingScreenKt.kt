/*
 * Keeps one composable lambda for a lazy list item as a stored value, so every use shares the same
 * instance instead of building a new one.
 */
package com.belvalix.rubi.common.gems.srpLoading

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Each card takes a container and a surface color from RColor; the spacers add only width: 8 dp
 * between cards and 16 dp after the last one.
 */
internal object ComposableSingletonsSrpLoadingScreenKt {
    // A row of three placeholder cards separated by spacers
    internal val `lambda-1`: @Composable (LazyItemScope.() -> Unit) = {
        CardComponent(RColor.PRIMARYCONTAINER, RColor.PRIMARYSURFACE)
        Spacer(modifier = Modifier.width(8.dp))
        CardComponent(RColor.INFOCONTAINER, RColor.INFOSURFACE)
        Spacer(modifier = Modifier.width(8.dp))
        CardComponent(RColor.SUCCESSCONTAINER, RColor.SUCCESSSURFACE)
        Spacer(modifier = Modifier.width(16.dp))
    }
}
