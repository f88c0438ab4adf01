/*
 * Supplies the lazy row content type for each offer index, and returns null for every index.
 */
package com.lorralin.feature.home.components

import com.lorralin.core.entities.common.ReturnOfferCard

class OperatorOfferRowContentType(
    private val items: List<ReturnOfferCard>,
) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? {
    // An out-of-range index throws here, before null is returned.
    items[index]
    return null
  }
}
