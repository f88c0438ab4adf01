/*
 * Draws a table with a border and rounded corners: a row of titles on top, then one row per
 * content item, each row cut into columns by weight ratios. RTableView fills in defaults (two
 * equal columns, centered text) and hands the same ratio list and alignment to the header and to
 * the content. That shared list is what keeps the header cells and the content cells in line.
 * Inside a row, cells sit side by side with a divider between neighbours, and rows are stacked
 * with a divider between them. Each content row's highlight flag picks its text style from
 * RTableStyles and its background from RTableColors.
 */
package com.belvalix.rubi.crystals.table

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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * The header is drawn above the content inside one column. Leaving properties null gives the
 * default ratios and centered text.
 */
@Composable
fun RTableView(
    dataProperties: RTableDataProperties,
    properties: RTableContentProperties? = null,
    colors: RTableColors = RTableDefaults.tableViewDefaultColors(),
    styles: RTableStyles = RTableDefaults.tableDefaultStyle()
) {
    Column(
        modifier = Modifier.borderAndClip(
            width = 1.dp, color = RColor.DIVIDER.color, shape = MaterialTheme.localShapes.shape_16dp
        ), verticalArrangement = Arrangement.Top
    ) {
        // With no properties the table has two columns with weights 0.5 and 0.5, so each cell gets
        // half the width left after dividers. Rows look up this list by cell position, so it needs
        // at least as many entries as the longest title list or content row, or indexing throws.
        val ratios = properties?.ratioList ?: listOf(0.5f, 0.5f)
        TableHeader(ratios, dataProperties.titleList, colors, properties?.textAlign ?: TextAlign.Center)
        TableContentView(
            dataProperties.tableContentList, ratios,
            colors = colors, textAlign = properties?.textAlign ?: TextAlign.Center,
            styles = styles
        )
    }

}

/**
 * Draws one content row. A null list draws a row that has a background but no cells.
 */
@Composable
private fun TableContentItemView(
    annotatedItems: List<AnnotatedString>?,
    ratios: List<Float>,
    style: TextStyle,
    backgroundColor: Color,
    textAlign: TextAlign = TextAlign.Center
) {
    // IntrinsicSize.Min gives the row a fixed height taken from its tallest content. Any child
    // that fills the available height then stretches to that height.
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start
    ) {
        // Weights are relative. Ratios 0.2 and 0.3 give cells of 40% and 60% of the free width, so
        // the list does not need to add up to 1.
        annotatedItems?.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .weight(ratios[index])
                    .align(Alignment.CenterVertically), horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) makes the text take the whole cell width, so textAlign positions the
                // text across the full cell. The 12dp padding sits inside that width.
                RText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(12.dp), text = item, textAlign = textAlign,
                    style = style
                )
            }
            // A divider goes after every cell but the last, so n cells get n−1 dividers.
            if (index != annotatedItems.size - 1)
                TableHorizontalDivider()
        }
    }
}

@Composable
private fun TableContentView(
    items: List<TableItemData>, ratios: List<Float>,
    colors: RTableColors = RTableDefaults.tableViewDefaultColors(), textAlign: TextAlign = TextAlign.Center,
    styles: RTableStyles = RTableDefaults.tableDefaultStyle()
) {
    // One highlight flag picks both the text style and the background color for its row. The value
    // is read from whatever each getter returns.
    items.forEachIndexed { index, item ->
        TableContentItemView(
            item.annotatedItemList,
            ratios,
            styles.getTableItemStyle(item.isHighlighted).value.textStyle,
            colors.getSelectedBackgroundColor(item.isHighlighted).value,
            textAlign
        )
        // Rows are separated without a trailing divider. The header draws its own divider under
        // itself, so it is also set apart from the first row.
        if (index != items.size - 1)
            TableVerticalDivider()
    }
}

@Composable
private fun TableHeader(
    ratios: List<Float>, titles: List<String>, colors: RTableColors = RTableDefaults.tableViewDefaultColors(),
    textAlign: TextAlign,
) {
    // The header text always uses subhead_b and ignores the styles argument. Only its background
    // comes from colors.
    TableHeaderContentItemView(
        titles = titles,
        ratios = ratios,
        style = MaterialTheme.localTypography.subhead_b,
        backgroundColor = colors.getTitleBackgroundColor().value,
        textAlign = textAlign
    )
    TableVerticalDivider()
}

@Composable
private fun TableHeaderContentItemView(
    titles: List<String>,
    ratios: List<Float>,
    style: TextStyle,
    backgroundColor: Color,
    textAlign: TextAlign = TextAlign.Center,
) {
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start
    ) {
        // This layout mirrors the content rows, cell for cell, so titles line up with the columns
        // below them when both use the same ratios.
        titles.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .weight(ratios[index])
                    .align(Alignment.CenterVertically), horizontalArrangement = Arrangement.Start
            ) {
                RText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(12.dp), text = item, textAlign = textAlign,
                    style = style
                )
            }
            if (index != titles.size - 1)
                TableHorizontalDivider()
        }
    }
}

/**
 * Sample data: one row of two styled cells, repeated four times. The second cell shows "23", two
 * spaces, then "46" with a line through it in the secondary text color. Only the first two of the
 * four ratios are read, because each row has two cells.
 */
@Composable
private fun RTableViewPreview() {
    val table = TableItemData(
        itemList = listOf()
        ,
        annotatedItemList = listOf(
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = RColor.INVERSETEXT.color,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append("23")
                }
            },
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = RColor.INVERSETEXT.color,
                        fontWeight = FontWeight.Normal
                    )
                ) {
                    append("23")
                }
                append("  ")
                withStyle(
                    SpanStyle(
                        color = RColor.SECONDARYTEXT.color,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append("46")
                }
            }
        )
    )
    RTableView(
        RTableDataProperties(
            titleList = listOf("Cancellation Time", "Cancellation charge"),
            tableContentList = listOf(table, table, table, table)
        ), RTableContentProperties(ratioList = listOf(0.2f, 0.3f, 0.3f, 0.2f))
    )
}

@Composable
private fun TableContentViewPreview() {
    // Four identical rows are built from itemList alone. They use four weights, so the third and
    // fourth values get 30% and 10% of the width.
    TableContentView(
        listOf(
            TableItemData(
                itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
            ),
            TableItemData(
                itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
            ),
            TableItemData(
                itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
            ),
            TableItemData(
                itemList = listOf("Key", "value1sfasdfasdf", "value2fasdfasdfasdfasdf", "value3")
            )
        ), listOf(0.2f, 0.4f, 0.3f, 0.1f)
    )
}
