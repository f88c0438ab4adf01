/*
 * Builds a Compose ImageVector from RImageVectorData by parsing each path string and adding it
 * with its styling.
 */
package com.belvalix.rubi.crystals.imageview.vectorBuilder

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser

//path data to ImageVector

fun getImageVectorByPath(data: RImageVectorData): ImageVector {
    // Path coordinates are in viewport units; for example, a viewport width of 24 with a 48dp
    // default width scales each unit to 2dp.
    val vectorBuilder = ImageVector.Builder(
        defaultWidth = data.defaultWidth,
        defaultHeight = data.defaultHeight,
        viewportWidth = data.viewportWidth,
        viewportHeight = data.viewportHeight,
    )
    // Paths are added in list order, so later entries draw over earlier ones.
    data.imagePathDetails.forEach {
        // A null color gives a null brush, so the path gets no fill here, or no stroke on the next
        // line.
        val fill = it.imageVectorData.fillColor?.let { vector -> SolidColor(vector) }
        val stroke= it.imageVectorData.strokeColor?.let { vector -> SolidColor(vector) }
        val pathData = PathParser().parsePathString(it.path)//từng nét vẽ
        vectorBuilder.addPath(
            pathData = pathData.toNodes(),
            pathFillType = it.imageVectorData.pathFillType,
            fill = fill,
            fillAlpha = it.imageVectorData.fillAlpha,
            stroke = stroke,
            strokeAlpha = it.imageVectorData.strokeAlpha,
            strokeLineWidth = it.imageVectorData.strokeLineWidth
        )
    }

    return vectorBuilder.build()
}
