/*
 * Holds six non-null strings describing a journey, with data-class equality and copy.
 */
package `in`.redbus.android.data.objects.mytrips.ticketDetails

data class JourneyEvents(val boardingTime:String,
                         val tin:String,
                         val country:String,
                         val destination:String,
                         val travelsname:String,
                         val address:String)
