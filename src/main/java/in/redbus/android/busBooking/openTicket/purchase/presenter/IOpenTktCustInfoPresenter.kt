package `in`.redbus.android.busBooking.openTicket.purchase.presenter

import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktMPaxAttribute
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBPResponse
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

/**
 * The contract for a presenter behind a screen that collects customer details for an open ticket.
 * It stores a boarding-point response and a chosen point, which the view can read back. It exposes
 * passenger attributes and feature info such as redeem steps, WhatsApp opt-in, safety, COVID terms
 * and seat info, and it receives the user's proceed and back actions. Every getter is nullable, so
 * a view must handle data that is absent.
 */
interface IOpenTktCustInfoPresenter : CommonPresenterActions {

    fun init()
    /**
     * This stores the full response, while the chosen point is set separately, so the two can be
     * read back independently.
     */
    fun setBoardingPointDetails(bpList: OpenTktBPResponse)
    fun setSelectedBoardingPointDetails(bpItem: OpenTktBoardingPoint)
    fun getBoardingPointDetails(): OpenTktBPResponse?
    fun getSelectedBoardingPointDetails(): OpenTktBoardingPoint?
    fun getMpaxAttributeList(): List<MpaxInfo>?
    fun getRedeemTypeInfo(): OpenTktMPaxAttribute.NextSteps?
    fun updateLatestDataToView()
    /**
     * This loads details for the route identified by the given id.
     */
    fun fetchOpenTicketDetailsForSelectedRoutes(id: String)
    fun getOpenTktIntroDetails(): OpenTktIntroDetails?
    fun getPhoneCode(): String?
    fun getWhatsAppOptIn(): OpenTktMPaxAttribute.WhatsAppOptInFeature?
    fun getSafetyPlusDetails(): OpenTktMPaxAttribute.SafetyDetails?
    fun getCovidTnC(): OpenTktMPaxAttribute.CovidTnC?
    fun getSelectAnySeatInfo(): OpenTktMPaxAttribute.SeatInfo?
    fun onProceedClicked(passengerData: ArrayList<BusCreteOrderRequest.Passenger>, idProofData: Pair<String, String>)
    fun onBackIconClicked()
}
