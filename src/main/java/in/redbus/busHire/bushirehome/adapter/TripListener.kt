package `in`.redbus.busHire.bushirehome.adapter

import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.Data

interface TripListener {
    /**
     * Either argument can be null, so implementers must handle both cases.
     */
    fun onTripClick(myTripData: Data?, quoteData: TripDetailsPoko.Response.QuoteData?)
}
