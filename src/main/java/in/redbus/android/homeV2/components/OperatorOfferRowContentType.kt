/*
 * Gives a content type for each offer row index, always null, so every card shares one type.
 */
package `in`.redbus.android.homeV2.components

import com.lorralin.core.entities.common.ReturnOfferCard

private class OperatorOfferRowContentType(
    private val items: List<ReturnOfferCard>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
