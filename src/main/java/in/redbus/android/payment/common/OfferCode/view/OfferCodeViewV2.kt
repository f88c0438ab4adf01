/*
 * A compound view for entering, applying and removing a bus offer code, which hands the checks to
 * a BusOfferCheckPresenter and updates the UI from the presenter's callbacks. The buttonState
 * field drives the flow: showProgress sets it to CHECKING, and onValidOfferCodeApplied,
 * onOfferApplied, onInvalidOfferCodeApplied and removeOffer set it to REMOVE or APPLY. A text
 * watcher enables the button once the field has more than two characters, and tells the presenter
 * the offer is gone when the field is emptied. setBusOfferCheckPresenter must be called first;
 * without a presenter, tapping Apply only re-enables the field. When a failure's status code
 * equals LOGIN_REQ, a message dialog is shown and the login screen opens four seconds later.
 */
package `in`.redbus.android.payment.common.OfferCode.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.lorralin.core.utils.L

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.events.BusEvents
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse
import `in`.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter
import `in`.redbus.android.payment.common.OfferCode.presenter.OfferData
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils

@Deprecated(message = "Not used")
class OfferCodeViewV2
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, OfferCodeScreen {

    // APPLY means a tap submits the typed code, CHECKING means a request is pending and
    // showProgress has disabled the button, and REMOVE means an offer is applied and a tap clears
    // it.
    enum class ButtonState {
        APPLY, CHECKING, REMOVE
    }

    private val cardViewOfferCode: CardView
    private val editOfferCode: EditText
    private val progressBarInline: ProgressBar
    private val buttonApplyRemoveOffer: AppCompatButton
    private val textOfferStatus: TextView
    // Stays null until setBusOfferCheckPresenter runs, and calls made through it before then are
    // skipped.
    private var busOfferCheckPresenter: BusOfferCheckPresenter? = null
    // Set to true in onOfferApplied and back to false in removeOffer.
    private var isOfferApplied = false
    // Read both by the text watcher's enable rules and by onClick to pick the branch.
    private var buttonState = ButtonState.APPLY

    init {
        // Passing attachToRoot as true makes the inflated layout's views children of this view, so
        // the lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_view_offer_code_v2, this, true)
        cardViewOfferCode = view.findViewById(R.id.cardView_offer_code)
        editOfferCode = view.findViewById(R.id.edit_offer_code)
        progressBarInline = view.findViewById(R.id.progressBar_offer_code)
        buttonApplyRemoveOffer = view.findViewById(R.id.button_offer_apply_remove)
        textOfferStatus = view.findViewById(R.id.text_offer_status)
        editOfferCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Emptying the field notifies the presenter. The field is also emptied by
            // removeOffer's clear(), so that path reaches this branch too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty()) {
                    if (busOfferCheckPresenter != null)
                        busOfferCheckPresenter!!.onOfferCodeRemoved()
                }
                // For example, "abc" enables the button and, unless an offer is applied, relabels
                // it Apply. "ab" goes to the else branch.
                if (s != null && s.length > 2) {
                    if (buttonState != ButtonState.REMOVE) {
                        buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
                    }
                    if (buttonState != ButtonState.CHECKING)
                        buttonApplyRemoveOffer.isEnabled = true
                } else {
                    // In the REMOVE state the button stays enabled even when the text is short, so
                    // an applied offer can still be removed.
                    if (buttonState == ButtonState.APPLY || buttonState == ButtonState.CHECKING)
                        buttonApplyRemoveOffer.isEnabled = false
                    textOfferStatus.visibility = View.GONE
                }
            }
        })
        buttonApplyRemoveOffer.setOnClickListener(this)
    }

    override fun onInvalidOfferCodeApplied(response: OfferCodeResponse?, statusCode: Int) {

    }

    // The UI reset runs only if the field still holds text. It returns to the APPLY state, shakes
    // the field and shows the message in the error colour. The login check below runs either way.
    override fun onInvalidOfferCodeApplied(message: String?, statusCode: Int) {
        L.e("onInvalidOfferCodeApplied = $message, $statusCode")
        if (editOfferCode.text.toString().isNotEmpty()) {
            editOfferCode.isEnabled = true
            buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
            buttonApplyRemoveOffer.isEnabled = true
            buttonState = ButtonState.APPLY
            BusEvents.gaOfferApplied(false, editOfferCode.text.toString())
            hideProgress()
            editOfferCode.animation = AnimationUtils.loadAnimation(context, R.anim.shake)
            textOfferStatus.setTextColor(ContextCompat.getColor(context, R.color.rb_color))
            textOfferStatus.text = message
            textOfferStatus.visibility = View.VISIBLE
        }
        if (statusCode == LOGIN_REQ) {
            // The login dialog is skipped only when the user is already signed in and no wallet
            // activation is needed.
            if (AuthUtils.isUserSignedIn() && !App.isWalletActivationRequired()) return
            else showLoginAsDialog()
        }
    }

    // In the CHECKING state the label keeps its "checking" text, so callers set the final label
    // after this call. The button is enabled in every state.
    override fun hideProgress() {
        progressBarInline.visibility = View.GONE
        when (buttonState) {
            ButtonState.APPLY -> buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
            ButtonState.REMOVE -> buttonApplyRemoveOffer.text = context.resources.getString(R.string.remove)
            else -> {
            }
        }
        buttonApplyRemoveOffer.isEnabled = true
    }

    // The field is locked first, and each branch that sends no request unlocks it again.
    override fun onClick(v: View) {
        if (v.id == R.id.button_offer_apply_remove) {
            editOfferCode.isEnabled = false
            when (buttonState) {
                ButtonState.APPLY -> {
                    BusEvents.gaApplyOfferClick()
                    if (Utils.isNetworkAvailable(context)) {
                        busOfferCheckPresenter?.run {
                            // Any earlier offer is dropped before the new code is validated.
                            onOfferCodeRemoved()
                            textOfferStatus.visibility = View.GONE
                            validateOfferCode()
                        } ?: run { editOfferCode.isEnabled = true }
                    } else {
                        editOfferCode.isEnabled = true
                        Toast.makeText(context, resources.getString(R.string.internet_error), Toast.LENGTH_SHORT).show()
                    }
                }
                ButtonState.REMOVE -> {
                    editOfferCode.isEnabled = true
                    removeOffer()
                }
                // In this state showProgress has normally disabled the button, so this branch only
                // keeps the field locked.
                ButtonState.CHECKING -> editOfferCode.isEnabled = false
            }
        }
    }

    // The analytics event reads the code before clear() empties the field, so this order matters.
    private fun removeOffer() {
        RBAnalyticsEventDispatcher.getInstance().busPaymentScreenEvents.sendBusPaymentRemoveOfferEvent(editOfferCode.text.toString())
        isOfferApplied = false
        editOfferCode.text.clear()
        editOfferCode.isEnabled = true
        textOfferStatus.visibility = View.GONE
        buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
        buttonApplyRemoveOffer.isEnabled = true
        buttonState = ButtonState.APPLY
        progressBarInline.visibility = View.GONE
        busOfferCheckPresenter?.onOfferCodeRemoved()
    }

    private fun validateOfferCode() {
        // Trimming every character at or below a space strips surrounding spaces and control
        // characters. For example, "  SAVE10 " becomes "SAVE10", and a field of only spaces
        // becomes empty and shows the blank-code message.
        val offerCode = editOfferCode.text.toString().trim { it <= ' ' }
        if (offerCode.isEmpty()) {
            textOfferStatus.text = resources.getString(R.string.blank_offer_code)
            textOfferStatus.visibility = View.VISIBLE
            textOfferStatus.setTextColor(ContextCompat.getColor(context, R.color.rb_color))
            buttonState = ButtonState.APPLY
            buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
            editOfferCode.isEnabled = true
            buttonApplyRemoveOffer.isEnabled = true
        } else {
            // The cast needs the view's context to be an AppCompatActivity, or it throws.
            Utils.hideKeyboard(context as AppCompatActivity)
            busOfferCheckPresenter?.applyOffer(offerCode)
            textOfferStatus.visibility = View.GONE
        }
    }

    // The state becomes REMOVE before setText, so the watcher it fires leaves the Remove label
    // alone. The status text is shown after setText because, for a code of two or fewer
    // characters, the watcher would hide it.
    fun onOfferApplied(offerData: OfferData) {
        isOfferApplied = true
        busOfferCheckPresenter?.OfferApplied(offerData)
        hideProgress()
        editOfferCode.isEnabled = false
        buttonState = ButtonState.REMOVE
        buttonApplyRemoveOffer.text = context.resources.getString(R.string.remove)
        buttonApplyRemoveOffer.isEnabled = true
        editOfferCode.setText(offerData.offerCode)
        textOfferStatus.setTextColor(ContextCompat.getColor(context, R.color.success_green))
        textOfferStatus.text = offerData.offerMessage
        textOfferStatus.visibility = View.VISIBLE
    }

    fun onOfferApplyInProcess() {
        showProgress()
    }

    // INVISIBLE keeps the bar's space in the layout, unlike the GONE used elsewhere, and the
    // button state is left as it is.
    fun onOfferApplyProcessDone() {
        progressBarInline.visibility = View.INVISIBLE
    }

    // hideProgress runs while the state is still CHECKING, so the Remove label is set right after
    // it. Nothing happens if the field is empty.
    override fun onValidOfferCodeApplied(message: String?) {
        if (editOfferCode.text.toString().isNotEmpty()) {
            BusEvents.gaOfferApplied(true, editOfferCode.text.toString())
            hideProgress()
            buttonState = ButtonState.REMOVE
            buttonApplyRemoveOffer.text = context.resources.getString(R.string.remove)
            buttonApplyRemoveOffer.isEnabled = true
            textOfferStatus.text = message
            textOfferStatus.visibility = View.VISIBLE
        }
    }

    fun removeAppliedOffer() {
        removeOffer()
    }

    fun setBusOfferCheckPresenter(busOfferCheckPresenter: BusOfferCheckPresenter) {
        this.busOfferCheckPresenter = busOfferCheckPresenter
        // Registers this view as the presenter's screen, which is how the callbacks above reach
        // it.
        this.busOfferCheckPresenter!!.setOfferCodeScreenListener(this)
    }

    fun setOfferCode(offerCode: String) {
        // setText fires the text watcher, so a code longer than two characters also enables the
        // button.
        editOfferCode.setText(offerCode)
    }

    fun showLoginAsDialog() {
        // The ProgressDialog only shows a message, and the field is returned to the APPLY state at
        // once.
        val progressBar = ProgressDialog(context)
        progressBar.setMessage(context.getString(R.string.payment_login_for_offer))
        progressBar.show()
        editOfferCode.isEnabled = true
        buttonState = ButtonState.APPLY
        buttonApplyRemoveOffer.text = context.resources.getString(R.string.apply)
        // After a short delay, close the dialog and open the login screen
        Handler(Looper.getMainLooper()).postDelayed({
            // The dialog is dismissed only if it is still showing. The login screen opens only
            // when the context is a PaymentBaseActivity; otherwise the dialog just closes.
            if (progressBar.isShowing) progressBar.dismiss()
            val intent: Intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(context)
            // This extra is added only when App reports that wallet activation is required.
            if (App.isWalletActivationRequired()) intent.putExtra("initiateWalletActivation", true)
            if (context is PaymentBaseActivity) {
                (context as PaymentBaseActivity).startActivityForResult(intent, 1002)
                BusEvents.sendLoginPaymentTapEvent()
            }
        }, 4000)
    }

    override fun showProgress() {
        // This moves the button into CHECKING, and onClick ignores taps while it stays there.
        progressBarInline.visibility = View.VISIBLE
        buttonState = ButtonState.CHECKING
        buttonApplyRemoveOffer.text = context.resources.getString(R.string.checking)
        buttonApplyRemoveOffer.isEnabled = false
    }

    companion object {
        /**
         * Compared against the status code passed to onInvalidOfferCodeApplied to decide whether
         * to prompt for login.
         */
        val LOGIN_REQ = 701
        val OFFER_DATA = "OFFER DATA"
        val LOGIN_RESULT = 1001
        val APPLY_OFFER_DIALOG = 1232
        val SHARE_PAYMENT_LINK = 1000

        // The delayed task of showLoginAsDialog, for bpdpSelection's DispatchRunnable (kind 15).
        @JvmStatic
        fun dismissDialogAndLaunchLogin(progressBar: ProgressDialog, offerCodeView: OfferCodeViewV2) {
            // Does the same steps as the delayed lambda, but takes the dialog and the view as
            // arguments. Reading the context into a local val lets the PaymentBaseActivity check
            // smart-cast it.
            val context = offerCodeView.context
            if (progressBar.isShowing) progressBar.dismiss()
            val intent: Intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(context)
            if (App.isWalletActivationRequired()) intent.putExtra("initiateWalletActivation", true)
            if (context is PaymentBaseActivity) {
                context.startActivityForResult(intent, 1002)
                BusEvents.sendLoginPaymentTapEvent()
            }
        }
    }

}
