/*
 * Same holder pattern for InsuranceInfoBox: every composable invoke shows the title and value
 * fixed at construction.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class InsuranceInfoBoxRestart(
    private val title: String,
    private val value: String
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        InsuranceInfoBox(title, value)
    }
}
