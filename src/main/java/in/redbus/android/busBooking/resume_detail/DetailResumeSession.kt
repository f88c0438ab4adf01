/*
 * Declares the calls for successive bus booking stages: bus chosen, seats chosen and tentative
 * booking done. Each stage's call takes the previous stage's arguments plus new ones. It also
 * declares calls to restore a saved selection and to build an order response, on top of the fetch,
 * clear and restore calls inherited from DetailResumeSessionState.
 */
package `in`.redbus.android.busBooking.resume_detail

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

interface DetailResumeSession : DetailResumeSessionState {
    /**
     * Boarding and dropping points are nullable, so a bus can be recorded before either point is
     * picked.
     */
    fun onBusSelected(selectedBus: BusData, source: CityData, destination: CityData,
                      doj: DateOfJourneyData, selectedBoardingPoint: BoardingPointData?, selectedDroppingPoint: BoardingPointData?)

    /**
     * Adds the seat layout and the chosen seats to the arguments of onBusSelected.
     */
    fun onSeatSelected(selectedBus: BusData, source: CityData, destination: CityData,
                       doj: DateOfJourneyData, seatLayoutData: SeatLayoutData, selectedSeat: ArrayList<SeatData>,
                       selectedBoardingPoint: BoardingPointData?, selectedDroppingPoint: BoardingPointData?)

    /**
     * Adds the passenger list, a nullable id, the opt-in and refund-insurance flags, and a
     * non-null order id and amount to the arguments of onSeatSelected.
     */
    fun onTentetiveBookingDone(selectedBus: BusData, source: CityData, destination: CityData,
                               doj: DateOfJourneyData, seatLayoutData: SeatLayoutData, selectedSeat: ArrayList<SeatData>,
                               selectedBoardingPoint: BoardingPointData?, selectedDroppingPoint: BoardingPointData?, passengers: ArrayList<BusCreteOrderRequest.Passenger>,
                               id: String?, isOptIn: Boolean, isRefundInsuranceSelected: Boolean, orderId: String, amount: Double)

    /**
     * Takes a non-null saved model, unlike restoreSession, which accepts null.
     */
    fun restoreBusSelection(rbSessionModelSaved: RbSessionModel)

    /**
     * Returns a BusCreateOrderResponse built from the given order details.
     */
    fun createBookingDataStore(orderDetails: OrderDetails): BusCreateOrderResponse
}
