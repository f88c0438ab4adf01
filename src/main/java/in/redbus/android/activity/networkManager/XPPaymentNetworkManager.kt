/*
 * Starts an XP payment session from cart parameters. It fills a request object from the cart,
 * posts it through the Retrofit session service and delivers the response on the Android main
 * thread.
 */
package `in`.redbus.android.activity.networkManager

import `in`.redbus.android.activity.service.XPPaymentSessionService
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.data.objects.xp.data.PaymentSessionResponseObject
import `in`.redbus.android.data.objects.xp.data.requestObject.XPPaymentRequestObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import retrofit2.Response

class XPPaymentNetworkManager @Inject constructor(private val xpPaymentSessionService: XPPaymentSessionService){

    fun initiatePayment(xpCartParams: XPCartParams?):Single<Response<PaymentSessionResponseObject>>{
        val requestObject =  XPPaymentRequestObject()
        // A null cart or a null order ID gives an empty session ID.
        requestObject.sessionID = xpCartParams?.orderID ?: ""
        // Wallet use is flagged only when the core and offer wallet amounts sum to more than zero,
        // with null amounts counted as 0.0. For example, core 0.0 plus offer 25.0 gives true, and
        // a null fare breakup gives false.
        requestObject.isWalletUsed = (xpCartParams?.fareBreakUp?.walletCore ?: 0.0) +
                (xpCartParams?.fareBreakUp?.walletOffer ?: 0.0) > 0.0
        // With no suggested offer code, this fixed code is sent.
        requestObject.offerCode =  xpCartParams?.suggestedOfferCode ?: "RBXPOFFER"
        // The success, failure and cancel URLs each carry the order ID as the order_id query
        // parameter.
        requestObject.successURL = "https://www.busbooking.example/xp-app/payment/success?order_id=${xpCartParams?.orderID}"
        requestObject.failureURL = "https://www.busbooking.example/xp-app/payment/failure?order_id=${xpCartParams?.orderID}"
        requestObject.cancellationURL = "https://www.busbooking.example/xp-app/payment/cancel?order_id=${xpCartParams?.orderID}"
        // Only delivery moves to the main thread here, so the thread the request runs on is left
        // to the service.
        return xpPaymentSessionService.initiatePayment(requestObject).observeOn(AndroidSchedulers.mainThread())
    }

}
