/*
 * Gives every index a null content type, yet still throws for an out-of-range index.
 */
package `in`.redbus.android.homeV2.components

class TopShuttleRoutesContentType(private val list: List<Any?>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
