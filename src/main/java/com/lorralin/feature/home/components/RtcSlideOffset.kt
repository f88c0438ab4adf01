/*
 * Uses the content's full height as the starting slide offset.
 */
package com.lorralin.feature.home.components

object RtcSlideOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight  // fullHeight slide-up entry
}
