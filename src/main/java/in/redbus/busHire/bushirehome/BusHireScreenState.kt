/*
 * Holds one immutable snapshot of the bus-hire screen's data. It carries a loading flag and the
 * parsed result of each request. It keeps three exception fields, so a failed trip-detail or
 * quote-detail call can be told apart from the general error.
 */
package `in`.redbus.busHire.bushirehome

import `in`.redbus.busHire.bushirehome.poko.PaymentInstrumentResponse
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.createorderdataobject.CreateOrderResponsePoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko
import `in`.redbus.busHire.bushirehome.poko.offercodedataobject.OfferCodeResponsePoko
import `in`.redbus.busHire.bushirehome.poko.ratingsdata.RatingsDataPoko

import okhttp3.ResponseBody

data class BusHireScreenState(
    val loading: Boolean = true,
    val quoteDetailsPoko: QuoteDetailsPoko? = null,
    val myTripsHomePagePoko: MyTripsHomePagePoko? = null,
    val tripDetailsPoko: TripDetailsPoko? = null,
    val ratingsDataPoko: RatingsDataPoko? = null,
    val responseBody: ResponseBody? = null,
    val exception: Exception? = null,
    val tripDetailAPIException: Exception? = null,
    val quoteDetailException: Exception? = null,
    val isUpComingTrip: Boolean = false,
    val paymentInstrumentResponsePoko: PaymentInstrumentResponse? = null,
    val createOrderResponse: CreateOrderResponsePoko? = null,
    val offerCodeResponsePoko: OfferCodeResponsePoko? = null
)
