/*
 * Wraps an existing list state in a supplier returning that same instance.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.foundation.lazy.LazyListState

internal fun lazyListStateProvider(listState: LazyListState): () -> LazyListState = { listState }
