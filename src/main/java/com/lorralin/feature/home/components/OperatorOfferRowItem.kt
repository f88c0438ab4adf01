/*
 * Composes one lazy row entry: the offer card at the given index followed by its trailing spacing.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorralin.core.entities.common.ReturnOfferCard

class OperatorOfferRowItem(
    private val items: List<ReturnOfferCard>,
    private val onClick: (Int, ReturnOfferCard) -> Unit,
) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    // Only the first item gets a 16dp leading gap, so three items lay out as 16, card, 12, card,
    // 12, card, 12 dp.
    if (index == 0) {
        Spacer(Modifier.width(16.dp))
    }
    OperatorOfferCard(operatorItem = items[index], onClick = onClick)
    Spacer(Modifier.width(12.dp))
  }
}
