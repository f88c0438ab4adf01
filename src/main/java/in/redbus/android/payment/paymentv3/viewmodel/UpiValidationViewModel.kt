/*
 * Checks a UPI id entered by the user and turns a successful check into a pay request.
 * processAction stores the id from UpdateUpiIdAction. isUpiIdValid first requires an '@' locally,
 * then shows the loader and runs ValidateUpi. A true result emits payClickedLiveData with the
 * selected payment item and a form-post string, while a false result or a failure emits an error
 * on isUpiValid and hides the loader. setAddUpiPaymentInstrumentData must be called before
 * isUpiIdValid, because the lateinit instrument data is read both in the validation call and when
 * the form post is built.
 */
package `in`.redbus.android.payment.paymentv3.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alrovex.flywheel.Action

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.common.FormPostCreator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.ValidateUpi

import kotlin.Pair

class UpiValidationViewModel(private val validateUpi: ValidateUpi): BasePaymentViewModel() {

    /**
     * Reading this before setAddUpiPaymentInstrumentData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addUpiPaymentInstrumentData: CommonPaymentInstrumentData
    /**
     * Stays null until an UpdateUpiIdAction arrives, and while it is null local validation fails.
     */
    private var upiId: String? = null
    /**
     * The first value of the pair is the selected payment item data and the second is the
     * form-post string.
     */
    private val mutablePayClicked = MutableLiveData<Pair<GenericPaymentData, String?>>()
    /**
     * The Boolean shows or hides the loader, and the String is the message to display with it.
     */
    private val mutableParentProgressBar = MutableLiveData<Pair<Boolean, String?>>()
    val payClickedLiveData: LiveData<Pair<GenericPaymentData, String?>> = mutablePayClicked
    val progressBarLiveData: LiveData<Pair<Boolean, String?>> = mutableParentProgressBar
    /**
     * Only checks that an '@' appears anywhere in the id: "name@bank" passes and "namebank" fails.
     */
    private val upiRegex = Regex("@")
    /**
     * Resolved once, when the view model is constructed.
     */
    private val loaderMsg: String = App.getContext().getString(R.string.upi_loader_msg)

    fun setAddUpiPaymentInstrumentData(addUpiPaymentInstrumentData: CommonPaymentInstrumentData) {
        this.addUpiPaymentInstrumentData = addUpiPaymentInstrumentData
    }

    /**
     * instrumentName and translatedInstrumentName both take name, and sectionSectionId repeats sectionId.
     */
    private fun getCommonPaymentInstrumentData() =
        CommonPaymentInstrumentData(
            instrumentName = addUpiPaymentInstrumentData.name,
            instrumentId = addUpiPaymentInstrumentData.instrumentId,
            isPubSubEnabled = addUpiPaymentInstrumentData.isPubSubEnabled,
            translatedInstrumentName = addUpiPaymentInstrumentData.name,
            sectionId = addUpiPaymentInstrumentData.sectionId,
            sectionSectionId = addUpiPaymentInstrumentData.sectionId,
            clientId = addUpiPaymentInstrumentData.clientId,
            healthCheck = addUpiPaymentInstrumentData.healthCheck
        )

    /**
     * Returns null when upiId is null, which turns goAheadToPay into a no-op.
     */
    private fun getFormPost() =
        upiId?.let {
            FormPostCreator.createFormPostString(
                inputData = FormPostCreator.getUpiFormPost(
                    instrumentId = addUpiPaymentInstrumentData.instrumentId.toString(),
                    sectionId = addUpiPaymentInstrumentData.sectionId.toString(),
                    vpa = it
                )
            )
        }

    private fun goAheadToPay() {
        val formPost = getFormPost()
        formPost?.let {
            mutablePayClicked.value =
                Pair(
                    PaymentScreenViewModelHelper.createSelectedPaymentItemData(
                        getCommonPaymentInstrumentData()
                    ),
                    formPost
                )
        }
    }

    /**
     * A flag of true means an error should be shown; with no msgID given, the message is
     * enter_valid_vpa.
     */
    private fun setUpiError(msgID: Int = R.string.enter_valid_vpa, flag: Boolean) {
        val msg: String = App.getContext().getString(msgID)
        isUpiValid.value = Pair(msg, flag)
    }

    /**
     * Traced: "abc" has no '@', so it emits the error with flag true and returns false; null also
     * emits the error and returns false; "abc@x" returns true and emits nothing.
     */
    private fun validateUpiInput(): Boolean {
        return upiId?.let {
            val containCheck = upiRegex.containsMatchIn(it)
            if (!containCheck) {
                setUpiError(flag = !containCheck)
            }
            return@validateUpiInput containCheck
        } ?: run {
            setUpiError(flag = true)
            false
        }
    }

    var isUpiValid: SingleLiveEvent<Pair<String, Boolean>> = SingleLiveEvent()

    /**
     * The loader is shown before the remote call. On a true result it is not hidden here; only the
     * false and failure paths post false.
     */
    fun isUpiIdValid() {
        if (validateUpiInput()) {
            mutableParentProgressBar.postValue(Pair(true, loaderMsg))
            addProcessor(validateUpi)
            validateUpi.execute(upiId, addUpiPaymentInstrumentData) { result ->
                if (result.exceptionOrNull() == null) {
                    result.getOrNull()?.let { valid ->
                        if (valid) {
                            goAheadToPay()
                        } else {
                            setUpiError(msgID = R.string.upi_fetch_error, flag = !valid)
                            mutableParentProgressBar.postValue(Pair(false, loaderMsg))
                        }
                        // Analytics receives the text before the last '@', so "user.name@bank"
                        // becomes "user.name"; upiId was non-null when local validation passed.
                        if (valid) {
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.verifyUpiSuccess(
                                upiId!!.substringBeforeLast("@")
                            )
                        } else {
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.verifyUpiFailed(
                                upiId!!.substringBeforeLast("@")
                            )
                        }
                    }
                } else {
                    // On failure the loader is hidden and the fetch error is emitted with flag
                    // true.
                    mutableParentProgressBar.postValue(Pair(false, loaderMsg))
                    setUpiError(msgID = R.string.upi_fetch_error, flag = true)
                    mutableParentProgressBar.postValue(Pair(false, loaderMsg))
                }
            }
        }
    }

    /**
     * UpdateUpiIdAction only stores the id and does not validate it; every other action goes to
     * the base class.
     */
    override fun processAction(action: Action) {
        when (action) {
            is PaymentScreenAction.UpdateUpiIdAction -> upiId = action.id
            else -> super.processAction(action)
        }
    }

}
