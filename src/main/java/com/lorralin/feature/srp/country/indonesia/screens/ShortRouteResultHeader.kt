/*
 * Renders a single bold, start-aligned text line above short-route results. The text is built from
 * the string resource and the message carried in the item state.
 */
package com.lorralin.feature.srp.country.indonesia.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Header text shown above the short-route results.
 */
internal class ShortRouteResultHeader
    ( private val state: SearchUiItemState ) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Requires ItemListHeaderMsgUiState; any other state subtype throws ClassCastException
        // when the header composes.
        val itemState = state as SearchUiItemState.ItemListHeaderMsgUiState
        // The same msg is supplied as both the first and second format arguments, so either
        // placeholder in the template receives that one value.
        val text =
            stringResource(R.string.short_route_result_txt, itemState.msg, itemState.msg)
        val modifier =
            Modifier
                .padding(start = 16.dp, top = 4.dp, bottom = 12.dp)
        RText(
            text,
            modifier,
            style = MaterialTheme.localTypography.subhead_b,
            textAlign = TextAlign.Start,
        )
    }
}
