/*
 * Builds a lazy list key by looking up the offer card at an index and passing both to the given
 * key block.
 */
package `in`.redbus.android.homeV2.components

import com.lorralin.core.entities.common.ReturnOfferCard

private class OperatorOfferRowKey(
    private val block: (Int, ReturnOfferCard) -> Any,
    private val items: List<ReturnOfferCard>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val card = items[index]
        return block(index, card)
    }
}
