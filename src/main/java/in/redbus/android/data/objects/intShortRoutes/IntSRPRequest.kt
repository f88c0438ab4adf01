/*
 * Mutable request holder whose filter selections are integer lists; it defaults to empty lists, an
 * empty slot string and a false long-route flag.
 */
package `in`.redbus.android.data.objects.intShortRoutes

/**
 * Properties are vars, so callers can fill the lists in place or set slotFilter to null.
 */
data class IntSRPRequest(
    var slotFilter: String? = "",
    var onlyShow : MutableList<Int> = mutableListOf(),
    var bpList: MutableList<Int> = mutableListOf(),
    var dpList: MutableList<Int> = mutableListOf(),
    var travelsList: MutableList<Int> = mutableListOf(),
    var isLongRoute : Boolean = false
)
