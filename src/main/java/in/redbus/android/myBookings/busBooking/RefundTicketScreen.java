/*
 * Lets the user choose how a bus ticket's cancellation refund is paid, then submits the
 * cancellation. onCreate reads the ticket number, email, seats, currency, add-on ids,
 * zero-cancellation flag and CancellationData from the launching intent. For each refund mode the
 * data offers, it shows a wallet row or an online row, and it remembers the online mode's type.
 * The refund button sends the chosen mode: the wallet path may first detour through login or
 * wallet activation, whose successful results re-enter refundToWallet, while the online path calls
 * refundTicket directly. A successful request marks the stored ticket cancelled and finishes with
 * RESULT_OK carrying the status message.
 */
package in.redbus.android.myBookings.busBooking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.entities.common.TicketSummary;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationRequestData;
import in.redbus.android.data.objects.mytrips.ticketDetails.CancellationResponseData;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.myBookings.busBooking.cancellation.BusTicketCancellationNetwork;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.GroupedRadioButton;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.view.RbSnackbar;
import in.redbus.android.wallets.WalletActivationActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class RefundTicketScreen extends RedbusActionBarActivity {
    public TextView cardRefundText, walletCardText, onlineRefundText, onlineCardWalletDetailText, onlineCardBankDetailText;
    public RadioButton walletRadio, onlineRadio;
    public Button refundTicketButton;
    public ProgressBar progressBar;
    public GroupedRadioButton refundModeGroup;
    /**
     * selectedRefundType stays null unless a BACK_TO_SOURCE or BACK_TO_PAYMENT mode is offered; if
     * both are offered, the one later in the list wins because each match overwrites it.
     */
    public String ticketNo, email, selectedRefundType = null, currency,seatNos;
    public CancellationData cancellationData;
    public RelativeLayout refundWalletLayout, refundOnlineLayout, onlineCardWalletDetailLayout, onlineCardDetailLayout,
            onlineCardBankDetailLayout;
    public View walletSeparator;
    /**
     * Holds the in-flight cancellation request so onDestroy can dispose it and no callback touches
     * the views of a destroyed screen.
     */
    public CompositeDisposable disposables;


    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any refund request, because it fills busTicketCancellationNetwork, which
        // refundTicket dereferences.
        App.getAppComponent().inject(this);
        disposables = new CompositeDisposable();
        setContentView(R.layout.activity_refund_ticket_screen);
        setTitle(R.string.title_activity_refund_ticket_screen);
        HashMap<String, Object> map = new HashMap<>();
        map.put("screenName", this.getClass().getSimpleName());
        AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        additionalServiceIds = intent.getStringArrayListExtra("AddonOrderIds");
        ticketNo = intent.getStringExtra("ticket_id");
        email = intent.getStringExtra("email");
        seatNos = intent.getStringExtra("seat_nos");
        currency = intent.getStringExtra("currency");
        // The flag is left null rather than false when the extra is absent, so refundTicket passes
        // null in that case; the cast expects the extra to have been stored as a Boolean.
        if (intent.hasExtra("ZEROCANCELLATION"))
            zcafeApplied = (Boolean) bundle.get("ZEROCANCELLATION");
        else {
            zcafeApplied = null;
        }
        // A null value here takes the else branch below, which shows a toast and closes the
        // screen.
        cancellationData = (CancellationData) bundle
                .getSerializable("Cancellation_data");
        cardRefundText = (TextView) findViewById(R.id.card_refund);
        walletRadio = (RadioButton) findViewById(R.id.wallet_radio);
        onlineRadio = (RadioButton) findViewById(R.id.online_radio);
        refundTicketButton = (Button) findViewById(R.id.refund_ticket_button);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        refundWalletLayout = (RelativeLayout) findViewById(R.id.refund_wallet_layout);
        walletSeparator = findViewById(R.id.wallet_separator);
        refundOnlineLayout = (RelativeLayout) findViewById(R.id.refund_online_layout);
        walletCardText = (TextView) findViewById(R.id.wallet_card_text);
        TextView walletSignUpText = (TextView) findViewById(R.id.wallet_sign_up_text);
        onlineRefundText = (TextView) findViewById(R.id.online_refund_text);
        onlineCardDetailLayout = (RelativeLayout) findViewById(R.id.online_card_detail_layout);
        onlineCardWalletDetailLayout = (RelativeLayout) findViewById(R.id.online_card_wallet_detail_layout);
        TextView onlineCardWalletText = (TextView) findViewById(R.id.online_card_wallet_text);
        onlineCardWalletDetailText = (TextView) findViewById(R.id.online_card_wallet_detail_text);
        onlineCardBankDetailLayout = (RelativeLayout) findViewById(R.id.online_card_bank_detail_layout);
        TextView onlineCardBankText = (TextView) findViewById(R.id.online_card_bank_text);
        onlineCardBankDetailText = (TextView) findViewById(R.id.online_card_bank_detail_text);
        // Grouping the two radios lets the click handler ask which one is selected through a
        // single object.
        refundModeGroup = new GroupedRadioButton(new RadioButton[]{walletRadio, onlineRadio});
        refundTicketButton.setOnClickListener(refundButtonClickListener);
        onlineRadio
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The wallet and bank breakdown under the online option is visible only
                        // while that option is checked.
                        onlineCardDetailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });

        App.getCountryFeatures().getMobAppWalletOnboarding();
        if (cancellationData != null) {
            cardRefundText.setText(displayCurrency(currency) + " " + String.format("%1$s", PriceFormatter.getInstance().getFormattedFare(cancellationData.getRefundableFare(), true)));
            // Mode types are compared case-insensitively; a type other than the three handled here
            // leaves every row untouched.
            for (CancellationData.RefundMode refundMode : cancellationData.getRefundModes()) {
                if (refundMode.getRefundModeType().equalsIgnoreCase("WALLET_RECHARGE")) {

                    refundWalletLayout.setVisibility(View.VISIBLE);
                    walletSeparator.setVisibility(View.VISIBLE);
                    walletCardText.setText(Html.fromHtml(getResources().getString(R.string.get_refund_text) + "<b> " + displayCurrency(currency) + " " + String.format("%1$s", PriceFormatter.getInstance().getFormattedFare(refundMode.getRefundValue(), true)) + "</b> " + getResources().getString(R.string.instantly_into_wallet_text)));
                } else if (refundMode.getRefundModeType().equalsIgnoreCase("BACK_TO_SOURCE") || refundMode.getRefundModeType().equalsIgnoreCase("BACK_TO_PAYMENT")) {
                    refundOnlineLayout.setVisibility(View.VISIBLE);
                    selectedRefundType = refundMode.getRefundModeType();
                    onlineRefundText.setText(Html.fromHtml(getResources().getString(R.string.get_refund_text) + "<b> " + displayCurrency(currency) + " " + String.format("%1$s", PriceFormatter.getInstance().getFormattedFare(refundMode.getRefundValue(), true)) + "</b> " + getResources().getString(R.string.delayed_to_bank_text)));
                    // Within an online mode, a Wallet object reveals the wallet breakdown row and
                    // an OnlinePG object reveals the bank row; both rows show the whole mode's
                    // refund value.
                    for (CancellationData.RefundObject refundVal : refundMode.getRefundObjects()) {
                        if (refundVal.getRefundObjectType().equalsIgnoreCase("Wallet")) {
                            onlineCardWalletDetailLayout.setVisibility(View.VISIBLE);
                            onlineCardWalletDetailText.setText(displayCurrency(currency) + " " + String.format("%1$s", PriceFormatter.getInstance().getFormattedFare(refundMode.getRefundValue(), true)));
                        } else if (refundVal.getRefundObjectType().equalsIgnoreCase("OnlinePG")) {
                            onlineCardBankDetailLayout.setVisibility(View.VISIBLE);
                            onlineCardBankDetailText.setText(displayCurrency(currency) + " " + String.format("%1$s", PriceFormatter.getInstance().getFormattedFare(refundMode.getRefundValue(), true)));
                        }
                    }
                }
            }
        } else {
            // finish() does not return from onCreate, so the CANCELREFUNDMODE event below is still
            // logged on this path.
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            finish();
        }
        FenbenorUtils.Companion.logEvent("CANCELREFUNDMODE");

    }

    /**
     * Returns the app's currency symbol when value equals the app currency name, and otherwise
     * returns value unchanged; for example, a ticket in any other currency keeps its code as text.
     * contentEquals throws if value is null.
     */
    public final String displayCurrency(String value) {
        return AppUtils.INSTANCE.getAppCurrencyName().contentEquals(value) ? App.getAppCurrencyUnicode() : value;
    }

    /**
     * The listener is attached only to the refund button, so the id check always passes today; it
     * guards against reuse on other views.
     */
    public final View.OnClickListener refundButtonClickListener = new View.OnClickListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == (R.id.refund_ticket_button)) {
                // When no radio is checked, the user gets a prompt and nothing is sent.
                if (refundModeGroup.getSelectedRadioButton() != null) {
                    int selectedId = refundModeGroup.getSelectedRadioButton().getId();
                    if (selectedId == R.id.wallet_radio) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("RefundMode", "Wallet");
                        ET.sendEventBranch("Cancel Ticket", map, null);
                        refundToWallet();
                    } else if (selectedId == R.id.online_radio) {
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("RefundMode", "BACK_TO_SOURCE");
                        ET.sendEventBranch("Cancel Ticket", map2, null);
                        // The online choice is sent only if onCreate found an online refund mode;
                        // otherwise the click just fires the analytics event.
                        if (selectedRefundType != null) {
                            refundTicket(selectedRefundType);
                        }
                    }

                } else {
                    Toast.makeText(RefundTicketScreen.this, getString(R.string.select_refund_option), Toast.LENGTH_LONG).show();
                }
            }

        }

    };

    /**
     * Set through the members injector when onCreate calls inject(this).
     */
    @Inject
    BusTicketCancellationNetwork busTicketCancellationNetwork;

    /**
     * Also re-entered from onActivityResult after login (request 1) or activation (request 2)
     * succeeds, so each pass re-checks both conditions. A signed-out user can therefore pass
     * through login, then activation, then the refund.
     */
    public final void refundToWallet() {
        if (AuthUtils.isUserSignedIn()) {
            if (App.isWalletActivationRequired()) {
                Intent intent = new Intent(RefundTicketScreen.this, WalletActivationActivity.class);
                startActivityForResult(intent, 2);
            } else {
                refundTicket("WALLET_RECHARGE");
            }
        } else {
            Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(RefundTicketScreen.this);
            intent.putExtra("activation_skippable", false);
            intent.putExtra("login_context", getString(R.string.activate_wallet_context));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Builds the cancellation request for the given mode type and submits it, keeping the progress
     * bar visible until one of the three callbacks hides it.
     */
    public final void refundTicket(String refundModeType) {
        L.d("Refund", "Refunding now");
        CancellationRequestData data = new CancellationRequestData();
        ET.trackCancelClick();
        data.setTicketNo(ticketNo);
        data.setEmailId(email);
        // Every request from this screen uses the same fixed cancellation type.
        data.setCancellationType("1");
        data.setSelectedRefundType(refundModeType);
        data.setSelectedSeat(seatNos);
        data.setZcafeApplied(zcafeApplied);
        // Add-on ids and the add-on cancellation flag are sent only when at least one add-on id
        // came in the intent.
        if(additionalServiceIds!=null && !additionalServiceIds.isEmpty()) {
            data.setAdditionalServicesItemUUID(additionalServiceIds);
            data.setAdditionalServiceCancellation(true);
        }
        progressBar.setVisibility(View.VISIBLE);
        Disposable disposable = busTicketCancellationNetwork.cancelTicket(data)
                .subscribeWith(new NetworkCallSingleObserver<CancellationResponseData>() {
                    @Override
                    public void onCallSuccess(CancellationResponseData cancellationResponseData) {
                        progressBar.setVisibility(View.GONE);
                        // The locally stored ticket is marked cancelled only if a summary exists
                        // for this ticket number.
                        TicketSummary summary = TicketsHelper.getBusTicketSummaryUsingTin(ticketNo, RefundTicketScreen.this);
                        if (summary != null)
                            TicketsHelper.updateTicketStatusAsCancelled(RefundTicketScreen.this, summary);
                        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendRefundEcommerceEvent(ticketNo);
                        Intent i = new Intent();
                        // The status message is attached only when a response body arrived; the
                        // result is RESULT_OK either way.
                        if (cancellationResponseData != null) {
                            i.putExtra("CANCELLATION_STATUS", cancellationResponseData.getCancelationStatusMessage());
                        }
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        progressBar.setVisibility(View.GONE);
                        RbSnackbar.displaySnackBarLong(refundTicketButton, errorType.getErrorMessageOrDeafult(App.getContext()));

                    }

                    @Override
                    public void onNoInternet() {
                        progressBar.setVisibility(View.GONE);
                        RbSnackbar.displaySnackBarLong(refundTicketButton, App.getContext().getString(R.string.no_internet));
                    }
                });
        // The subscription is tracked so onDestroy can cut it off.
        disposables.add(disposable);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        // Every menu item is reported as consumed, not just home.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes are handled alike; a cancelled login or activation leaves the user on
        // this screen with nothing submitted.
        if (resultCode == RESULT_OK) {
            refundToWallet();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Add-on order ids from the AddonOrderIds extra; null when the extra is absent.
     */
    public ArrayList additionalServiceIds;
    /**
     * Tri-state: true or false from the ZEROCANCELLATION extra, or null when the extra was not
     * supplied.
     */
    public Boolean zcafeApplied;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing also drops any pending request, so its success callback cannot call finish or
        // setResult afterward.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }
}
