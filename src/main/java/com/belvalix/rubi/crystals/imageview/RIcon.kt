/*
 * Wraps the Material3 Icon so callers can pass a theme RColor instead of a raw Color. Each
 * Icon-based overload converts that color with getColor() during composition and fixes the icon to
 * 24.dp unless a size is given. The default color comes from LocalThemeColor, so icons follow the
 * surrounding theme.
 */
package com.belvalix.rubi.crystals.imageview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.LocalThemeColor
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The size is appended after the caller's modifier, so a size set earlier in that chain constrains
 * the box first; otherwise the icon is 24.dp square.
 */
@Composable
fun RIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    color: RColor = LocalThemeColor.current
) {
    Icon(
        modifier = modifier.size(24.dp),
        imageVector = imageVector,
        contentDescription = contentDescription,
        tint = color.getColor()
    )
}

@Composable
fun RIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    color: RColor = LocalThemeColor.current
) {
    Icon(
        modifier = modifier.size(24.dp),
        painter = painter,
        contentDescription = contentDescription,
        tint = color.getColor()
    )
}

/**
 * This is the only variant that takes a raw Compose Color, and its default still reads the theme
 * color through getColor().
 */
@Composable
fun RIconTinted(
    modifier: Modifier = Modifier,
    painter: Painter,
    size: Dp = 24.dp,
    contentDescription: String?,
    tint: Color = LocalThemeColor.current.getColor()
) {
    Icon(
        modifier = modifier.size(size),
        painter = painter,
        contentDescription = contentDescription,
        tint = tint
    )
}

@Composable
fun RIcon(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    color: RColor = LocalThemeColor.current
) {
    Icon(
        modifier = modifier.size(24.dp),
        bitmap = bitmap,
        contentDescription = contentDescription,
        tint = color.getColor()
    )
}

/**
 * Works like the painter overload above but lets the caller choose the square size; for example,
 * size = 32.dp gives a 32.dp box.
 */
@Composable
fun RIcon(
    modifier: Modifier = Modifier,
    painter: Painter,
    size: Dp = 24.dp,
    contentDescription: String?,
    color: RColor = LocalThemeColor.current
) {
    Icon(
        modifier = modifier.size(size),
        painter = painter,
        contentDescription = contentDescription,
        tint = color.getColor()
    )
}

@Composable
fun RIcon(
    modifier: Modifier = Modifier,
    content: RContent,
    size: Dp = 24.dp,
    contentDescription: String?,
    color: RColor = LocalThemeColor.current
) {
    // Draws through RImageView rather than Icon, passing the content as imageModel inside a 16.dp
    // box.
    RImageView(
        modifier = modifier.size(16.dp), imageModel = content
    )
}
