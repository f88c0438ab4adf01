/*
 * Runs the open-ticket cancellation screen for its view. On launch it asks the network whether the
 * ticket can be cancelled; if it can, it copies the reason settings into the held details and
 * makes the view clickable. On confirmation it sends the cancel request and passes the response to
 * the success screen. Both calls report through the view's progress-bar and snack-message methods.
 * Their subscriptions share one CompositeDisposable, which cancelRequest clears.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.presenter

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.cancellation.model.OpenTktCancellationDetails
import `in`.redbus.android.busBooking.openTicket.cancellation.view.IOpenTktCancellationView
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.OTCancellationResponse
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationRequestData
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class OpenTktCancellationPresenter(private val view:IOpenTktCancellationView):IOpenTktCancellationPresenter {

    /**
     * Supplied by setOpenTktCancelInfo. While it is null, the eligibility result is not stored,
     * the success screen gets null route and user names, and no cancel-click event is sent.
     */
    private var openTktCancellationDetails: OpenTktCancellationDetails?=null
    /**
     * Filled by the App component injection in init, so it is usable only once construction has
     * finished.
     */
    @Inject
    lateinit var busTicketCancellationNetwork: BusTicketCancellationNetwork
    /**
     * Holds the subscriptions of both network calls so cancelRequest can drop them together.
     */
    private val compositeDisposable:CompositeDisposable  = CompositeDisposable()
    
    init {
        App.getAppComponent().inject(this)
    }

    fun getOpenTktCancelInfo(): OpenTktCancellationDetails? {
        return openTktCancellationDetails
    }

    fun setOpenTktCancelInfo(openTktCancellationDetails: OpenTktCancellationDetails) {
        this.openTktCancellationDetails = openTktCancellationDetails
    }

    /**
     * Checks eligibility with the progress bar shown, and every outcome hides it first. Only a
     * non-null, cancellable result keeps the screen open. A not-cancellable answer, a network
     * error or no connection each shows a message and finishes the activity.
     */
    private fun fetchCancellationDetails(cancellationPolicyRequestData: CancellationPolicyRequestData){
        view.showProgressBar()
        busTicketCancellationNetwork.getIsTicketCancellable(cancellationPolicyRequestData).subscribeWith(object :NetworkCallSingleObserver<CancellationData>(){
            override fun onCallSuccess(cancellationData: CancellationData?) {
                view.hideProgressBar()
                if(cancellationData != null && cancellationData.isCancellable()){
                    // The reason flag and reason data are copied only into an existing details
                    // object; the safe call skips both when no details were set.
                    openTktCancellationDetails?.userCancellationReasonEnable = cancellationData.isUserCancellationReasonEnable
                    openTktCancellationDetails?.userCancellationReason = cancellationData.userCancellationReason
                    view.showClickableView()
                }else{
                    view.showSnackMessage(R.string.ticket_cannot_cancel)
                    view.finishActivity()
                }
            }
            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                view.hideProgressBar()
                view.showSnackMessage(networkErrorType.getErrorMessageOrDeafult(App.getContext()))
                view.finishActivity()
            }
            override fun onNoInternet() {
                view.hideProgressBar()
                view.showSnackMessage(R.string.internet_error)
                view.finishActivity()
            }
        }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Builds the eligibility request from the email, the order id (stored as the ticket number)
     * and the add-on cancellation flag.
     */
    private fun getCancellationPolicyReqData(email: String?, orderId: String?, isAddonCancellation: Boolean): CancellationPolicyRequestData {
        var cancellationPolicyRequestData = CancellationPolicyRequestData()
        cancellationPolicyRequestData.emailId = email
        cancellationPolicyRequestData.ticketNumber = orderId
        cancellationPolicyRequestData.setAddOnCancellation(isAddonCancellation)
        return cancellationPolicyRequestData
    }

    /**
     * Sends the cancellation. Unlike the eligibility check, every failure here only shows a
     * message and leaves the activity open.
     */
    private fun cancelPass(cancellationRequestData: CancellationRequestData){
        view.showProgressBar()
        busTicketCancellationNetwork.cancelOpenTicket(cancellationRequestData).subscribeWith(object :NetworkCallSingleObserver<OTCancellationResponse>(){
            override fun onCallSuccess(otCancellationResponse: OTCancellationResponse?) {
                view.hideProgressBar()
                // Success needs both a non-null response and a true status. A false status is
                // reported with the generic connectivity message rather than any text from the
                // response.
                if(otCancellationResponse != null && otCancellationResponse.status){
                    view.showCancellationDetailsScreen(otCancellationResponse.orderId,
                            otCancellationResponse.refundAmount.toString(), openTktCancellationDetails?.sourceName,
                            openTktCancellationDetails?.destinationName, openTktCancellationDetails?.userName)
                }else{
                    view.showSnackMessage(R.string.connectivity_error)
                }
            }

            override fun onNetworkError(networkErrorType: NetworkErrorType) {
                view.hideProgressBar()
                view.showSnackMessage(networkErrorType.getErrorMessageOrDeafult(App.getContext()))
            }

            override fun onNoInternet() {
                view.hideProgressBar()
                view.showSnackMessage(R.string.internet_error)
            }

        }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Assembles the cancel request: the order id goes into ticketNo, together with the chosen
     * refund type, the add-on flag and the reasons the user picked.
     */
    private fun getCancelTicketReqData(email: String?, orderId: String?, selectedRefundType: String?, isAddonCancellation: Boolean,cancelReasons :List<String>): CancellationRequestData {
        var cancellationRequestData = CancellationRequestData()
        cancellationRequestData.emailId = email
        cancellationRequestData.ticketNo = orderId
        cancellationRequestData.selectedRefundType = selectedRefundType
        cancellationRequestData.setAddonCancellation(isAddonCancellation)
        cancellationRequestData.setUserCancellationReason(cancelReasons)
        return cancellationRequestData
    }
    /**
     * In RxJava, clear cancels the pending calls but, unlike dispose, leaves the container usable,
     * so later calls can still subscribe.
     */
    override fun cancelRequest() {
        if(!compositeDisposable.isDisposed)
        compositeDisposable.clear()
    }
    /**
     * Always marks the check as an add-on cancellation; a null order id or email is sent as an
     * empty string.
     */
    fun isTicketCancellable(orderId:String?,emailId :String?){
        fetchCancellationDetails(getCancellationPolicyReqData(emailId ?: "",orderId ?: "",true))
    }

    /**
     * processIntentData and updateView run before the order id and email are read for the
     * eligibility check and the launch event.
     */
    override fun onScreenLaunched() {
        view.processIntentData()
        view.updateView()
        isTicketCancellable(view.getOrderId(),view.getEmail())
        view.setStatusBarColor(R.color.red_text)
        view.setEventListener()
        view.sendScreenLaunchEvent(view.getOrderId(),view.getEmail())
    }

    /**
     * The refund option and reasons are read at confirmation time. The analytics event uses the
     * held details and is sent after the cancel call is started, without depending on its result.
     */
    override fun onTicketCancelConfirmation(cancelReason: List<String>) {
        cancelPass(getCancelTicketReqData(view.getEmail(), view.getOrderId(), view.getSelectedRefundOption(),true,cancelReason))
        openTktCancellationDetails?.let { view.sendCancelClickedEvent(it.orderId,it.emailId,it.sourceName,it.destinationName,it.dateOfJourney) }
    }
}
