/*
 * Runs a web-based payment inside this activity and turns its outcome into an activity result for
 * the caller. onCreate builds a WebPaymentProcessor over the web frame layout and hands it
 * dispatch, which sends each Action it is given to processAction. Once the processor reports that
 * initialisation is done, processAction reads the launch extras and starts the payment. Later
 * actions either finish with RESULT_OK or RESULT_CANCELED plus order, transaction and amount
 * extras, or, when the finish extra is false, keep the screen open with an error message. Back
 * presses and onDestroy cancel or clear the processor.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityWebPaymentBinding
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.getApiEnvironment

class WebPaymentActivity : BaseActivityVB<ActivityWebPaymentBinding>(ActivityWebPaymentBinding::inflate) {

    /**
     * Assigned in onCreate; processAction and onBackPressed read it, so any call that reaches them
     * before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var webPaymentProcessor: WebPaymentProcessor


    /**
     * Built once, so the processor keeps a single lambda, and every action it dispatches goes
     * through processAction.
     */
    private val dispatch: (Action) -> Unit by lazyAndroid { { action -> processAction(action) } }
    /**
     * Read from the launch intent, default false. It decides whether failure actions close the
     * activity or leave the error on screen. Without parentheses, finish means this flag, and
     * finish() still calls Activity.finish.
     */
    val finish: Boolean by lazyAndroid { intent.getBooleanExtra(FINISH, false) }


    private fun processAction(action: Action) {
        Log.d(TAG, "$action")
        when (action) {
            is WebPaymentAction.InitialisationCompletedAction -> {
                binding.constrainLayoutWpProgress.gone()
                // The URL extra is required, since url!! below throws if it is absent. Order id,
                // transaction id and amount fall back to empty strings, postData may stay null,
                // and END_URLS falls back to a single default pattern.
                val url = intent.getStringExtra(URL)
                val orderId = intent.getStringExtra(ORDER_ID) ?: ""
                val transactionId = intent.getStringExtra(TRANSACTION_ID) ?: ""
                val amount = intent.getStringExtra(AMOUNT) ?: ""
                val postData = intent.getStringExtra(POST_DATA)
                val endUrls = intent.getStringArrayListExtra(END_URLS)
                    ?: listOf("m\\.redbus\\.*")
                webPaymentProcessor.processWebPayment(
                    WebPaymentData(
                        orderId, url!!, amount, endUrls, transactionId,
                        null, postData
                    )
                )
            }
            is WebPaymentAction.ErrorInitialisingAction -> {
                // In finish mode an initialisation error shows a toast and closes the activity
                // as cancelled. Otherwise the error text replaces the spinner.
                if (finish) {
                    // No WebPaymentData exists yet at this point, so the cancelled result carries
                    // no extras.
                    Toast.makeText(
                        this,
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    setResult(RESULT_CANCELED)
                    finish()
                } else {
                    // Reuses the progress container as an error panel by hiding only the spinner.
                    // The activity stays open until the user goes back.
                    binding.constrainLayoutWpProgress.visible()
                    binding.progressBarWpPrimary.gone()
                    binding.textWpLoadingMessage.text = getString(R.string.something_wrong)
                }
            }
            is WebPaymentAction.PaymentProcessedSuccessfullyAction -> {
                // Success returns the URL carried by the action together with the ids and amount
                // of the payment data.
                binding.constrainLayoutWpProgress.gone()
                val intent = Intent()
                intent.putExtra(URL, action.url)
                intent.putExtra(ORDER_ID, action.webPaymentData.orderId)
                intent.putExtra(TRANSACTION_ID, action.webPaymentData.transactionId)
                intent.putExtra(AMOUNT, action.webPaymentData.amount)
                setResult(RESULT_OK, intent)
                finish()
            }
            is WebPaymentAction.TransactionFailedAction -> {
                if (finish) {
                    Toast.makeText(
                        this,
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Unlike PaymentProcessingFailedAction, a failed transaction also returns the
                    // error code and message. The message is stored under the key "errorFinish",
                    // so callers must read ERROR_MESSAGE rather than a key named after it.
                    val intent = Intent()
                    intent.putExtra(ORDER_ID, action.webPaymentData.orderId)
                    intent.putExtra(TRANSACTION_ID, action.webPaymentData.transactionId)
                    intent.putExtra(AMOUNT, action.webPaymentData.amount)
                    intent.putExtra(ERROR_CODE, action.errorCode)
                    intent.putExtra(ERROR_MESSAGE, action.errorMessage)
                    setResult(RESULT_CANCELED, intent)
                    finish()
                } else {
                    binding.constrainLayoutWpProgress.visible()
                    binding.progressBarWpPrimary.gone()
                    binding.textWpLoadingMessage.text = getString(R.string.something_wrong)
                }
            }
            is WebPaymentAction.PaymentProcessingFailedAction -> {
                // Closes silently, with no toast and no error extras, only the payment
                // identifiers.
                if (finish) {
                    val intent = Intent()
                    intent.putExtra(ORDER_ID, action.webPaymentData.orderId)
                    intent.putExtra(TRANSACTION_ID, action.webPaymentData.transactionId)
                    intent.putExtra(AMOUNT, action.webPaymentData.amount)
                    setResult(RESULT_CANCELED, intent)
                    finish()
                } else {
                    binding.constrainLayoutWpProgress.visible()
                    binding.progressBarWpPrimary.gone()
                    binding.textWpLoadingMessage.text = getString(R.string.something_wrong)
                }
            }
            is WebPaymentAction.UserPressedBackAction -> {
                // Finishes whatever the finish flag says, returning the same identifiers and error
                // details as a failed transaction.
                val intent = Intent()
                intent.putExtra(ORDER_ID, action.webPaymentData.orderId)
                intent.putExtra(TRANSACTION_ID, action.webPaymentData.transactionId)
                intent.putExtra(AMOUNT, action.webPaymentData.amount)
                intent.putExtra(ERROR_CODE, action.errorCode)
                intent.putExtra(ERROR_MESSAGE, action.errorMessage)
                setResult(RESULT_CANCELED, intent)
                finish()
            }
            else -> {
                Log.e(tag, "No match found for action =${action::class.java.simpleName}")
            }
        }

    }

    override fun onBackPressed() {
        // With backToHome the activity sets no result, so the caller gets the platform default
        // RESULT_CANCELED. The home screen is started with CLEAR_TOP so it is brought back instead
        // of stacked again.
        val backToHome = intent.getBooleanExtra(BACK_TO_HOME, false)
        if (backToHome) {
            webPaymentProcessor.cancel()
            val intent = Intent(this, Navigator.getHomeScreenClass())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } else {
            val showExitConfirmation = intent.getBooleanExtra(SHOW_EXIT_CONFIRMATION, false)
            if (showExitConfirmation) {
                // A true return means the processor consumed the press. The activity stays open,
                // but its result is already set to cancelled in case it is closed later.
                val onBackPressed = webPaymentProcessor.onBackPressed()
                if (onBackPressed) {
                    setResult(RESULT_CANCELED)
                    return
                }
            }
            // Cancelling before super.onBackPressed stops the payment before the activity finishes
            // with a cancelled result.
            webPaymentProcessor.cancel()
            setResult(RESULT_CANCELED)
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarWebPayment)
        binding.textTitle.text = intent.getStringExtra(TITLE) ?: getString(R.string.processing_payment)
        // The toolbar's navigation button follows the same back-to-home and exit-confirmation
        // rules as the system back key.
        binding.toolbarWebPayment.setNavigationOnClickListener { onBackPressed() }


        // Called here before the processor is built and again in onDestroy after the processor is
        // cleared.
        Utils.destroyWebViewToSetDefaultLanguage(this);

        // "NA" covers both missing shared prefs and a missing key, giving the identifier
        // "redbus:NA".
        val uuid = AppUtils.getCommonSharedPrefs()?.getString("userUuid", "NA") ?: "NA"
        webPaymentProcessor = WebPaymentProcessor(
            this,
            findViewById<View>(R.id.frameLayout_web) as ViewGroup,
            dispatch,
            RepositoryProvider.provideResourceRepository(applicationContext),
            Gson(),
            FirebaseCrashlytics.getInstance(),
            "redbus:${uuid}",
            getApiEnvironment(this)
        )
        val url = intent.getStringExtra(URL)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The processor is cleared only after super.onDestroy has run.
        webPaymentProcessor.clear(this)
        Utils.destroyWebViewToSetDefaultLanguage(this);
    }

    companion object {
        /**
         * Keys shared by the launch intent the caller builds and the result intent this activity
         * returns.
         */
        const val tag = "WebPaymentActivity"
        const val URL = "url"
        const val ERROR_CODE = "errorCode"
        const val ERROR_MESSAGE = "errorFinish"
        const val END_URLS = "endUrls"
        const val ORDER_ID = "orderId"
        const val TRANSACTION_ID = "transactionId"
        const val TITLE = "title"
        const val AMOUNT = "amount"
        const val FINISH = "finish"
        const val BACK_TO_HOME = "backToHome"
        const val POST_DATA = "postData"
        const val SHOW_EXIT_CONFIRMATION = "showExitConfirmation"
    }
}
