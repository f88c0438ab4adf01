/*
 * Content-type lookup for a lazy list in which every index yields null.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

class PassengerItemContentType(
    private val items: List<*>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
