/*
 * Bundles cancellation home screen state; the LinkedHashMap keeps item states in insertion order.
 */
package `in`.redbus.android.cancellation.entities

data class CancellationHomeScreenData(
        val items: LinkedHashMap<String, CancellationScreenState.ItemState>,
        val isPartialCancellationAllowed: Boolean = false,
        val sourceDestinationDateOfJourney: Triple<String, String, String>
)
