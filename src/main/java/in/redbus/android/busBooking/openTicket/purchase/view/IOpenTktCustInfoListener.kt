/*
 * Declares what a screen must offer so other code can run the open-ticket purchase form through
 * it. Setters fill the toolbar, date, boarding point, seat and safety notes, redeem steps, FAQ and
 * price sections. Getters read back the journey date, source, destination and the primary
 * passenger's typed name, mail and phone. Controls cover the swipe-up progress bar, the proceed
 * button and the bottom sheet. With CommonActions, this lets the caller push display data in and
 * pull form input out without touching views.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktBusFeaturesMeta
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktMPaxAttribute
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.Passenger
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

interface IOpenTktCustInfoListener : CommonActions {

    fun setToolBarDetail(depLocationName: String, destLocationName: String, doj: String)

    fun hideActionBar()

    fun setStatusBarColor(colorValue: Int)

    fun updateBoardingPointName()

    fun setDate(date: String)

    fun updateSwipeUpDojAndRouteNames(date: String)

    fun constructBusFrequencyView(openTicketBusFeaturesMeta: String, boardingPoint: String)

    fun getBoardingPointDistance()

    fun showPriceDetailLayout()

    fun hidePriceDetailLayout()

    fun inflatePassengerView()

    fun hideBoardingPointView()

    fun initSwipeUpBottomSheet()

    fun sendCustInfoScreenLaunchEvent()

    /**
     * All four values are nullable, so an implementation must cope with any of them being absent.
     */
    fun setSelectAnySeatInfo(
            selectAnySeatTitle: String?,
            selectAnySeatText: String?,
            selectAnySeatUrlInText: String?,
            selectAnySeatImgName: String?
    )

    fun updateDOJLabel(selectedDOJ: String)

    fun setSafetyPlusDetails(
            safetyPlusTitle: String?,
            safetyPlusText: String?,
            safetyPlusUrlInText: String?,
            safetyPlusImgName: String?
    )

    fun setEventListeners()

    fun setRedeemTypeInfo(
            redeemTypeInfoTitle: String,
            imageUrl: String,
            redeemTypeData: List<OpenTktMPaxAttribute.NextSteps.RedeemTypeData>
    )

    fun constructFAQAndTestimonials(busFeaturesMeta: OpenTktBusFeaturesMeta)

    fun constructPassengerGuidelines()

    fun showOpenTicketPromoBanner(promoCode: String?)

    /**
     * The read-back getters below return what the screen holds at the time of the call, so callers
     * should read them only after the form is built.
     */
    fun getDateOfJourney(): DateOfJourneyData

    fun getSourceId(): String

    fun getSourceName(): String

    fun getDestinationId(): String

    fun getDestinationName(): String

    fun getInputPrimaryPaxName(): String

    fun getInputPrimaryPaxMail(): String

    fun getInputPrimaryPaxPhone(): String

    fun isMPaxGuidelinesChecked(): Boolean

    /**
     * Takes both the create-order passenger list and an optional list of Passenger objects, plus a
     * Long price-change value, and hands them to the payment step.
     */
    fun navigateToPaymentScreen(
            passengersList: ArrayList<BusCreteOrderRequest.Passenger>,
            openTktPaxList: ArrayList<Passenger>?,
            showPriceChange: Long
    )

    /**
     * Nullable: callers must handle a screen that has no intro details loaded.
     */
    fun getOpenTicketDetail(): OpenTktIntroDetails?

    fun whatsAppCheckBoxListener()

    fun showPerPaxPrice(perPaxCost: String, perPaxCostAfterDiscount: String)

    fun displayPerPaxCost(perPaxFareTxt: String)

    /**
     * Reports whether the progress bar is currently shown, so callers can avoid starting
     * overlapping work.
     */
    fun progressBarVisibilityState(): Boolean

    fun hideSwipeUpProgressBar()

    fun showSwipeUpProgressBar()

    fun enableProceedButton()

    fun disableProceedButton()

    fun getBottomSheetState(): Boolean

    /**
     * Nullable Boolean, so there are three outcomes: checked, unchecked, or no answer.
     */
    fun isWhatsAppOtpInChecked(): Boolean?

    fun destroyActivity()

}
