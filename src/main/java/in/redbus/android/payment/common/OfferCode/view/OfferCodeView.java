/*
 * Standalone offer-code entry view. Text in the field is trimmed, checked for blank and sent to an
 * OfferCodePresenter when apply or the keyboard's done action is used. The presenter's results
 * come back through OfferCodeScreen to switch the progress bar, error text and shake animation.
 * Unlike the expanded panel, setPresenter only stores the presenter without registering this view,
 * and no height is re-measured when the error text changes. The apply handler calls the presenter
 * without a null check, so setPresenter must run before apply is tapped while online. An invalid
 * result with the login request code can open the login screen after a four-second notice.
 */
package in.redbus.android.payment.common.OfferCode.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.OfferCodePresenter;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;

public class OfferCodeView extends RelativeLayout implements View.OnClickListener, OfferCodeScreen {

    /**
     * Request code compared in onInvalidOfferCodeApplied to decide whether to prompt for login.
     */
    private final static int LOGIN_REQ = 701;
    private EditText offerCodeEditText;

    private TextView apply;

    private TextView offerErrorText;

    private OfferCodePresenter offerCodePresenter;

    private ProgressBar progressBar;
    private RelativeLayout offerDetails;
    private LinearLayout offerBackGround;

    public OfferCodeView(Context context) {
        this(context, null, 0);
    }

    public OfferCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Shows the given text as the error; the layout height is left as it is.
     */
    private void showInvalidOfferCodeMessage(String string){
        offerErrorText.setVisibility(VISIBLE);
        offerErrorText.setText(string);
    }

    /**
     * Shows the login notice in a progress dialog, then after 4000 ms on the main looper dismisses
     * it and builds the plain login intent. It adds initiateWalletActivation when wallet
     * activation is pending, and the intent starts for result 1001 only when the view sits in a
     * PaymentBaseActivity.
     */
    private void showLoginAsDialog() {

        final ProgressDialog progressBar = new ProgressDialog(getContext());
        progressBar.setMessage(getContext().getString(R.string.payment_login_for_offer));
        progressBar.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                Intent i = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(getContext());
                if(App.isWalletActivationRequired()){
                    i.putExtra("initiateWalletActivation",true);
                }
                if (getContext() instanceof PaymentBaseActivity) {
                    ((PaymentBaseActivity) getContext()).startActivityForResult(i, 1001);
                    BusEvents.sendLoginPaymentTapEvent();
                }

            }
        }, 4000);
    }

    /**
     * Whitespace-only input counts as blank and shows the blank-code message; otherwise the
     * keyboard is hidden, which casts the context to AppCompatActivity, and the trimmed code goes
     * to the presenter.
     */
    private void validateOfferCode() {
        String offerCode = offerCodeEditText.getText().toString().trim();

        if (offerCode.isEmpty()) {
            showInvalidOfferCodeMessage(getResources().getString(R.string.blank_offer_code));
        } else {
            Utils.hideKeyboard((AppCompatActivity) getContext());
            offerCodePresenter.applyOffer(offerCode);
        }
    }

    /**
     * Background container looked up in onFinishInflate; null before inflation.
     */
    public LinearLayout getOfferBackGround() {
        return offerBackGround;
    }

    /**
     * Untrimmed text, exactly as typed.
     */
    public String getOfferCode() {
        return offerCodeEditText.getText().toString();
    }

    /**
     * Details container looked up in onFinishInflate; null before inflation.
     */
    public View getOfferDetails() {
        return offerDetails;
    }

    @Override
    public void hideProgress() {
        apply.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Offline taps only show a toast. Online, any applied offer is cleared and the old error
     * hidden before the new code is validated.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_apply) {
            BusEvents.gaApplyOfferClick();
            if (Utils.isNetworkAvailable(getContext())) {
                offerCodePresenter.onOfferCodeRemoved();

                offerErrorText.setVisibility(GONE);
                validateOfferCode();
            } else {
                Toast.makeText(getContext(),getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        offerCodeEditText = (EditText) findViewById(R.id.enter_offer_code);
        apply = (TextView) findViewById(R.id.text_apply);
        progressBar = (ProgressBar) findViewById(R.id.apply_offer_progress_bar);
        offerErrorText = (TextView) findViewById(R.id.invalid_offer_error_text);
        offerDetails  = (RelativeLayout)findViewById(R.id.offer_details);
        offerBackGround = (LinearLayout) findViewById(R.id.offer_background);
        // Every edit hides the error, and emptying the field tells the presenter the offer was
        // removed. Apply appears from three characters on: typing 'AB' keeps it hidden, and a
        // third letter reveals it.
        offerCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0 && offerCodePresenter != null)
                {
                    offerCodePresenter.onOfferCodeRemoved();
                }
                if (s.length() > 2) {
                    apply.setVisibility(VISIBLE);
                } else {
                    apply.setVisibility(GONE);
                }
                offerErrorText.setVisibility(GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Done on the keyboard takes the same path as tapping apply; every editor action is
        // reported as handled.
        offerCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    apply.callOnClick();

                }
                return true;
            }
        });

        apply.setOnClickListener(this);
        offerCodeEditText.requestFocus();
    }

    /**
     * Null checks make this a no-op before inflation; otherwise logs success with the current
     * text, stops the progress and hides the error.
     */
    @Override
    public void onValidOfferCodeApplied(String message) {
        if (offerCodeEditText != null && offerCodeEditText.getText() != null) {
            BusEvents.gaOfferApplied(true, offerCodeEditText.getText().toString());
            hideProgress();
            offerErrorText.setVisibility(GONE);
        }
    }

    /**
     * The response-object variant leaves the view unchanged.
     */
    @Override
    public void onInvalidOfferCodeApplied(OfferCodeResponse invalidOfferCodeDetails, int offerCodeViewId) {
        //DO nothing
    }

    /**
     * Shows the message with a shake and makes apply visible again; the progress bar's visibility
     * is left as it is. The login check runs regardless of the field: offerCodeViewId 701 with a
     * signed-out user or pending wallet activation opens the login notice.
     */
    @Override
    public void onInvalidOfferCodeApplied(String message, int offerCodeViewId) {
        if (offerCodeEditText != null && offerCodeEditText.getText() != null) {
            BusEvents.gaOfferApplied(false, offerCodeEditText.getText().toString());
            apply.setVisibility(VISIBLE);
            this.offerErrorText.setVisibility(VISIBLE);
            offerCodeEditText.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shake));
            this.offerErrorText.setText(message);

        }
        if (offerCodeViewId == LOGIN_REQ && (!AuthUtils.isUserSignedIn() || App.isWalletActivationRequired())) {
            showLoginAsDialog();
        }
    }


    /**
     * Only stores the presenter; this view is not registered with it as a screen listener here.
     */
    public void setPresenter(OfferCodePresenter offerCodePresenter) {
        this.offerCodePresenter = offerCodePresenter;
    }

    /**
     * Swaps apply for the spinner; hideProgress reverses it.
     */
    @Override
    public void showProgress() {
        apply.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);

    }



}
