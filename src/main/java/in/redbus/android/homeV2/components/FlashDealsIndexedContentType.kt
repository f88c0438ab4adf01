/*
 * Reads the item at the index, so a bad index throws, then always returns null.
 */
package `in`.redbus.android.homeV2.components

import com.lorralin.core.entities.common.FlashCardData

class FlashDealsIndexedContentType(private val items:List<FlashCardData>) :Function1<Int,Any?>{
    override fun invoke(p1: Int): Any?{
        items[p1]
        return null
    }
}
