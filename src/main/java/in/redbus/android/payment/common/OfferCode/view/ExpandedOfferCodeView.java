/*
 * Expanded offer-code entry panel: the user types a code, then taps apply or presses the
 * keyboard's done action. The code is trimmed, checked for blank and passed to a
 * BusOfferCheckPresenter, which reports back through the OfferCodeScreen callbacks to switch the
 * progress bar, error text and shake animation. setPresenter must run before apply is tapped,
 * because it both stores the presenter and registers this view as its listener, and
 * onFinishInflate must run first so the child views exist. Each time the error text appears or
 * disappears, the panel's height is re-measured and pinned so the surrounding expand/collapse
 * animation keeps a fitting size. An invalid result carrying the login request code can open a
 * login screen after a four-second notice.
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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;

public class ExpandedOfferCodeView extends LinearLayout implements View.OnClickListener, OfferCodeScreen{

    /**
     * Request code compared with offerCodeViewId in onInvalidOfferCodeApplied; when they match and
     * the user is signed out or needs wallet activation, the login flow is shown.
     */
    private final static int LOGIN_REQ = 701;
    private EditText offerCodeEditText;
    private TextView apply;
    private TextView offerErrorText;
    private BusOfferCheckPresenter offerCodePresenter;
    private ProgressBar progressBar;
    /**
     * Container whose height is recalculated after visibility changes; looked up by id in
     * onFinishInflate.
     */
    private ExpandedOfferCodeView screenRoot;
    private TextView validOffer;

    public ExpandedOfferCodeView(Context context) {
        this(context, null, 0);
    }

    public ExpandedOfferCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandedOfferCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets the group's layout height to a freshly measured value, so a fixed height left by an
     * expand animation grows or shrinks to fit the error text being shown or hidden. The group's
     * params must be LinearLayout params, or the cast fails.
     */
    private void invalidateViewHeight(ViewGroup viewGroup){
        LinearLayout.LayoutParams lps  = (LayoutParams) viewGroup.getLayoutParams();
        lps.height = RBAnimationUtils.getMeasuredHeight(viewGroup);
        viewGroup.setLayoutParams(lps);
    }
    private void showInvalidOfferCodeMessage(String string){
        offerErrorText.setVisibility(VISIBLE);
        offerErrorText.setText(string);
        invalidateViewHeight(screenRoot);
    }

    /**
     * Trimming means input of only spaces counts as blank and shows the blank-code message without
     * calling the presenter; otherwise the keyboard is hidden, which requires the context to be an
     * AppCompatActivity, and the trimmed code goes to the presenter.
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
     * Returns the raw, untrimmed text, unlike the value validateOfferCode sends.
     */
    public String getOfferCode() {
        return offerCodeEditText.getText().toString();
    }

    @Override
    public void hideProgress() {
        apply.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Only the apply button is handled. Offline, a toast is shown and nothing is sent. Online with
     * a presenter set, any previously applied offer is cleared first, then the old error is hidden
     * and the height re-measured before validation; with no presenter the tap only logs the
     * analytics event.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_apply) {
            BusEvents.gaApplyOfferClick();
            if (Utils.isNetworkAvailable(getContext())) {
                if(offerCodePresenter != null) {
                    offerCodePresenter.onOfferCodeRemoved();
                    offerErrorText.setVisibility(GONE);
                    invalidateViewHeight(screenRoot);

                    validateOfferCode();
                }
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
        validOffer = (TextView) findViewById(R.id.validoffer);
        RelativeLayout offerDetails  = (RelativeLayout)findViewById(R.id.offer_details);
        screenRoot = (ExpandedOfferCodeView) findViewById(R.id.offer_code_view);
        // Apply shows only from three characters on: 'AB' hides apply and the error, 'ABC' shows
        // apply. Clearing the field to empty also tells the presenter the offer was removed.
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
                    offerErrorText.setVisibility(GONE);
                    invalidateViewHeight(screenRoot);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Done on the keyboard takes the same path as tapping apply; returning true marks every
        // editor action as handled.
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
     * text, stops the progress and hides any error.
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
     * The response-object variant leaves this view unchanged; only the message variant updates the
     * UI.
     */
    @Override
    public void onInvalidOfferCodeApplied(OfferCodeResponse invalidOfferCodeDetails, int offerCodeViewId) {
        //DO nothing
    }

    /**
     * Shows the message with a shake on the field and re-measures the height after 200 ms on a
     * Handler bound to the calling thread's looper, giving the error text time to lay out. The
     * login check runs even when the field is absent: offerCodeViewId 701 with a signed-out user
     * opens the login prompt.
     */
    @Override
    public void onInvalidOfferCodeApplied(String message, int offerCodeViewId) {
        if (offerCodeEditText != null && offerCodeEditText.getText() != null) {
            hideProgress();
            BusEvents.gaOfferApplied(false, offerCodeEditText.getText().toString());
            apply.setVisibility(VISIBLE);
            this.offerErrorText.setVisibility(VISIBLE);
            offerCodeEditText.setAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shake));
            this.offerErrorText.setText(message);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidateViewHeight(screenRoot);
                }
            },200);

        }
        if (offerCodeViewId == LOGIN_REQ && (!AuthUtils.isUserSignedIn() || App.isWalletActivationRequired())) {
            showLoginAsDialog();
        }
    }

    /**
     * Hides the error and valid-offer texts and re-measures, so an expand that follows starts from
     * the compact height.
     */
    public void reset(){
        offerErrorText.setVisibility(GONE);
        validOffer.setVisibility(GONE);
        invalidateViewHeight(screenRoot);

    }


    /**
     * Setting empty text runs the text watcher, which hides apply and, at length zero, tells the
     * presenter the offer was removed.
     */
    public void setOfferCodeForOTBFlow(String offerCode) {
        offerCodeEditText.setText(offerCode);
    }

    /**
     * Same effect as setOfferCodeForOTBFlow, including the text-watcher side effects.
     */
    public void setOfferToEdittext(String offerCode) {
        offerCodeEditText.setText(offerCode);
    }

    /**
     * Also registers this view as the presenter's screen listener, so the presenter's results
     * reach the callbacks below.
     */
    public void setPresenter(BusOfferCheckPresenter offerCodePresenter) {
        this.offerCodePresenter = offerCodePresenter;
        this.offerCodePresenter.setOfferCodeScreenListener(this);
    }

    /**
     * Shows a progress dialog with the login notice, then after 4000 ms on the main looper
     * dismisses it and builds the login-as-dialog intent. It adds featureId 12 when the
     * bottom-sheet feature flag is on and initiateWalletActivation when wallet activation is
     * pending. The intent starts for result 1002 only when the context is a PaymentBaseActivity;
     * otherwise the dialog just closes.
     */
    public void showLoginAsDialog() {
        final ProgressDialog progressBar = new ProgressDialog(getContext());
        progressBar.setMessage(getContext().getString(R.string.payment_login_for_offer));
        progressBar.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                Intent i = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginAsDialogIntent(getContext());
                boolean isShowLoginDialog = MemCache.getFeatureConfig().isLoginBottomSheetEnabled();
                if(isShowLoginDialog){
                    i.putExtra("featureId", 12);
                }
                if(App.isWalletActivationRequired()){
                    i.putExtra("initiateWalletActivation",true);
                }
                if (getContext() instanceof PaymentBaseActivity) {
                    ((PaymentBaseActivity) getContext()).startActivityForResult(i, 1002);
                    BusEvents.sendLoginPaymentTapEvent();
                }

            }
        }, 4000);
    }

    /**
     * Swaps apply for the spinner while the presenter works; hideProgress reverses it.
     */
    @Override
    public void showProgress() {
        apply.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);

    }



}
