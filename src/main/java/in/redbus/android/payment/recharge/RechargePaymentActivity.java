/*
 * Hosts the recharge payment screen. It attaches a RechargePaymentFragment and starts the base
 * class's payment countdown. When the fragment calls back, it opens MobileRechargeWebViewActivity
 * with the order, the form-post details and the chosen payment instrument. Timeout and dialog
 * confirmations finish the screen, and activity results that were not cancelled are forwarded to
 * the fragment.
 */
package in.redbus.android.payment.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tune.Tune;

import in.redbus.android.R;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mobileRecharge.MobileRechargeWebViewActivity;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.view.UserInputSelectionDialog;

public class RechargePaymentActivity extends PaymentBaseActivity implements RechargePaymentFragment.RechargePaymentCallBack, UserInputSelectionDialog.InputSelectionButtonClickListener {

    private RechargePaymentFragment fragment;
    private long startTime;
    public long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        BusEvents.gaOpenScreen(RechargePaymentActivity.class.getSimpleName());
        setContentView(R.layout.activity_bus_payment);
        setTitle(getResources().getString(R.string.payment_option_tittle));

        Bundle bundle = getIntent().getExtras();
        // The tag lookup finds a fragment the system restored after a configuration change, so a
        // second one is not added and the restored one keeps its earlier arguments; only a fresh
        // fragment gets the intent extras.
        fragment = (RechargePaymentFragment) getSupportFragmentManager().findFragmentByTag(RechargePaymentActivity.class.getName());
        if (fragment == null) {
            fragment = new RechargePaymentFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.payment_container, fragment, RechargePaymentActivity.class.getName()).commit();
        }

        // This runs after the lookup, so the listener is the fragment actually shown, whether it
        // was restored or newly created.
        setPaymentOptionConfirmationListener(fragment);
        // The countdown starts from the remaining_time extra, and
        // launchRechargePaymentWebViewActivity passes a value under the same key to the next
        // screen.
        setTimerTextView(bundle.getLong("remaining_time"));
        Tune.getInstance().measureEvent("RechargePaymentActivity");
    }

    private String getCustomTitle() {
        return BookingDataStore.getInstance() == null ? getString(R.string.payment_option_tittle) : BookingDataStore.getInstance().getSourceCity().getName()
                + " to " + BookingDataStore.getInstance().getDestCity().getName();
    }


    @Override
    public void launchRechargePaymentWebViewActivity(String orderId, String url, String postdata, GenericPaymentData genericPaymentData,String bookingId,String token, MobileRechargeRequest mobileRechargeRequest) {
        Intent intent = new Intent(this, MobileRechargeWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id",orderId);
        bundle.putString("form_post_url",url);
        bundle.putString("post_data",postdata);
        bundle.putParcelable("recharge_payment_data",mobileRechargeRequest);
        bundle.putString("token",token);
        bundle.putLong("remaining_time", getDurationInMilliSeconds());
        bundle.putParcelable(GenericPaymentData.class.getName(), genericPaymentData);
        // Falls back to an empty string when there is no payment data or no instrument name, so
        // this extra is never null.
        bundle.putString("pi_name", (genericPaymentData != null && genericPaymentData.getPaymentInstrumentName() != null) ? genericPaymentData.getPaymentInstrumentName() : "");
        String pi_type = "";
        // The parent instrument name exists only on SelectedPaymentItemData, so any other
        // GenericPaymentData, or a null one, leaves pi_type empty.
        if (genericPaymentData instanceof SelectedPaymentItemData) {
            SelectedPaymentItemData selectedPaymentItemData = (SelectedPaymentItemData) genericPaymentData;
            if (selectedPaymentItemData.getParentInstrumentName() != null) {
                pi_type = selectedPaymentItemData.getParentInstrumentName();
            }
        }
        bundle.putString("pi_type", pi_type);
        // putExtras copies the bundle, so it is attached once all values are in
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so cancelled results reach only the
        // superclass and not the fragment.
        if (resultCode != 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogNegativeButtonClick(int which) {

    }

    @Override
    public void onDialogPositiveButtonClick(int which) {
        finish();
    }

    @Override
    public void onNeutralButtonClick(int which) {

    }

    @Override
    public void onTimeOut() {
        // The dialog is skipped once the activity is already finishing.
        if (!isFinishing()) {
            showTimeOutDialog(R.string.bus_time_out_message);
        }
    }
    @Override
    public void onTimeOutInfoDialogClick() {
        // Dismissing the timeout dialog closes the payment screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // For any other item this method returns false, whatever the superclass handled.
        super.onOptionsItemSelected(item);
        return false;
    }


}
