/*
 * Each call passes the held items state to velreNiaHomeScreenContentLambda12Lambda5 and returns
 * its Int.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.runtime.State

internal class BusBuddyHomeScreenContent_1_3_1_1(
    private val countState: State<VelreNiaItemsUIState>,
) : Function0<Int> {
    override fun invoke(): Int = velreNiaHomeScreenContentLambda12Lambda5(countState)
}
