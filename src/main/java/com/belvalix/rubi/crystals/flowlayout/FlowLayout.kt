package com.belvalix.rubi.crystals.flowlayout

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A layout composable that places items in the horizontal direction and wraps them
 * onto new rows element by element when a row runs out of width.
 *
 * [horizontalSpacing] adds extra spaces between items on one row while [verticalSpacing] adds space
 * between items on adjacent rows. [alignment] with value
 * [RFlowAlignment.CENTER] centers the items on the horizontal axis. Set this to
 * [RFlowAlignment.START] when you want the items to be start-aligned.
 */
@Composable
fun RFlowLayout(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    alignment: RFlowAlignment = RFlowAlignment.CENTER,
    content: @Composable () -> Unit
) {

    // Define a FlowLayout policy that can be reused
    val flowLayoutMeasurePolicy = flowLayoutMeasurePolicy(
        alignment = alignment,
        horizontalSpacing = LocalDensity.current.run { horizontalSpacing.roundToPx() },
        verticalSpacing = LocalDensity.current.run { verticalSpacing.roundToPx() }
    )

    // Invoke the reusable component with a policy
    Layout(
        content = content,
        modifier = modifier.wrapContentHeight(),
        measurePolicy = flowLayoutMeasurePolicy
    )
}

/**
 * Rows wrap whenever the next item would push the running row width past maxWidth. Horizontal and
 * vertical spacing arrive already converted to pixels.
 */
fun flowLayoutMeasurePolicy(
    alignment: RFlowAlignment,
    horizontalSpacing: Int,
    verticalSpacing: Int
): MeasurePolicy = object : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val width = constraints.maxWidth

        // Measure the item composables
        // based on the available width constraint.
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }

        // Compute the total width taken by each row, and each row's height (its tallest item).
        val rowHeights = mutableListOf<Int>()
        val listOfRowWidth = getListOfRowWidth(
            placeables = placeables,
            width = width,
            spaceX = horizontalSpacing,
            spaceY = verticalSpacing,
            rowHeights = rowHeights
        )

        // Height of the FlowLayout is total height of all rows
        val numberOfRows = listOfRowWidth.size
        // Every row is given its tallest item's height, with vertical spacing between rows. For
        // example, rows 40px and 60px high with 10px spacing give 40+10+60 = 110. With no children
        // there is one row of height 0, and the result is clamped to 0.
        val height = (rowHeights.sum() + verticalSpacing * (numberOfRows - 1)).coerceAtLeast(0)

        return layout(
            width = width,
            height = height
        ) {
            addItem(
                placeables = placeables,
                width = width,
                rowWidthList = listOfRowWidth,
                spaceX = horizontalSpacing,
                spaceY = verticalSpacing,
                alignment = alignment,
            )
        }
    }
}

/**
 * Each stored width includes one trailing spaceX after the row's last item. For example, items of
 * 30 and 40 with spaceX 10 store 90. rowHeights, when given, receives each row's tallest item
 * height, in the same order.
 */
fun getListOfRowWidth(
    placeables: List<Placeable>,
    width: Int,
    spaceX: Int,
    spaceY: Int,
    rowHeights: MutableList<Int>? = null
): List<Int> {
    val listOfRowWidth = mutableListOf<Int>()
    var rowWidth = 0
    var maxHeight = 0

    placeables.forEach { placeable ->

        if (rowWidth + placeable.width > width) {
            listOfRowWidth.add(rowWidth)
            rowHeights?.add(maxHeight)
            rowWidth = 0
            maxHeight = 0
        }

        rowWidth += placeable.width + spaceX

        if (maxHeight < placeable.height) {
            maxHeight = placeable.height
        }
    }

    // The last row is always appended, so the list is never empty, even without placeables.
    listOfRowWidth.add(rowWidth)
    rowHeights?.add(maxHeight)

    return listOfRowWidth
}

fun Placeable.PlacementScope.addItem(
    placeables: List<Placeable>,
    width: Int,
    rowWidthList: List<Int>,
    spaceX: Int,
    spaceY: Int,
    alignment: RFlowAlignment
) {
    var xPos = 0
    var yPos = 0
    var maxHeight = 0
    var rowIndex = 0

    // The wrap test and xPos stepping must match getListOfRowWidth exactly, or rowIndex would
    // point at the wrong entry in rowWidthList.
    placeables.forEachIndexed { index, placeable ->
        if (placeable.width + xPos > width) {
            rowIndex++
            xPos = 0
            yPos += maxHeight + spaceY
            maxHeight = 0
        }

        // Adding spaceX back cancels the trailing spacing in the row width. For example, width 200
        // and row width 90 give (200-90+10)/2 = 60.
        val offset =
            if (alignment == RFlowAlignment.CENTER)
                (width - rowWidthList[rowIndex] + spaceX) / 2
            else
                0

        // placeRelative mirrors x in right-to-left layouts.
        placeable.placeRelative(xPos + offset, yPos)
        xPos += placeable.width + spaceX

        if (maxHeight < placeable.height) {
            maxHeight = placeable.height
        }
    }
}

@Preview
@Composable
private fun RFlowlayoutCenterPreview() {
    RFlowLayout(
        horizontalSpacing = 20.dp, verticalSpacing = 40.dp, alignment = RFlowAlignment.CENTER
    ) {
        Text(text = "Row Item One")
        Text(text = "Row Item One")
        Text(text = "This is Item Two")
        Text(text = "Row Item One")
        Text(text = "Row Item One")
        Text(text = "This is Item Two")
        Text(text = "This is Item Three")
    }
}

@Preview
@Composable
private fun RFlowlayoutStartPreview() {
    RFlowLayout(
        horizontalSpacing = 20.dp, verticalSpacing = 20.dp, alignment = RFlowAlignment.START
    ) {
        Text(text = "This is Item One")
        Text(text = "This is Item Two")
        Text(text = "This is Item Three")
        Text(text = "A big Item Four")
    }
}
