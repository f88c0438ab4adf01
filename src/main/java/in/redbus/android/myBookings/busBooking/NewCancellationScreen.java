/*
 * Fetches and shows a bus ticket's cancellation breakdown through an injected
 * CancellationPresenterImpl, which calls back into this activity's view methods. onCreate reads
 * the ticket number and journey data from the intent, gives them to the presenter, hides the
 * details and cancel button, and starts the fetch. The presenter then fills the fare rows, totals
 * and add-on lines and decides when the refund screen opens. The currency kept by showNonRTCAmount
 * prefixes the total fare and goes to RefundTicketScreen, so it is set only if that call came
 * first.
 */
package in.redbus.android.myBookings.busBooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.mvp.interfaces.CancellationInterface;
import in.redbus.android.mvp.presenter.CancellationPresenterImpl;
import in.redbus.android.root.RedbusActionBarActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows the cancellation charges and the refundable amount of a bus ticket (and its add-ons) and
 * leads to RefundTicketScreen. Started for a result with the "ticket_id" and "JourneyDetails"
 * extras; a successful refund comes back from RefundTicketScreen as RESULT_OK and is passed on to
 * the caller.
 */
public class NewCancellationScreen extends RedbusActionBarActivity implements CancellationInterface.View {

    /**
     * Compared in onActivityResult to recognise the refund screen's result.
     */
    private static final int REFUND_REQUEST_CODE = 101;

    @Inject
    CancellationPresenterImpl cancellationPresenter;

    public TableLayout mCancellationBrakUpHolder;
    public TextView mTotalFareTxt;
    public TextView mTotalRefundableTxt;
    public TextView mCardrefundTxt;
    public Button mCancelTicketBtn;
    public RelativeLayout mCancellationDetailsLayout;
    public ProgressBar mProgressBar;
    public TextView mShowCancellationPolicyTxt;
    public TextView mBusCancellationText;
    public LinearLayout addonContainer;
    public TextView extraMessage;

    private Unbinder unbinder;
    private Snackbar snackbar;
    private String ticketNo;
    private JourneyFeatureData journeyFeatureData;
    private String currency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the presenter is used below.
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_new_cancellation_screen);
        setTitle(R.string.cancel_booking);
        unbinder = ButterKnife.bind(this);
        ticketNo = getIntent().getStringExtra("ticket_id");
        journeyFeatureData = getIntent().getParcelableExtra("JourneyDetails");
        // With no journey data the presenter gets null email, operator name and add-on ids.
        String emailId = journeyFeatureData != null ? journeyFeatureData.getEmailId() : null;
        String operatorName = journeyFeatureData != null ? journeyFeatureData.getTravelsName() : null;
        cancellationPresenter.setData(this, emailId, ticketNo, operatorName,
                journeyFeatureData != null ? journeyFeatureData.getAddonIds() : null);
        // Both stay hidden until the presenter calls showCancellationView and showCancellationBtn.
        mCancellationDetailsLayout.setVisibility(View.GONE);
        mCancelTicketBtn.setVisibility(View.GONE);
        cancellationPresenter.fetchCancellationDetails();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's disposables before unbinding the views.
        cancellationPresenter.disposables.clear();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    public void cancelTicket(View view) {
        cancellationPresenter.cancelTicket();
    }

    public void showCancellationPolicyDialog(View view) {
        // No dialog opens until the presenter holds cancellation data.
        if (cancellationPresenter.cancellationData == null) return;
        CancellationPolicyDialogFrag dialog = new CancellationPolicyDialogFrag();
        Bundle arguments = new Bundle();
        arguments.putSerializable("CancellationData", cancellationPresenter.cancellationData);
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), CancellationPolicyDialogFrag.class.getSimpleName());
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCancellationBtn() {
        mCancelTicketBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancellationBtn() {
        mCancelTicketBtn.setVisibility(View.GONE);
    }

    @Override
    public void showCancellationView() {
        mCancellationDetailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown without a currency, and the currency field is left as it was.
     */
    @Override
    public void showAPSRTCRefundAmount(String refundableFare) {
        mTotalRefundableTxt.setText(refundableFare);
    }

    @Override
    public void showNonRTCAmount(String refundableFare, String currencyType) {
        // Kept for the total fare prefix and for the refund screen's "currency" extra.
        currency = currencyType;
        mTotalRefundableTxt.setText(currencyType + " " + refundableFare);
    }

    @Override
    public void showOrHideZeroCancellation(Boolean zcafeApplied) {
        // The flag may be null; null and false both hide the view.
        findViewById(R.id.zeroCancellation_root_view).setVisibility(Boolean.TRUE.equals(zcafeApplied) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCancellationData(LinkedHashMap<String, CancellationData.Value> policy, CancellationData cancellationData) {
        // Cleared first so that repeated calls do not stack rows.
        mCancellationBrakUpHolder.removeAllViews();
        // One row per fare component: name, amount paid and amount refunded, summed over the seats.
        for (Map.Entry<String, CancellationData.Value> entry : policy.entrySet()) {
            TableRow row = new TableRow(this);
            row.addView(newCell(entry.getKey()));
            row.addView(newCell(String.valueOf(entry.getValue().getValue())));
            row.addView(newCell(String.valueOf(entry.getValue().getRefundableValue())));
            mCancellationBrakUpHolder.addView(row);
        }
        // With currency X and a total fare of 500 the text reads "X 500"; with no currency it is
        // just "500".
        String currencyPrefix = currency != null ? currency + " " : "";
        mTotalFareTxt.setText(currencyPrefix + cancellationData.getTotalFare());
    }

    @Override
    public void showAddonCancellationData(CancellationData cancellationData) {
        addonContainer.removeAllViews();
        // A null or empty add-on list hides the container and adds nothing.
        if (cancellationData.getAddonItemList() == null || cancellationData.getAddonItemList().isEmpty()) {
            addonContainer.setVisibility(View.GONE);
            return;
        }
        for (CancellationData.AddonItem addonItem : cancellationData.getAddonItemList()) {
            // A cancellable add-on shows its name, currency and refundable amount, e.g. "Item: X
            // 120"; any other add-on shows its name and error message.
            String text = addonItem.isIsAddOnCancellable()
                    ? addonItem.getItemName() + ": " + addonItem.getCurrency() + " " + addonItem.getRefundableAmount()
                    : addonItem.getItemName() + ": " + addonItem.getErrorMessage();
            addonContainer.addView(newCell(text));
        }
        addonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackMessage(String message) {
        // Anchored to the details layout and kept so that hideSnackMessage can dismiss it.
        snackbar = Snackbar.make(mCancellationDetailsLayout, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void hideSnackMessage() {
        if (snackbar != null) snackbar.dismiss();
    }

    @Override
    public void moveToRefundScreen() {
        // The data may still be null here; the other extras are added anyway.
        CancellationData cancellationData = cancellationPresenter.cancellationData;
        Intent intent = new Intent(this, RefundTicketScreen.class);
        intent.putExtra("ticket_id", ticketNo);
        intent.putExtra("email", cancellationPresenter.emailId);
        intent.putExtra("currency", currency);
        if (journeyFeatureData != null) {
            intent.putExtra("seat_nos", journeyFeatureData.getSeatNos());
            // The ids are copied into an ArrayList because putStringArrayListExtra takes only that
            // type.
            if (journeyFeatureData.getAddonIds() != null)
                intent.putStringArrayListExtra("AddonOrderIds", new ArrayList<>(journeyFeatureData.getAddonIds()));
        }
        // The zero-cancellation extra is added only when the flag is known.
        if (cancellationData != null && cancellationData.getZcafeApplied() != null)
            intent.putExtra("ZEROCANCELLATION", cancellationData.getZcafeApplied());
        intent.putExtra("Cancellation_data", cancellationData);
        startActivityForResult(intent, REFUND_REQUEST_CODE);
        // Slides the refund screen in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFUND_REQUEST_CODE && resultCode == RESULT_OK) {
            // Passes the refund screen's data on unchanged; any other result leaves this screen
            // open.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * A plain TextView serves as both a table cell and an add-on line.
     */
    private TextView newCell(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        return textView;
    }
}
