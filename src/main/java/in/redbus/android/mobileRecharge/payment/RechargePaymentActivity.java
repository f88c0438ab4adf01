/*
 * Hosts the mobile recharge payment screen. onCreate attaches one RechargePaymentFragment, reusing
 * it by tag after recreation, registers it as the payment option confirmation listener and starts
 * the countdown from the "remaining_time" extra. Results that were not cancelled go on to that
 * fragment. When the fragment asks to pay, the activity packs the order, form post and payment
 * instrument data into extras and opens MobileRechargeWebViewActivity with the time still left.
 * The timeout dialog click and any positive dialog button finish the activity.
 */
package in.redbus.android.mobileRecharge.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mobileRecharge.MobileRechargeWebViewActivity;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.view.UserInputSelectionDialog;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class RechargePaymentActivity extends PaymentBaseActivity implements RechargePaymentFragment.RechargePaymentCallBack, UserInputSelectionDialog.InputSelectionButtonClickListener {

    private RechargePaymentFragment rechargePaymentFragment;

    /**
     * Wall-clock milliseconds recorded when onCreate runs.
     */
    private long startTime;
    public long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        BusEvents.g(getClass().getSimpleName());
        setContentView(R.layout.activity_bus_payment);
        setTitle(getResources().getString(R.string.payment_option_tittle));
        Bundle bundle = getIntent().getExtras();
        // Looks the fragment up by the activity's class name, so after recreation the restored
        // fragment is reused instead of a second one being added. Only a newly created fragment
        // gets the intent extras as arguments.
        rechargePaymentFragment = (RechargePaymentFragment) getSupportFragmentManager().findFragmentByTag(RechargePaymentActivity.this.getClass().getName());
        if (rechargePaymentFragment == null) {
            rechargePaymentFragment = new RechargePaymentFragment();
            rechargePaymentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.payment_container, rechargePaymentFragment, RechargePaymentActivity.this.getClass().getName()).commit();
        }
        setPaymentOptionConfirmationListener(rechargePaymentFragment);
        // Countdown starts from the milliseconds passed by the caller; getLong yields 0 when the
        // key is absent.
        setTimerTextView(bundle.getLong("remaining_time"));
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so the fragment only handles results that came back with
        // another code.
        if (resultCode != RESULT_CANCELED) {
            rechargePaymentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the home (up) item, which is routed through onBackPressed; every
        // other item returns false even after super handles it.
        boolean isHomeClicked = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                isHomeClicked = true;
                onBackPressed();
                break;
            default:
                super.onOptionsItemSelected(item);
                isHomeClicked = false;
                break;
        }
        return isHomeClicked;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTimeOut() {
        // The timeout dialog is shown only while the activity is not already finishing.
        if (this != null && !isFinishing())
            showTimeOutDialog(R.string.bus_time_out_message);
    }

    @Override
    public void onTimeOutInfoDialogClick() {
        finish();
    }


    @Override
    public void launchRechargePaymentWebViewActivity(String orderId, String formPostUrl, String postData, GenericPaymentData genericPaymentData, String bookingId, String token, MobileRechargeRequest rechargePaymentData) {
        Intent intent = new Intent(this, MobileRechargeWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("form_post_url", formPostUrl);
        bundle.putString("post_data", postData);
        bundle.putParcelable("recharge_payment_data", rechargePaymentData);
        bundle.putString("token", token);
        // Passes the time left on this screen, so the web view continues the same countdown.
        bundle.putLong("remaining_time", getDurationInMilliSeconds());
        bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
        // Falls back to an empty string when either the payment data or its instrument name is
        // null.
        bundle.putString("pi_name", genericPaymentData != null && genericPaymentData.getPaymentInstrumentName() != null ? genericPaymentData.getPaymentInstrumentName() : "");
        // Set only when the data is a SelectedPaymentItemData with a parent instrument name; a
        // plain GenericPaymentData gives "".
        bundle.putString("pi_type", genericPaymentData instanceof SelectedPaymentItemData && ((SelectedPaymentItemData) genericPaymentData).getParentInstrumentName() != null ? ((SelectedPaymentItemData) genericPaymentData).getParentInstrumentName() : "");
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onDialogPositiveButtonClick(int requestCode) {
        // Any dialog's positive button closes the screen, whatever its requestCode.
        finish();
    }

    @Override
    public void onDialogNegativeButtonClick(int requestCode) {

    }

    @Override
    public void onNeutralButtonClick(int requestCode) {

    }
}
