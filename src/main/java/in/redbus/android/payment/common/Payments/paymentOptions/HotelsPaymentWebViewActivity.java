/*
 * Hosts a hotel payment page inside a Dortarix browser fragment and acts on the URLs it navigates
 * to. onCreate reads intent extras into fields, copies them once into a Bundle and registers
 * callbacks on the fragment; when the fragment reports its WebView ready, a custom client is
 * installed and the payment starts with that Bundle. Each page start stores its URL in
 * currentLoadedUrl and branches: the confirmation prefix opens the booking confirmation screen and
 * saves the chosen payment, and a failure URL backs out with a toast and an event. Back and home
 * presses read currentLoadedUrl: after confirmation they clear to the home screen, and before it
 * they ask the user to confirm leaving.
 */
package in.redbus.android.payment.common.Payments.paymentOptions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import in.dortarix.godel.browser.DortarixWebViewClient;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.util.SharedPreferenceManager;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DateFormatSymbols;

import org.json.JSONObject;

@EvdezoInclude
public class HotelsPaymentWebViewActivity extends PaymentBaseActivity {

    /**
     * Serves two roles: a page start with this prefix triggers the confirmation screen, and a
     * last-loaded URL with it counts as a successful payment.
     */
    private static final String BOOKING_CONFIRMATION_URL_PREFIX = "https://m.travel.example/hotels/confirm?source=app&ourl=";

    private String formPostUrl;
    private String postData;
    private String orderId;
    private DortarixBrowserFragment browserFragment;
    private final Bundle args = new Bundle();
    private GenericPaymentData genericPaymentData;
    private String chosenFormPostData;
    /**
     * URL of the most recent page start; it stays null until the first load, so isPaymentSuccess
     * is false before then.
     */
    private String currentLoadedUrl;
    private AlertDialog dialog;
    private String piName;
    private String piType;
    private String token;

    /**
     * Handed to the fragment in initDortarixBrowser; its webviewReady is the only place the
     * payment is started.
     */
    private final DortarixBrowserFragment.DortarixWebviewCallback dortarixWebviewCallback = new DortarixBrowserFragment.DortarixWebviewCallback() {
        @Override
        public void webviewReady() {
            // Installing the custom client here routes every page start to handleWebPageLoad; the
            // payment only starts after that, with args filled in initDortarixBrowser.
            WebView webView = browserFragment.getWebView();
            webView.setWebViewClient(new CustomWebViewClient(webView, browserFragment));
            browserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback);
            browserFragment.startPaymentWithArguments(args);
        }
    };

    private final DortarixBrowserFragment.DortarixBackButtonCallback backButtonCallback = new DortarixBrowserFragment.DortarixBackButtonCallback() {
        @Override
        public void transactionCancelled(JSONObject response) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ubrowser);
        setTitle(R.string.title_payment_webview);
        HotelAnalytics.c(getClass().getSimpleName());
        startTimer();
        modifyActionBar();

        // Must run before initDortarixBrowser, which copies these fields into args once; later
        // changes to the fields don't reach args.
        initBundle();
        initDortarixBrowser();
    }


    /**
     * Forwards every page start to the activity after the library's own handling.
     */
    @EvdezoInclude
    private class CustomWebViewClient extends DortarixWebViewClient {

        private CustomWebViewClient(WebView webView, DortarixBrowserFragment dortarixFragment) {
            super(webView, dortarixFragment);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!isFinishing()) {
                handleWebPageLoad(url);
            }
        }
    }

    private void handleWebPageLoad(String url) {

        currentLoadedUrl = url;

        // A confirmation page URL carrying "ourl=" is the booking confirmation redirect
        if (url != null && url.startsWith(BOOKING_CONFIRMATION_URL_PREFIX)) {
            // Passes the full confirmation URL as extra_url; this activity is not finished here,
            // so back from the confirmation screen returns to it, where isPaymentSuccess now
            // holds.
            Intent intent = new Intent(HotelsPaymentWebViewActivity.this, HotelBookingConfirmationActivity.class);
            intent.putExtra("extra_url", url);
            startActivity(intent);
            saveLastUsedPayment();
        } else if (url.contains("https://m.travel.example/hotels/failure")) {
            if(!HotelsPaymentWebViewActivity.this.isFinishing()) {
                // The failure URL does not start with the confirmation prefix, so this back press
                // ends in the confirmation dialog rather than leaving directly.
                onBackPressed();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            // R8 names a().r().a(url) read as the hotel payment flow's failure event (GUESS: the
            // events getter taking one String that HotelPaymentFragment calls by name).
            RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().sendPaymentFailureEvent(url);

        } else {
            HotelAnalytics.a();
        }
        // currentLoadedUrl was set just above, so the timer text is hidden as soon as the
        // confirmation page starts loading.
        if (isPaymentSuccess()) {
            hideTimerTextView();
        }
    }

    private void initDortarixBrowser() {

        DortarixBrowserFragment.openDortarixConnection(this);
        // formPostUrl comes from the REDIRECTION_URL extra read in initBundle.
        args.putString("url", formPostUrl);

        // Blank post data is left out entirely; for example "  " trims to empty, so the bundle
        // gets no postData key.
        if (postData != null && !postData.trim().isEmpty()) {
            args.putString("postData", postData);
        }


        args.putString("merchantId", "MERCHANT_ID_PLACEHOLDER");
        args.putString("clientId", "CLIENT_ID_PLACEHOLDER");
        // The token extra, or "" when the extras lacked it.
        args.putString("transactionId", token);
        args.putString("displayNote", "Booking your favourite Hotel at the best price");
        args.putBoolean("clearCookies", false);
        args.putString("pi_name", piName);
        args.putString("pi_type", piType);

        // The fragment comes from the layout set in onCreate, so this lookup only works after
        // setContentView.
        browserFragment = (DortarixBrowserFragment) getSupportFragmentManager().findFragmentById(R.id.dortarix_browser_fragment);
        browserFragment.setupDortarixWebviewCallbackInterface(dortarixWebviewCallback);
        browserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback);
    }

    private void initBundle() {
        // Without extras every field stays null, including piName, piType and token; with extras
        // those three become "" when their key is missing or null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            postData = bundle.getString("PAYMENTS_POST_DATA");
            orderId = bundle.getString("order_id");
            genericPaymentData = bundle.getParcelable(GenericPaymentData.class.getName());
            formPostUrl = bundle.getString("REDIRECTION_URL");
            chosenFormPostData = bundle.getString("chosen_form_post");
            piName = bundle.containsKey("pi_name") ? bundle.getString("pi_name", ""):"";
            piType = bundle.containsKey("pi_type") ? bundle.getString("pi_type", ""):"";
            token = bundle.containsKey("token") ? bundle.getString("token", ""):"";
        }
    }

    private void saveLastUsedPayment() {
        // Saves only for a subtype payment with non-empty chosen form data; the cast expects the
        // parcelled object to be a SelectedPaymentItemData.
        if (genericPaymentData != null && chosenFormPostData != null && !chosenFormPostData.equals("") && genericPaymentData.isPaymentWithSubType()) {
            SharedPreferenceManager.saveLastUsedPayment((SelectedPaymentItemData) genericPaymentData, chosenFormPostData);
        }
    }

    @Override
    public void onTimeOut() {

    }

    @Override
    public void onTimeOutInfoDialogClick() {

    }

    private void modifyActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The custom view replaces the default title, and setActionBarDetail fills its two text
        // fields.
        View mCustomView = mInflater.inflate(R.layout.custom_action_bar, null);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        setActionBarDetail(mCustomView);
    }

    private void setActionBarDetail(View v) {
        TextView title = (TextView) v.findViewById(R.id.text_title);
        TextView subtitle = (TextView) v.findViewById(R.id.text_sub_title);
        try {
            HotelInputData data = HotelDataStore.getInstance().getHotelInputData();

            title.setText(HotelDataStore.getInstance().getHotelDetailModel().getData().getHtn());
            // Plural only above one, so 0 or 1 adults read "Guest".
            String guest = data.getNoOfAdults() > 1 ? "Guests" : "Guest";
            String rooms = data.getNoOfRooms() > 1 ? "Rooms" : "Room";
            DateOfJourneyData dt = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
            // Months are 1 to 12 while getShortMonths is zero-based, hence the minus one; check-in
            // 5/3 and check-out 7/3 with 1 room and 2 adults gives, in an English locale, "5 Mar -
            // 7 Mar (1 Room | 2 Guests)".
            subtitle.setText(dt.getCheckIn_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[dt.getCheckIn_Month() - 1] +
                    "" + " - " + dt.getCheckOut_DayofMonth() + " " + new DateFormatSymbols().getShortMonths()[dt.getCheckOut_Month() - 1] + "" +
                    " (" + data.getNoOfRooms() + " " + rooms + " | " + data.getNoOfAdults() + " " + guest + ")");
        } catch (Exception e) {
            // Any failure, such as missing hotel data or a month out of range, lands here; only
            // the title is replaced and the subtitle keeps its layout text.
            title.setText(getString(R.string.account_type));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Mirrors onBackPressed: after confirmation the up button clears to the home
                // screen instead of showing the leave dialog.
                if (isPaymentSuccess()) {
                    Intent intent = new Intent(HotelsPaymentWebViewActivity.this, HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }
                return true;
        }
        // Other items still reach the superclass, but this method reports them as unhandled.
        super.onOptionsItemSelected(item);
        return false;
    }

    private boolean isPaymentSuccess() {
        if (currentLoadedUrl != null) {
            return currentLoadedUrl.startsWith(BOOKING_CONFIRMATION_URL_PREFIX);
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The back press goes to the Dortarix fragment first; after that, this activity either
        // leaves for home or asks for confirmation.
        browserFragment.dortarixBackPressedHandler(false);
        // super.onBackPressed is never called directly here; leaving before success only happens
        // through the dialog's leave button.
        if (isPaymentSuccess()) {
            Intent intent = new Intent(HotelsPaymentWebViewActivity.this, HomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            showConfirmationDialog();
        }
    }

    private void showConfirmationDialog() {
        // Kept in a field so dismissAlert can close it from either button.
        dialog = new AlertDialog.Builder(this)
                .setTitle("Are you sure?")
                .setMessage("To complete this booking, you need to make payment on this page")
                .setNegativeButton("Leave page", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                        // Calls the superclass directly, because this class's onBackPressed would
                        // only show the dialog again.
                        HotelsPaymentWebViewActivity.super.onBackPressed();
                    }
                })
                .setPositiveButton("Stay here", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                        // Staying on the page sends a user cancellation event carrying the token.
                        sendCancellationLog();
                    }
                })
                .create();
        if (dialog != null) {
            dialog.show();
        }
    }

    private void dismissAlert() {
        // Does nothing when no dialog was built or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void sendCancellationLog() {
        // A new KibanaLogger per event; the token is "" when the extras had none.
        new KibanaLogger().sendUserCancellationEvent(token);
    }
}
