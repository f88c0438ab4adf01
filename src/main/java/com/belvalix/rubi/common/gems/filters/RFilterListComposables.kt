/*
 * Provides lazy-list item content that inserts a fixed 110 dp wide spacer.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only the width is set, so the spacer's height comes from the surrounding constraints.
 */
internal val lambda_1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(110.dp)) }
