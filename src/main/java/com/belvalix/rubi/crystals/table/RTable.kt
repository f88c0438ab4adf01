/*
 * Draws a table inside a 1dp rounded border: a title row, then one row per data item, with 1dp
 * lines between rows and between cells. RTable fills in defaults for any null layout property and
 * passes the same ratio list to the title row and to every content row, so all rows share one set
 * of column widths. TableHeader and TableContentView both hand each row to TableContentItemView,
 * which lays out the cells by weight. The header always uses the title background and style, while
 * each content row picks its text style and background from its isHighlighted flag.
 */
package com.belvalix.rubi.crystals.table

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * When properties is null, every layout setting falls back to a default: ratios [0.5, 0.5],
 * centered text, and Start/Top cell alignment. Ratios are relative weights, so [0.2, 0.3, 0.3,
 * 0.2] gives columns of 20%, 30%, 30% and 20% of the row width.
 */
@Composable
fun RTable(
    modifier: Modifier = Modifier,
    dataProperties: RTableDataProperties,
    properties: RTableContentProperties? = null,
    colors: RTableColors = RTableDefaults.tableViewDefaultColors(),
    styles: RTableStyles = RTableDefaults.tableDefaultStyle(),
) {
    // The border and clip use the theme's 16dp shape, so row backgrounds are cut to the rounded
    // corners and no closing line is needed after the last row.
    Column(
        modifier = modifier
            .borderAndClip(1.dp, RColor.DIVIDER.getColor(), MaterialTheme.localShapes.shape_16dp),
        verticalArrangement = Arrangement.Top
    ) {
        TableHeader(
            ratioList = properties?.ratioList?: listOf(0.5f,0.5f),
            titleList = dataProperties.titleList,
            annotatedItemList = dataProperties.annotatedItemList,
            titleColors = dataProperties.titleColors,
            colors = colors,
            textAlign = properties?.textAlign ?: TextAlign.Center,
            horizontalArrangement = properties?.horizontalArrangement ?: Arrangement.Start,
            verticalAlignment = properties?.verticalAlignment ?: Alignment.Top
        )
        TableContentView(
            tableContentList = dataProperties.tableContentList,
            ratioList = properties?.ratioList ?: listOf(0.5f,0.5f),
            colors = colors,
            textAlign = properties?.textAlign ?: TextAlign.Center,
            styles = styles,
            horizontalArrangement = properties?.horizontalArrangement ?: Arrangement.Start,
            verticalAlignment = properties?.verticalAlignment ?: Alignment.Top
        )
    }
}


/**
 * Draws the title row in the subhead_b style with the title background. It is always followed by
 * one full-width line, even when the table has no content rows.
 */
@Composable
private fun TableHeader(
    ratioList: List<Float>,
    titleList: List<String>,
    annotatedItemList: List<AnnotatedString>?,
    titleColors: List<RColor>,
    colors: RTableColors = RTableDefaults.tableViewDefaultColors(),
    textAlign: TextAlign,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
) {
    TableContentItemView(
        contentList = titleList,
        annotatedList = annotatedItemList,
        colorList = titleColors,
        weightList = ratioList,
        textStyle = MaterialTheme.localTypography.subhead_b,
        backgroundColor = colors.getTitleBackgroundColor().value,
        textAlign = textAlign,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    )

    TableVerticalDivider()
}

/**
 * Each row's isHighlighted flag selects both its text style and its background color. Lines go
 * only between rows, not after the last one.
 */
@Composable
private fun TableContentView(
    tableContentList: List<TableItemData>,
    ratioList: List<Float>,
    colors: RTableColors = RTableDefaults.tableViewDefaultColors(),
    textAlign: TextAlign = TextAlign.Center,
    styles: RTableStyles = RTableDefaults.tableDefaultStyle(),
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
) {
    tableContentList.forEachIndexed { index, data ->
        val textStyle = styles.getTableItemStyle(data.isHighlighted).value.getTextStyle()
        val backgroundColor = colors.getSelectedBackgroundColor(data.isHighlighted).value
        TableContentItemView(
            contentList = data.itemList,
            annotatedList = data.annotatedItemList,
            colorList = data.itemColors,
            weightList = ratioList,
            textStyle = textStyle,
            backgroundColor = backgroundColor,
            textAlign = textAlign,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        )

        // With three rows, lines are drawn after rows 0 and 1 only. An empty list draws neither
        // rows nor lines.
        if (index != tableContentList.lastIndex)
            TableVerticalDivider()
    }
}

/**
 * Lays out one row of cells and prefers annotatedList over contentList. Cell i takes weightList[i]
 * as its weight, so weightList needs an entry for every cell index. colorList must be either
 * empty, which gives primary text color for every cell, or hold an entry for each cell.
 */
@Composable
private fun TableContentItemView(
    contentList: List<String>,
    annotatedList: List<AnnotatedString>?,
    colorList: List<RColor>,
    weightList: List<Float>,
    textStyle: TextStyle,
    backgroundColor: Color,
    textAlign: TextAlign = TextAlign.Center,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
) {
    // IntrinsicSize.Min bounds the row height to its tallest cell. This lets the fillMaxHeight
    // cell dividers stretch across the full row height.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A non-empty annotatedList replaces contentList for the whole row. Only a null or empty
        // annotatedList falls back to the plain strings.
        if (annotatedList.isNullOrEmpty()) {
            contentList.forEachIndexed { index, value ->
                Row(
                    modifier = Modifier
                        .weight(weightList[index])
                        .align(Alignment.CenterVertically),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = verticalAlignment
                ) {
                    // Because a blank cell gets no line, it merges visually with the cell before
                    // it. For ["A", "", "C"], a line appears only before "C".
                    if (index != 0 && !value.isBlank()) {  // 從第二個項目開始，且該項目非 blank 時，才繪製分隔線
                        TableHorizontalDivider()
                    }
                    // The text takes weight 1f, so it fills whatever width the cell has left after
                    // the optional 1dp line, then adds 12dp padding on every side.
                    RText(
                        text = value,
                        modifier = Modifier
                            .weight(1f)
                            .padding(12.dp),
                        color = if (colorList.isNotEmpty()) colorList[index].getColor() else RColor.PRIMARYTEXT.getColor(),
                        style = textStyle,
                        textAlign = textAlign,
                    )
                }
            }
        } else {
            // Mirrors the plain branch, but for styled strings. Weights and colors are still
            // looked up by the same cell index.
            annotatedList.forEachIndexed { index, value ->
                Row(
                    modifier = Modifier
                        .weight(weightList[index])
                        .align(Alignment.CenterVertically),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = verticalAlignment
                ) {
                    if (index != 0 && !value.isBlank()) {  // 從第二個項目開始，且該項目非 blank 時，才繪製分隔線
                        TableHorizontalDivider()
                    }
                    RText(
                        text = value,
                        modifier = Modifier
                            .weight(1f)
                            .padding(12.dp),
                        color = if (colorList.isNotEmpty()) colorList[index].getColor() else RColor.PRIMARYTEXT.getColor(),
                        style = textStyle,
                        textAlign = textAlign,
                    )
                }
            }
        }
    }
}

/**
 * Draws a 1dp-wide line that spans its parent's height. It needs a parent with a bounded height,
 * such as the IntrinsicSize.Min row above, to size correctly.
 */
@Composable
fun TableHorizontalDivider(color: RColor = RColor.DIVIDER) {
    return Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width(1.dp)
            .background(color.getColor())
    )
}

/**
 * Draws a 1dp-high line across the full width of the Column. It is used between the header and the
 * body and between content rows.
 */
@Composable
fun TableVerticalDivider() {
    return Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(RColor.DIVIDER.getColor())
    )
}

/**
 * Shows four columns weighted 0.2/0.3/0.3/0.2 and four identical rows. The long values show text
 * wrapping within narrow cells. Since no colors are given, all text uses primary text color.
 */
@Preview
@Composable
private fun RTablePreview() {
    val itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
    val tableData = TableItemData(
        itemList = itemList,
    )
    val dataProperties = RTableDataProperties(
        titleList = listOf("Time", "Cancellation", "Timeview", "Value"),
        tableContentList = listOf(tableData, tableData, tableData, tableData),
    )
    val contentProperties = RTableContentProperties(ratioList = listOf(0.2f, 0.3f, 0.3f, 0.2f))
    RTable(
        dataProperties = dataProperties,
        properties = contentProperties
    )
}

/**
 * Shows only the body rows, with no header or rounded border, using default colors, styles and
 * centered text.
 */
@Preview
@Composable
private fun TableContentViewPreview() {
    val itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
    val tableData = TableItemData(
        itemList = itemList,
    )
    TableContentView(
        tableContentList = listOf(tableData, tableData, tableData, tableData),
        ratioList = listOf(0.2f, 0.4f, 0.3f, 0.1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
}
