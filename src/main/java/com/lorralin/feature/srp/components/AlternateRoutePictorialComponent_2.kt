/*
 * Stores a modifier, an index and six strings so that a composable lambda object can later make
 * the AlternateRoutePictorialComponent call with exactly those values.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AlternateRoutePictorialComponent_2(
    val modifier: Modifier,
    val index: Int,
    val text1: String,
    val text2: String,
    val text3: String,
    val text4: String,
    val text5: String,
    val text6: String
) : @Composable () -> Unit {

    /**
     * Recomposes the pictorial component with the captured arguments.
     */
    @Composable override fun invoke() {
        // The arguments are passed by position, so their order must match that function's
        // parameters; because the six texts are all String, swapping them would still compile.
        AlternateRoutePictorialComponent(
            modifier,
            index,
            text1,
            text2,
            text3,
            text4,
            text5,
            text6)
    }
}
