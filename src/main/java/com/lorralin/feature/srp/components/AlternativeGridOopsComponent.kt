/*
 * Renders an empty-results "oops" screen with a grid of alternative dates below it, and turns a
 * tap on a date into a navigation action. AlternativeGridOopsComponent stacks SrpOopsScreen above
 * ScreenContent. ScreenContent unwraps the alternates and supplies fixed resources to
 * AlternativeScreenContent. That composable filters the dates and lays them out in a three-column
 * RVerticalGrid of AlternateDateItemComponent cards. A tap flows back up through onSelect to
 * onAction as SrpNavigateAction.OpenSRPScreen carrying the tapped entry's doj.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.oops.OopsDesign
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.srp.AlternateDOJs
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.uistate.customView.RGridCells
import com.lorralin.core.uistate.customView.RVerticalGrid
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction

/**
 * When alternates is null, only the oops section appears, because ScreenContent draws nothing for
 * it. When onAction is null, date taps have no effect.
 */
@Composable
fun AlternativeGridOopsComponent(
    modifier: Modifier = Modifier,
    alternates: BusAlternates?,
    onAction: ((Action) -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(color = RColor.COMPONENT.color)
            .testTag("SrpAltGridOopsUiId"),
        verticalArrangement = Arrangement.Top
    ) {
        SrpOopsScreen(
            modifier = modifier.testTag("SrpOOpsUiId"),
            title = stringResource(id = R.string.oops_Title),
            subTitle = stringResource(id = R.string.oops_subTitle),
            design = OopsDesign(Int.MAX_VALUE),
            description = stringResource(id = R.string.alternative_doj_text),
            content = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.srp_nobuses_oops_,
                scaleType = ContentScale.Fit
            )
        )
        // onAction is passed positionally as ScreenContent's second parameter.
        ScreenContent(alternates = alternates, onAction)
    }
}

/**
 * onSelect receives the original AlternateDOJs entry rather than just its date string, so callers
 * can read its other fields.
 */
@Composable
private fun AlternativeScreenContent(
    list: ArrayList<AlternateDOJs>,
    titleResId: Int,
    content: RContent?,
    countResId: Int,
    onSelect: (AlternateDOJs) -> Unit
) {
    // Only dates that are actually set are shown in the grid
    val dates = list.filter { !it.doj.isNullOrBlank() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RText(
                text = stringResource(titleResId),
                style = MaterialTheme.localTypography.body_b,
            )
            if (content != null) {
                RImageView(content)
            }
        }
        // size is the filtered count, so index addresses dates and not list. For example, five
        // entries with one blank doj give size 4, laid out as a row of three and a row of one.
        RVerticalGrid(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            columns = RGridCells.Fixed(3),
            size = dates.size,
            rowVerticalArrangement = Arrangement.spacedBy(12.dp),
            columnHorizontalArrangement = Arrangement.spacedBy(12.dp)
        ) { index ->
            val js = dates[index]
            // The !! cannot fail here, because the filter above dropped every entry whose doj is
            // null or blank.
            AlternateDateItemComponent(js.doj!!, countResId, js.count) {
                onSelect.invoke(js)
            }
        }
    }
}

@Composable
private fun AlternateDateItemComponent(date: String, titleResId: Int, count: Int, onClick: () -> Unit) {
    // The date is parsed with SDF_YYYY_MM_DD and reformatted with SDF_E_DD_MM. If formatDate
    // returns null, the first line falls back to an empty string instead of failing. count is
    // passed twice: once to pick the plural form and once as the format argument.
    AlternateDateCard(
        firstLine = DateUtils.formatDate(
            date,
            DateUtils.SDF_YYYY_MM_DD,
            DateUtils.SDF_E_DD_MM
        ) ?: "",
        secondLine = pluralStringResource(titleResId, count, count),
        onClick = {
            onClick()
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun preview() {
    // Repeated dates each get their own grid cell, since nothing removes duplicates.
    val list = arrayListOf<AlternateDOJs>()
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-01-01", 5))
    list.add(AlternateDOJs("2024-07-08", 5))
    list.add(AlternateDOJs("2024-08-08", 5))
    list.add(AlternateDOJs("2024-09-09", 5))
    list.add(AlternateDOJs("2024-09-09", 5))
    list.add(AlternateDOJs("2024-09-09", 5))
    // Only the first BusAlternates argument, the date list, is read by this screen; the remaining
    // values are placeholders for the other fields.
    AlternativeGridOopsComponent(
        alternates = BusAlternates(
            list,
            null,
            "",
            -1,
            "",
            -1
        )
    )
}

/**
 * Draws nothing when alternates or its alternateDOJsList is null. Otherwise it fixes the title,
 * icon and plural resources for the grid.
 */
@Composable
fun ScreenContent(
    alternates: BusAlternates?,
    onAction: ((Action) -> Unit)? = null
) {
    alternates?.let { data ->
        data.alternateDOJsList?.let {
            // The tapped entry's doj is forwarded as OpenSRPScreen. It is non-null because only
            // filtered entries can be selected.
            AlternativeScreenContent(
                list = it,
                titleResId = R.string.alternative_buses,
                content = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.srp_oops_redbus_icon,
                ),
                countResId = R.plurals.srp_bus_count
            ) { data ->
                onAction?.invoke(SrpNavigateAction.OpenSRPScreen(data.doj!!))
            }
        }
    }
}
