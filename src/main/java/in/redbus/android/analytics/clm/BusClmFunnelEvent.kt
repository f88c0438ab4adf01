/*
 * Declares the callbacks that a customer-lifecycle analytics implementation receives as a user
 * moves through the bus booking funnel. These cover identity and profile updates, search, seat
 * layout, customer info, payment, ticket confirmation, cancellation and refund. Callers pass
 * screen data as typed entities, except for payment failure, cancellation and refund, which take
 * untyped maps.
 */
package `in`.redbus.android.analytics.clm

import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatDataResponse
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.data.objects.LmbCampaignData
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.data.objects.search.BusData

import java.util.HashMap

interface BusClmFunnelEvent {


    fun onGuestIdentifyBasedOnCustInfo(attributes: ClmUserAttributes)

    fun onUpdateUserProfile(attributes: ClmUserAttributes)

    fun onLoginSuccessful(attributes: ClmUserAttributes)

    fun setAlias(userIdHash: String)
    fun onSearchPageLoad(
            source: CityData,
            destination: CityData,
            isRtcAvailable: Boolean,
            isLmb: Boolean,
            journeyDate: String,
            primoCount: Int,
        dateDDMMMYYYY: String
    )

    fun onSearchOOPS(sourceName: String, destinationName: String, sourceId: Long, destinationId: Long)

    fun onOfferDetailLaunch(offerName: String?, offerDescription: String?)

    /**
     * walletModel defaults to null, so callers may omit it; onWalletLaunch works the same way.
     */
    fun onHomePageLoad(walletModel: WalletModel? = null)

    fun onWalletLaunch(walletModel: WalletModel? = null)

    fun onOfferPageLaunch(offerList: String?)

    fun onReferralLaunch(successfulReferralCount: Int?, referralAmountEarned: Float?)

    fun onCustomerInfoLoad(
            source: CityData,
        destination: CityData,
        dateOfJourney: DateOfJourneyData,
        selectedBus: BusData,
        boardingPoint: BoardingPointData,
        droppingPoint: BoardingPointData,
        lmbCampaignData: LmbCampaignData?
    )

    fun onPaymentPageLoad(selectedBus: BusData)

    /**
     * Here selectedBus is the search BusData and may be null. The RDL variant below takes the core
     * entities BusData instead.
     */
    fun onTicketConfirmationLoad(ticket: TicketDetailPoko,selectedBus: BusData?, instrumentName: String?)

    fun onTicketConfirmationLoadRDLNew(ticket: TicketDetailPoko, selectedBus: com.lorralin.core.entities.common.BusData?, instrumentName: String?)

    fun onSearchFilterApplied(map: HashMap<String, String>)

    fun onSeatLayoutLoad(
        selectedBus: BusData,
        dateOfJourney: DateOfJourneyData,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutData?
    )

    /**
     * Unlike onSeatLayoutLoad, this receives no selected bus. It takes SeatLayoutDataV2 and a
     * nullable isBTTFlow flag instead.
     */
    fun onSeatLayoutLoadNewRDl(
        dateOfJourney: DateOfJourneyData,
        seatDataResponse: SeatDataResponse?,
        seatLayoutData: SeatLayoutDataV2?,
        isBTTFlow: Boolean?
    )



    /**
     * These three take HashMap<String, Any>, so the keys and value types are agreed only between
     * caller and implementation.
     */
    fun onPaymentFailure(map: HashMap<String, Any>)

    fun onTicketCancelConfirmed(map: HashMap<String, Any>)
    fun refundLaunch(map: HashMap<String, Any>)

    fun myTripClickedEvent()

    fun onWomenFunnelToggleOnClick()

    fun voucherGeneratedEvent()

}
