/*
 * Declares a composable live-tracking placeholder that currently draws nothing.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.Composable

@Composable
fun LiveTrackingPlaceholder() {

}
