/*
 * Compose pieces for the end of a search result list: a divider row with a centred end-of-list
 * label, and a panel asking the user to widen filters to find more results. The panel holds no
 * state of its own. Each button passes a FilterScreenAction to the caller's dispatch, and
 * isFilterApplied picks the subtitle text and whether a second button appears.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenAction

@Composable
fun EndOfListComponent(modifier: Modifier = Modifier) {
    // The test tag lets UI tests find this row, and the 8.dp spacing keeps a gap on each side of
    // the label.
    Row(
        modifier = modifier
            .testTag("SrpEndListUiId")
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both line images use weight 1f, so they split the width left over after the text
        // equally, which keeps the label centred.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.line_left
            ),
            modifier = Modifier.weight(1f)
        )
        RText(
            text = stringResource(R.string.end_list),
            style = MaterialTheme.localTypography.subhead_r
        )
        // The same line_left drawable is reused for the right-hand line.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.line_left
            ),
            modifier = Modifier.weight(1f)
        )
    }
}


/**
 * isFilterApplied defaults to true, so callers that omit it get the full variant with both
 * buttons.
 */
@Composable
fun MoreResultOopsComponent(
    modifier: Modifier = Modifier,
    dispatch: (Action) -> Unit,
    isFilterApplied: Boolean = true
) {

    Column(
        modifier = modifier
            .background(RColor.FULLWHITE.color)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        RText(
            text = stringResource(R.string.find_more_result),
            style = MaterialTheme.localTypography.title2_b
        )
        // The elvis falls back to the clear-filters subtitle whenever ternary yields null, giving
        // one subtitle per isFilterApplied state.
        RText(
            text = isFilterApplied.ternary(
                stringResource(R.string.to_view_more)
            ) ?: stringResource(R.string.to_view_more_clearFilters),
            style = MaterialTheme.localTypography.subhead_r
        )
        Spacer(Modifier.height(24.dp))

        // This button shows and dispatches shouldApplyFilters = true whatever the value of
        // isFilterApplied.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.clear_filter),
            onClick = {
                dispatch(FilterScreenAction.ClearFilterButtonClickedAction(shouldApplyFilters = true))
            }
        )
        Spacer(Modifier.height(16.dp))

        // Modifying filters is offered only when filters are applied. Otherwise the clear button
        // is the only action.
        if (isFilterApplied) {
            ROutlineButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.modify_filters),
                onClick = {
                    dispatch(FilterScreenAction.OpenFilterBottomSheetAction(isSortBySelected = false))
                }
            )
        }

    }
}

/**
 * Renders EndOfListComponent alone in a start-aligned column.
 */
@Composable
private fun OopsScreenTypeTwoPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EndOfListComponent()
    }
}
