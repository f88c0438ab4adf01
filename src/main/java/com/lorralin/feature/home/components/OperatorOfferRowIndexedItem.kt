/*
 * Maps a lazy row index to its ReturnOfferCard and passes both to onClick, returning whatever
 * onClick produces; an out-of-range index throws.
 */
package com.lorralin.feature.home.components

import com.lorralin.core.entities.common.ReturnOfferCard

class OperatorOfferRowIndexedItem(
    private val onClick: (Int, ReturnOfferCard) -> Any,
    private val items: List<ReturnOfferCard>,
) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any {
    val item: ReturnOfferCard = items[index]
    return onClick(index, item)
  }
}
