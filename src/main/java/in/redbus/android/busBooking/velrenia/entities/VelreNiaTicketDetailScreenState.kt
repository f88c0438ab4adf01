/*
 * Holds the ticket detail screen's state: a loading flag, item states by key, header and download
 * items, and any error.
 */
package `in`.redbus.android.busBooking.velrenia.entities

/**
 * The defaults start in loading with nothing else set, and items keeps its keys in insertion
 * order.
 */
data class VelreNiaTicketDetailScreenState(
    val loading: Boolean = true,
    val items: LinkedHashMap<String, VelreNiaItemState>? = null,
    val headerActionItemState: VelreNiaItemState.HeaderActionItemState? = null,
    val downloadTicketItemState: VelreNiaItemState.VelreNiaDownloadTicketItemState? = null,
    val error: Exception? = null
)
