/*
 * Declares a composable with no parameters whose body emits nothing.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.Composable

@Composable
fun PayZeroResch() {
}
