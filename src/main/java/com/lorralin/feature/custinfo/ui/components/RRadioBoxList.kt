/*
 * Renders a vertical radio list from ListGroupRadioModel items: each row has a radio button, the
 * item's title and an optional coloured subtitle. Selection is not stored here. A tap only reports
 * the item id through onRadioChanged, so the caller must pass the new id back as
 * selectedRadioBoxId for the mark to move. Titles and subtitles are styled per row through
 * modifier factories that receive the item and its index.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.radiobutton.RRadioButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel

/**
 * Layout settings for the list; radioButtonExtraSize is the size given to every radio button.
 */
data class RadioBoxListConfig(
    val radioButtonExtraSize: Dp = 24.dp
)

/**
 * Default instance, so callers that pass no config all share one object.
 */
val defaultRadioBoxListConfig = RadioBoxListConfig()

/**
 * One radio row per item (title, optional subtitle); a tap on the row or its radio reports the item's id.
 */
@Composable
fun RRadioBoxList(
    list: List<ListGroupRadioModel>,
    selectedRadioBoxId: Int,
    itemTitleComposeModifier: (ListGroupRadioModel, Int) -> Modifier,
    itemSubtitleComposeModifier: (ListGroupRadioModel, Int) -> Modifier,
    config: RadioBoxListConfig = defaultRadioBoxListConfig,
    onRadioChanged: (Int) -> Unit,
) {
    /**
     * Rows are stacked with no spacing of their own; any gap comes from the caller's modifiers.
     */
    Column {
        // Each item's id must be an Int, because the click handler casts it. The index goes to the
        // modifier factories, so a caller can, for example, style row 0 differently.
        list.forEachIndexed { index, item ->
            val onClick = { onRadioChanged(item.id as Int) }
            // The row and its radio share one onClick, so a tap anywhere on the row reports the
            // same id as a tap on the radio.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A radio is selected only when its item id equals selectedRadioBoxId. If no item
                // has that id, no radio is marked.
                RRadioButton(
                    modifier = Modifier.size(config.radioButtonExtraSize),
                    selected = item.id == selectedRadioBoxId,
                    onClick = onClick
                )
                // The title and subtitle sit stacked to the right of the radio, centred against it
                // vertically.
                Column {
                    RText(
                        text = item.data,
                        modifier = itemTitleComposeModifier(item, index),
                        style = MaterialTheme.localTypography.body_m
                    )
                    // The subtitle is drawn only for non-null subData, so an empty string still
                    // takes a line. Its colour comes from subDataTextColor.
                    item.subData?.let { subData ->
                        RText(
                            text = subData,
                            modifier = itemSubtitleComposeModifier(item, index),
                            color = item.subDataTextColor.getColor(),
                            style = MaterialTheme.localTypography.footnote_r
                        )
                    }
                }
            }
        }
    }
}
