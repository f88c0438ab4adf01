package `in`.redbus.busHire.bushirehome.adapter

import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.Data

interface TripListener {
    /**
     * The trip data can be null, so implementers must handle that case.
     */
    fun onTripClick(myTripData: Data?, quoteData: TripDetailsPoko.Response.QuoteData)
}
