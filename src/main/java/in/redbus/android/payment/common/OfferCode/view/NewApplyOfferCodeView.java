/*
 * Collapsible offer section that switches between a one-line apply-offer label, the
 * ExpandedOfferCodeView entry panel, and an applied-offer row with a checkbox. Tapping the section
 * expands the panel when the label is visible and collapses it otherwise. After a collapse, the
 * isOfferApplied flag decides whether the label or the applied row comes back. The presenter given
 * to setPresenter is shared with the inner panel, and results such as onOfferApplied and
 * invalidOfferCode are pushed in from outside. Unchecking the checkbox removes the offer, clears
 * the field and notifies the presenter.
 */
package in.redbus.android.payment.common.OfferCode.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;
import in.redbus.android.payment.common.OfferCode.presenter.OfferData;
import in.redbus.android.util.animations.RBAnimationUtils;

public class NewApplyOfferCodeView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static final int SHARE_PAYMENT_LINK = 1000;
    public static final int LOGIN_RESULT = 1001;
    public static final String OFFER_DATA = "OFFER DATA";
    public static final int APPLY_OFFER_DIALOG = 1232;
    private RelativeLayout offerAppliedLayout;
    private TextView applyOfferCodeLabel;
    private TextView offerCodeAppliedMessage;
    private AppCompatCheckBox offerCodeCheckBox;
    /**
     * True between onOfferApplied and removeOffer; read when a collapse ends to choose which row
     * reappears.
     */
    private boolean isOfferApplied;
    private ExpandedOfferCodeView expandedOfferCodeView;
    private BusOfferCheckPresenter presenter;

    private TextView tv_AppliedOfferCode ;
    public NewApplyOfferCodeView(Context context) {
        super(context);
    }

    public NewApplyOfferCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewApplyOfferCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears old messages first so the animation measures the compact panel, then animates up from
     * the label's height. The label is hidden at both start and end, so it stays hidden even if
     * shown during the animation.
     */
    private void expand(){
        expandedOfferCodeView.reset();
        RBAnimationUtils.expand(applyOfferCodeLabel.getHeight(), expandedOfferCodeView, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animator) {
                applyOfferCodeLabel.setVisibility(GONE);
            }

            @Override
            public void animationEnd(Animator animator) {
                if(applyOfferCodeLabel.getVisibility() == VISIBLE){
                    applyOfferCodeLabel.setVisibility(GONE);
                }
                expandedOfferCodeView.setVisibility(VISIBLE);

            }

            @Override
            public void onAnimationComplete(View animator) {

            }
        });
    }

    /**
     * isShown is false when this panel or any ancestor is not visible, not only when the panel
     * itself is gone.
     */
    private boolean isViewExpanded(){
        return expandedOfferCodeView.isShown();
    }

    /**
     * The removed code is logged before the field is cleared, since it is read from the field.
     * Clearing the field also runs the panel's text watcher, which notifies the presenter before
     * the explicit call below. The label returns only when the panel is not showing.
     */
    private void removeOffer(){
        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentRemoveOfferEvent(expandedOfferCodeView.getOfferCode());
        isOfferApplied = false;
        expandedOfferCodeView.setOfferCodeForOTBFlow("");
        offerAppliedLayout.setVisibility(GONE);
        if(!expandedOfferCodeView.isShown())
        applyOfferCodeLabel.setVisibility(VISIBLE);
        if (presenter != null) {
            presenter.onOfferCodeRemoved();
        }
    }

    private void resetView(){
        applyOfferCodeLabel.setVisibility(GONE);
    }
    /**
     * Animates the panel from its own height down to the label's height, then hides it and shows
     * the label, or the applied row when an offer is applied.
     */
    public void collapse(){
        RBAnimationUtils.collapse(expandedOfferCodeView.getHeight(), applyOfferCodeLabel.getHeight(), expandedOfferCodeView, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animator) {

            }

            @Override
            public void animationEnd(Animator animator) {
                if(!isOfferApplied) {
                    applyOfferCodeLabel.setVisibility(VISIBLE);
                }else{
                    offerAppliedLayout.setVisibility(VISIBLE);
                }
                expandedOfferCodeView.setVisibility(GONE);
            }

            @Override
            public void onAnimationComplete(View animator) {

            }
        });
    }

    public View gotAnOfferLable(){
        return applyOfferCodeLabel;
    }

    /**
     * Forwards to the panel; a requestCode equal to its login code can open the login flow.
     */
    public void invalidOfferCode(String error, int requestCode) {
        expandedOfferCodeView.onInvalidOfferCodeApplied(error, requestCode);
    }

    /**
     * Only unchecking acts; checking, including setChecked(true) in onOfferApplied, does nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            removeOffer();
        }
    }

    /**
     * Label visibility stands for the state: a visible label means collapsed, so the tap expands.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_offer_code_view) {
            if (applyOfferCodeLabel.isShown()) {
                expand();
            } else {
                collapse();
            }
        }
    }

    /**
     * The click listener goes on the child with id apply_offer_code_view, the same id onClick
     * matches.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        offerAppliedLayout = (RelativeLayout) findViewById(R.id.offer_applied_layout);
        offerCodeCheckBox = (AppCompatCheckBox) findViewById(R.id.offer_check_box);
        applyOfferCodeLabel = (TextView) findViewById(R.id.label_apply_offer_code);
        offerCodeAppliedMessage = (TextView) findViewById(R.id.offer_message);
        expandedOfferCodeView = (ExpandedOfferCodeView) findViewById(R.id.offer_code_view);
        NewApplyOfferCodeView applyOfferCodeView = (NewApplyOfferCodeView) findViewById(R.id.apply_offer_code_view);
        tv_AppliedOfferCode = (TextView) findViewById(R.id.offer_applied);

        applyOfferCodeView.setOnClickListener(this);
        offerCodeCheckBox.setOnCheckedChangeListener(this);
    }


    /**
     * The flag is set before collapse so the end of the collapse shows the applied row instead of
     * the label. The checkbox is then set checked, which does not trigger removal.
     */
    public void onOfferApplied(OfferData offerData) {
        isOfferApplied = true;
        if (presenter != null) {
            presenter.OfferApplied(offerData);
        }
        applyOfferCodeLabel.setVisibility(GONE);
        collapse();
            expandedOfferCodeView.hideProgress();
            tv_AppliedOfferCode.setText(offerData.getOfferCode());
            offerCodeCheckBox.setChecked(true);
            offerCodeAppliedMessage.setText(offerData.getOfferMessage());
    }

    public void onOfferApplyInProcess() {
        expandedOfferCodeView.showProgress();
    }

    public void onOfferApplyProcessDone(){expandedOfferCodeView.hideProgress();}

    /**
     * Hides the label before expanding so the entry panel takes its place, then clears the offer.
     */
    public void removeAppliedOffer() {
        resetView();
        expand();
        removeOffer();
    }

    public void setOfferCodeInEditText(String offerCode) {
        expandedOfferCodeView.setOfferCodeForOTBFlow(offerCode);
    }

    /**
     * Must run after inflation, since the inner panel is looked up in onFinishInflate.
     */
    public void setPresenter(BusOfferCheckPresenter presenter) {
        this.presenter = presenter;
        expandedOfferCodeView.setPresenter(presenter);
    }

    public void showLoginAsDialog() {
        expandedOfferCodeView.showLoginAsDialog();
    }

}
