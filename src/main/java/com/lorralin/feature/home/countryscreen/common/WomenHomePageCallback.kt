/*
 * Passes women home page data to an optional callback, then stores it in a Compose state. The
 * state is updated even when the callback is null.
 */
package com.lorralin.feature.home.countryscreen.common

import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.home.WomenHomePageData

internal class WomenHomePageCallback(
    private val callback: ((WomenHomePageData) -> Unit)?,
    private val state: MutableState<WomenHomePageData?>
) : (WomenHomePageData) -> Unit {

    override fun invoke(it: WomenHomePageData) {
        callback?.invoke(it)
        state.value = it
    }
}
