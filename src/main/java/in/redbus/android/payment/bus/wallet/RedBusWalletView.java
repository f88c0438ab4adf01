/*
 * Shows a checkbox that applies a wallet balance, a progress bar for balance loading and text
 * views for the total and applicable amounts. Attaching a presenter at once asks it for the
 * balance; checking or unchecking the box first reports the state to the wallet-applied callback
 * and then tells the presenter. For business units 0 and 6 the applicable-amount text gets a
 * right-side info drawable and a click listener that opens the presenter's dialog. Pending
 * presenter calls are cancelled when the view leaves the window.
 */
package in.redbus.android.payment.bus.wallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import com.lorralin.core.entities.wallet.WalletBalanceResponse;
import in.redbus.android.payment.common.OfferCode.presenter.BusOfferCheckPresenter;

public class RedBusWalletView extends LinearLayout implements CheckBox.OnCheckedChangeListener, View.OnClickListener {
    private CheckBox useWalletCheckBox;
    private ProgressBar getBalanceProgress;
    private TextView totalBalance;
    private TextView applicableWalletAmount;
    private ImageView img_walletInfo;

    private RedBusWalletPresenter redBusWalletPresenter;
    private BusOfferCheckPresenter.WalletAppliedCallback walletAppliedCallback;
    /**
     * Stays 0 until setBusinessUnit runs, and 0 is one of the units that get the info drawable.
     */
    private int businessUnit;

    public RedBusWalletView(Context context) {
        super(context);
    }

    public RedBusWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBusWalletView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {

        super.onFinishInflate();
        useWalletCheckBox = findViewById(R.id.wallet_check_box);
        // With this view as listener, onCheckedChanged runs whenever the checked state changes,
        // including through setWalletChecked and setWalletUnChecked, not only on user taps.
        useWalletCheckBox.setOnCheckedChangeListener(this);
        getBalanceProgress = findViewById(R.id.wallet_progress);
        totalBalance = findViewById( R.id.total_wallet_balances);
        applicableWalletAmount = findViewById(R.id.applicableWalletAmount);
    }


    private Drawable getRightDrawable() {
        Drawable right = ResourcesCompat.getDrawable(getResources(), R.drawable.price_info_left, null);
        // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's current bounds; here they are its minimum size.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        return right;
    }

    private Drawable getLeftDrawable(boolean isBtnChecked) {
        Drawable left;
        if (!isBtnChecked)
            left = ResourcesCompat.getDrawable(getResources(), R.drawable.non_selected_wallet, null);
        else
            left = ResourcesCompat.getDrawable(getResources(), R.drawable.selected_wallet, null);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        return left;
    }

    private void setDrawable(){
        if(businessUnit == 0) {
            applicableWalletAmount.setOnClickListener(this);
            applicableWalletAmount.setCompoundDrawables(null, null, getRightDrawable(), null);
        }
    }

    // Only business units 0 and 6 show the clickable info drawable
    private void setDrawable(boolean isChecked){
        if(businessUnit == 0 || businessUnit == 6) {
            applicableWalletAmount.setOnClickListener(this);
            applicableWalletAmount.setCompoundDrawables(null, null, getRightDrawable(), null);
        }
    }

    public void enableOrDisableWallet(boolean enable) {
        L.d("enableOrDisableWallet =" + enable);
        useWalletCheckBox.setEnabled(enable);
    }

    public String getWalletText() {
        return totalBalance.getText().toString();
    }

    public void hideProgress() {
        getBalanceProgress.setVisibility(View.GONE);
    }

    public void hideWallet() {
        setVisibility(View.GONE);
    }

    public boolean isWalletChecked() {
        return useWalletCheckBox.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The callback is told first and on every change, even before a presenter is set, so it
        // has to be assigned before the box can change state.
        walletAppliedCallback.setIsWalletChecked(isChecked);
        if (redBusWalletPresenter != null) {
            if (isChecked) {
                L.d("onWalletChecked");
                redBusWalletPresenter.onWalletChecked();
                // setDrawable ignores its argument, so checking and unchecking both add the info
                // drawable for units 0 and 6; nothing in this class removes it.
                setDrawable(true);
            } else {
                L.d("onWalletUnchecked");
                redBusWalletPresenter.onWalletUnchecked();
                setDrawable(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the applicable-amount text gets this listener, and only after setDrawable has run
        // for unit 0 or 6.
        if (v.getId() == R.id.applicableWalletAmount)
            this.redBusWalletPresenter.onDialogClick();
    }

    @Override
    public void onDetachedFromWindow() {
        if (redBusWalletPresenter != null) {
            // Stops outstanding presenter requests when the view leaves the window; a view with no
            // presenter skips this.
            redBusWalletPresenter.cancelAllAPis();
        }
        super.onDetachedFromWindow();
    }

    public void resetWallet() {

    }

    public void setBusinessUnit(int businessUnit){

        this.businessUnit = businessUnit;

        // Both branches call setDrawable, whose flag has no effect, so the result depends only on
        // the unit: for example 6 adds the drawable and listener, while 3 adds nothing.
        if(businessUnit != 0 && businessUnit != 6)
            setDrawable(true);
        else
            setDrawable(false);
        }


    public void setRedBusWalletPresenter(RedBusWalletPresenter redBusWalletPresenter) {
        this.redBusWalletPresenter = redBusWalletPresenter;
        // Setting the presenter starts a balance fetch at once, so the child views from
        // onFinishInflate should already exist.
        redBusWalletPresenter.getWalletBalanceWithCurrencyUnicode();
    }

    public void setWalletAppliedCallback(BusOfferCheckPresenter.WalletAppliedCallback walletAppliedCallback) {
        this.walletAppliedCallback = walletAppliedCallback;
    }

    public void setWalletChecked() {
        useWalletCheckBox.setChecked(true);
    }

    public void setWalletText(String balanceText) {

        totalBalance.setText(balanceText);
    }

    public void setWalletUnChecked() {
        useWalletCheckBox.setChecked(false);
    }

    public void showProgress() {
        getBalanceProgress.setVisibility(View.VISIBLE);
    }

    public void showWallet() {
        // When the feature config turns the wallet off, showWallet leaves the current visibility
        // as it is rather than hiding the view.
        if (!MemCache.getFeatureConfig().isRBWalletEnabled())
            return;
        setVisibility(View.VISIBLE);
    }

    /**
     * Declares a dialog-click hook taking the balance response and a double; this view does not
     * implement it.
     */
    public interface WalletSplit {

        void onDialogClick(WalletBalanceResponse walletBalanceResponse, double d);
    }
}
