/*
 * Builds a lazy-list item key by passing each index, with its element from items, to keyFactory.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

class PassengerItemKey(
    private val keyFactory: (Int, Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return keyFactory(index, items[index])
    }
}
