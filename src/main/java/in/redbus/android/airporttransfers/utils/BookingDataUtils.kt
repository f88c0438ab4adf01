/*
 * Writes the user's booking choices into the shared BookingDataStore singleton through companion
 * functions, so callers need no instance. Each function gets the singleton with getInstance() and
 * passes its argument to the matching setter; setSourceDestinationDate calls three setters, one
 * each for the two cities and the date. Nothing is read back or checked here.
 */
package `in`.redbus.android.airporttransfers.utils

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.BookingDataStore

class BookingDataUtils {
    companion object {
        fun setSourceDestinationDate(
            sourceCity: CityData,
            destinationCity: CityData,
            dateOfJourney: DateOfJourneyData
        ) {
            BookingDataStore.getInstance().setSourceCity(sourceCity)
            BookingDataStore.getInstance().setDestCity(destinationCity)
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
        }

        fun setSeatLayoutData(response: SeatLayoutData) {
            BookingDataStore.getInstance().setSeatLayoutData(response)
        }

        fun setSelectedSeats(selectedSeats: ArrayList<SeatData>) {
            BookingDataStore.getInstance().setSelectedSeats(selectedSeats)
        }

        /**
         * Boarding and dropping points share the BoardingPointData type; only the setter that is
         * called tells the store which one it is.
         */
        fun setBpSelected(pointData: BoardingPointData) {
            BookingDataStore.getInstance().setBoardingPoint(pointData)
        }

        fun setIdProofRequired(idReqd: Boolean) {
            BookingDataStore.getInstance().setIdProofRequired(idReqd)
        }

        fun setDpSelected(pointData: BoardingPointData) {
            BookingDataStore.getInstance().setDroppingPoint(pointData)
        }

        @JvmStatic
        fun updateSeatsInBookingDataStore(seats: ArrayList<SeatData>) {
            BookingDataStore.getInstance().setSelectedSeats(seats)
        }
    }
}
