/*
 * Builds each list key by passing the index and its item to the supplied key function.
 */
package `in`.redbus.android.homeV2.components

import com.lorralin.core.entities.common.FlashCardData

class FlashDealsIndexedKey(private val key:(Int,FlashCardData)->Any,private val items:List<FlashCardData>) : Function1<Int,Any>{
    override fun invoke(p1: Int): Any {
        return key(p1,items[p1])
    }
}
