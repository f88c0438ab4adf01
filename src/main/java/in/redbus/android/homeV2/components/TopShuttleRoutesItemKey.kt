/*
 * Keys an item by passing its index and its list element to the supplied key function.
 */
package `in`.redbus.android.homeV2.components

class TopShuttleRoutesItemKey(private val key: (index: Int, item: Any?) -> Any, private val list: List<Any?>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, list[index])
    }
}
