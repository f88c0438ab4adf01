/*
 * Presents a payment screen. On init it configures the view, and for a positive amount it wires up
 * payment-instrument selection; otherwise it shows only the pay button and wallet. Tapping pay
 * checks that an instrument was chosen, then requests a payment session from the injected network
 * manager. A successful session either finishes with RESULT_OK for a full wallet payment or builds
 * a form-post body and opens the gateway screen. Failures are counted across calls in failedCount,
 * and the third one closes the screen with a cancelled result.
 */
package `in`.redbus.android.payment.payment

import android.app.Activity
import android.content.Intent

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.activity.di.XPSubModule
import `in`.redbus.android.activity.networkManager.XPPaymentNetworkManager
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.data.objects.xp.data.PaymentSessionResponseObject
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import javax.inject.Inject

class XPPaymentFragmentPresenter constructor(
    private val xpPaymentFragment: XPPaymentFragmentInterface.XPPaymentFragmentViewAction
) : XPPaymentFragmentInterface.XPPaymentFragmentPresenterAction {

    /**
     * The injection in the init block fills this field, so it is ready before any presenter method
     * runs.
     */
    @Inject
    lateinit var xpPaymentNetworkManager: XPPaymentNetworkManager

    /**
     * Counts failed session responses and network errors across every initiatePayment call, and
     * nothing here resets it; onNoInternet does not add to it. For example, failure, network
     * error, failure closes the screen on the third event.
     */
    var failedCount = 0

    /**
     * Once cancelRequest disposes this CompositeDisposable, any subscription added later is
     * disposed right away, so later payment requests are cancelled immediately.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // Injection runs during construction, before initiatePayment can read
        // xpPaymentNetworkManager.
        App.getAppComponent().plus(XPSubModule()).inject(this)
    }

    override fun init(amountToPay: Double) {
        // These three setup calls run for every amount, before the branch that depends on it.
        xpPaymentFragment.setActivityDetail()
        xpPaymentFragment.setViewPresenters()
        xpPaymentFragment.setListeners()

        // Zero or negative amounts skip instrument setup, and the screen then offers only the pay
        // button with the wallet instrument shown.
        if(amountToPay > 0.0) {
            xpPaymentFragment.setPaymentBusinessUnit(1)
            xpPaymentFragment.setPaymentItemSelectionListener()
            xpPaymentFragment.setPaymentInstrumentsPresenter()
            xpPaymentFragment.setPaymentErrorListener()
        } else {
            xpPaymentFragment.hidePaymentInstruments()
            xpPaymentFragment.showPayButton()
            xpPaymentFragment.showPaymentInstrumentWallet()
        }
    }

    override fun initiatePayment(
        paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl?,
        xpCartParams: XPCartParams?,
        amountToPay: Double
    ) {
        // This is null when no instruments presenter is passed, which counts the same as no chosen
        // option.
        val chosenPaymentTypeFormPostData = paymentsInstrumentsPresenterImpl?.chosenPaymentTypeFormPostData

        // if no payment option is chosen, inform user about the missing chosen payment type
        if (
            chosenPaymentTypeFormPostData.isNullOrBlank() &&
            !(amountToPay <= 0.0)
        ) {
            // Re-enables the button so the user can pick an option and tap again.
            xpPaymentFragment.setPayButtonEnabled(true)
            xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.select_a_payment_option))
            return
        }

        xpPaymentFragment.showProgressBar()
        // The session is created from the cart alone; the amount and chosen option are only used
        // later, in the form-post body.
        val disposable = xpPaymentNetworkManager.initiatePayment(xpCartParams)
            .subscribeWith(object : NetworkCallSingleObserver<PaymentSessionResponseObject?>() {
                override fun onCallSuccess(response: PaymentSessionResponseObject?) {
                    xpPaymentFragment.hideProgressBar()

                    if (response?.success == true) {
                        // A wallet that covers the whole amount needs no gateway, so the screen
                        // closes with RESULT_OK.
                        if (response.data?.isFullPaymentByWallet == true) {
                            xpPaymentFragment.setActivityResult(Activity.RESULT_OK)
                            xpPaymentFragment.finishActivity()
                        } else {
                            // chosenPaymentTypeFormPostData was read before the request, so
                            // changing the instrument while the request is in flight does not
                            // change this body.
                            val formPostData = getPaymentsFormPostData(
                                chosenPaymentTypeFormPostData,
                                amountToPay,
                                response,
                                xpCartParams
                            )

                            // The redirect URL and token fall back to empty strings when the
                            // response has no orderNext.
                            xpPaymentFragment.openFormPostActivity(
                                formPostData, response.data?.orderNext?.url.orEmpty(),
                                response.data?.orderNext?.postData.orEmpty()
                            )
                        }
                    } else {
                        // A null response or one whose success is not true counts as a failure,
                        // just like a network error.
                        xpPaymentFragment.setPayButtonEnabled(true)
                        failedCount++
                        if (failedCount >= 3) {
                            // On the third counted failure no message is shown; the screen closes
                            // with a cancelled result instead.
                            sendCreateOrderFailedStatus()
                        } else {
                            xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.xp_payment_session_fail_msg))
                            // Only this branch reports the error to analytics; the network-error
                            // branch shows the same message without an event.
                            RBAnalyticsEventDispatcher.getInstance().xpPaymentScreenEvents.sendPaymentErrorEvent(
                                App.getContext().getString(R.string.xp_payment_session_fail_msg)
                            )
                        }
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    xpPaymentFragment.setPayButtonEnabled(true)
                    xpPaymentFragment.hideProgressBar()
                    failedCount++
                    if (failedCount >= 3) {
                        sendCreateOrderFailedStatus()
                    } else {
                        xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.xp_payment_session_fail_msg))
                    }
                }

                // Missing connectivity is not counted toward the three-failure limit.
                override fun onNoInternet() {
                    xpPaymentFragment.setPayButtonEnabled(true)
                    xpPaymentFragment.hideProgressBar()
                    xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.please_check_your_internet_connection))
                }
            })
        (disposable as Disposable).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Sums the four passenger counts and treats a null cart or count as 0. For example, 2 adults,
     * 1 child and null seniors and infants give 3.
     */
    override fun getVouchersCount(xpCartParams: XPCartParams?): Int {
        val seniorsCount = xpCartParams?.countCust?.seniors ?: 0
        val adultsCount = xpCartParams?.countCust?.adults ?: 0
        val childrenCount = xpCartParams?.countCust?.children ?: 0
        val infantsCount = xpCartParams?.countCust?.infants ?: 0
        return seniorsCount + adultsCount + childrenCount + infantsCount
    }

    override fun onError() {
        xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.xp_pi_error_msg))
    }

    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * The chosen option's parameters are appended exactly as given, directly after the phone
     * value, so they need their own leading separator and encoding. A null paasOrderNumber becomes
     * the text null in order_id.
     */
    private fun getPaymentsFormPostData(
        chosenPaymentOptionPostParameters: String?,
        amountToPay: Double,
        response: PaymentSessionResponseObject?,
        xpCartParams: XPCartParams?
    ): String {
        // The token and the customer's values are URL-encoded. An amount of 250.5 becomes "250.50".
        // last_name is sent empty, and phone is the country code directly followed by the mobile
        // number.
        try {
            return "order_id=" + response?.data?.paasOrderNumber +
                    "&token=" + URLEncoder.encode(response?.data?.orderNext?.postData.orEmpty(), "UTF-8") +
                    "&amount=" + String.format(Locale.US, "%.2f", amountToPay) +
                    "&currency=" + AppUtils.getAppCurrencyName() +
                    "&first_name=" + URLEncoder.encode(xpCartParams?.xpCustomerDetail?.name.orEmpty(), "UTF-8") +
                    "&last_name=" +
                    "&email=" + URLEncoder.encode(xpCartParams?.xpCustomerDetail?.email.orEmpty(), "UTF-8") +
                    "&phone=" + URLEncoder.encode(xpCartParams?.xpCustomerDetail?.countryCode.orEmpty() +
                    xpCartParams?.xpCustomerDetail?.mobile.orEmpty(), "UTF-8") +
                    chosenPaymentOptionPostParameters.orEmpty()
        } catch (e: UnsupportedEncodingException) {
            // On an encoding failure the error is logged and an empty body is returned.
            L.e(e)
        }
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 10001 is handled: its result code and data go straight back to the
            // caller and the screen closes. Any other code is ignored.
            10001 -> {
                xpPaymentFragment.setActivityResult(resultCode, data)
                xpPaymentFragment.finishActivity()
            }
        }
    }

    private fun sendCreateOrderFailedStatus() {
        var data = Intent()
        // The errorCode extra lets whoever receives the result tell a session failure apart from
        // other cancellations.
        data?.putExtra("errorCode", "PAYMENT_SESSION_FAILED")
        xpPaymentFragment.setActivityResult(Activity.RESULT_CANCELED, data)
        xpPaymentFragment.finishActivity()
    }

    override fun onLayoutPriceDetailClicked() {
        // The view decides whether the price detail is currently shown or hidden.
        xpPaymentFragment.showOrHidePriceDetail()
    }

}
