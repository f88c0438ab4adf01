/*
 * Presents the XP payment screen: it sets up the fragment, creates a payment session through the
 * injected network manager and reacts to the outcome. init chooses between showing payment
 * instruments and showing only the pay button and wallet, depending on whether any amount is left
 * to pay. initiatePayment subscribes to the session request. It then either finishes with
 * RESULT_OK when the wallet pays in full, opens a form-post screen with data built by
 * getPaymentsFormPostData, or counts a failure. That screen's result comes back through
 * onActivityResult. Subscriptions share one CompositeDisposable that cancelRequest disposes, and
 * failedCount persists across attempts.
 */
package `in`.redbus.android.activity

import android.app.Activity
import android.content.Intent

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.activity.di.XPSubModule
import `in`.redbus.android.activity.networkManager.XPPaymentNetworkManager
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.xp.data.PaymentSessionResponseObject
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl
import `in`.redbus.android.util.L

import io.reactivex.disposables.CompositeDisposable

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

import javax.inject.Inject

/**
 * Presenter of MVP for the XP payment Fragment
 */
class XPPaymentFragmentPresenter(private val xpPaymentFragment: XPPaymentFragmentInterface.XPPaymentFragmentViewAction) : XPPaymentFragmentInterface.XPPaymentFragmentPresenterAction {

    /**
     * Filled by the Dagger injection in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var xpPaymentNetworkManager: XPPaymentNetworkManager
    private var compositeDisposable: CompositeDisposable
    /**
     * Counts failed session creations, meaning unsuccessful responses and network errors but not
     * missing internet, for this presenter's lifetime. On the third failure the screen closes as
     * cancelled.
     */
    var failedCount=0


    init {
        App.getAppComponent().plus(XPSubModule()).inject(this)
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so session
     * requests started after this call are cancelled immediately.
     */
    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * Sums passenger counts, treating null seniors, children or infants as 0. For example, seniors
     * null, adults 2, children 1 and infants null give 3. A null cart or countCust gives 0.
     */
    override fun getVouchersCount(xpCartParams: XPCartParams?): Int {
        return xpCartParams?.countCust?.run {
            (seniors ?: 0).plus(adults).plus(children ?: 0).plus(infants ?: 0)
        } ?: 0

    }

    override fun init(amountToPay: Double) {
        xpPaymentFragment.run {
            setActivityDetail()
            setViewPresenters()
            setListeners()
            // A positive amount sets up instrument selection and error handling. Zero or less
            // hides the instrument list and shows the pay button and wallet instead.
            if (amountToPay > 0.0) {
                setPaymentBusinessUnit(1)
                setPaymentItemSelectionListener()
                setPaymentInstrumentsPresenter()
                setPaymentErrorListener()
            } else {
                hidePaymentInstruments()
                showPayButton()
                showPaymentInstrumentWallet()
            }
        }

    }

    override fun initiatePayment(
        paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl?,
        xpCartParams: XPCartParams?,
        amountToPay: Double
    ) {
        // A null presenter yields null here.
        val chosenPaymentOptionPostParameters = paymentsInstrumentsPresenterImpl?.chosenPaymentTypeFormPostData
        // The request goes ahead only if the chosen instrument has non-blank form data or there is
        // nothing to pay. Otherwise the else branch re-enables the pay button and asks for a
        // payment option.
        if (!chosenPaymentOptionPostParameters.isNullOrBlank() || amountToPay <= 0.0) {
            xpPaymentFragment.showProgressBar()
            xpPaymentNetworkManager.initiatePayment(xpCartParams)
                    .subscribeWith(object : NetworkCallSingleObserver<PaymentSessionResponseObject>(){
                        override fun onCallSuccess(response: PaymentSessionResponseObject?) {
                            xpPaymentFragment.hideProgressBar()
                            if (response?.success == true) {
                                // Full wallet payment needs no form post, so the screen closes
                                // with RESULT_OK straight away. Otherwise the form-post screen is
                                // opened with the built data.
                                if (response.data?.isFullPaymentByWallet == true) {
                                    xpPaymentFragment.setActivityResult(Activity.RESULT_OK)
                                    xpPaymentFragment.finishActivity()
                                } else {
                                    xpPaymentFragment.openFormPostActivity(
                                        getPaymentsFormPostData(
                                            chosenPaymentOptionPostParameters,
                                            amountToPay,
                                            response,
                                            xpCartParams
                                        ),
                                        response.data?.orderNext?.url
                                            ?: "",
                                        response.data?.orderNext?.postData
                                            ?: ""
                                    )
                                }
                            } else {
                                xpPaymentFragment.setPayButtonEnabled(true)
                                // An unsuccessful response counts the same as a network error, and
                                // the third one ends the screen through
                                // sendCreateOrderFailedStatus instead of another snackbar. Only
                                // this branch also sends an analytics error event.
                                failedCount++
                                if(failedCount>=3) {
                                    sendCreateOrderFailedStatus()
                                } else
                                {
                                    xpPaymentFragment.showSnackMessage(
                                            App.getContext().getString(R.string.xp_payment_session_fail_msg)
                                    )
                                    RBAnalyticsEventDispatcher.getInstance().xpPaymentScreenEvents.sendPaymentErrorEvent(App.getContext().getString(R.string.xp_payment_session_fail_msg))

                                }
                            }
                        }

                        override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                            xpPaymentFragment.setPayButtonEnabled(true)
                            xpPaymentFragment.hideProgressBar()
                            failedCount++
                            if(failedCount>=3) {
                                sendCreateOrderFailedStatus()
                            } else
                            {
                                xpPaymentFragment.showSnackMessage(
                                        App.getContext().getString(R.string.xp_payment_session_fail_msg)
                                )
                            }
                        }

                        // Missing connectivity leaves failedCount unchanged, so retries here never
                        // move toward the three-failure limit.
                        override fun onNoInternet() {
                            xpPaymentFragment.setPayButtonEnabled(true)
                            xpPaymentFragment.hideProgressBar()
                            xpPaymentFragment.showSnackMessage(
                                App.getContext().getString(R.string.please_check_your_internet_connection)
                            )
                        }
                    })
                    .addToCompositeDisposable(compositeDisposable )
        } else {
            xpPaymentFragment.setPayButtonEnabled(true)
            xpPaymentFragment.showSnackMessage(
                App.getContext().getString(R.string.select_a_payment_option)
            )
        }

    }

    /**
     * Builds a key=value body joined by '&'. order_id and currency are not URL-encoded, and a null
     * order number is concatenated as the text null.
     */
    private fun getPaymentsFormPostData(
        chosenPaymentOptionPostParameters: String?,
        amountToPay: Double,
        it: PaymentSessionResponseObject?,
        xpCartParams: XPCartParams?
    ): String {
        // Token and customer fields are URL-encoded. last_name is always empty, and the instrument parameters are
        // appended as is with no separator. Example: amount 1234.5 becomes "1234.50".
        return try {

            "order_id=" + it?.data?.paasOrderNumber +
                    "&token=" + URLEncoder.encode(it?.data?.orderNext?.postData ?: "", "UTF-8") +
                    "&amount=" + String.format(Locale.US, "%.2f", amountToPay) +
                    "&currency=" + App.getAppCurrencyName() +
                    "&first_name=" + URLEncoder.encode(xpCartParams?.xpCustomerDetail?.name ?: "", "UTF-8") +
                    "&last_name=" + "" +
                    "&email=" + URLEncoder.encode(xpCartParams?.xpCustomerDetail?.email ?: "", "UTF-8") +
                    "&phone=" + URLEncoder.encode((xpCartParams?.xpCustomerDetail?.countryCode ?: "") + (xpCartParams?.xpCustomerDetail?.mobile
                    ?: ""), "UTF-8") +
                    (chosenPaymentOptionPostParameters ?: "")

        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            // On encoding failure the form data becomes an empty string, which is still passed to
            // openFormPostActivity.
            L.e(unsupportedEncodingException)
            ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 10001 are forwarded with their data, after which the
        // screen closes; other codes are ignored.
        if (requestCode == 10001) {
            xpPaymentFragment.setActivityResult(resultCode, data)
            xpPaymentFragment.finishActivity()
        }
    }

    override fun onError() {
        xpPaymentFragment.showSnackMessage(App.getContext().getString(R.string.xp_pi_error_msg))
    }

    override fun onLayoutPriceDetailClicked() {
        xpPaymentFragment.showOrHidePriceDetail()
    }

    /**
     * Closes the screen with RESULT_CANCELED and an errorCode extra of PAYMENT_SESSION_FAILED, so
     * the caller can read why it was cancelled.
     */
    private fun sendCreateOrderFailedStatus() {
        val intent = Intent()
        intent.putExtra("errorCode","PAYMENT_SESSION_FAILED")
        xpPaymentFragment.run {
            setActivityResult(Activity.RESULT_CANCELED,intent)
            finishActivity()
        }

    }


}
