/*
 * Keeps a Compose copy of the shared store's AppState, refreshed by a store subscriber, and reads
 * everything it shows from that copy. Taps and typing do not change the copy directly: they
 * dispatch actions, and the store's next state comes back through the subscriber. On entry it
 * clears the stored from station, to station and fare search response. Picks fill the from station
 * first, then the to station, which starts the fare search. A created order opens payment and is
 * then cleared from the store.
 */
package `in`.redbus.metroticketing

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderRequestData
import com.lorralin.shared.metro.feature.metroBooking.model.InitCreateOrderResponse
import com.lorralin.shared.metro.feature.metroBooking.model.MetroSearchRequestData
import com.lorralin.shared.metro.feature.metroBooking.redux.InitOrderRequest
import com.lorralin.shared.metro.feature.metroBooking.redux.MetroSearchRequest
import com.lorralin.shared.metro.feature.search.model.SearchResultOndcData
import com.lorralin.shared.metro.feature.search.model.SearchStationListRequestData
import com.lorralin.shared.metro.feature.search.redux.SearchOndcRequest
import com.lorralin.shared.metro.redux.states.AppState
import com.lorralin.shared.metro.redux.store
import kotlinx.serialization.json.Json
import tw.geothings.rekotlin.StoreSubscriber

/**
 * The metro home over the shared module's store: a station search (the served suggestions for what is typed), the
 * journey's from and to stations picked from it, and the fares the search for that journey finds; a fare picked books
 * that ticket (the order the module creates) and hands the order to the payment screen.
 */
@Composable
fun MetroHomeScreen(activity: Activity, cityCode: String?) {
    // With no city code, the default city value of SearchStationListRequestData is used for
    // searches, fares and orders.
    val city = cityCode ?: SearchStationListRequestData().city
    // Seeded with the store's current state so the first frame has data before any store update
    // arrives.
    var state by remember { mutableStateOf(store.state) }
    // Assigning to the Compose state is what makes a store change recompose this screen.
    val update: (AppState) -> Unit = { state = it }
    DisposableEffect(Unit) {
        val subscriber = object : StoreSubscriber<AppState> {
            override fun newState(state: AppState) = update(state)
        }
        // Keyed on Unit, so these resets run once each time the screen enters composition, not on
        // recomposition. A from station, to station or fares left from an earlier visit are
        // therefore not shown.
        store.dispatch(MetroSearchRequest.UpdateSourceAction(null))
        store.dispatch(MetroSearchRequest.UpdateDestinationAction(null))
        store.dispatch(MetroSearchRequest.ClearSearchResponse)
        store.subscribe(subscriber)
        // Unsubscribing on leaving composition stops the store from calling update for a screen
        // that is gone.
        onDispose { store.unsubscribe(subscriber) }
    }
    var query by remember { mutableStateOf("") }
    // Local UI state, not in the store. It is cleared only when a valid to station is picked.
    var mistake by remember { mutableStateOf<String?>(null) }
    val booking = state.metroBooking
    // After both stations are set the label stays "To station". A further pick then replaces the
    // to station and searches fares again.
    val picking = if (booking.sourceStation == null) "From station" else "To station"
    // The order the module created goes to the payment screen, once.
    booking.initOrderResponse?.let { order ->
        LaunchedEffect(order) {
            // The order is passed to the payment screen as its JSON text.
            activity.startActivity(Intent(activity, RPaymentV3Activity::class.java)
                .putExtra("isMetro", true)
                .putExtra("item_type", "METRO")
                .putExtra("initOrderResponse", Json.encodeToString(InitCreateOrderResponse.serializer(), order)))
            // Clearing the response removes this block from composition, so returning from payment
            // does not reopen it. A new order gets a new effect.
            store.dispatch(InitOrderRequest.ClearOrderResponse)
        }
    }

    // Example: with no from station, picking A sets A. Picking A again only shows the mistake and
    // dispatches nothing. Picking B sets B and searches fares from A to B.
    fun pick(station: SearchResultOndcData) {
        // Emptying the query hides the suggestion list and shows the fares instead.
        query = ""
        store.dispatch(SearchOndcRequest.ClearFilteredList)
        val source = booking.sourceStation
        when {
            source == null -> store.dispatch(MetroSearchRequest.UpdateSourceAction(station))
            source.stationCode == station.stationCode -> mistake = "From and To stations can't be the same"
            else -> {
                mistake = null
                store.dispatch(MetroSearchRequest.UpdateDestinationAction(station))
                // Null station codes are sent as empty strings.
                store.dispatch(MetroSearchRequest.FetchMetroSearchData(MetroSearchRequestData(
                    city = city, endingStation = station.stationCode.orEmpty(),
                    startingStation = source.stationCode.orEmpty(), txnId = "")))
            }
        }
    }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Metro tickets")
        booking.sourceStation?.let { Text("From: ${it.stationName}") }
        booking.destinationStation?.let { Text("To: ${it.stationName}") }
        // Blank text clears the suggestions. Any other text fetches them for the trimmed text, the
        // city and the string "10".
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                if (it.isBlank()) store.dispatch(SearchOndcRequest.ClearFilteredList)
                else store.dispatch(SearchOndcRequest.FetchSearchResultData(it.trim(), city, "10"))
            },
            label = { Text(picking) },
            modifier = Modifier.fillMaxWidth()
        )
        mistake?.let { Text(it) }
        val results = state.metrosearch.searchResults
        // The no-match line appears only after a successful fetch returned null or no results, not
        // while loading or after an error.
        if (query.isNotBlank() && state.metrosearch.status == AppState.Status.SUCCESS && results.isNullOrEmpty()) {
            Text("No metro station matches \"${query.trim()}\"")
        }
        if (query.isNotBlank()) results.orEmpty().forEach { station ->
            Text(station.stationName.orEmpty(), Modifier.fillMaxWidth().clickable { pick(station) }.padding(vertical = 12.dp))
        }
        // Fares appear only once a to station is set and nothing is being typed.
        if (query.isBlank() && booking.destinationStation != null) {
            val search = booking.searchResponse
            search?.items.orEmpty().forEach { ticket ->
                Text("${ticket.descriptor.name}: ₹${ticket.price}", Modifier.fillMaxWidth().clickable(enabled = !booking.isSearchInitiated) {
                    store.dispatch(InitOrderRequest.CreateMetroOrder(InitCreateOrderRequestData(
                        city = city, itemId = ticket.id, providerId = search!!.searchProviderId,
                        selectedQuantity = booking.selectedQuantity.toLong(), txnId = search.txnId,
                        settlementAmount = ticket.price * booking.selectedQuantity, bppId = search.bppId.orEmpty(),
                        bppUri = search.bppUri.orEmpty())))
                }.padding(vertical = 8.dp))
            }
            // Shown under any fares already listed when the booking status is ERROR.
            if (booking.status == AppState.Status.ERROR) Text("No tickets for this journey")
        }
    }
}
