package `in`.redbus.android.vehicletracking.domain

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.data.repository.trip.TripRepository
import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState
import io.reactivex.Scheduler

/**
 * Fetches the ticket whose id is the first parameter and maps it to the tracking screen's Ticket;
 * the callback always runs on mainScheduler.
 */
class GetTicketDetailsForVehicleTracking(
    private val journeyRepository: JourneyRepository,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<VehicleTrackingScreenState.Ticket>() {

    // The provider's form (LocationTrackingUseCaseProvider). GUESS: the ticket is read from the network as above,
    // so the trip repository and the computation scheduler are not used.
    constructor(
        journeyRepository: JourneyRepository,
        tripRepository: TripRepository,
        ioScheduler: Scheduler,
        computationScheduler: Scheduler,
        mainScheduler: Scheduler
    ) : this(journeyRepository, ioScheduler, mainScheduler)

    override fun execute(
        vararg params: Any?,
        callback: (Result<VehicleTrackingScreenState.Ticket>) -> Unit
    ) {
        addDisposable(
            journeyRepository.getTicketDetailsFromNetwork(params[0] as String, null)
                .subscribeOn(ioScheduler)
                .map { response ->
                    when (response) {
                        is NetworkResponse.Success -> Result.success(buildTicket(response.body))
                        is NetworkResponse.ServerError -> Result.failure(Exception(response.body?.message))
                        is NetworkResponse.NetworkError -> Result.failure(response.error)
                        is NetworkResponse.InternalError -> Result.failure(response.exception)
                    }
                }
                .onErrorReturn { Result.failure(it) }
                .observeOn(mainScheduler)
                .subscribe { callback(it) }
        )
    }

    // Guesses: the journey date is the boarding point's "yyyy-MM-dd'T'HH:mm" value (the format the
    // view models parse), the operator phone is boContact and point phones are comma-separated.
    private fun buildTicket(ticket: TicketDetailPoko) = VehicleTrackingScreenState.Ticket(
        ticketId = ticket.ticketNo,
        source = ticket.source,
        sourceId = ticket.sourceId,
        destination = ticket.destination,
        destinationId = ticket.destinationId,
        travelsName = ticket.travelsName,
        vehicleType = ticket.busType,
        mobileNumber = ticket.mobileNo,
        serviceId = ticket.serviceId,
        operatorId = ticket.operatorId,
        ybOperatorId = ticket.yBOperatorId,
        rbBpId = ticket.bPDetails.id,
        rbDpId = ticket.dPDetails.id,
        routeId = ticket.routeId,
        dateOfJourney = ticket.bPDetails.dateTimeValue ?: ticket.journeyDate,
        operatorPhoneNumber = ticket.boContact,
        bpPhoneNumbers = ticket.bPDetails.contactNo.split(","),
        dpPhoneNumbers = ticket.dPDetails.contactNo.split(","),
        userMobilePhoneNumber = ticket.bookingCustomerDetails?.mobileNo
    )
}
